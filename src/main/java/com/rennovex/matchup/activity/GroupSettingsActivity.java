/*
 * Shows a grid of group actions that depends on the user's role, and confirms leaving or
 * dissolving the group. newIntent packs the leader id, group id, name and avatar as extras.
 * initViews reads them, gets the role from MatchHelper.getUserRole using the leader id, and fills
 * gridItems through buildGridItems into a SimpleAdapter. A NoticeDialog calls back onConfirm,
 * which sends DELETE or POST based on the same role. The activity registers on EventBus in
 * onCreate and unregisters in onDestroy; in between, group name events update groupName.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.Events;
import com.rennovex.matchup.util.MatchHelper;
import com.rennovex.matchup.view.NoticeDialog;
import com.rennovex.matchup.widget.CustomTitleBar;

import de.greenrobot.event.EventBus;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.ArchiveRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子设置主页面
 */
public class GroupSettingsActivity extends BaseActivity implements NoticeDialog.ConfirmListener {

    protected CustomTitleBar titleBar;

    // 用户Role
    int memberRole = 1;
    private GridView gridView;
    private SimpleAdapter adapter;
    /**
     * The adapter holds this same list, so buildGridItems must refill it in place rather than
     * replace it.
     */
    private List<Map<String, Object>> gridItems = new ArrayList<Map<String, Object>>();

    NoticeDialog optionsDialog;

    /**
     * Paired by index with nonLeaderLabels: icon i and label i make grid cell i, so both arrays
     * need the same length and order.
     */
    private Integer[] nonLeaderIcons = {R.drawable.group_settings_search_ico,
            R.drawable.group_settings_card_ico,
            R.drawable.group_settings_invite_ico,
            R.drawable.group_settings_out_ico
    };
    /**
     * Used when memberRole is 1. It has six entries against four in the other set, and pairs with
     * leaderLabels by index.
     */
    private Integer[] leaderIcons = {R.drawable.group_settings_search_ico,
            R.drawable.group_settings_card_ico,
            R.drawable.group_settings_invite_ico,
            R.drawable.group_settings_notice_ico,
            R.drawable.group_settings_manage_ico,
            R.drawable.group_settings_dissolve_ico
    };

    private Integer[] nonLeaderLabels = {
            R.string.reside_item_search_member,
            R.string.reside_item_introduce,
            R.string.reside_item_invite,
            R.string.reside_item_outgroup
    };

    private Integer[] leaderLabels = {
            R.string.reside_item_search_member,
            R.string.reside_item_introduce,
            R.string.reside_item_invite,
            R.string.reside_item_notice,
            R.string.reside_item_delete,
            R.string.reside_item_dismiss
    };
    /**
     * 圈内服务点击事件
     */
    AdapterView.OnItemClickListener itemClickListener = new GroupSettingsItemClickListener(this);
    private String avatar;
    String leaderId;
    String groupId;
    String groupName;

    /**
     * These extra keys must match the ones initViews reads back.
     */
    public static Intent newIntent(Context cxt, String leaderId, String groupId, String groupName,String groupAvatar) {
        Intent intent = new Intent(cxt, GroupSettingsActivity.class);
        intent.putExtra("group_leaderid", leaderId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("avatar",groupAvatar);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_settings);
        initViews();
        // onConfirm is reached only through the listener set here, so the dialog must be set up
        // before any confirmation.
        initDialog();

        // Registering lets onEventMainThread receive events; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        optionsDialog = new NoticeDialog(this);
        optionsDialog.setConfirmListener(this);
    }

    private void initViews() {
        Intent intent = getIntent();
        leaderId = intent.getStringExtra("group_leaderid");
        groupId = intent.getStringExtra("groupId");
        groupName = intent.getStringExtra("group_name");
        avatar = intent.getStringExtra("avatar");   //圈子头像


        // Read before buildGridItems and used again in onConfirm, so both the grid and the confirm
        // action follow this one value.
        memberRole = MatchHelper.getUserRole(this, leaderId);
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutVisibility(View.VISIBLE);
        titleBar.setLeftImageResource(R.drawable.common_back);
        titleBar.setLeftLayoutClickListener(new GroupSettingsBackListener(this));
        gridView = (GridView) findViewById(R.id.reside_gridview);
        gridView.setOnItemClickListener(itemClickListener);
        String[] from = {"image", "text"};
        // Each map's "image" value goes to reside_image and its "text" value to reside_text, in
        // the order of from.
        adapter = new SimpleAdapter(this, gridItems, R.layout.item_settings_gridview, from,
                                            new int[]{R.id.reside_image, R.id.reside_text});
        gridView.setAdapter(adapter);
        // This runs after setAdapter. Because gridItems is the adapter's own list, the items added
        // here show without a new adapter.
        buildGridItems();
    }

    /**
     * 构建Grid Items
     */
    public List<Map<String, Object>> buildGridItems() {
        // Clearing first stops repeated calls from duplicating cells; the method returns the same
        // list it fills.
        gridItems.clear();
        Map<String, Object> map;
        // Role 1 gets the six-item leader grid, and any other value gets the four-item grid.
        if (1 == memberRole) {
            for (int i = 0; i < leaderIcons.length; i++) {
                map = new HashMap<String, Object>();
                map.put("image", leaderIcons[i]);
                // Labels are stored as resolved strings, because SimpleAdapter sets each text from
                // the map value.
                map.put("text", getResources().getString(leaderLabels[i]));
                gridItems.add(map);
            }
        } else {
            for (int i = 0; i < nonLeaderIcons.length; i++) {
                map = new HashMap<String, Object>();
                map.put("image", nonLeaderIcons[i]);
                map.put("text", getResources().getString(nonLeaderLabels[i]));
                gridItems.add(map);
            }
        }
        return gridItems;
    }


    /**
     * 撤销圈子
     */
    private void dismissGroup() {
        showLoadingDialog();

        String targetUrl = ApiConfig.BASE_URL + "v0/group/" + this.groupId + "/";
        // Dismiss sends DELETE to the group URL itself; exit sends POST to its /exit/ path.
        ArchiveRequest requestDismiss = new ArchiveRequest(
                this,
                Request.Method.DELETE,
                targetUrl,
                new DissolveGroupResponseListener(this),
                new DissolveGroupErrorListener(this)
        );

        requestQueue.add(requestDismiss);
    }

    /**
     * 成员退出圈子
     */
    private void exitGroup() {
        showLoadingDialog();

        String targetUrl = ApiConfig.BASE_URL + "v0/group/" + this.groupId + "/exit/";

        ArchiveRequest requestQuit = new ArchiveRequest(
                this,
                Request.Method.POST,
                targetUrl,
                new QuitGroupResponseListener(this),
                new QuitGroupErrorListener(this)
        );

        requestQueue.add(requestQuit);
    }

    @Override
    public void onConfirm() {
        // 对话框点击确认后进行后续动作
        if (1 == memberRole) {
            this.dismissGroup();
        } else {
            this.exitGroup();
        }
    }

    /**
     * 注销事件绑定
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding on to this destroyed activity and delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus calls this on the main thread for each GroupNameEvent. It only updates the stored
     * name, not any view.
     */
    public void onEventMainThread(Events.GroupNameEvent event){
        groupName = event.getMsg();
    }
}
