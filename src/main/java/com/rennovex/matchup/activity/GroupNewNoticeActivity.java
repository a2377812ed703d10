/*
 * Lets a user write a notice for one group and POST it to the server. start() puts the group id
 * under the "groupId" extra, onCreate reads it back, and initViews sets up the title bar and opens
 * the soft keyboard on the text field. The save action's listener is given this activity, and
 * submitNotice builds the request from the stored groupId. The reply goes to response and error
 * listener objects, which are also given this activity.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.widget.CustomTitleBar;

import mobile.framework.utils.common.KeyboardUtils;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.JsonObjectPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子新公告页面
 */
public class GroupNewNoticeActivity extends BaseActivity {

    protected CustomTitleBar titleBar;

    EditText contentEdit;
    private String groupId;

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupNewNoticeActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_new_notice);
        // This is null if the activity was started without the "groupId" extra, and the value is
        // put into the URL as it is.
        this.groupId = getIntent().getStringExtra("groupId");
        initViews();
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutVisibility(View.VISIBLE);
        titleBar.setLeftImageResource(R.drawable.common_back);
        titleBar.setLeftLayoutClickListener(new GroupNewNoticeBackClickListener(this));
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextViewText("保存");
        contentEdit = (EditText)findViewById(R.id.notice_new_content_edit);
        // Showing the keyboard here puts the user straight into the text field when the screen
        // opens.
        KeyboardUtils.showKeyboard(this, contentEdit);
        titleBar.setRightLayoutClickListener(new GroupNewNoticeSubmitClickListener(this));
    }

    /**
     * 提交新建圈子公告
     */
    final void submitNotice(String content) {
        // The dialog is shown before the request is built, so it covers the whole network round
        // trip.
        showLoadingDialog();

        // GroupNoticeActivity reads from this same URL; here it is POSTed with a JSON body.
        String targetUrl = ApiConfig.BASE_URL + "v0/group/" + this.groupId + "/notice/";
        // The body has a single field: content "Meeting at 8" becomes {"notice":"Meeting at 8"}.
        JSONObject joNotice = new JSONObject();
        try {
            joNotice.put("notice", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectPostRequest noticeRequest = new JsonObjectPostRequest(
                this,
                Request.Method.POST,
                targetUrl , joNotice,
                new GroupNewNoticeResponseListener(this),
                new GroupNewNoticeErrorListener(this));

        // Volley runs the request off the main thread and delivers the result to the two
        // listeners.
        requestQueue.add(noticeRequest);
    }
}
