/*
 * Pairs with a retained ModelFragment: add commits it under a tag, and find looks it up later and
 * returns its model.
 */
package com.sohu.pumpkin.toast;

import android.app.FragmentManager;

import com.sohu.pumpkin.fragment.ModelFragment;

/**
 * Keeps a screen's model in a retained ModelFragment, found again by its tag after a
 * configuration change.
 */
public class FragmentViewModelStore {

    /**
     * The model of the ModelFragment with this tag, or null when there is none.
     */
    public static Object find(FragmentManager fragmentManager, String tag) {
        // The cast requires that the tag is used only for ModelFragments.
        ModelFragment fragment = (ModelFragment) fragmentManager.findFragmentByTag(tag);
        return fragment == null ? null : fragment.getModel();
    }

    public static void add(FragmentManager fragmentManager, ModelFragment fragment, String tag) {
        // commit is asynchronous, so a find right after add can still return null.
        fragmentManager.beginTransaction().add(fragment, tag).commit();
    }
}
