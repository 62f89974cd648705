/*
 * Shows the stored nick name and phone number and sends taps on them to editors. onActivityCreated
 * sets the title and fills the binding from shared preferences. PersonalInfoClickHandler replaces
 * this fragment in the container with the nick name or phone editor on the back stack, or opens
 * the exit account dialog. The values are read again each time the view is set up, so after going
 * back from an editor it shows what that editor saved.
 */
package com.sohu.pumpkin.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.FragmentPersonalInfoBinding;
import com.sohu.pumpkin.ui.dialog.ExitAccountDialog;
import com.sohu.pumpkin.toast.SpUtils;

public class PersonalInfoFragment extends BaseFragment {
    private FragmentPersonalInfoBinding binding;
    private Activity activity;
    /**
     * Kept so the nick name editor receives the same value shown on screen.
     */
    private String nickName;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal_info, container, false);
        return binding.getRoot();
    }

    private void loadUserInfo() {
        activity = getActivity();
        activity.setTitle(R.string.title_personal_info);
        nickName = SpUtils.getString("EXTRA_NICK_NAME");
        String phone = SpUtils.getString("EXTRA_PHONE_NUMBER");
        // Binding variable ids: nick name, phone number, click handler
        binding.setVariable(11, TextUtils.isEmpty(nickName) ? "" : nickName);
        binding.setVariable(13, TextUtils.isEmpty(phone) ? "" : phone);
        binding.setVariable(2, new PersonalInfoClickHandler());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadUserInfo();
    }


    public class PersonalInfoClickHandler {
        private ExitAccountDialog exitAccountDialog;

        public void onNickNameClick(View v) {

            FragmentManager fragmentManager = activity.getFragmentManager();
            Fragment fragment = new NickNameModifierFragment();
            Bundle bundle = new Bundle();
            // Sent under the key NickNameModifierFragment reads as its original name, which it
            // uses to reject an unchanged save.
            bundle.putString("EXTRA_NICK_NAME", nickName);
            fragment.setArguments(bundle);

            // The back stack entry lets the editor's onBackPressed bring this screen back.
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack(PersonalInfoFragment.class.toString())
                    .commit();
        }

        public void onPhoneClick(View v) {

            Fragment fragment = new PhoneNumModifierFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack(PersonalInfoFragment.class.getSimpleName())
                    .commit();
        }

        public void showDialog(View v) {
            // Created on the first tap and reused on later taps; loadUserInfo binds a new handler
            // each time it runs, and that handler starts with no dialog.
            if (exitAccountDialog == null) {
                exitAccountDialog = new ExitAccountDialog(activity);
            }
            exitAccountDialog.show();
        }
    }
}
