/*
 * Shows one user's profile beside the viewer's own: a header with name, job, industry, company and
 * score, a ten-cell grid of info panels, and, for the selected panel, the viewed user's entries
 * and the viewer's entries. onCreate reads the launch extras and builds the views. It then queues
 * GET requests: two for one's own profile, or four for someone else's. fillBaseInfo and
 * fillDetailInfo turn an archive into maps keyed 0 to 9, and showDetailSection and showInfoSection
 * read those maps for the chosen index. A handler message 1200 ms after loading shows panel 0, and
 * grid clicks pick other panels. onResume reloads the viewer's cached archive when the
 * application's active count is nonzero.
 */
package com.rennovex.matchup.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.easechat.ChatActivity;
import com.rennovex.matchup.activity.easechat.helper.UserCache;
import com.rennovex.matchup.adapter.ProfileInfoGridAdapter;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.IsFriendDataEntity;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.bean.UserInfoDataEntity;
import com.rennovex.matchup.bean.UserInfoEntity;
import com.rennovex.matchup.util.DeviceInfo;
import com.rennovex.matchup.util.UserPreferences;
import com.rennovex.matchup.view.FlowLinearLayout;
import com.rennovex.matchup.widget.ObservableScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.common.PrefsUtils;
import mobile.framework.utils.common.StringUtils;
import mobile.framework.utils.volley.request.ArchiveRequest;

/**
 * 用户详情页面
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener,ObservableScrollView.OnScrollListener{

	/**
	 * Shown in place of the viewed user's entries when they have not filled the selected panel;
	 * its link runs ProfileRemindClickListener.
	 */
	private LinearLayout userTipLayout;
	private ObservableScrollView scrollView;
	/**
	 * Pixel bottom of the header, 0 until the first window focus measures it; onScroll fades the
	 * title bar in over this distance.
	 */
	private int headerBottom;//顶部个人信息区域的bottom值
	/**
	 * Kept as strings from the viewed user's archive and parsed only inside showDistance.
	 */
	private String companyLatitude;//公司的纬度
	private String companyLongitude;//公司的经度
	/**
	 * Boxed and null until fillBaseInfo sets them from the device location or, when there is none,
	 * from the viewer's company coordinates.
	 */
	private Double currentLatitude;//我自己的当前位置纬度
	private Double currentLongitude;//我自己的当前位置经度
	/**
	 * Scroll offset that brings the fill section just under the title bar, measured once in
	 * onWindowFocusChanged.
	 */
	private int scrollToY;
	String groupId;
	String userId;
	/**
	 * The send-message button does nothing while this is null.
	 */
	UserInfoEntity userInfo;
	private RelativeLayout tianxieLayout; 						//"填写"资料栏的布局容器
	private RelativeLayout titleBarLayout; 						//标题栏示图
	private TextView editButton; 								//修改本人资料按钮
	private RelativeLayout topInfoLayout; 						//顶部个人信息布局
	private ImageView topAvatar;								//顶部区域头像
	private TextView nameText;									//名字
	private TextView positionText;								//职位
	private TextView industryText;								//行业
	private TextView companyNameText;							//公司名称
	TextView qianliNumberText;									//千里匹配数值
	private TextView relationText;								//右上角显示两个人关系的文字布局,例如:同行,同学,同事
	GridView gridView;											//资料面板切换的表格
	private ProfileInfoGridAdapter gridAdapter;					//资料面板表格的适配器
	private ImageView myAvatar;									//本人资料块的头像
	private ImageView bottomAvatar;								//所查看用户资料块的头像
	private TextView relationOptionText;						//当前资料面板的标题
	private FlowLinearLayout myInfoFlow;						//本人资料块流式布局
	private FlowLinearLayout userInfoFlow;						//所查看用户资料块流式布局
	private TextView myAddressText;								//本人公司地址布局
	private TextView userAddressText;							//所查看用户公司地址布局
	private TextView distanceText;								//距离对方公司有多远的文字提示
	private LinearLayout bottomLayout;							//底部的按钮布局(只有是其它人的信息时可见)
	TextView addFriendsButton;									//添加到通讯录按钮
	private LinearLayout myTipLayout;							//本人资料未填写的提示布局
    /**
     * Each fill starts from empty maps, so a panel cleared since the last fill shows as not filled.
     */
    private Map<Integer, ArrayList<String>> baseInfoMap = new HashMap<Integer, ArrayList<String>>(); 	//本人各资料面板的信息
    private Map<Integer, ArrayList<String>> detailInfoMap = new HashMap<Integer, ArrayList<String>>();	//所查看用户各资料面板的信息
    /**
     * Receives message 1, the delayed display of panel 0, and also runs ProfileScoreRunnable;
     * onDestroy clears both.
     */
    ProfileHandler handler = new ProfileHandler(this);										//内部处理消息的handler
	/**
	 * Read from the "type" extra; picks the white or the grey style of the relation label.
	 */
	boolean isGroupType = false;															//启动Profile页面时传入的类型标识
	/**
	 * Stays true until the first focused window has measured headerBottom and scrollToY.
	 */
	private boolean needsLayoutMeasure = true;												//需不需要进行滚动高度的测量
	/**
	 * Last panel picked in the grid, so onResume can redraw the viewer's section for it; starts at
	 * 0, the panel the delayed message shows.
	 */
	int selectedIndex = 0;																	//选中的数据面板索引的缓存标识
	/**
	 * Null until the friendship response arrives, and the add-friend button ignores taps until
	 * then.
	 */
	IsFriendDataEntity friendInfo;															//判断对方是不是当前登录用户的好友
	boolean isSelf = false;																		//判断当前打开的是不是自己的个人详情资料页面
	/**
	 * Panel titles in the same 0 to 9 order as the map keys and both icon arrays.
	 */
	private Integer[] titleResIds = {R.string.profile_hangye_xiangshi,R.string.profile_yewu_xiangguan,//资料面板对应的标题
			R.string.profile_demand_xiangguan,R.string.profile_advantage_resource,R.string.profile_focus_lingyu,
			R.string.profile_tuanti_orginazation,R.string.profile_school,R.string.profile_hobby,
			R.string.profile_hometown,R.string.profile_distance};
	/**
	 * Handed to the grid adapter; fillDetailInfo swaps the entries of panels the viewed user has
	 * filled for the plain icons and then refreshes the adapter.
	 */
	private int[] iconResIds = { R.drawable.icon_profession_gridview_press,
			R.drawable.icon_business_gridview_press,
			R.drawable.icon_demand_gridview_press,
			R.drawable.icon_advantage_gridview_press,
			R.drawable.icon_focus_gridview_press,
			R.drawable.icon_organize_gridview_press,
			R.drawable.icon_school_gridview_press,
			R.drawable.icon_hobby_gridview_press,
			R.drawable.icon_hometown_gridview_press,
			R.drawable.icon_distance_gridview_press };							//资料面板的图标id
	/**
	 * Field initializers run in declaration order, so this copy holds the "_press" ids before any
	 * fill changes iconResIds; fillDetailInfo restores from it.
	 */
	private final int[] emptyIconResIds = iconResIds.clone();				//未填写时的图标id

	/**
	 * shownScore starts at half of targetScore: 100 / 2 = 50.
	 */
	int targetScore = 100;
	int shownScore = targetScore/2;

	@Override
	public void onScroll(int scrollY) {
		// Only positions within the header change the colour, and past it the last alpha stays.
		// With headerBottom 400 and scrollY 100, alpha is 100 / 400 * 255 = 63.75, cast to 63.
		// Before measuring, headerBottom is 0, so scrollY 0 gives 0f / 0 = NaN, and casting NaN to
		// int yields 0.
		if (scrollY <= headerBottom) {
			float howTransparent = (float) scrollY / headerBottom * 255;//得到透明度
			titleBarLayout.setBackgroundColor(Color.argb((int) howTransparent, 0x33, 0xCB, 0x99));
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs only on the first focus gain, and later focus changes keep the stored values.
		// Example: fill section top at screen y 900, title bar at y 0 with height 120, gives
		// scrollToY = 900 - 120 = 780.
		if (hasFocus && needsLayoutMeasure) {
			headerBottom = topInfoLayout.getBottom();

			int[] fillLocation = getScreenLocation(tianxieLayout);//填写的位置
			int[] titleLocation = getScreenLocation(titleBarLayout);//标题位置
			int titleHeight = titleBarLayout.getHeight();//标题高度
			int titleBottom = titleLocation[1]+titleHeight;//标题底部Y坐标

			scrollToY = fillLocation[1]-titleBottom;

			needsLayoutMeasure = false;
		}
	}

	/**
	 * 统一入口
	 * @param context
	 * @param userId
	 */
	public static void launch(Context context, String userId) {
		// Only "userid" is passed, so onCreate reads type as false and groupId as null.
		Intent intent = new Intent(context, ProfileActivity.class);
		intent.putExtra("userid", userId);
		context.startActivity(intent);
	}

	/**
	 * 统一入口
	 * @param context
	 * @param userId
	 */
	public static void launchForGroup(Context context, String userId,String groupId,boolean isGroupType) {
		// The three extras are read back in onCreate under these same keys.
		Intent intent = new Intent(context, ProfileActivity.class);
		intent.putExtra("userid", userId);
		intent.putExtra("groupId", groupId);
		intent.putExtra("type", isGroupType);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		
        //状态栏透明化,只有在SDK大于等于19的时候起作用
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// On KitKat and later, initViews also pads the title bar by the status bar height.
			tintManager.setStatusBarTintEnabled(false);
		}
		
		//是否使用群名片的详情显示方式
		isGroupType = getIntent().getBooleanExtra("type", false);
		groupId = getIntent().getStringExtra("groupId");
		userId = getIntent().getStringExtra("userid");
		// Compared with equals on the logged-in id, so a missing userid extra simply makes isSelf
		// false.
		isSelf = UserInfo.getUserId(this).equals(userId);
		// initViews reads isSelf and isGroupType, which is why the extras are parsed first.
		initViews();
		loadProfile();
	}

	/**
	 * The panel-0 message fires 1200 ms after the requests are queued, whether or not their
	 * responses have arrived; a panel with no data yet shows its not-filled layout.
	 */
	private void loadProfile(){
		//获取千里匹配分数
		requestRelationScore();
		// For one's own profile the viewer and the viewed user are the same, so one archive
		// request is enough. Otherwise both archives and the friendship state are requested, and
		// nothing here waits for any of them.
		if (isSelf){
			//自己的信息
			requestSelfArchive();
		}else {
			//对方资料和自己资料
			requestUserArchive();
			requestSelfArchive();
			//判断对方是不是我的好友
			requestIsFriend();
		}

		//延时显示第一个资料面板
		handler.sendEmptyMessageDelayed(1, 1200);
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initViews() {
		tianxieLayout = (RelativeLayout) findViewById(R.id.tianxie_relativelayout);
		titleBarLayout = (RelativeLayout) findViewById(R.id.titlebar_top_layout);
        //状态栏透明化,只有在SDK大于等于19的时候起作用
		int statusHeight = DeviceInfo.getStatusBarHeight(mActivity);
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Top padding equal to the status bar height keeps the title bar's content below the
			// status bar.
			titleBarLayout.setPadding(0, statusHeight, 0, 0);//增加状态栏的高度
		}
		findViewById(R.id.titlebar_back).setOnClickListener(
				new ProfileBackClickListener(this));

		editButton = (TextView) findViewById(R.id.titlebar_edit);
		// Made visible only for one's own profile, though its click listener is attached either
		// way.
		if (isSelf) {
			editButton.setVisibility(View.VISIBLE);//自己的信息才有修改按钮
		}
		editButton.setOnClickListener(new ProfileChangeInfoClickListener(this));
		scrollView = (ObservableScrollView) findViewById(R.id.profile_scrollview);
		scrollView.setOnScrollListener(this);
		//我的资料填写框(动态显示隐藏)
		myTipLayout = (LinearLayout) findViewById(R.id.my_wanshan_tixing_linearlayout);
		//点击进入完善"填写"资料页面
		findViewById(R.id.my_wanshan_tixing_text2).setOnClickListener(new ProfileChangeFieldClickListener(this));
		//对方资料填写框(动态显示隐藏)
		userTipLayout = (LinearLayout) findViewById(R.id.user_wanshan_tixing_linearlayout);
		findViewById(R.id.user_wanshan_tixing_text2).setOnClickListener(new ProfileRemindClickListener(this));
		//顶部个人信息区域
		topInfoLayout = (RelativeLayout) findViewById(R.id.top_personal_info_relativelayout);
		//顶部栏的头像
		topAvatar = (ImageView) findViewById(R.id.usertop_profile_avatar);
		//顶部栏的名字
		nameText = (TextView) findViewById(R.id.profile_name);
		//顶部栏的职位
		positionText = (TextView) findViewById(R.id.profile_position);
		//顶部栏的行业
		industryText = (TextView) findViewById(R.id.profile_industry);
		//顶部栏的公司名称
		companyNameText = (TextView) findViewById(R.id.profile_company_name);
		//右上角的同行,同事,同学...
		relationText = (TextView) findViewById(R.id.profile_relation_text);
		// Group-card launches get white text on the coloured shape; other launches use grey text
		// on the grey shape.
		if (isGroupType) {
			relationText.setTextColor(Color.WHITE);
			relationText.setBackgroundResource(R.drawable.profile_info_relations_textview_shape);
		}else {
			relationText.setTextColor(getResources().getColor(R.color.grey_808080));
			relationText.setBackgroundResource(R.drawable.profile_info_relations_textview_grey_shape);
		}
		relationText.setOnClickListener(new ProfileRelationClickListener(this));//关系文本的点击事件
		//顶部栏的千里匹配分数
		qianliNumberText = (TextView) findViewById(R.id.profile_qianli_number);
		//资料面板的表格
		gridView = (GridView) findViewById(R.id.profile_gridview);
		gridAdapter = new ProfileInfoGridAdapter(getApplicationContext(), iconResIds);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		
		myAvatar = (ImageView) findViewById(R.id.my_profile_avatar);
		bottomAvatar = (ImageView) findViewById(R.id.userbottom_profile_avatar);
		//资料面板的标题
		relationOptionText = (TextView) findViewById(R.id.profile_relation_options_text);
		//离对方公司的距离
		distanceText = (TextView) findViewById(R.id.profile_distance_text);
		//我的公司地址布局
		myAddressText = (TextView) findViewById(R.id.my_profile_company_address);
		//对方的公司地址布局
		userAddressText = (TextView) findViewById(R.id.user_profile_company_address);
		//本人详情资料块的流式布局
		myInfoFlow = (FlowLinearLayout) findViewById(R.id.my_profile_linearlayout);
		//对方详情资料块的流式布局
		userInfoFlow = (FlowLinearLayout) findViewById(R.id.user_profile_linearlayout);
		//底部按钮布局
		bottomLayout = (LinearLayout) findViewById(R.id.profile_bottom_linearlayout);
		// One's own profile hides the add-friend and message buttons; for other users they stay as
		// laid out.
		if (isSelf) {
			bottomLayout.setVisibility(View.GONE);//自己的信息不显示底部按钮
		}
		//底部添加好友按钮
		addFriendsButton = (TextView) findViewById(R.id.bottom_add_friends);
		// Both bottom buttons share this activity's onClick, which switches on the view id.
		addFriendsButton.setOnClickListener(this);
		//底部发送信息按钮
		findViewById(R.id.bottom_send_msg).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_add_friends://添加通讯录
			// Taps before the friendship response arrives, or on someone already a friend, do
			// nothing.
			if (friendInfo != null && !friendInfo.isFriend()) {
				ApplyFriendActivity.start(this,userId);
			}
			break;
		case R.id.bottom_send_msg://发送信息
			// ChatActivity is started before the cache is filled. The new activity only runs after
			// this click handler returns, and by then UserCache holds the other user's avatar,
			// nickname and initial letter.
			if (userInfo != null) {
				ChatActivity.start(this, userId);
				EaseUser othersUser = new EaseUser(userId);
				othersUser.setAvatar(userInfo.getData().getAvatar());
				othersUser.setNick(userInfo.getData().getRealname());
				EaseCommonUtils.setUserInitialLetter(othersUser);//给User设置首字母
				UserCache.getInstance().setOtherUser(othersUser);
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 获取两人的千里匹配总分数
	 */
	private void requestRelationScore(){
		// The path carries the logged-in id first and the viewed id second; for one's own profile
		// both are the same id.
		String url = ApiConfig.BASE_URL + "v0/relation/score/user/"+UserInfo.getUserId(this)+"/user/"+userId+"/";
		ArchiveRequest request = new ArchiveRequest(this,
				Request.Method.GET, url,
				new ProfileMatchScoreResponseListener(this),
				new ProfileScoreErrorListener(this));
		requestQueue.add(request);
	}

	/**
	 * 获取所查看用户的档案
	 */
	private void requestUserArchive(){
		// Success goes to ProfileUserResponseListener and failure to ProfileUserErrorListener.
		String url = ApiConfig.BASE_URL + "v0/info/archive/"+userId+"/";
		ArchiveRequest request = new ArchiveRequest(this,
				Request.Method.GET, url,
				new ProfileUserResponseListener(this),
				new ProfileUserErrorListener(this));
		requestQueue.add(request);
	}

	/**
	 * 获取自己的档案
	 */
	private void requestSelfArchive(){
		// Same archive endpoint as requestUserArchive, but with the logged-in id.
		String url = ApiConfig.BASE_URL + "v0/info/archive/"+UserInfo.getUserId(this)+"/";
		ArchiveRequest request = new ArchiveRequest(this,
				Request.Method.GET, url,
				new ProfileSelfResponseListener(this),
				new ProfileSelfErrorListener(this));
		requestQueue.add(request);
	}

	/**
	 * 从本地缓存加载自己的资料
	 */
	private void loadCachedUserInfo(){
		// Reads the viewer's archive saved in UserPreferences with no network call; onResume uses
		// it when the application's active count is nonzero.
		final UserInfoDataEntity userArchive = UserPreferences.loadUserInfo(getApplicationContext());
		//填充本人的资料面板数据
		fillBaseInfo(userArchive);
		// When viewing oneself, the header and the viewed-user section show this same archive, so
		// both are refreshed from the cache.
		if (isSelf) {
			//填充顶部信息和所查看用户的资料面板
			fillDetailInfo(userArchive);
		}
	}

	/**
	 * 填充本人的资料面板数据
	 * @param data
	 */
	void fillBaseInfo(UserInfoDataEntity data){
		//没有定位信息时location为null
		AMapLocation location = ((MyApplication)ProfileActivity.this.getApplication()).getLocation();
		// The device position, when known, is the start point for showDistance. Otherwise the
		// viewer's company coordinates are used, parsed with Double.valueOf, which throws
		// NumberFormatException on a non-numeric string.
		if (location != null) {
			currentLatitude = location.getLatitude();
			currentLongitude = location.getLongitude();
		}else {
			//没有定位信息,就取本人公司地址
			currentLatitude = Double.valueOf(data.getCompanyAddress().getLatitude());
			currentLongitude = Double.valueOf(data.getCompanyAddress().getLongitude());
		}
		imageLoader.displayImage(data.getAvatar(), myAvatar,ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));
		baseInfoMap.clear();
		//行业
		if (!StringUtils.isEmpty(data.getDomain())) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(data.getDomain());
			// Single-string fields are wrapped in a one-element list, so every map value has the
			// same shape for the show methods.
			baseInfoMap.put(0, list);
		}
		//业务
		if (data.getDomainKeywords().size()>0 && !StringUtils.isEmpty(data.getDomainKeywords().get(0))) {
			// A list panel counts as filled only when it has at least one entry and its first
			// entry is non-empty; a list whose first string is empty is left out even if later
			// entries have text.
			baseInfoMap.put(1, data.getDomainKeywords());
		}
		//需求
		if (data.getDemands().size()>0 && !StringUtils.isEmpty(data.getDemands().get(0))) {
			baseInfoMap.put(2, data.getDemands());
		}
		//优势
		if (data.getPeopleResources().size()>0 && !StringUtils.isEmpty(data.getPeopleResources().get(0))) {
			baseInfoMap.put(3, data.getPeopleResources());
		}
		//关注领域
		if (data.getFocusDomain().size()>0 && !StringUtils.isEmpty(data.getFocusDomain().get(0))) {
			baseInfoMap.put(4, data.getFocusDomain());
		}
		//团体
		if (data.getAssociations().size()>0 && !StringUtils.isEmpty(data.getAssociations().get(0))) {
			baseInfoMap.put(5, data.getAssociations());
		}
		//学校
		if (data.getSchool().size()>0 && !StringUtils.isEmpty(data.getSchool().get(0))) {
			baseInfoMap.put(6, data.getSchool());
		}
		//爱好
		if (data.getHobbyList().size()>0 && !StringUtils.isEmpty(data.getHobbyList().get(0))) {
			baseInfoMap.put(7, data.getHobbyList());
		}
		//老乡
		if (!StringUtils.isEmpty(data.getHomeCity())) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(data.getHomeCity());
			baseInfoMap.put(8, list);
		}
		//公司地址
		if (!StringUtils.isEmpty(data.getCompanyAddress().getAddressStr())) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(data.getCompanyAddress().getAddressStr());
			// Key 9 of baseInfoMap also decides whether showDistance shows anything.
			baseInfoMap.put(9, list);
		}
	}

	/**
	 * 填充界面显示数据
	 * @param data
	 */
	void fillDetailInfo(UserInfoDataEntity data){
		// Stored unparsed and converted in showDistance, which runs only when both users have a
		// company address.
		companyLatitude = data.getCompanyAddress().getLatitude();//更新经纬度
		companyLongitude = data.getCompanyAddress().getLongitude();
		imageLoader.displayImage(data.getAvatar(), topAvatar,ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));
		//名字,职位
		nameText.setText(data.getRealname());
		positionText.setText(data.getJobTitle());
		//行业(二级行业名称)
		industryText.setText(data.getSecDomain());
		//公司名称
		companyNameText.setText(data.getCompany());
		// The viewed-user section's avatar gets the same image as the header avatar.
		imageLoader.displayImage(data.getAvatar(), bottomAvatar,ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));
		detailInfoMap.clear();
		System.arraycopy(emptyIconResIds, 0, iconResIds, 0, iconResIds.length);
		//行业
		if (!StringUtils.isEmpty(data.getDomain())) {
			// A filled panel swaps its "_press" icon for the plain one; each fill starts from the
			// "_press" icons again.
			iconResIds[0] = R.drawable.icon_profession_gridview;
			ArrayList<String> list = new ArrayList<String>();
			list.add(data.getDomain());
			detailInfoMap.put(0,list);
		}
		//业务
		if (data.getDomainKeywords().size()>0 && !StringUtils.isEmpty(data.getDomainKeywords().get(0))) {
			iconResIds[1] = R.drawable.icon_business_gridview;
			// Uses the same filled test as fillBaseInfo, but also marks the icon.
			detailInfoMap.put(1,data.getDomainKeywords());
		}
		//需求
		if (data.getDemands().size()>0 && !StringUtils.isEmpty(data.getDemands().get(0))) {
			iconResIds[2] = R.drawable.icon_demand_gridview;
			detailInfoMap.put(2,data.getDemands());
		}
		//优势
		if (data.getPeopleResources().size()>0 && !StringUtils.isEmpty(data.getPeopleResources().get(0))) {
			iconResIds[3] = R.drawable.icon_advantage_gridview;
			detailInfoMap.put(3,data.getPeopleResources());
		}
		//关注领域
		if (data.getFocusDomain().size()>0 && !StringUtils.isEmpty(data.getFocusDomain().get(0))) {
			iconResIds[4] = R.drawable.icon_focus_gridview;
			detailInfoMap.put(4,data.getFocusDomain());
		}
		//团体
		if (data.getAssociations().size()>0 && !StringUtils.isEmpty(data.getAssociations().get(0))) {
			iconResIds[5] = R.drawable.icon_organize_gridview;
			detailInfoMap.put(5,data.getAssociations());
		}
		//学校
		if (data.getSchool().size()>0 && !StringUtils.isEmpty(data.getSchool().get(0))) {
			iconResIds[6] = R.drawable.icon_school_gridview;
			detailInfoMap.put(6,data.getSchool());
		}
		//爱好
		if (data.getHobbyList().size()>0 && !StringUtils.isEmpty(data.getHobbyList().get(0))) {
			iconResIds[7] = R.drawable.icon_hobby_gridview;
			detailInfoMap.put(7,data.getHobbyList());
		}
		//老乡
		if (!StringUtils.isEmpty(data.getHomeCity())) {
			iconResIds[8] = R.drawable.icon_hometown_gridview;
			ArrayList<String> list = new ArrayList<String>();
			list.add(data.getHomeCity());
			detailInfoMap.put(8,list);
		}
		//公司地址
		if (!StringUtils.isEmpty(data.getCompanyAddress().getAddressStr())) {
			iconResIds[9] = R.drawable.icon_distance_gridview;
			ArrayList<String> list = new ArrayList<String>();
			list.add(data.getCompanyAddress().getAddressStr());
			detailInfoMap.put(9,list);
		}
		// Redraws the grid so the changed icons appear.
		gridAdapter.notifyDataSetChanged();
	}

	/**
	 * 获取某人是不是我的好友
	 */
	private void requestIsFriend(){
		// Sent only for another user's profile; its result decides whether the add-friend button
		// acts.
		String url = ApiConfig.BASE_URL + "v0/friend/isfriend/"+userId+"/";
		ArchiveRequest request = new ArchiveRequest(this,
				Request.Method.GET, url,
				new ProfileIsFriendResponseListener(this),
				new ProfileFriendErrorListener(this));
		requestQueue.add(request);
	}

	/**
	 * GridView资料面板图标的点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stored so onResume can redraw the viewer's section for this panel.
		selectedIndex = position;
		//滚动到资料区域,并设置标题栏背景
		scrollView.scrollTo(0, scrollToY);
		titleBarLayout.setBackgroundColor(Color.parseColor("#33cb99"));

		// The highlight, the title, the viewed-user section and the own section all take the same
		// position; outside 0 to 9, titleResIds throws.
		gridAdapter.setSelectedPosition(position);
		showRelationOption(position);
		showDetailSection(position);
		showInfoSection(position);
	}

	/**
	 * 显示距离
	 */
	private void showDistance(){
		//得到离对方公司的距离
		if (baseInfoMap.containsKey(9)) {
			// Runs only when the viewer has a company address (key 9 of baseInfoMap). The start
			// point is currentLatitude and currentLongitude from fillBaseInfo, and the end point
			// is the viewed user's company from fillDetailInfo.
			double cLatitude = Double.valueOf(companyLatitude);
			double cLongitude = Double.valueOf(companyLongitude);
			// calculateLineDistance gives the straight-line distance between the two points, and
			// formatDistance turns it into the text placed in the HTML template.
			String distanceStr = StringUtils.formatDistance(AMapUtils.calculateLineDistance(new LatLng(currentLatitude, currentLongitude), new LatLng(cLatitude, cLongitude)));
			distanceText.setVisibility(View.VISIBLE);
			distanceText.setText(Html.fromHtml(getApplicationContext().getResources().getString(R.string.profile_distance_html, distanceStr)));
		}

	}

	/**
	 * 显示所查看用户的资料(包括已填写和未填写时的布局隐藏/显示)
	 */
	private void showDetailSection(int selectedIndex){
		// Panel 9 shows a single address line plus the distance line instead of tags.
		if (9 == selectedIndex) {
			if (detailInfoMap.containsKey(selectedIndex)) {
				//用户所在地信息显示
				userAddressText.setVisibility(View.VISIBLE);
				userTipLayout.setVisibility(View.GONE);
				userInfoFlow.setVisibility(View.GONE);
				// The address is parsed with Html.fromHtml, so markup inside it is rendered rather
				// than shown.
				userAddressText.setText(Html.fromHtml(detailInfoMap.get(selectedIndex).get(0)));
				showDistance();
			}else {
				//用户没填写的信息
				userAddressText.setVisibility(View.GONE);
				userTipLayout.setVisibility(View.VISIBLE);
				userInfoFlow.setVisibility(View.GONE);
			}
		}else{
			if (detailInfoMap.containsKey(selectedIndex)) {
				//其它信息显示
				ArrayList<String> userArray = detailInfoMap.get(selectedIndex);
				//创建TextView标签
				LayoutInflater inflater = LayoutInflater.from(this); 
				// Clearing first keeps repeated selections from stacking tags; one item layout is
				// inflated per list entry.
				userInfoFlow.removeAllViews();
				for (int i = 0; i < userArray.size(); i++) {
					View view = inflater.inflate(R.layout.item_profile_info_textview, null);
					TextView tv = (TextView) view.findViewById(R.id.item_profile_info_textview);
					tv.setText(userArray.get(i));
					userInfoFlow.addView(view);
				}
				
				userTipLayout.setVisibility(LinearLayout.GONE);
				userInfoFlow.setVisibility(LinearLayout.VISIBLE);
				userAddressText.setVisibility(LinearLayout.GONE);
				
				// Non-address panels hide the distance line that panel 9 may have shown.
				distanceText.setVisibility(View.GONE);
			} else {
				//其它没填写的信息
				userInfoFlow.setVisibility(LinearLayout.GONE);
				userAddressText.setVisibility(LinearLayout.GONE);
				userTipLayout.setVisibility(LinearLayout.VISIBLE);

				//他人没填的默认显示
				distanceText.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 显示个人资料(包括已填写和未填写时的布局隐藏/显示)
	 * @param selectedIndex
	 */
	private void showInfoSection(int selectedIndex){
		// Mirrors showDetailSection for the viewer's own section, reading baseInfoMap and never
		// touching the distance line.
		if (9 == selectedIndex) {
			if (baseInfoMap.containsKey(selectedIndex)) {
				myAddressText.setVisibility(View.VISIBLE);
				myTipLayout.setVisibility(View.GONE);
				myInfoFlow.setVisibility(View.GONE);
				myAddressText.setText(Html.fromHtml(baseInfoMap.get(selectedIndex).get(0)));
			} else {
				//没有公司地址信息
				myAddressText.setVisibility(LinearLayout.GONE);
				myTipLayout.setVisibility(LinearLayout.VISIBLE);
				myInfoFlow.setVisibility(LinearLayout.GONE);
			}
		} else {
			if (baseInfoMap.containsKey(selectedIndex)) {
				//创建TextView标签
				ArrayList<String> userArray = baseInfoMap.get(selectedIndex);
				LayoutInflater inflater = LayoutInflater.from(this);
				// Cleared before refilling, for the same reason as in showDetailSection.
				myInfoFlow.removeAllViews();
				for (int i = 0; i < userArray.size(); i++) {
					View view = inflater.inflate(R.layout.item_profile_info_textview, null);
					TextView tv = (TextView) view.findViewById(R.id.item_profile_info_textview);
					tv.setText(userArray.get(i));
					myInfoFlow.addView(view);
				}

				myTipLayout.setVisibility(LinearLayout.GONE);
				myAddressText.setVisibility(View.GONE);
				myInfoFlow.setVisibility(LinearLayout.VISIBLE);
			}else {
				//其它没填写的信息
				myInfoFlow.setVisibility(LinearLayout.GONE);
				myTipLayout.setVisibility(LinearLayout.VISIBLE);
				myAddressText.setVisibility(LinearLayout.GONE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the delayed panel-0 message and the ProfileScoreRunnable posted by
		// postScoreCount, so neither touches views after destroy.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posts ProfileScoreRunnable again on every resume.
		postScoreCount();
		MyApplication app = (MyApplication) getApplicationContext();
		// A nonzero active count reloads the viewer's data from cache and redraws the own section
		// for selectedIndex. Resetting the count to 0 stops later resumes from reloading until it
		// is set nonzero again.
		if (app.getActiveCount() != 0) {
			loadCachedUserInfo();
			showInfoSection(selectedIndex);
			app.setActiveCount(0);
		}

		// "profileFirst" defaults to 1, so ProfileGuideRunnable runs on resume unless that
		// preference holds another value. Posting through gridView runs it on the main thread once
		// the view is attached.
		if (PrefsUtils.getInt(mActivity, "profileFirst", 1) == 1){
			gridView.post(new ProfileGuideRunnable(this));
		}
	}

	private void postScoreCount(){
		// Posted through the activity's handler with a 50 ms delay, so onDestroy's
		// removeCallbacksAndMessages cancels it if it is still pending.
		handler.postDelayed(new ProfileScoreRunnable(this),50);
	}

	/**
	 * Returns the view's top-left corner as [x, y] in screen pixels.
	 */
	private int[] getScreenLocation(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location;
	}

	private static int measureWidth(View view) {
		// A size-0 UNSPECIFIED spec puts no parent limit on the view, so it reports its natural
		// width.
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec,spec);
		return view.getMeasuredWidth();
	}

	private void showRelationOption(int selectedIndex){
		// 显示当前资料面板的标题
		int titleId = titleResIds[selectedIndex];
		relationOptionText.setText(titleId);
	}

	class ProfileHandler extends Handler {
		private WeakReference<Context> contextRef;

		public ProfileHandler(Context context){
			this.contextRef = new WeakReference<Context>(context);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Nothing is done once the referenced context has been collected, and any what value
			// other than 1 is ignored.
			Context context = contextRef.get();
			if (context != null) {
				switch (msg.what) {
				case 1:
					// Repeats a grid click's display steps for panel 0, but does not scroll,
					// change the title colour or write selectedIndex.
					gridAdapter.setSelectedPosition(0);
					showDetailSection(0);
					showInfoSection(0);
					//显示第一个资料面板的标题
					showRelationOption(0);
					break;
				default:
					break;
				}
			}
		}
	}

}
