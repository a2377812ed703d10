/*
 * Builds a new AlertDialog with a text field on each show. The confirm button routes back to this
 * object's onClick, which passes the typed text to the listener. Cancel closes the dialog without
 * calling anything.
 */
package com.rennovex.matchup.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Asks for a group's pass phrase, and hands it to the listener.
 */
public class PasswordDialog implements DialogInterface.OnClickListener {

    public interface OnPasswordListener {
        void onPasswordEntered(String password);
    }

    private final Activity activity;
    private OnPasswordListener listener;
    private EditText passwordEdit;

    public PasswordDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnPasswordListener(OnPasswordListener listener) {
        this.listener = listener;
    }

    public void show() {
        // A new field on each show, so an earlier entry is not kept, and onClick always reads the
        // field of the dialog shown last.
        passwordEdit = new EditText(activity);
        passwordEdit.setHint("请输入入群口令");
        new AlertDialog.Builder(activity).setTitle("口令入群").setView(passwordEdit)
                .setNegativeButton("取消", null).setPositiveButton("确定", this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a listener the entry is dropped. An empty field reaches the listener as an empty
        // string, and the text is passed unchanged.
        if (listener != null) {
            listener.onPasswordEntered(passwordEdit.getText().toString());
        }
    }
}
