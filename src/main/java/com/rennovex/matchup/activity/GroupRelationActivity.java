/*
 * A BaseActivity subclass that sets no layout, and whose click handler matches no view id, so
 * every click falls through to the default branch.
 */
package com.rennovex.matchup.activity;

import android.os.Bundle;
import android.view.View;

import com.rennovex.matchup.base.BaseActivity;

/**
 * 圈子关系图谱
 */
public class GroupRelationActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
