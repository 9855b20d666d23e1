/*
 * Dialog fragment that asks whether to switch account. The confirm button forwards to a listener
 * that must be set before the dialog is shown, and the cancel button only closes it.
 */
package com.torritor.sy.sdk.core.fun.auth.silent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

/**
 * 切换账号确认弹窗
 */
public class SwitchAccountPopup extends DialogFragment {
    private View.OnClickListener switchBtnClickListener;

    public void setSwitchBtnClickListener(View.OnClickListener switchBtnClickListener) {
        this.switchBtnClickListener = switchBtnClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("是否切换账号？")
                .setPositiveButton("切换账号", (dialog, which) ->
                        switchBtnClickListener.onClick(((AlertDialog) dialog).getButton(which)))
                .setNegativeButton("取消", null)
                .create();
    }
}
