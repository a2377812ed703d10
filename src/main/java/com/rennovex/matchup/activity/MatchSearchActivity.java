package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.MatchResponse.MemberInfoList;
import com.rennovex.matchup.base.BaseActivity;

import java.util.ArrayList;

import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.common.StringUtils;

/**
 * 搜索Activity
 */
public class MatchSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by start() and onCreate(); changing one without the other leaves both
     * member lists unread.
     */
    private final static String GROUP_DATA_KEY = "INTENT_MAIN_GROUP_DATA";
    private final static String FRIEND_DATA_KEY = "INTENT_MAIN_FRIEND_DATA";
    
    private EditText searchInput;
    private TextView cancelButton;
    private ScrollView scrollView;
    LinearLayout noticeLayout, groupSection, friendSection;
    private LinearLayout groupListContainer, friendListContainer;

    private ArrayList<MemberInfoList> groupMembers = new ArrayList<MemberInfoList>();
    private ArrayList<MemberInfoList> friendMembers = new ArrayList<MemberInfoList>();
    
    private ArrayList<MemberInfoList> groupResults = new ArrayList<MemberInfoList>();
    private ArrayList<MemberInfoList> friendResults = new ArrayList<MemberInfoList>();
    
    TextWatcher searchWatcher = new MatchSearchTextWatcher(this);
    
    View.OnTouchListener touchListener = new MatchSearchTouchListener(this);
    
    /**
     * Starts the activity itself and also returns the intent. Both lists travel as parcelable
     * extras, so MemberInfoList must stay Parcelable.
     */
    public static Intent start(Context context, ArrayList<MemberInfoList> group, ArrayList<MemberInfoList> friend){
        Intent intent= new Intent(context, MatchSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(GROUP_DATA_KEY, group);
        bundle.putParcelableArrayList(FRIEND_DATA_KEY, friend);
        intent.putExtras(bundle);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_search);
        // Replaces the empty lists set at construction with the lists passed to start(), read back
        // under the same keys.
        groupMembers = getIntent().getParcelableArrayListExtra(GROUP_DATA_KEY);
        friendMembers = getIntent().getParcelableArrayListExtra(FRIEND_DATA_KEY);
        
        initViews();
    }

    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.match_search_group_cancel);
        cancelButton.setOnClickListener(this);

        searchInput = (EditText) findViewById(R.id.match_search_edit_group);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.addTextChangedListener(searchWatcher);
        // Focus goes to the search box so typing can begin at once.
        searchInput.requestFocus();
        
        scrollView = (ScrollView) findViewById(R.id.match_search_scroll);
        
        //提示框
        noticeLayout = (LinearLayout) findViewById(R.id.match_search_notice_layout);
        

        //好友相关
        friendSection = (LinearLayout) findViewById(R.id.match_search_friend_layout);
        friendListContainer = (LinearLayout) findViewById(R.id.match_search_friend_list);

        //同组相关
        groupSection = (LinearLayout) findViewById(R.id.match_search_gfriend_layout);
        groupListContainer = (LinearLayout) findViewById(R.id.match_search_gfriend_list);

        
    }
    
    /*搜索，将结果添加到result里，并显示出来*/
    final void search(String query){
        //搜索好友
        friendResults.clear();
        // A friend matches when the query is a substring of name, company, domain or any team. The
        // test is case-sensitive, and an empty query matches every member because indexOf("")
        // returns 0.
        for(MemberInfoList member: friendMembers){
            // A flag rather than an early exit, so each member is added at most once however many
            // fields match.
            boolean match = false;
            if(member.userInfo.realName.indexOf(query)>=0){
                match = true;
            }
            if(member.userInfo.company.indexOf(query)>=0){
                match = true;
            }
            if(member.userInfo.domain.indexOf(query)>=0){
                match = true;
            }
            for(String team: member.userInfo.associations){
                if(team.indexOf(query)>=0){
                    match = true;
                }
            }
            
            if(match){
                friendResults.add(member);
            }
        }
        
        // With no friend matches the whole friend section is hidden; otherwise its rows are
        // rebuilt for this query.
        if(friendResults.size()>0){
            friendSection.setVisibility(View.VISIBLE);
            showFriendResults(query, friendResults);
        }else{
            friendSection.setVisibility(View.GONE);
        }
        

        //搜索同组好友
        groupResults.clear();
        // Same matching rules as the friend loop. A member present in both input lists shows in
        // both sections.
        for(MemberInfoList member: groupMembers){
            boolean match = false;
            if(member.userInfo.realName.indexOf(query)>=0){
                match = true;
            }
            if(member.userInfo.company.indexOf(query)>=0){
                match = true;
            }
            if(member.userInfo.domain.indexOf(query)>=0){
                match = true;
            }
            for(String team: member.userInfo.associations){
                if(team.indexOf(query)>=0){
                    match = true;
                }
            }
            
            if(match){
            	groupResults.add(member);
            }
        }
        

        if(groupResults.size()>0){
            groupSection.setVisibility(View.VISIBLE);

            showGroupResults(query, groupResults);
        }else{
            groupSection.setVisibility(View.GONE);
        }
        
        // The empty-result toast is shown only when both sections found nothing, after both have
        // been updated.
        if(groupResults.size()==0 && friendResults.size()==0){
        	//Custom Toast
    		Toast toast = Toast.makeText(this, R.string.common_searched_empty, Toast.LENGTH_SHORT);
 		   	toast.setGravity(Gravity.CENTER, 0, 0);
 		   	toast.show();
        }
        
    }
    
    /**
     * 显示好友搜索结果
     * @param query 查询字符串
     * @param results 结果
     */
    private void showFriendResults(String query, ArrayList<MemberInfoList> results){
        // Clears rows from the previous search so repeated searches do not stack results.
        friendListContainer.removeAllViews();
        for(MemberInfoList result: results){
            View view = LayoutInflater.from(this).inflate(R.layout.item_match_search_friend_layout, null);
            view.setOnTouchListener(touchListener);
            // The row's tag is the member's userId, not the MemberInfoList itself.
            view.setTag(result.userInfo.userId);

            //头像
            ImageView imageView = (ImageView) view.findViewById(R.id.match_list_avatar);
            imageLoader.displayImage(result.userInfo.avatar, imageView, ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));
            //名字
            TextView nameTv = (TextView) view.findViewById(R.id.match_list_name);
            nameTv.setText(StringUtils.highlight(this, result.userInfo.realName, query));
            
            
            //领域
            TextView domainTv = (TextView) view.findViewById(R.id.match_list_domain);
            domainTv.setText(StringUtils.highlight(this, result.userInfo.domain, query));
            
            //企业
            TextView companyTv = (TextView) view.findViewById(R.id.match_list_company);
            // An empty company hides its line instead of leaving a blank row.
            if(StringUtils.isEmpty(result.userInfo.company)){
                companyTv.setVisibility(View.GONE);
            }else{
                companyTv.setVisibility(View.VISIBLE);
                companyTv.setText(StringUtils.highlight(this, result.userInfo.company, query));
            }
            
            //队伍
            TextView teamTv = (TextView) view.findViewById(R.id.match_list_team);
            // Teams are joined with a trailing comma that is trimmed later, e.g. ["A","B"] gives
            // "A,B," and then "A,B". With no teams the string stays empty and the line is hidden.
            String teamStr = "";
            for(String team: result.userInfo.associations){
                teamStr += (team + ",");
            }
            if(StringUtils.isEmpty(teamStr)){
            	teamTv.setVisibility(View.GONE);
            }else{
            	teamTv.setVisibility(View.VISIBLE);
                // Drops the trailing comma; this is reached only when at least one team was
                // appended.
                teamStr = teamStr.substring(0, teamStr.length()-1);
                teamTv.setText(StringUtils.highlight(this, 
                        getResources().getString(R.string.match_search_team, teamStr), query));
            }
            
            view.setOnClickListener(new MatchSearchMemberClickListener(this));
            friendListContainer.addView(view);
        }
    }

    /**
     * 显示同组搜索结果
     * @param query 查询字符串
     * @param results 结果
     */    
    private void showGroupResults(String query, ArrayList<MemberInfoList> results){
        // Builds group rows the same way as friend rows, using a different layout, an extra
        // group-name line and a different click listener.
        groupListContainer.removeAllViews();
        for(MemberInfoList result: results){
            View view = LayoutInflater.from(this).inflate(R.layout.item_match_search_gfriend_layout, null);
            view.setOnTouchListener(touchListener);            
            view.setTag(result.userInfo.userId);

            //头像
            ImageView imageView = (ImageView) view.findViewById(R.id.match_list_avatar);
            imageLoader.displayImage(result.userInfo.avatar, imageView, ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));
            //名字
            TextView nameTv = (TextView) view.findViewById(R.id.match_list_name);
            nameTv.setText(StringUtils.highlight(this, result.userInfo.realName, query));
           
            
            //领域
            TextView domainTv = (TextView) view.findViewById(R.id.match_list_domain);
            domainTv.setText(StringUtils.highlight(this, result.userInfo.domain, query));
            
            //企业
            TextView companyTv = (TextView) view.findViewById(R.id.match_list_company);
            if(StringUtils.isEmpty(result.userInfo.company)){
            	companyTv.setVisibility(View.GONE);
            }else{
            	companyTv.setVisibility(View.VISIBLE);
            	companyTv.setText(StringUtils.highlight(this, result.userInfo.company, query));            	
            }
        	
            
            //队伍
            TextView teamTv = (TextView) view.findViewById(R.id.match_list_team);
            String teamStr = "";
            for(String team: result.userInfo.associations){
                teamStr += (team + ",");
            }
            if(StringUtils.isEmpty(teamStr)){
            	teamTv.setVisibility(View.GONE);
            }else{
            	teamTv.setVisibility(View.VISIBLE);
                teamStr = teamStr.substring(0, teamStr.length()-1);
                teamTv.setText(StringUtils.highlight(this, 
                        getResources().getString(R.string.match_search_team, teamStr), query));
            }                       
            
            //所在群组
            TextView groupTv = (TextView) view.findViewById(R.id.match_list_group);
            // The group line is always shown, even when groupName is empty, unlike company and
            // teams.
            groupTv.setText(StringUtils.highlight(this, 
                    getResources().getString(R.string.window_together_group, result.userInfo.extraInfo), query));
            
            view.setOnClickListener(new MatchSearchMemberClickListener(this));
            groupListContainer.addView(view);
        
        }
    
    }

    @Override
    public void onClick(View v) {
         // Only the cancel button is handled; it closes the search screen.
         switch (v.getId()) {
         case R.id.match_search_group_cancel:
             finish();
             break;
         default:
             break;
         }
     }
}
