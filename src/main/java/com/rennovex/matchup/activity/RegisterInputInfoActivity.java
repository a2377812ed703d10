/*
 * Collects the new user's avatar and display name after sign-up. The group-creation item layout is
 * reused, and a row of five bundled default avatars is built from assets. The first default is
 * preselected. Each option gets a RegisterPhotoClickListener, and bitmapMap and urlMap key every
 * option view to its bitmap and URL. The camera button fetches an upload token and opens the media
 * picker. onActivityResult shows the cropped photo and uploads it in the background, and
 * onUploaded replaces avatarUrl. submit() posts the avatar and the name as two typed info entries,
 * and the title bar's confirm area gets a RegisterInfoSubmitClickListener.
 */
package com.rennovex.matchup.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.rennovex.matchup.R;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.util.ImageUploader;
import com.rennovex.matchup.util.MatchHelper;
import com.rennovex.matchup.util.ToastUtils;
import com.rennovex.matchup.widget.CustomTitleBar;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.common.KeyboardUtils;
import com.android.volley.Request;
import mobile.framework.utils.volley.request.JsonArrayPostRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class RegisterInputInfoActivity extends BaseActivity implements View.OnClickListener , ImageUploader.UploadCallback{
	protected CustomTitleBar titleBar;   // 自定义标题栏
	private RelativeLayout imageNameLayout;    // 头像与名称布局
	private ImageView cameraOption;          // 相机按钮
	ImageView avatarView;                    // 头像视图
	private ImageView avatarShapeView;		// 头像形状视图
	private TextView noticeView;         // 点击图像提示文字
	EditText nameEdit; 		 // 名称输入框
	private LinearLayout imageOptionLayout; //头像选择相关布局
	/**
	 * Passed to the media picker and matched in onActivityResult. There the parameter has the same
	 * name, hence this.requestCode.
	 */
	private final int requestCode=10000;//头像图片选择项
	/**
	 * Created on each camera tap, so the token fetch starts before a photo is picked.
	 * onActivityResult creates one only if none exists yet.
	 */
	private ImageUploader imageUploader;
	/**
	 * Sent as the typeId 12 entry on submit. It holds the first default URL from startup until a
	 * choice or a successful upload replaces it.
	 */
	String avatarUrl; //头像图片的Url
	/**
	 * Keys are the option views added in loadDefaultAvatars. Entries are never removed.
	 */
	HashMap<ImageView,Bitmap> bitmapMap = new HashMap<>(); //头像选择相关Map，用来存放对应ImageView 的Bitmap
	HashMap<ImageView,String> urlMap = new HashMap<>(); //头像选择相关Map，用来存放Imageview对应的url


	/**
	 * 默认的头像Url
	 */
	private String[] defaultAvatarUrls = new String[]{
			"http://avatars.example/user_public_1.jpg",
			"http://avatars.example/user_public_2.jpg",
			"http://avatars.example/user_public_3.jpg",
			"http://avatars.example/user_public_4.jpg",
			"http://avatars.example/user_public_5.jpg"
	};

	/**
	 * 启动RegisterInputInfoActivity
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, RegisterInputInfoActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_input);
		initTitleBar();
		initViews();
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		titleBar = (CustomTitleBar)findViewById(R.id.title_bar);
		// No back arrow is shown, only the confirm text on the right.
		titleBar.setLeftLayoutVisibility(View.GONE);
		titleBar.setRightLayoutVisibility(View.VISIBLE);
		titleBar.setRightTextViewVisibility(View.VISIBLE);
		titleBar.setRightTextViewText(R.string.register_input_ok);
		titleBar.setRightLayoutClickListener(new RegisterInfoSubmitClickListener(this));
	}

	/**
	 * 确定按钮-逻辑操作
	 */
	final void submit(){
		// Builds a two-element array: typeId 12 with avatarUrl, then typeId 1 with the typed name,
		// as [{typeId:12,valueStr:<url>},{typeId:1,valueStr:<name>}]. The array is sent as a
		// string, and the name is not checked for being empty.
		String url = ApiConfig.BASE_URL + "v0/infos/";
		JSONArray array = new JSONArray();
		try {
			JSONObject infoAvatar = new JSONObject();
			infoAvatar.put("typeId",12);
			infoAvatar.put("valueStr", avatarUrl);
			array.put(infoAvatar);
			JSONObject infoName = new JSONObject();
			infoName.put("typeId",1);
			infoName.put("valueStr", nameEdit.getText().toString());
			array.put(infoName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonArrayPostRequest request = new JsonArrayPostRequest(
				this,
				Request.Method.POST,
				url,
				array.toString(),
				new RegisterInfoResponseListener(this),
				new RegisterInfoErrorListener(this)
		);
		requestQueue.add(request);
	}

	private void initViews(){
		imageNameLayout = (RelativeLayout)findViewById(R.id.register_input_img_name_layout);
		// Inflated with no parent, relabelled for registration, filled with avatar options, and
		// only then added to imageNameLayout.
		View layout = getLayoutInflater().inflate(R.layout.item_newgroup_option_img, null);
		((RelativeLayout)layout.findViewById(R.id.create_group_layout)).setOnClickListener(this);
		noticeView = (TextView)layout.findViewById(R.id.create_notice);
		noticeView.setText(R.string.register_input_avatar);
		avatarView = (ImageView)layout.findViewById(R.id.create_group_avatar);
		avatarShapeView = (ImageView)layout.findViewById(R.id.create_group_avatar_shape);
		avatarShapeView.setImageResource(R.drawable.register_input_image_shape);
		cameraOption = (ImageView)layout.findViewById(R.id.create_camera_option);
		cameraOption.setOnClickListener(this);
		nameEdit = (EditText)layout.findViewById(R.id.create_group_name);
		nameEdit.setHint(R.string.register_input_name);
		imageOptionLayout = (LinearLayout)layout.findViewById(R.id.option_img);
		loadDefaultAvatars();
		imageNameLayout.addView(layout);
	}

	/**
	 *
	 * 获取默认头像
	 *
	 */
	private void loadDefaultAvatars(){
		// Asset file i+1 pairs with defaultAvatarUrls[i]. For example, index 0 loads
		// register/user_public_1.jpg and maps to the first URL, so the array length decides how
		// many assets are read.
		for (int i = 0;i < defaultAvatarUrls.length;i++){
			String strUrl = "register/user_public_"+(i+1)+".jpg";
			Log.i("share", "share--------strUrl: "+strUrl);
			Bitmap bitmap = ImageOptionsUtil.getAssetBitmap(this,strUrl);
			// Each option is an 80dp square with a 5dp left margin, converted to pixels for this
			// screen's density.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					KeyboardUtils.dip2px(this,80f),
					KeyboardUtils.dip2px(this,80f));
			params.setMargins(KeyboardUtils.dip2px(this,5f), 0, 0, 0);
			ImageView imgView = new ImageView(this);
			imgView.setLayoutParams(params);
			// The avatar goes in the background, leaving the foreground image free for the
			// translucent selection overlay.
			imgView.setBackground(ImageOptionsUtil.bitmapToDrawable(bitmap));
			imgView.setOnClickListener(new RegisterPhotoClickListener(this));
			// The first option starts selected: it gets the overlay, is shown in the large avatar
			// view, and supplies avatarUrl.
			if (i == 0){
				imgView.setImageResource(R.drawable.create_group_img_translucent);
				avatarView.setImageBitmap(bitmap);
				avatarUrl = defaultAvatarUrls[i];
			}
			bitmapMap.put(imgView, bitmap);
			urlMap.put(imgView, defaultAvatarUrls[i]);
			imageOptionLayout.addView(imgView);
		}
	}

	/**
	 * 点击事件触发
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.create_group_layout:
				KeyboardUtils.hideSoftInput(this, v);
				break;
			case R.id.create_camera_option: // 相机按钮
				// A new uploader replaces any earlier one on every tap. Its token request is
				// issued before the picker opens, so it can complete while the user chooses.
				imageUploader = new ImageUploader();
				imageUploader.fetchQiniuToken(this, requestQueue);
				MediaPickerActivity.open(this, requestCode, MatchHelper.getMediaOptions(1));
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results, results without data and results for other request codes are ignored.
		if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
			ArrayList<MediaItem> mediaItems = MediaPickerActivity.getMediaItemSelected(data);
			// Loads synchronously from the cropped URI of the first selected item, scaled to fit
			// 200 by 200 pixels.
			ImageSize targetSize = new ImageSize(200, 200); // result Bitmap will be fit to this size
			Bitmap bitmap = imageLoader.loadImageSync(mediaItems.get(0).getUriCropped().toString(), targetSize);
			avatarView.setImageBitmap(bitmap);
			// If no uploader exists, the token fetch and the upload are issued back to back.
			if (imageUploader == null){
				imageUploader = new ImageUploader();
				imageUploader.fetchQiniuToken(this, requestQueue);
			}
			// The callback must be set before the upload starts, or onUploaded is not reached.
			imageUploader.setCallback(this);
			imageUploader.uploadBitmapInBackground("group-", this, bitmap);
		}
	}

	@Override
	public void onUploaded(String url) {
		// An empty key means the upload failed.
		if (url.isEmpty()) {
			ToastUtils.show(this, R.string.me_avatar_upload_fail);
			return;
		}
		ToastUtils.show(this, R.string.notice_create_upload_success);
		this.avatarUrl = url;
	}
}
