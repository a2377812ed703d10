/*
 * Shows the user's profile tab with name, job line, avatar and a four-entry menu grid, and lets
 * the user replace the avatar. Tapping the avatar starts an ImageUploader token fetch and opens
 * the media picker. The picked image comes back in onActivityResult, where it is shown rounded and
 * handed to the uploader. The uploader's onUploaded callback posts the returned file key to the
 * server, and AvatarUploadListener handles that reply. requestQueue and imageLoader are not
 * declared here, so they come from BaseFragment; onResume reloads the stored user info every time.
 */
package com.rennovex.matchup.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.ChangeMyInfoActivity;
import com.rennovex.matchup.base.BaseFragment;
import com.rennovex.matchup.bean.UserInfoDataEntity;
import com.rennovex.matchup.util.ImageUploader;
import com.rennovex.matchup.util.MatchHelper;
import com.rennovex.matchup.util.ToastUtils;
import com.rennovex.matchup.util.UserPreferences;
import com.rennovex.matchup.view.GuideDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.common.Logger;
import mobile.framework.utils.common.PrefsUtils;
import mobile.framework.utils.common.StringUtils;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.JsonArrayPostRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class MeFragment extends BaseFragment implements View.OnClickListener, ImageUploader.UploadCallback {

    private View rootView;
    private ImageView avatarView;
    private ImageView changeInfoView;
    private TextView realNameView;
    private TextView positionView;
    private GridView gridView;
    private ImageUploader uploader;

    /**
     * Request code passed to MediaPickerActivity.open; onActivityResult acts only on results that
     * carry this same value.
     */
    private final int pickRequestCode = 106;

    private SimpleAdapter gridAdapter;

    private Bitmap avatarBitmap;

    private static final int requestCode = 100;

    /**
     * Stays true until the stored avatar URL has been displayed once, so refreshUserInfo loads
     * that URL only on the first resume.
     */
    private boolean firstAvatarLoad = true;

    private AdapterView.OnItemClickListener gridItemClickListener = new MeGridItemClickListener(this);

    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    /**
     * images and names are parallel, so index i gives the icon and label of grid position i.
     * MeGridItemClickListener maps positions 0 to 3 in this same order, so reordering one array
     * means changing the other array and the listener.
     */
    private Integer[] images = {R.drawable.me_g_invite, R.drawable.me_g_visitors, R.drawable.me_g_feedback, R.drawable.me_g_settings};
    private Integer[] names = {R.string.me_g_invite, R.string.me_g_visitors, R.string.me_g_feedback, R.string.me_g_settings};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("share", "share-----me----onCreate-------->");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.log("share", "share-----me----onCreateView-------->");

        // The inflated view is kept in rootView and returned again on later calls, so inflation
        // and listener binding happen once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_me, null);
            bindViews(rootView);
        }

        return rootView;
    }

    private void bindViews(View rootView) {
        avatarView = (ImageView) rootView.findViewById(R.id.me_avatar);
        avatarView.setOnClickListener(this);
        changeInfoView = (ImageView) rootView.findViewById(R.id.me_change_info);
        changeInfoView.setOnClickListener(this);
        realNameView = (TextView) rootView.findViewById(R.id.me_user_realname);
        positionView = (TextView) rootView.findViewById(R.id.me_user_position_domain);
        gridView = (GridView) rootView.findViewById(R.id.me_gridview);
        gridView.setOnItemClickListener(gridItemClickListener);
        setupGrid();
    }

    private void setupGrid() {
        items = buildMenuItems();
        // These keys must match the keys buildMenuItems puts in each row map; each key's value
        // goes to the view id at the same index in the int array.
        String[] from = new String[]{"image", "text"};
        gridAdapter = new SimpleAdapter(
                getActivity(),
                items,
                R.layout.item_me_gridview,
                from,
                new int[]{R.id.reside_image, R.id.reside_text});
        gridView.setAdapter(gridAdapter);
    }

    public List<Map<String, Object>> buildMenuItems() {
        // Clears and refills the existing list instead of making a new one, so holders of that
        // list, such as the adapter, see the new rows.
        items.clear();
        Map<String, Object> item;
        for (int i = 0; i < images.length; i++) {
            item = new HashMap<String, Object>();
            item.put("image", images[i]);
            item.put("text", getResources().getString(names[i]));
            items.add(item);
        }

        return items;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_avatar:
                // A new uploader is made on each tap, and its token fetch starts before the picker
                // opens, so the token can arrive while the user is choosing.
                uploader = new ImageUploader();
                uploader.fetchQiniuToken(getContext(), requestQueue);
                MediaPickerActivity.open(this, pickRequestCode, MatchHelper.getMediaOptions(1));
                break;
            case R.id.me_change_info:
                startActivity(ChangeMyInfoActivity.createIntent(getActivity()));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Tag", "--------" + requestCode);
        // The parameter requestCode hides the static field of the same name, so this compares the
        // delivered code; a cancelled pick fails the RESULT_OK check and changes nothing.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
            List<MediaItem> mediaItems = MediaPickerActivity.getMediaItemSelected(data);
            com.nostra13.universalimageloader.core.assist.ImageSize targetSize = new com.nostra13.universalimageloader.core.assist.ImageSize(200, 200);

            // Only the first selected item is used, through its cropped URI; loadImageSync decodes
            // it on the calling thread.
            avatarBitmap = imageLoader.loadImageSync(mediaItems.get(0).getUriCropped().toString(), targetSize);
            avatarView.setImageBitmap(ImageOptionsUtil.toRoundBitmap(avatarBitmap));
            // If no uploader exists yet, one is made and its token fetch is started here, so the
            // upload below always has an uploader.
            if (uploader == null) {
                uploader = new ImageUploader();
                uploader.fetchQiniuToken(getContext(), requestQueue);
            }
            uploader.setCallback(this);
            uploader.uploadBitmapInBackground("avatar-", getActivity(), avatarBitmap);
        }
    }

    @Override
    public void onUploaded(String fileKey) {
        // An empty file key means the upload gave no usable key, so the failure toast is shown and
        // nothing is posted.
        if (StringUtils.isEmpty(fileKey)) {
            ToastUtils.show(getActivity(), R.string.me_avatar_upload_fail);
        } else {
            uploadAvatar(fileKey);
        }
    }

    private void uploadAvatar(String fileKey) {
        // Posts a one-element JSON array, for example [{"valueStr":"k1","typeId":12}] for key k1,
        // to BASE_URL plus "v0/infos/".
        String url = ApiConfig.BASE_URL + "v0/infos/";
        JSONArray array = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("valueStr", fileKey);
            // 头像类型 12
            object.put("typeId", 12);
            array.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonArrayPostRequest request = new JsonArrayPostRequest(getActivity(), Request.Method.POST, url,
                array.toString(), new AvatarUploadListener(this), new LogErrorListener(this));
        requestQueue.add(request);
    }

    private void refreshUserInfo() {
        UserInfoDataEntity userInfo = UserPreferences.loadUserInfo(getActivity());
        if (userInfo != null) {
            realNameView.setText(userInfo.getRealname());
            String position = userInfo.getJobTitle();
            String secDomain = userInfo.getSecDomain();
            // Joins job title and secondary domain: "Engineer" and "Fintech" give "Engineer |
            // Fintech", and an empty secondary domain gives just "Engineer".
            String posDomain = position + (StringUtils.isEmpty(secDomain) ? "" : " | " + secDomain);
            positionView.setText(posDomain);
            // Later resumes, including the one after returning from the picker, skip this step, so
            // a newly picked bitmap is not replaced by the stored URL.
            if (firstAvatarLoad) {
                imageLoader.displayImage(userInfo.getAvatar(), avatarView, ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));
                firstAvatarLoad = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        Logger.log("share", "share-----me----onResume-------->");
        // A missing "meFirst" preference counts as 1, so the guide is shown on every resume until
        // that key holds another value.
        if (PrefsUtils.getInt(getActivity(), "meFirst", 1) == 1) {
            showGuideDialog();
        }
    }

    private void showGuideDialog() {
        GuideDialog dialog = new GuideDialog(getActivity(), R.style.Dialog_Fullscreen, 3);
        dialog.showGuide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
