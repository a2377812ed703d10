package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.FriendListAdapter;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.Events;
import com.rennovex.matchup.constants.ApiPaths;
import com.rennovex.matchup.bean.FriendListDataEntity;
import com.rennovex.matchup.widget.BladeView;
import com.rennovex.matchup.widget.CustomTitleBar;
import com.rennovex.matchup.widget.MySectionIndexer;
import com.rennovex.matchup.widget.PinnedHeaderListView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.ArchiveRequest;

public class MyFriendsActivity extends BaseActivity {

    private CustomTitleBar titleBar;

    protected static final int REQUEST_CODE_FRIEND = 1;
    PinnedHeaderListView friendListView;
    
    MySectionIndexer sectionIndexer;
    
    int[] sectionPositions;
    
    private TextView unreadMsgView;
    FriendListAdapter friendAdapter;
    /**
     * Side index of 27 entries: "#" first, then A to Z.
     */
    String[] indexLetters =
                { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
    ArrayList<FriendListDataEntity> friends = new ArrayList<FriendListDataEntity>();
    FriendListDataEntity friendEntity = new FriendListDataEntity();
    
    /**
     * Pending messages on this handler are dropped in onDestroy.
     */
    Handler handler = new MyFriendsHandler(this);
    
    public static Intent start(Context context){
        Intent intent= new Intent(context, MyFriendsActivity.class);
        context.startActivity(intent);
        return intent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends);

        initTitleBar();
        initListViews();
        // The friend list request starts before the EventBus registration below. An unread-count
        // event posted before that registration does not reach this screen.
        loadData();
        
        //注册EventBus
        EventBus.getDefault().register(this);
    }
    
	private void loadData() {
		loadFriends();
		// 新的朋友未读数
		requestQueue.add(new ArchiveRequest(this, Request.Method.GET, ApiConfig.BASE_URL + ApiPaths.unreadPath,
				new MyFriendsUnreadResponseListener(this), null));
	}
    
	public void loadFriends(){
        showLoadingDialog();
        // Friend list endpoint on the configured base URL; the trailing slash is part of the path.
        String url = ApiConfig.BASE_URL +  "v0/friend/friendlist/";
        requestQueue.add(new ArchiveRequest(this, Request.Method.GET, url,
                new MyFriendsResponseListener(this), new MyFriendsErrorListener(this)));
    
    }
    
    private void initListViews() {
    	unreadMsgView = (TextView) findViewById(R.id.unread_msg_number);

        findViewById(R.id.my_friend_layout).setOnClickListener(new MyFriendsNewFriendsClickListener(this));
        
        friendListView = (PinnedHeaderListView) findViewById(R.id.mListView);
        BladeView mLetterListView = (BladeView) findViewById(R.id.mLetterListView);
        mLetterListView.setOnItemClickListener(new MyFriendsIndexClickListener(this));
        
        friendListView.setOnItemClickListener(new MyFriendsItemClickListener(this));
	}

	private void initTitleBar() {
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        
        //左侧返回
        titleBar.setLeftLayoutVisibility(View.VISIBLE);
        titleBar.setLeftImageResource(R.drawable.common_back);
        titleBar.setLeftLayoutClickListener(new MyFriendsBackClickListener(this));

    }
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	//反注册
    	EventBus.getDefault().unregister(this);
    	
    	// Passing null removes every pending callback and message, so none runs after the activity
    	// is destroyed.
    	handler.removeCallbacksAndMessages(null);
    }    
    
//  在UI线程执行
    public void onEventMainThread(Events.UnreadFriendNumber event)
    {
        Log.i("MyFriendsActivity", "UnreadFriendNumber--");
        showUnreadCount(event.getFriendreqs());
    }
    
    void showUnreadCount(int cnt){
    	// A count of zero or less hides the badge.
    	if(cnt>0 && unreadMsgView != null){
    		unreadMsgView.setText(String.valueOf(cnt)); 		
    		unreadMsgView.setVisibility(View.VISIBLE);
    	}else{
    		// INVISIBLE rather than GONE, so the badge keeps its space in the layout.
    		unreadMsgView.setVisibility(View.INVISIBLE);
    	}
    }
}
