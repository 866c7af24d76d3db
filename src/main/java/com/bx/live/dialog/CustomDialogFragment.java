/*
 * Builds an alert dialog whose title reads success or failure and whose body is the given message.
 * newInstance stores both strings in the fragment arguments so they survive the fragment being
 * recreated, and onCreateDialog reads them back.
 */
package com.bx.live.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.bx.live.mobile.R;

/**
 * 结果对话框：code 为 "0" 是成功，其他是失败
 */
public class CustomDialogFragment extends DialogFragment {
    public static CustomDialogFragment newInstance(String code, String message) {
        CustomDialogFragment fragment = new CustomDialogFragment();
        Bundle args = new Bundle();
        args.putString("code", code);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Compared as text, so null or any other code, such as "1", gives the failure title.
        boolean ok = "0".equals(getArguments().getString("code"));
        // The OK button has no listener, so it only closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(ok ? R.string.dialog_success : R.string.dialog_failure)
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
