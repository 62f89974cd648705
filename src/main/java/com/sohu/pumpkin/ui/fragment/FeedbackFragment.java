/*
 * Collects free-text feedback and posts it to the server. onCreateView inflates the binding, sets
 * a FeedbackSubmitter as the layout's click listener, and adds a text watcher that calls
 * updateWordCount after every edit, keeping the submit button and counter in step with the text
 * length. onActivityCreated stores the hosting BaseActivity, which the request callbacks use to
 * show and hide loading and to go back. Only text of 1 to 300 characters is sent; any other length
 * shows a limit toast instead.
 */
package com.sohu.pumpkin.ui.fragment;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.FragmentFeedbackBinding;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.FormParams;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.ui.activity.BaseActivity;
import com.sohu.pumpkin.toast.ToastUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class FeedbackFragment extends BaseFragment {

    private FragmentFeedbackBinding binding;
    /**
     * Assigned in onActivityCreated and read only inside the request callbacks, for the loading
     * indicator and back navigation.
     */
    private BaseActivity activity;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false);
        binding.setListener(new FeedbackSubmitter());

        // Sets the empty state up front, because the watcher fires only on later edits: button
        // disabled and grey, counter showing just the limit.
        updateWordCount(0);
        binding.feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateWordCount(s.length());
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BaseActivity) getActivity();
        activity.setTitle(R.string.title_feedback);
    }

    @SuppressLint("SetTextI18n")
    public void updateWordCount(int wordCount) {
        // Any nonzero length enables the button; the 300 cap is enforced in submit, not here.
        // Example: 12 characters gives an enabled orange button and "12 / 300"; 0 gives a disabled
        // grey button and "300".
        boolean enable = wordCount != 0;
        binding.submitButton.setEnabled(enable);
        binding.submitButton.setBackgroundResource(enable ? R.drawable.orange_solid_button_bg : R.drawable.grey_solid_button_bg);

        String wordCountText = enable ? (wordCount + " / 300") : "300";
        binding.charCount.setText(wordCountText);
    }

    public class FeedbackSubmitter {
        public void submit(View v) {
            String content = binding.feedbackEdit.getText().toString();
            // Checks the length again from the current text, so empty text or text longer than 300
            // characters never reaches the server.
            if (content.length() > 0 && content.length() <= 300) {
                FormParams params = new FormParams.FormParamsBuilder()
                        .add("msg", content)
                        .build();

                // The request is bound to this fragment's lifecycle; on success a toast confirms
                // and the activity goes back, closing this screen.
                ApiClient.create(PumpkinApi.class).submitFeedback(params)
                        .compose(LifecycleUtils.bind(FeedbackFragment.this))
                        .subscribe(new ApiObserver<Void>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                activity.showLoading();
                            }

                            @Override
                            public void onResult(Void aVoid) {
                                ToastUtils.showShort(R.string.toast_feedback_successfully);
                                activity.onBackPressed();
                            }

                            @Override
                            protected void onFailure(ApiException e) {
                                // Network errors go to the base observer's own handling; every
                                // other error code gets the single feedback-failed toast.
                                if (e.getCode() == ApiException.CODE_NETWORK) {
                                    super.onFailure(e);
                                } else {
                                    ToastUtils.showShort(R.string.toast_feedback_failed);
                                }
                            }

                            @Override
                            protected void onFinish() {
                                // Hides the loading indicator that onSubscribe showed.
                                activity.hideLoading();
                            }
                        });
            } else {
                ToastUtils.showShort(R.string.toast_feedback_limit);
            }
        }
    }
}
