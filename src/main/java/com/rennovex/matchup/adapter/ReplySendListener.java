/*
 * Sends the text in the shared comment field as a reply to the bound post and user. An empty field
 * shows a toast instead of sending.
 */
package com.rennovex.matchup.adapter;

import android.view.View;

import com.rennovex.matchup.R;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.StringUtils;

class ReplySendListener implements View.OnClickListener {
    final DynamicListAdapter adapter;
    final String dynamicId;
    final String replyToId;

    ReplySendListener(DynamicListAdapter adapter, String dynamicId, String replyToId) {
        this.adapter = adapter;
        this.dynamicId = dynamicId;
        this.replyToId = replyToId;
    }

    @Override
    public void onClick(View v) {
        String replyStr = adapter.commentEdit.getText().toString();
        // Non-empty text goes to the replyListener and the field is cleared. Empty text leaves the
        // field as it is and shows the resource message.
        if(!StringUtils.isEmpty(replyStr)){
            adapter.replyListener.onReply(dynamicId,replyToId,replyStr);
            adapter.commentEdit.setText("");
        }else {
            ToastUtils.show(adapter.context, R.string.dynamic_praise_not_empty);
        }
    }
}
