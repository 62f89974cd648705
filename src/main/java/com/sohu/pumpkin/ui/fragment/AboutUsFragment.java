/*
 * Shows the about screen: onCreateView inflates the data-binding layout and fills the expandable
 * introduction, and onActivityCreated later sets the activity title and puts the installed app's
 * version name into the binding. The binding field links the two callbacks, so onCreateView has to
 * have run before onActivityCreated reads it, which the fragment lifecycle provides.
 */
package com.sohu.pumpkin.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.FragmentAboutUsBinding;

import me.chensir.expandabletextview.ExpandableTextView;

public class AboutUsFragment extends BaseFragment {
    private FragmentAboutUsBinding binding;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_us, container, false);
        ExpandableTextView tvBriefIntroduction = binding.expandableIntro;
        // Adds no fixed extra spacing and multiplies line height by 1.4 on the text view inside
        // the expandable widget.
        tvBriefIntroduction.getTextView().setLineSpacing(0, 1.4f);
        tvBriefIntroduction.setText(getText(R.string.default_brief_introduction));
        return binding.getRoot();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        activity.setTitle(R.string.title_about_us);
        String packageName = activity.getPackageName();
        try {
            // Flags of 0 ask for no extra package details, since only versionName is read. If the
            // app's own package is not found, the exception is printed and the version is never
            // set in the binding.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
            String version = packageInfo.versionName;
            binding.setVersion(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
