/*
 * Builds a new AlertDialog with a text field on each show. The positive button routes back to this
 * object's onClick, which reads the field and passes its text to the listener. Cancel closes the
 * dialog without calling anything.
 */
package com.rennovex.matchup.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Asks for the message that goes with a request to join a group, and hands it to the listener.
 */
public class ApplyDialog implements DialogInterface.OnClickListener {

    public interface OnApplyListener {
        void onApplyMessage(String message);
    }

    private final Activity activity;
    private OnApplyListener listener;
    private EditText messageEdit;

    public ApplyDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnApplyListener(OnApplyListener listener) {
        this.listener = listener;
    }

    public void show() {
        // A new EditText on each show means text from an earlier showing is not kept, and onClick
        // always reads the field of the dialog shown last.
        messageEdit = new EditText(activity);
        messageEdit.setHint("请输入验证信息");
        new AlertDialog.Builder(activity).setTitle("申请入群").setView(messageEdit)
                .setNegativeButton("取消", null).setPositiveButton("发送", this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a listener the message is dropped. An empty field still reaches the listener as
        // an empty string.
        if (listener != null) {
            listener.onApplyMessage(messageEdit.getText().toString());
        }
    }
}
