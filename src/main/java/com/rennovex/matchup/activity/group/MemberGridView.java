/*
 * Shows a group's members in a grid and opens a member's profile on tap. The constructor builds
 * the adapter and attaches the click listener. setData later hands the list and leader id to the
 * adapter and refreshes the grid. It also keeps the same list and group id in package-visible
 * fields that MemberGridItemClickListener reads on each click.
 */
package com.rennovex.matchup.activity.group;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.MemberGridAdapter;
import com.rennovex.matchup.analysis.MatchResponse;

import java.util.ArrayList;

import com.android.volley.RequestQueue;

public class MemberGridView {
    Activity activity;
    String groupId;
    /**
     * Null until setData runs. It is read by MemberGridItemClickListener on every tap.
     */
    ArrayList<MatchResponse.MemberInfoList> members;
    AdapterView.OnItemClickListener itemClickListener;
    private ImageLoader imageLoader;
    private RequestQueue requestQueue;
    private GridView gridView;
    private MemberGridAdapter memberAdapter;
    private String leaderId;

    public MemberGridView(Activity paramActivity, RequestQueue paramRequestQueue, ImageLoader paramImageLoader,
                          View paramView) {
        // The listener is created before initGrid because initGrid attaches it to the grid.
        this.itemClickListener = new MemberGridItemClickListener(this);
        this.activity = paramActivity;
        this.imageLoader = paramImageLoader;
        this.requestQueue = paramRequestQueue;
        initGrid(paramView);
    }

    private void initGrid(View paramView) {
        this.memberAdapter = new MemberGridAdapter(this.imageLoader, this.activity);
        this.gridView = ((GridView) paramView.findViewById(R.id.me_gridview));
        this.gridView.setAdapter(this.memberAdapter);
        this.gridView.setOnItemClickListener(this.itemClickListener);
    }

    /**
     * members must match the adapter's data in order, since clicks index this list by position.
     * groupId is passed on to launchForGroup, as GroupMapView does.
     */
    public void setData(ArrayList<MatchResponse.MemberInfoList> paramArrayList, String leaderId, String groupId) {
        this.members = paramArrayList;
        this.leaderId = leaderId;
        this.groupId = groupId;
        // The leader id goes only to the adapter, and notifyDataSetChanged redraws the grid with
        // the new list.
        this.memberAdapter.setData(paramArrayList, leaderId);
        this.memberAdapter.notifyDataSetChanged();
    }
}
