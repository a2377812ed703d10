/*
 * Opens ProfileActivity for the post's publisher, passing the user id under the "userid" extra. It
 * starts the activity from the adapter's context.
 */
package com.rennovex.matchup.adapter;

import android.content.Intent;
import android.view.View;

import com.rennovex.matchup.activity.ProfileActivity;

class ProfileClickListener implements View.OnClickListener {
    final DynamicListAdapter adapter;
    final String userId;

    ProfileClickListener(DynamicListAdapter adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ProfileActivity.class);
        intent.putExtra("userid", userId);
        adapter.context.startActivity(intent);
    }
}
