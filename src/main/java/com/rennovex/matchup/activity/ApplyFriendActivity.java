/*
 * Screen that sends a friend request to the user whose id arrives in the launching intent. start()
 * puts the id into an extra, and onCreate reads it back under the same key. initViews fills the
 * message box with a greeting built from the saved user's real name. Tapping send posts the id and
 * the message as JSON to the friend request endpoint through the shared request queue, with the
 * reply handed to the two listener objects. Tapping back closes the screen and hides the keyboard.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennovex.matchup.R;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.util.UserPreferences;

import mobile.framework.utils.common.KeyboardUtils;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.JsonObjectPostRequest;
import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyFriendActivity extends BaseActivity implements View.OnClickListener {

    /**
     * start() and onCreate must use this same key, or onCreate reads a null id.
     */
    private static final String USER_ID_EXTRA = "INTENT_USERID";
    private ImageView backButton;
    private TextView sendButton;
    EditText verifyEdit;
    private String userId;

    public static void start(Context context, String userId) {
        Intent starter = new Intent(context, ApplyFriendActivity.class);
        starter.putExtra(USER_ID_EXTRA, userId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_friend);
        // getStringExtra returns null if the activity was started without the extra, for example
        // by a plain Intent rather than start().
        this.userId = getIntent().getStringExtra(USER_ID_EXTRA);
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.apply_back);
        backButton.setOnClickListener(this);
        sendButton = (TextView) findViewById(R.id.apply_send);
        sendButton.setOnClickListener(this);
        verifyEdit = (EditText) findViewById(R.id.apply_friend_verify);
        // The string resource is a format string whose argument is the stored real name.
        String greeting = getResources().getString(R.string.apply_friend_verify, UserPreferences.loadUserInfo(this).getRealname());
        verifyEdit.setText(greeting);
        // Putting the cursor at the end lets the user append to the greeting rather than type over
        // it.
        verifyEdit.setSelection(verifyEdit.length());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_back:
                finish();
                // finish() only schedules the close, so this call still runs and hides the
                // keyboard while the edit view is attached.
                KeyboardUtils.hideSoftInput(this, verifyEdit);
                break;

            case R.id.apply_send:
                sendRequest();
                break;
            default:
                break;
        }
    }

    private void sendRequest() {
        showLoadingDialog();
        String url = ApiConfig.BASE_URL + "v0/friend/request/";
        JSONObject jsonObject = new JSONObject();
        try {
            // If userId is null, org.json's put removes the key rather than storing null, so the
            // body goes out without "id".
            jsonObject.put("id", userId);
            jsonObject.put("reqMsg", verifyEdit.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApplyFriendListener successListener = new ApplyFriendListener(this);
        ApplyFriendErrorListener errorListener = new ApplyFriendErrorListener(this);

        JsonObjectPostRequest pageInfoRequest =
                new JsonObjectPostRequest(this, Request.Method.POST, url, jsonObject, successListener, errorListener);
        requestQueue.add(pageInfoRequest);
    }
}
