/*
 * Searches the members of one group on the client. onCreate reads the "groupId" extra, and
 * initViews binds the list, the cancel text and the search field, then calls loadGroup. loadGroup
 * GETs the group and passes the reply to a listener given this activity. filterMembers works over
 * matchResponse, which this class never assigns, so it finds nothing until the field is set. The
 * touch, item-click, editor-action and text-change listeners are all built with this activity.
 */
package com.rennovex.matchup.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.MatchSearchAdapter;
import com.rennovex.matchup.analysis.MatchResponse;
import com.rennovex.matchup.base.BaseActivity;

import mobile.framework.utils.common.StringUtils;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.ArchiveRequest;

import java.util.ArrayList;

/**
 * 圈子内搜索页面
 */
public class GroupSearchListActivity  extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private TextView cancelText;
    EditText searchEdit;
    LinearLayout noticeLayout;
    private MatchSearchAdapter adapter;

    /**
     * Holds the loaded group. While it is null, filterMembers treats every keyword as having no
     * match.
     */
    MatchResponse matchResponse;
    String groupId;
    // 符合查询条件的人员列表
    ArrayList<MatchResponse.MemberInfoList> matchedMembers = new ArrayList<MatchResponse.MemberInfoList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        this.groupId = getIntent().getStringExtra("groupId");
        initViews();
    }

    /**
     * 初始化各views
     */
    private void initViews() {
        // The adapter starts empty and uses the shared image loader; rows come only through
        // setMembers.
        adapter = new MatchSearchAdapter(this.imageLoader);
        listView = (ListView) findViewById(R.id.group_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnTouchListener(touchListener);
        noticeLayout = (LinearLayout)findViewById(R.id.group_notice_layout);
        cancelText = (TextView)findViewById(R.id.group_list_cancel);
        cancelText.setOnClickListener(this);
        searchEdit = (EditText)findViewById(R.id.group_list_search_edit);
        // IME_ACTION_SEARCH shows a search key on the soft keyboard, and pressing it goes to
        // editorActionListener.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(editorActionListener);
        searchEdit.addTextChangedListener(textWatcher);
        loadGroup(groupId);
    }

    /**
     * 加载圈子
     */
    public void loadGroup(String groupId) {
        // Unlike the notice URLs, this is the group's own path, ending in the group id and a
        // slash.
        String targetUrl = ApiConfig.BASE_URL + "v0/group/" + groupId + "/";

        ArchiveRequest request = new ArchiveRequest(this,
                Request.Method.GET,
                targetUrl,
                new GroupSearchResponseListener(this),
                new GroupSearchErrorListener(this));
        requestQueue.add(request);
    }

    /**
     * 列表触摸监听
     */
    View.OnTouchListener touchListener = new GroupSearchTouchListener(this);
    /**
     * 列表项点击监听
     */
    AdapterView.OnItemClickListener itemClickListener = new GroupSearchItemClickListener(this);

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.group_list_cancel:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 软键盘搜索事件
     */
    TextView.OnEditorActionListener editorActionListener = new GroupSearchEditorActionListener(this);


    /**
     * 单项查询输入监听
     */
    TextWatcher textWatcher = new GroupSearchTextWatcher(this);

    /**
     * 根据关键字过滤用户列表
     */
    final void filterMembers(String keyword) {
        // Clearing first makes each call start over, so results never pile up across keystrokes.
        matchedMembers.clear();   // 清空本次查询条件符合用户
        // With an empty keyword the loop is skipped, the list stays empty and the toast below is
        // shown.
        if (!"".equals(keyword) && matchResponse != null) { // 如果查询条件不为空，进行模糊匹配
            // A member matches when the keyword appears anywhere in its real name, company, domain
            // or job title, using a case-sensitive indexOf. For example, "ana" matches the
            // realName "Hanako" but not "Ana".
            for (MatchResponse.MemberInfoList member : matchResponse.groupInfo.memberScoreList) {
                boolean isSearched = false;
                // A field is tested only when StringUtils.isEmpty reports it non-empty. If several
                // fields match, they only set the same flag, so the member is added once.
                if (!StringUtils.isEmpty(member.userInfo.realName)
                        && member.userInfo.realName.indexOf(keyword) >= 0) {
                    isSearched = true;
                }
                if (!StringUtils.isEmpty(member.userInfo.company)
                        && member.userInfo.company.indexOf(keyword) >= 0) {
                    isSearched = true;
                }
                if (!StringUtils.isEmpty(member.userInfo.domain)
                        && member.userInfo.domain.indexOf(keyword) >= 0) {
                    isSearched = true;
                }
                if (!StringUtils.isEmpty(member.userInfo.jobTitle)
                        && member.userInfo.jobTitle.indexOf(keyword) >= 0) {
                    isSearched = true;
                }
                if (isSearched) {
                    matchedMembers.add(member);
                }
            }
            adapter.setMembers(matchedMembers);
            adapter.setKeyword(keyword);
            // Setting the adapter again makes the list rebuild its rows from the new members.
            listView.setAdapter(adapter);
        }
        // This is reached for an empty keyword, for a group not yet loaded, and for no match; all
        // three show the same toast.
        if (matchedMembers.size() == 0) {
            resetMemberList();
            Toast toast = Toast.makeText(GroupSearchListActivity.this, R.string.common_searched_empty,
                    Toast.LENGTH_LONG);
            // Gravity.CENTER with zero offsets puts the toast in the middle of the screen.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 重置要显示的人员列表
     */
    final void resetMemberList() {
        matchedMembers.clear();
        // The adapter gets the cleared list and is notified, so the rows disappear.
        adapter.setMembers(matchedMembers);
        adapter.notifyDataSetChanged();
    }
}
