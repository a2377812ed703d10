/*
 * Runs a group's main screen: the title, map and member tabs in a pager that cannot be swiped, a
 * notice area, animated buttons, settings, and a web page of group relations. onCreate registers
 * with EventBus and binds the views, creating the map, member and notice controllers, then reads
 * the extras and requests the group. The response listener built with this activity handles the
 * group data, and selectTab hands matchResponse's member list to the member controller the first
 * time the members tab is shown. Lifecycle callbacks are passed on to mapController for resume,
 * pause, state saving and destroy. Group name events update the title.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.group.GroupMapView;
import com.rennovex.matchup.activity.group.GroupNoticeView;
import com.rennovex.matchup.activity.group.MemberGridView;
import com.rennovex.matchup.adapter.ViewPagerAdapter;
import com.rennovex.matchup.analysis.MatchResponse;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.Events;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.util.MatchHelper;
import com.rennovex.matchup.view.GuideDialog;
import com.rennovex.matchup.view.MyViewPager;
import com.rennovex.matchup.view.VisibilityLayout;
import com.rennovex.matchup.widget.BrowserActivity;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.common.PrefsUtils;
import mobile.framework.utils.volley.request.ArchiveRequest;

import java.util.ArrayList;

/**
 * 群信息
 * 
 * <ul>
 * Intent Extras
 * <li>groupId: String -- (Required) The group id.</li>
 * <li>group_leaderid: String -- (Required) The id of group leader.</li>
 * <li>group_name: String -- (Required) The group name.</li>
 * <li>avatar: String -- (Required) The avatar URL.</li>
 * </ul>
 * 
 */
public class GroupMainActivity extends BaseActivity implements
        View.OnClickListener, VisibilityLayout.OnVisibilityChangeListener {
    /** 返回 */
    private ImageView backButton;
    /** 群设置 */
    private ImageView settingsButton;

    /** Tab -- 群地图 */
    private TextView mapTab;
    /** Tab -- 群成员 */
    private TextView membersTab;

    /** 群名称 */
    private TextView titleText;

    /** 群地图/群成员Tabs背景 */
    private LinearLayout tabBackground;

    /** 群关系按钮 */
    private ImageView relationButton;
    /** 带动画的按钮 */
    private ImageView matchButton2;
    /** 带动画的按钮 */
    private ImageView matchButton3;

    /** 群地图和群成员的容器 */
    private MyViewPager mapPager;
    /** 群地图 */
    GroupMapView mapController;
    /** 群成员 */
    private MemberGridView membersController;
    /** 群通知 */
    GroupNoticeView noticeController;

    /** 两个子View：群地图、群成员 */
    private ArrayList<View> pageViews;
    /** 当前选中的Tab */
    int currentTab = 0;

    /** 群ID */
    private String groupId;
    /** 群名称 */
    private String groupName;
    /** 群头像URI */
    private String avatarUrl;
    /** 群主ID */
    private String leaderId;
    /** 当前登录用户在群中的身份 */
    private int userRole = -1;
    /** 首次切换到群成员页并初始化群成员后，标记为false；每次收到群信息后重新标记为true */
    boolean needsMatchLoad = true;

    /** 刷新群信息的请求码 */
    public static final int REQUEST_CODE_REFRESH = 1002;

    /**
     * The extra keys must match those read in readIntentExtras.
     */
    public static Intent createIntent(final Context context,
            final String groupId, final String leaderId,
            final String groupName,
            final String avatar) {
        final Intent intent = new Intent(context, GroupMainActivity.class);
        intent.putExtra(
                "groupId",
                groupId);
        intent.putExtra("group_leaderid", leaderId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("avatar", avatar);

        return intent;
    }

    /** Json解析出来的对象 */
    MatchResponse matchResponse;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);

        this.setContentView(R.layout.activity_main_group);

        // Registration here pairs with the unregister in onDestroy. onEventMainThread receives
        // GroupNameEvent on the main thread.
        de.greenrobot.event.EventBus.getDefault().register(this);
        // Views are bound first because readIntentExtras writes titleText. savedInstanceState goes
        // along so the map controller can restore its state.
        this.bindViews(savedInstanceState);
        // 读取群信息，设置标题并请求群数据
        this.readIntentExtras();
    }

    private void readIntentExtras() {
        this.groupId = getIntent().getStringExtra("groupId");
        this.groupName = getIntent().getStringExtra("group_name");
        this.avatarUrl = getIntent().getStringExtra("avatar");
        this.leaderId = getIntent().getStringExtra("group_leaderid");
        // The role is derived by MatchHelper from the leader id in the extras.
        this.userRole = MatchHelper.getUserRole(this, this.leaderId);
        this.titleText.setText(this.groupName);
        // The group request goes out only after the views and controllers exist.
        this.loadGroup();
    }

    private void bindViews(final Bundle savedInstanceState) {
        this.backButton = (ImageView) findViewById(R.id.group_details_back);
        this.backButton.setOnClickListener(this);

        this.relationButton = (ImageView) findViewById(R.id.map_group_match_1);
        this.relationButton.setOnClickListener(this);
        this.matchButton2 = (ImageView) findViewById(R.id.map_group_match_2);
        this.matchButton3 = (ImageView) findViewById(R.id.map_group_match_3);

        this.titleText = (TextView) findViewById(R.id.group_details_title);
        findViewById(R.id.group_details_posts).setOnClickListener(new GroupMainPostsClickListener(this));

        this.mapTab = (TextView) findViewById(R.id.group_main_tab_map);
        this.mapTab.setOnClickListener(this);
        this.membersTab = (TextView) findViewById(R.id.group_main_tab_members);
        this.membersTab.setOnClickListener(this);
        this.tabBackground = (LinearLayout) findViewById(R.id.main_tab_bg_layout);

        this.settingsButton = (ImageView) findViewById(R.id.map_group_settings);
        this.settingsButton.setOnClickListener(this);

        // 初始化滑动容器
        this.mapPager = (MyViewPager) findViewById(R.id.map_group_viewpager);
        this.pageViews = new ArrayList<>();

        final LayoutInflater inflater = this.getLayoutInflater();
        // 初始化群地图
        final View mapView = inflater.inflate(R.layout.item_group_viewpager_map,
                null);

        // 需要刷新位置的群通知
        final View notice = mapView
                .findViewById(R.id.main_group_notice_layout);
        // The notice controller wraps the notice layout inside the map page, so it is built from
        // that page before the page is added to the pager.
        this.noticeController = new GroupNoticeView(
                this, requestQueue, notice);
        // 初始化成员
        final View membersView = inflater
                .inflate(R.layout.item_group_member_layout, null);

        // 群地图.xml + 群成员.xml
        this.pageViews.add(mapView);
        this.pageViews.add(membersView);
        // Swiping is disabled, so pages change only through selectTab.
        this.mapPager.setScrollable(false);
        this.mapPager.setAdapter(new ViewPagerAdapter(this.pageViews));
        this.mapPager.setCurrentItem(0);

        // 初始化页面Controller和各个按钮效果
        this.mapController = new GroupMapView(this,
                requestQueue, imageLoader, savedInstanceState, mapView);
        this.membersController = new MemberGridView(this.mActivity,
                requestQueue, imageLoader, membersView);
        this.startButtonAnimations();
    }

    private void startButtonAnimations() {
        // A single Animation instance is started on both buttons.
        final Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.group_relation_btn_scale);
        this.matchButton2.startAnimation(animation);
        this.matchButton3.startAnimation(animation);
    }

    /**
     * 请求群信息
     */
    public void loadGroup() {
        final String GROUP_URL = ApiConfig.BASE_URL + "v0/group/"
                + this.groupId + "/";

        this.requestQueue
                .add(new ArchiveRequest(this, Request.Method.GET,
                        GROUP_URL, new GroupMainResponseListener(
                                this),
                        new GroupMainErrorListener(this)));
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.group_details_back:
                this.finish();
                break;
            case R.id.map_group_settings:
                // Passes the leader id, group id, name and avatar URL held by this screen to the
                // settings screen.
                startActivity(GroupSettingsActivity.newIntent(
                        getApplicationContext(), this.leaderId,
                        this.groupId, this.groupName, this.avatarUrl));
                break;
            case R.id.group_main_tab_map:
                this.currentTab = 0;
                this.selectTab(this.currentTab);
                break;
            case R.id.group_main_tab_members:
                this.currentTab = 1;
                this.selectTab(this.currentTab);
                break;
            case R.id.map_group_match_1:
                final Intent intent = new Intent(this, BrowserActivity.class);
                // Example: group "g1" and user "u1" give "v0/web/native/group/g1/relation/u1/#/".
                final String path = String.format(
                        "v0/web/native/group/%s/relation/%s/#/",
                        this.groupId,
                        UserInfo.getUserId(getApplicationContext()));

                intent.putExtra("url", ApiConfig.BASE_URL
                        + path);
                intent.putExtra("path", path);
                // Tells the browser activity to add cookies for this URL.
                intent.putExtra("isAddCookie", true);
                this.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 切换选中的Tab
     * 
     * @param currentTab 0为群地图，1为群成员
     */
    void selectTab(final int currentTab) {
        // Only 0 and 1 are handled. Any other index changes nothing.
        if (currentTab == 0) {// 选中第一个页面
            this.mapPager.setCurrentItem(currentTab);
            this.tabBackground
                    .setBackgroundResource(R.drawable.group_viewpager_left);
            this.mapTab.setTextColor(ContextCompat.getColor(this,
                    R.color.main_color));
            this.membersTab.setTextColor(ContextCompat.getColor(this,
                    R.color.white));
        } else if (currentTab == 1) {// 选中第2个页面
            this.mapPager.setCurrentItem(currentTab);
            this.tabBackground
                    .setBackgroundResource(R.drawable.group_viewpager_right);
            this.mapTab.setTextColor(this.getResources().getColor(
                    R.color.white));
            this.membersTab.setTextColor(this.getResources().getColor(
                    R.color.main_color));

            //切换到了成员页面，成员已按最新群信息设置时不再执行
            if (this.needsMatchLoad && this.matchResponse != null) {
                this.membersController.setData(this.matchResponse.groupInfo.memberScoreList,
                        this.matchResponse.groupInfo.leaderId,
                        this.matchResponse.groupInfo.id);
                this.needsMatchLoad = false; //设置为false下次就不用设置
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REFRESH || resultCode == RESULT_OK) {
            this.loadGroup();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mapController.onResume();
        // The guide appears on every resume while the stored value is 1. Because 1 is also the
        // default, it appears when the preference is absent too.
        final int count = PrefsUtils.getInt(this.mActivity,
                "grouprelationFirst",
                1);
        if (count == 1) {
            this.showRelationGuide();
        }
    }

    /**
     * 显示群关系引导
     */
    private void showRelationGuide() {
        // Shows the guide in a full-screen dialog style.
        new GuideDialog(this.mActivity, R.style.Dialog_Fullscreen,
                2).showGuide();
    }

    /**
     * 当群通知所在的Layout显示之后，计算高度
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, whether focus is gained or lost, so the notice height is
        // measured again each time.
        this.noticeController.measureHeight();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause is passed on to the map controller.
        this.mapController.onPause();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map controller adds its own state to the same bundle, which bindViews hands back to
        // it on recreation.
        this.mapController.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // The map controller is destroyed after the EventBus registration is removed.
        this.mapController.onDestroy();
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        // 此处无需处理
    }

    /**
     * 群名称修改后更新标题
     * 
     * @param event 群名称事件
     */
    public void onEventMainThread(final Events.GroupNameEvent event) {
        // groupName follows too, since the settings screen receives it.
        this.groupName = event.getMsg();
        // The event message becomes both the stored name and the visible title.
        this.titleText.setText(event.getMsg());
    }
}
