/*
 * A full-screen, swipeable viewer for a list of image URLs. newIntent and newIntentAt put the URL
 * list, and optionally a start index, into extras. onCreate reads them, builds one PhotoPageView
 * per URL, starts each download through the shared ImageLoader and gives the prebuilt views to
 * ImagePagerAdapter. PageChangeListener keeps the "n/total" title in step with the current page,
 * and PageLoadListener hides the single progress bar.
 */
package com.rennovex.matchup.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.rennovex.matchup.R;

import mobile.framework.utils.view.widget.PhotoPageView;

import java.util.ArrayList;

public class ImageBrowserActivity extends Activity implements View.OnClickListener {
    /**
     * Callers set these extras through the static factory methods rather than the private keys.
     */
    private static String urlExtraKey= "INTENT_URL";
    private static String indexExtraKey = "INTENT_CURREMT";
    private ArrayList<String> urls;

    private ArrayList<PhotoPageView> pageViews = new ArrayList<PhotoPageView>();
    /**
     * 图片加载器
     */
    private ImageLoader imageLoader;
    /**
     * 当前页索引
     */
    private int currentIndex;
    /**
     * 进度条
     */
    private ProgressBar progressBar;

    private ViewPager viewPager;

    private ImageView backButton;
    private TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_browser);

        urls = getIntent().getStringArrayListExtra(urlExtraKey);
        // Defaults to 0 when the intent came from newIntent, which sets no index.
        currentIndex = getIntent().getIntExtra(indexExtraKey, 0);

        backButton = (ImageView) findViewById(R.id.image_browser_back);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.image_browser_title);
        // The count is 1-based: index 2 of five URLs reads "3/5".
        titleText.setText((currentIndex + 1) + "/" + urls.size());
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        progressBar = (ProgressBar) findViewById(R.id.image_progress_bar);
        imageLoader = ImageLoader.getInstance();

        // With no URLs, the bar is hidden and the activity is asked to finish. The rest of
        // onCreate still runs and sets up an empty pager.
        if (urls.size() == 0) {
            progressBar.setVisibility(View.GONE);
            finish();
        }

        for (int i = 0; i < urls.size(); i++) {
            PhotoPageView photoPageView = new PhotoPageView(this);
            // Every page starts loading here at once, not when the user swipes to it.
            imageLoader.displayImage(urls.get(i), photoPageView, new PageLoadListener());
            pageViews.add(photoPageView);
        }
        viewPager.setAdapter(new ImagePagerAdapter());
        // Jumps to the requested page; the title was already set from the same index.
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_browser_back:
                finish();
                break;

            default:
                break;
        }
    }

    public static Intent newIntent(Context cxt, ArrayList<String> imageUrls) {
        Intent intent = new Intent();
        intent.setClass(cxt, ImageBrowserActivity.class);
        intent.putExtra(urlExtraKey, imageUrls);
        return intent;
    }

    public static Intent newIntentAt(Context cxt, ArrayList<String> imageUrls,int index) {
        Intent intent = new Intent();
        intent.setClass(cxt, ImageBrowserActivity.class);
        intent.putExtra(urlExtraKey, imageUrls);
        intent.putExtra(indexExtraKey, index);
        return intent;
    }

    /**
     * 滑动页的adapter
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view, as returned by instantiateItem, so an identity
            // check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Adds the prebuilt view instead of making a new one, so a page that comes back keeps
            // its loaded image.
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; pageViews keeps it so it can be added again.
            container.removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter saves no state.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }


    /**
     * Hides the progress bar once a page has loaded or failed.
     */
    private final class PageLoadListener extends SimpleImageLoadingListener {
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // All pages share one bar, so the first page to finish hides it for all of them.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // A failed load hides the bar too, so it does not keep spinning.
            progressBar.setVisibility(View.GONE);
        }
    }

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // position is 0-based, so adding 1 gives the same "n/total" form that onCreate uses.
            titleText.setText((position + 1) + "/" + urls.size());
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }
}
