/*
 * Shows the "cmd_value" text that ChatEventListener broadcasts as a short toast, using the
 * helper's stored context instead of the context passed to onReceive.
 */
package com.rennovex.matchup.activity.easechat.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class ToastReceiver extends BroadcastReceiver{
    final ChatEventListener  listener;
    ToastReceiver(ChatEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(listener.helper.context, intent.getStringExtra("cmd_value"), Toast.LENGTH_SHORT).show();
    }
}
