/*
 * Shows a group's notice in a collapsible panel. setNotice fills the text and decides whether
 * tapping can expand it. toggleExpand then switches between a one-line preview and the full text
 * with its date. When no notice exists and the viewer is the given user, a button opens
 * GroupNewNoticeActivity, and its result returns to the hosting activity. A slide-based path,
 * initSlider with animateArrow and onSlide, moves the panel through SlideWidget using offsets from
 * measureHeight, so measureHeight must run before it.
 */
package com.rennovex.matchup.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.GroupMainActivity;
import com.rennovex.matchup.activity.GroupNewNoticeActivity;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.widget.SlideWidget;

import mobile.framework.utils.common.DateUtils;
import mobile.framework.utils.common.StringUtils;
import com.android.volley.RequestQueue;

public class GroupNoticeView implements View.OnClickListener, SlideWidget.SlideListener {
    private Activity activity;
    private RequestQueue requestQueue;
    private View rootView;
    private ImageView arrowView;
    private TextView contentText;
    private TextView dateText;
    private String groupId;
    private TextView newNowText;


    /**
     * Natural height of rootView as set by measureHeight. It is also the starting currentOffset.
     */
    int measuredHeight;
    /**
     * Fully open slider offset in pixels. animateArrow positions the arrow relative to it.
     */
    int maxOffset = 300;
    int currentOffset = 0;
    int widthSpec;

    int heightSpec;
    /**
     * False while no notice exists, and onClick then ignores taps on the panel.
     */
    private boolean expandable = true;
    /**
     * Records which of the two states toggleExpand last applied.
     */
    boolean expanded = false;
    SlideWidget slider;


    public GroupNoticeView(Activity paramActivity, RequestQueue paramRequestQueue, View paramView) {
        this.activity = paramActivity;
        this.requestQueue = paramRequestQueue;
        this.rootView = paramView;
        // The root itself is clickable, so a tap anywhere in the panel reaches onClick.
        paramView.setOnClickListener(this);
        bindViews(paramView);
    }

    private void bindViews(View paramView) {
        this.contentText = (TextView) paramView.findViewById(R.id.main_group_notice_content);
        this.dateText = (TextView) paramView.findViewById(R.id.main_group_notice_date);
        this.newNowText = (TextView) paramView.findViewById(R.id.main_group_new_now);
        this.newNowText.setOnClickListener(this);
        this.arrowView = (ImageView) paramView.findViewById(R.id.main_group_notice_arrows);
    }

    public void setNotice(String content, String date, String userId, String groupId) {
        this.groupId = groupId;
        if (StringUtils.isEmpty(content)) {
            // The create button appears only when the viewer's id equals the given userId. For
            // other viewers its visibility is left as it was.
            if (UserInfo.getUserId(this.activity).equals(userId)) {
                this.newNowText.setVisibility(View.VISIBLE);
                this.arrowView.setVisibility(View.GONE);
            }
            contentText.setText(R.string.group_notice_empty);
            // An expanded notice collapses first, since taps no longer toggle it.
            if (this.expanded) toggleExpand();
            this.expandable = false;
        } else {
            this.expandable = true;
            this.newNowText.setVisibility(View.GONE);
            this.arrowView.setVisibility(View.VISIBLE);
            contentText.setText(content);
            // The date is filled here but stays hidden until the panel is expanded.
            dateText.setText(DateUtils.formatDate(date));
        }
    }

    public void measureHeight() {
        // Using UNSPECIFIED for both specs lets rootView report its natural size, independent of
        // its parent.
        this.widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        this.heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        this.rootView.measure(this.widthSpec, this.heightSpec);
        this.measuredHeight = this.rootView.getMeasuredHeight();

        // The slider starts from the measured height, so initSlider reads a real value only after
        // this has run.
        this.currentOffset = this.measuredHeight;
    }

    public void toggleExpand() {
        if (!expanded) {
            expanded = true;
            // Expanding shows every line, turns the arrow 180 degrees and shows the date.
            // Collapsing reverses all three.
            this.contentText.setMaxLines(Integer.MAX_VALUE);
            arrowView.setRotation(180);
            dateText.setVisibility(View.VISIBLE);
        } else {
            expanded = false;
            this.contentText.setMaxLines(1);
            arrowView.setRotation(0);
            dateText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_group_notice_layout: {
                // Taps toggle the panel only while a notice exists.
                if (this.expandable) {
                    toggleExpand();
                }
            }
            break;
            case R.id.main_group_new_now:
                Intent intent = new Intent(activity, GroupNewNoticeActivity.class);
                // groupId is the one passed to the last setNotice call.
                intent.putExtra("groupId", this.groupId);
                // The result arrives in the hosting activity's onActivityResult.
                activity.startActivityForResult(intent, GroupMainActivity.REQUEST_CODE_REFRESH);

                break;
            default:
                break;
        }
    }


    private void initSlider() {
        // Slides rootView between currentOffset and maxOffset over 300 ms and reports each slide
        // to onSlide.
        slider = new SlideWidget(maxOffset, currentOffset,
                SlideWidget.SlideDirection.vertical, 300);
        slider.setDuration(300);
        slider.setTarget(rootView);
        slider.setSlideListener(this);
        // The arrow is animated at once, so it starts where the slider's current state puts it.
        animateArrow();
    }

    private void animateArrow() {
        TranslateAnimation animation;
        if (slider.isOpen()) {
            // When open, the arrow moves down from 0 to maxOffset - 80, which is 220 with the
            // default of 300.
            animation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, maxOffset - 80);
            arrowView.setRotation(180);
        } else {
            // When closed, with measuredHeight 120 and currentOffset equal to it, the arrow moves
            // from 300 - 60 = 240 to 120 - 60 = 60.
            animation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, maxOffset - measuredHeight / 2,
                    Animation.ABSOLUTE, currentOffset - measuredHeight / 2);
            arrowView.setRotation(0);
        }
        animation.setDuration(300);
        // Keeps the arrow at its end position after the animation instead of snapping back.
        animation.setFillAfter(true);
        arrowView.startAnimation(animation);
    }

    @Override
    public void onSlide(View v) {
        // The date shows only while the slider is open, matching the expanded state of
        // toggleExpand.
        if (slider.isOpen()) {
            dateText.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.GONE);
        }
    }

}
