package com.rennovex.matchup.adapter;

import android.view.View;

import com.rennovex.matchup.bean.FriendRequestListDataEntity;

class AddFriendClickListener implements View.OnClickListener{

    final FriendRequestAdapter adapter;
    final FriendRequestListDataEntity entity;

    AddFriendClickListener(FriendRequestAdapter adapter, FriendRequestListDataEntity bean) {
        this.adapter = adapter;
        this.entity = bean;
    }


    @Override
    public void onClick(View view) {
        // Only a received request still pending sends an acceptance; taps on sent or added rows do
        // nothing.
        if(entity.getIsReceiver().equals("1") && entity.getReqStatus().equals("1")){
            adapter.acceptRequest(entity.getUser().getUserid(), entity);
        }

    }
}
