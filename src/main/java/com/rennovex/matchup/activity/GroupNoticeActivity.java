/*
 * Shows the current notice of one group and opens an editor for a new one. newIntent carries the
 * group id in the "groupId" extra, which onCreate stores. initViews binds the date and content
 * texts and the layouts for a present or missing notice, and attaches listeners that are given
 * this activity. loadNotice GETs the notice and runs from onResume, so it runs again each time the
 * screen comes back, for example after the editor closes. openEditor passes the same group id on
 * to GroupNewNoticeActivity.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.widget.CustomTitleBar;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.ArchiveRequest;

/**
 * 圈子公告版
 */
public class GroupNoticeActivity extends BaseActivity {

    protected CustomTitleBar titleBar;

    TextView dateText;
    TextView contentText;
    /**
     * contentLayout holds a present notice and emptyLayout the no-notice state; this class never
     * sets which one is visible.
     */
    LinearLayout contentLayout, emptyLayout;

    private String groupId;

    public static Intent newIntent(Context context,String groupId) {
        Intent intent = new Intent(context, GroupNoticeActivity.class);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        this.groupId = getIntent().getStringExtra("groupId");
        initViews();
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutVisibility(View.VISIBLE);
        titleBar.setLeftImageResource(R.drawable.common_back);
        titleBar.setLeftLayoutClickListener(new GroupNoticeBackClickListener(this));
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextViewText("编辑");
        titleBar.setRightLayoutClickListener(new GroupNoticeEditClickListener(this));
        dateText = (TextView)findViewById(R.id.group_notice_data_text);
        contentText = (TextView)findViewById(R.id.group_notice_content_text);
        contentLayout = (LinearLayout)findViewById(R.id.notice_content_linearlayout);
        emptyLayout = (LinearLayout)findViewById(R.id.notice_nothing_linearlayout);
        // This is a second way to add a notice, besides the edit button in the title bar.
        findViewById(R.id.add_notice_text).setOnClickListener(
                new GroupNoticeAddClickListener(this));
    }

    private void loadNotice() {
        // The path has the same shape as the POST in GroupNewNoticeActivity. A null groupId would
        // appear in it as the text "null".
        String targetUrl = ApiConfig.BASE_URL + "v0/group/" + groupId + "/notice/";

        ArchiveRequest requestGroupNotice = new ArchiveRequest(this,
                Request.Method.GET,
                targetUrl,
                new GroupNoticeResponseListener(this),
                new GroupNoticeErrorListener(this));
        requestQueue.add(requestGroupNotice);
    }

    /**
     * 刷新公告
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate means a notice saved in the editor shows up once the
        // user returns.
        loadNotice();
    }

    /**
     * 打开新建圈子公告页面
     */
    final void openEditor() {
        Intent intent = new Intent(GroupNoticeActivity.this, GroupNewNoticeActivity.class);
        // The key must be "groupId", which is the extra GroupNewNoticeActivity reads in onCreate.
        intent.putExtra("groupId", groupId);
        startActivity(intent);
    }
}
