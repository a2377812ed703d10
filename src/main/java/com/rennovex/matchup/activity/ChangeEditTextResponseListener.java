/*
 * Handles the server's answer to an edited text value. On error code 0 it saves the text locally,
 * returns it to the caller and closes the activity; otherwise it shows a toast with the failing
 * code.
 */
package com.rennovex.matchup.activity;

import android.content.Intent;

import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.util.ToastUtils;

import org.json.JSONObject;

import mobile.framework.utils.common.KeyboardUtils;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class ChangeEditTextResponseListener implements Response.Listener<JSONObject> {

    final ChangeEditTextActivity activity;
    final String text;

    ChangeEditTextResponseListener(ChangeEditTextActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        final String result = jsonObject.toString();
        Logger.info("share", "share---------result: " + result);
        ResponseResult entity = ResponseResult.parse(result);
        if (entity.errorCode == 0) {
            activity.saveValue(text);
            // The activity's typeId is used as the result code, and the new text is returned under
            // "title".
            activity.setResult(activity.typeId, new Intent().putExtra("title", text));
            activity.finish();
        } else {
            ToastUtils.show(activity.getApplicationContext(), "上传失败！" + entity.errorCode);
        }
        // The keyboard is hidden on both paths, including failure, where the activity stays open
        // for another try.
        KeyboardUtils.hideSoftInput(activity.getApplicationContext(), activity.editText);
    }
}
