package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.FriendRequestAdapter;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.FriendRequestListDataEntity;
import com.rennovex.matchup.widget.CustomTitleBar;

import java.util.ArrayList;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.ArchiveRequest;

public class MyNewFriendsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private CustomTitleBar titleBar;

    private ListView listView;
    FriendRequestAdapter requestAdapter;
    
    private ArrayList<FriendRequestListDataEntity> requests = new ArrayList<FriendRequestListDataEntity>(); 

    
    /**
     * Unlike the other start() methods, this one only builds the intent; the caller must start the
     * activity.
     */
    public static Intent start(Context context){
        Intent intent= new Intent(context, MyNewFriendsActivity.class);
        return intent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_new_friends);

        initTitleBar();
        initListView();
        loadData();
    }
    
	private void loadData(){
		loadRequests();
	}
	
	public void loadRequests(){
        showLoadingDialog();
        // Fixed query of seqid -1 and limit 8; nothing here pages further.
        String url = ApiConfig.BASE_URL +  "v0/friend/request/retrive?seqid=-1&&limit=8";
        requestQueue.add(new ArchiveRequest(this, Request.Method.GET, url,
                new MyNewFriendsResponseListener(this), new MyNewFriendsErrorListener(this)));
	}
    
	private void initListView(){
        findViewById(R.id.my_friend_layout).setOnClickListener(new MyNewFriendsInviteClickListener(this));
        listView = (ListView) findViewById(R.id.my_new_friend_listview);  		
        // The adapter gets the application context, the shared requests list and the request
        // queue.
        requestAdapter = new FriendRequestAdapter(getApplicationContext(), requests, requestQueue);
        listView.setAdapter(requestAdapter);
	}

	private void initTitleBar() {
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        
        //左侧返回
        titleBar.setLeftLayoutVisibility(View.VISIBLE);
        titleBar.setLeftImageResource(R.drawable.common_back);
        titleBar.setLeftLayoutClickListener(new MyNewFriendsBackClickListener(this));
        
    }
    
	@Override
	public void onRefresh() {
	
	}
}
