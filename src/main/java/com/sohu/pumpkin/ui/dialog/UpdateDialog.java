/*
 * Full-screen, non-cancellable dialog announcing an app update. bindUpdateInfo stores the
 * UpdateInfoModel and fills in the title, the forced flag and the change-note list.
 * setUpdateManager binds an UpdateHandler that wraps the update agent. For a forced update, the
 * back key and the cancel button both exit the process; otherwise they add one to that version's
 * cancel count and dismiss. The start button hands off to the agent.
 */
package com.sohu.pumpkin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.DialogUpdateBinding;
import com.sohu.pumpkin.databinding.ItemUpdateInfoBinding;
import com.sohu.pumpkin.model.view.UpdateInfoModel;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.view.update.UpdateChecker;

import ezy.boost.update.IUpdateAgent;

import java.util.List;

public class UpdateDialog extends Dialog {


    private DialogUpdateBinding binding;
    /**
     * Set by bindUpdateInfo and read by the back-key listener and onUpdateDismissed, so
     * bindUpdateInfo must run before the dialog receives input.
     */
    private UpdateInfoModel updateInfo;

    public UpdateDialog(@NonNull Context context) {
        super(context, R.style.DialogFullscreen);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_update, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        binding.updateInfoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only the back key is consumed; every other key returns false and gets default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //如果是返回键，那么获取到当前的更新信息，方便判断执行下一句命令；
                    //强制更新退出进程：
                    if (updateInfo.isForce()) {
                        // System.exit ends the whole process, so declining a forced update leaves
                        // no way to keep using the app.
                        System.exit(0);
                    } else {
                        //累加弹出升级提示次数；
                        UpdateChecker.addCancelTimes(updateInfo.getVersionCode(), 1);
                        dismiss();
                    }
                    handled = true;

                }
                return handled;

            }
        });

    }



    /**
     * 添加升级业务逻辑；
     */
    public void setUpdateManager(final IUpdateAgent updateManager) {
        // Must be called before the user can tap a button, or the layout has no listener to call.
        binding.setListener(new UpdateHandler(updateManager));
    }

    public class UpdateHandler {
        private IUpdateAgent updateManager;

        public UpdateHandler(IUpdateAgent updateManager) {
            this.updateManager = updateManager;
        }

        /**
         * 点击事件结束的时候，更新用户的点击状态；
         */
        public void onUpdateDismissed() {
            // Adds 100 to this version's cancel count at once, compared with the 1 that a normal
            // cancel adds.
            UpdateChecker.addCancelTimes(updateInfo.getVersionCode(), 100);
            dismissIfShowing();
        }


        private void dismissIfShowing() {
            if (UpdateDialog.this.isShowing()) {
                UpdateDialog.this.dismiss();
            }
        }


        public void onUpdateCancelClick(View view) {
            // The exit flag is read from the binding, where bindUpdateInfo set it from isForce().
            if (binding.getExit()) {
                //退出应用
                System.exit(0);
            } else {
                //累加弹出升级提示次数；
                UpdateChecker.addCancelTimes(updateManager.getInfo().versionCode, 1);
                dismissIfShowing();
            }

        }

        public void onUpdateStartClick(View view) {
            // The dialog closes right after the agent starts the update, and no progress is shown
            // here.
            updateManager.update();
            dismissIfShowing();
        }
    }

    public void bindUpdateInfo(UpdateInfoModel updateInfo) {
        this.updateInfo = updateInfo;
        List<String> updates = updateInfo.getInfoList();
        RecyclerView recyclerView = binding.updateInfoList;
        binding.setText(updateInfo.getTitle());
        binding.setExit(updateInfo.isForce());
        // Each string in the info list becomes one row, with that string set as the row binding's
        // text.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<String, ItemUpdateInfoBinding>(R.layout.item_update_info, updates) {
            @Override
            protected void onBindItem(BaseRecyclerAdapter.ViewHolder<ItemUpdateInfoBinding> holder, String text, int pos) {
                holder.getBinding().setText(text);
            }
        };
        recyclerView.setAdapter(adapter);
    }


}
