/*
 * Shows a fixed series of guide images in a ViewPager, with a row of indicator dots. initData sets
 * the page count and creates the page list that initViews fills, so it must run first. For each
 * page, one ImageView and one dot are made. Dot tags and pager positions both count from 0, so
 * updateDots highlights the dot whose index equals the selected page. The activity is pushed onto
 * ActivityStack on create and passed to its finishActivity on destroy.
 */
package com.rennovex.matchup.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.BannerPagerAdapter;
import com.rennovex.matchup.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用指南界面
 */
public class GuideActivity extends Activity {

    private List<ImageView> pages;

    private BannerPagerAdapter pagerAdapter;

    ViewPager pager;

    // 幻灯片图片(指南)数量
    private int pageCount;
    private LinearLayout dotsLayout;
    private LinearLayout.LayoutParams dotParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        ActivityStack.getInstance().push(this);

        initData();

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().finishActivity(this);
    }

    private void initViews() {
        pager = (ViewPager)findViewById(R.id.guide_viewPager);
        dotsLayout = (LinearLayout)findViewById(R.id.linear_guide_dots);
        // Counts from 1 because drawables are looked up by name: i = 2 gives "guide_image2".
        // getIdentifier returns 0 when no such drawable exists.
        for (int i = 1; i <= pageCount; i++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(this.getResources().getIdentifier( "guide_image" + i, "drawable", this.getPackageName()));
            pages.add(image);

            ImageView dotView = new ImageView(this);
            // Only the first dot starts highlighted, matching the pager's starting page 0.
            if (i == 1) {
                dotView.setImageResource(R.mipmap.page_now);
            } else {
                dotView.setImageResource(R.mipmap.page);
            }
            dotView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Tags are 0-based, so the dot for guide_image1 has tag 0, the index that updateDots
            // compares against.
            dotView.setTag(i - 1);
            dotView.setOnClickListener(new GuidePageClickListener(this));
            dotParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            dotParams.leftMargin = 20;
            dotParams.rightMargin = 20;
            dotsLayout.addView(dotView, dotParams);
        }

        pagerAdapter = new BannerPagerAdapter(this.pages, this);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new GuidePageChangeListener(this));
    }

    /**
     * 更新指示点状态
     */
    final void updateDots(int tag) {
        // Walks every child of dotsLayout, so that layout must hold only the dots added in
        // initViews. With three dots, tag 1 lights the middle one.
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            ImageView img = (ImageView) dotsLayout.getChildAt(i);
            if (i == tag) {
                img.setImageResource(R.mipmap.page_now);
            } else {
                img.setImageResource(R.mipmap.page);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        pageCount = 3;
        pages = new ArrayList<ImageView>();
    }
}
