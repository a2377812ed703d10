/*
 * Runs the screen for creating a new group or editing an existing one. The screen has two pages in
 * a pager: the first holds the avatar and name, the second the description and entry method.
 * onCreate reads the extras, builds the title bar and pages, and in edit mode (groupData present)
 * fills the fields from the existing group. The avatar comes either from a row of preset assets or
 * from a picked picture that ImageUploader uploads, reporting back through onUploaded. avatarUrl
 * and enterMethod are shared state read at submit time. buildGroupJson feeds both submitCreate
 * (POST) and submitUpdate (PUT), and a null result stops either request.
 */
package com.rennovex.matchup.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.ViewPagerAdapter;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.GroupCardDataEntity;
import com.rennovex.matchup.util.ImageUploader;
import com.rennovex.matchup.util.MatchHelper;
import com.rennovex.matchup.util.ToastUtils;
import com.rennovex.matchup.view.MyRadioGroup;
import com.rennovex.matchup.view.MyViewPager;
import com.rennovex.matchup.widget.CustomTitleBar;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.common.KeyboardUtils;
import mobile.framework.utils.common.Logger;
import mobile.framework.utils.common.StringUtils;
import mobile.framework.utils.volley.request.JsonObjectPostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * 用户创建/修改群信息
 * 
 * <ul>
 * Intent Extras
 * <li>groupUserinfo: GroupCardDataEntity -- (Optional) The group user info if group is created before.</li>
 * <li>groupId: String -- (Optional) The group id if group is created before.</li>
 * <li>type: String -- (Optional) The group entry type the user will start with.</li>
 * <li>number: String -- (Optional) The group password if {@code type} is {@code "2"}</li>
 * </ul>
 * 
 */
public class GroupCreateActivity extends BaseActivity implements View.OnClickListener, ImageUploader.UploadCallback {

    protected CustomTitleBar titleBar;
    // 展示群信息
    /** 群头像框 */
    ImageView avatarView;
    /** 修改群头像的摄像机按钮 */
    private ImageView cameraOption;
    /** 群名称输入框 */
    EditText nameEdit;

    /** 用于水平展示群头像可选项的线性布局 */
    private LinearLayout optionImageLayout;
    /** 存放两个页面 */
    MyViewPager createPager;

    /** 群简介输入框 */
    EditText descEdit;

    /** 加群方式 */
    private MyRadioGroup radioGroup;
    // 加群方式选项
    private RadioButton noAuthRadio;
    private RadioButton wordRadio;
    private RadioButton applyRadio;

    /** 当群的加群方式为口令时，显示口令的布局 */
    RelativeLayout questionLayout;
    /** 入场口令输入框 */
    private EditText passwordEdit;
    /** 群信息 */
    private GroupCardDataEntity groupData;
    /** 当该Activity被启动时，参数传入的群id */
    private String groupId;
    /** 当该Activity被启动时，参数传入的群加入方式 */
    private String type;
    /** 当该Activity被启动时，参数传入的群加入密码 */
    private String number;
    /** 用于向服务器上传头像图像 */
    private ImageUploader uploader;

    /** 创建群时选择/拍摄的头像 */
    Bitmap avatarBitmap;

    /** 对应后台约定的“实名入群、免密入群”字符串 */
    private final String noAuthType = "NOAUTH";
    /* 对应后台约定的“申请入群”字符串 */
    private final String applyType = "APPLY";
    /* 对应后台约定的“口令入群”字符串 */
    private final String wordType = "WORD";

    /**
     * Passed to MediaPickerActivity.open and checked again in onActivityResult, so only this
     * picker's results replace the avatar.
     */
    private final int mediaRequestCode = 10000;
    /**
     * 目前初始化群信息的入群方式为实名入群
     */
    String enterMethod = noAuthType;
    boolean created = false;
    /**
     * 要创建的群的头像链接
     */
    String avatarUrl = "http://images.example/group_public_1.jpg";
    /**
     * 从图片库中选择一张图片，其对应的bitmap和url
     */
    HashMap<ImageView, Bitmap> bitmapByView = new HashMap<ImageView, Bitmap>();
    /**
     * Both maps are filled together in addAvatarOptions, keyed by the same option ImageView. Each
     * view therefore maps to the asset bitmap it shows and to the preset URL at the same index of
     * icon_imgs.
     */
    HashMap<ImageView, String> urlByView = new HashMap<ImageView, String>();
    /** 预存的群头像链接 */
    private String[] icon_imgs = new String[] { "http://images.example/group_public_1.jpg",
                                               "http://images.example/group_public_2.jpg",
                                               "http://images.example/group_public_3.jpg",
                                               "http://images.example/group_public_4.jpg",
                                               "http://images.example/group_public_5.jpg",
                                               "http://images.example/group_public_6.jpg",
                                               "http://images.example/group_public_7.jpg",
                                               "http://images.example/group_public_8.jpg",
                                               "http://images.example/group_public_9.jpg",
                                               "http://images.example/group_public_10.jpg",
                                               "http://images.example/group_public_11.jpg",
                                               "http://images.example/group_public_12.jpg",
                                               "http://images.example/group_public_13.jpg",
                                               "http://images.example/group_public_14.jpg",
                                               "http://images.example/group_public_15.jpg"
                                              };
    int currentPage = 0;// 当前页，0为群名称页

    /**
     * Created at field initialisation with this activity and registered in initPages before the
     * adapter is set.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new GroupCreatePageChangeListener(this);

    /**
     * @param context 当前上下文
     * @param groupData 群信息（对于创建群，传null）
     * @param groupId 群ID
     * @param type 群入住方式
     * @param number 入住口令（若为口令入群方式）
     */
    public static Intent createIntent(final Context context, final GroupCardDataEntity groupData,
            final String groupId, final String type,
            final String number) {
        // The extra keys must match the ones onCreate reads. A null groupData arrives as a null
        // serializable extra, which leaves hasGroupData false and selects create mode.
        final Intent intent_create = new Intent(context,
                GroupCreateActivity.class);
        intent_create.putExtra("groupUserinfo", groupData);
        intent_create.putExtra("groupId", groupId);
        intent_create.putExtra("type", type);
        intent_create.putExtra("number", number);
        return intent_create;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newgroup);

        // All extras are read before initPages, because initSecondPage and populateGroupInfo
        // depend on groupData and type.
        this.groupData = (GroupCardDataEntity) this.getIntent().getSerializableExtra("groupUserinfo");
        this.groupId = this.getIntent().getStringExtra("groupId");
        this.type = this.getIntent().getStringExtra("type");
        Logger.log("share", "share--------type: " + type);
        this.number = this.getIntent().getStringExtra("number");
        Logger.log("share", "share--------changeNumber: " + number);

        // The title bar is initialised before the pages, since populateGroupInfo writes the
        // edit-mode title into titleBar.
        this.initTitleBar();
        this.initPages();
    }

    private void initTitleBar() {
        this.titleBar = (CustomTitleBar) this.findViewById(R.id.title_bar);
        this.titleBar.setLeftLayoutVisibility(View.VISIBLE);
        this.titleBar.setLeftImageResource(R.drawable.common_back);
        this.titleBar.setLeftLayoutClickListener(new GroupCreateBackClickListener(this));

        this.titleBar.setRightLayoutVisibility(View.VISIBLE);
        this.titleBar.setRightTextViewVisibility(View.VISIBLE);
        // The right button text is the same in create and edit mode. Only the next-click listener
        // built with this activity reacts to it.
        this.titleBar.setRightTextViewText("下一步");
        this.titleBar.setRightLayoutClickListener(new GroupCreateNextClickListener(this));
    }

    private void initPages() {
        this.createPager = (MyViewPager) this.findViewById(R.id.create_viewpager);
        this.createPager.setCurrentItem(0);
        // The change listener is attached before the adapter exists, so it is in place from the
        // first page onward.
        this.createPager.addOnPageChangeListener(pageChangeListener);
        final List<View> views = new ArrayList<>();
        final LayoutInflater inflater = this.getLayoutInflater();

        // The order pages are added to views fixes their pager index: the avatar and name page is
        // 0, and the description and entry-method page is 1.
        final View firstPage = inflater.inflate(R.layout.item_newgroup_option_img, null);
        this.initFirstPage(firstPage);
        views.add(firstPage);

        final View secondPage = inflater.inflate(R.layout.item_newgroup_introduce, null);
        this.initSecondPage(secondPage);
        views.add(secondPage);

        this.createPager.setAdapter(new ViewPagerAdapter(views));

        // This runs last because it writes into views bound by both page initialisers. It also
        // overrides the avatar that addAvatarOptions showed first.
        populateGroupInfo();
    }

    private void populateGroupInfo() {
        // 修改群信息时回填已有数据
        if (this.hasGroupData()) {
            // Only edit mode changes the title. Create mode keeps the layout's default.
            this.titleBar.setTitle(getResources().getString(R.string.group_change_info_title));
            // In edit mode avatarUrl becomes the existing avatar, so saving without a new picture keeps
            // it. This runs after addAvatarOptions, so it also replaces the preset avatar shown
            // there.
            this.avatarUrl = this.groupData.getAvatar();
            // loadImageSync loads the existing avatar synchronously on the calling thread before
            // it is shown.
            this.avatarBitmap = this.imageLoader.loadImageSync(this.avatarUrl);
            this.avatarView.setImageBitmap(this.avatarBitmap);
            this.nameEdit.setText(this.groupData.getName());
            // Maps the type extra to the server strings: "0" gives NOAUTH, "1" gives APPLY, "2"
            // gives WORD. A null or any other type leaves enterMethod at NOAUTH, with the radio
            // that initSecondPage checked by default.
            if ("0".equals(this.type)) {// 实名入群
                this.enterMethod = this.noAuthType;
                this.noAuthRadio.setChecked(true);
            } else if ("1".equals(this.type)) {//申请入群
                this.enterMethod = this.applyType;
                this.applyRadio.setChecked(true);
            } else if ("2".equals(this.type)) {
                // 口令入群
                // 将传入的口令显示在密码框中
                this.enterMethod = this.wordType;
                // Only the password entry method shows the passed-in number. For the other types
                // the password field stays empty.
                this.passwordEdit.setText(this.number);// 传过来的入群口令
                this.wordRadio.setChecked(true);
            }
        }
    }

    private void initFirstPage(final View view) {
        // 绑定视图
        final RelativeLayout createLayout = (RelativeLayout) view.findViewById(R.id.create_group_layout);
        // Tapping the empty page area reaches onClick, which hides the soft keyboard.
        createLayout.setOnClickListener(this);

        this.avatarView = (ImageView) view.findViewById(R.id.create_group_avatar);
        this.cameraOption = (ImageView) view.findViewById(R.id.create_camera_option);
        this.cameraOption.setOnClickListener(this);
        this.nameEdit = (EditText) view.findViewById(R.id.create_group_name);
        this.optionImageLayout = (LinearLayout) view.findViewById(R.id.option_img);

        // Called last, because it needs avatarView and optionImageLayout to be bound already.
        addAvatarOptions();
    }

    private void initSecondPage(final View view) {
        this.descEdit = (EditText) view.findViewById(R.id.create_in_edittext);
        this.noAuthRadio = (RadioButton) view.findViewById(R.id.create_in_radiobtn_1);
        // The default check matches enterMethod's initial NOAUTH value. It happens before the
        // group listener is registered below, so this initial selection never reaches that
        // listener.
        this.noAuthRadio.setChecked(true);
        this.wordRadio = (RadioButton) view.findViewById(R.id.create_in_radiobtn_2);
        this.applyRadio = (RadioButton) view.findViewById(R.id.create_in_radiobtn_3);
        this.radioGroup = (MyRadioGroup) view.findViewById(R.id.create_in_radiogroup);
        this.radioGroup.setOnCheckedChangeListener(new GroupCreateEnterMethodListener(this));
        this.questionLayout = (RelativeLayout) view.findViewById(R.id.create_question_layout);
        this.passwordEdit = (EditText) view.findViewById(R.id.create_psd_edit);
        // 修改群信息时回填群简介
        if (this.hasGroupData()) {
            // The description lives on the second page, so it is filled here rather than in
            // populateGroupInfo.
            this.descEdit.setText(this.groupData.getDesc());
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addAvatarOptions() {
        // One option per entry of icon_imgs. Asset names count from 1, so for i = 0 the bitmap
        // group/group_public_1.jpg is paired with icon_imgs[0].
        for (int i = 0; i < this.icon_imgs.length; i++) {
            final Bitmap bitmap = ImageOptionsUtil.getAssetBitmap(this, "group/group_public_" + (i + 1) + ".jpg");
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    KeyboardUtils.dip2px(this, 80.0F), KeyboardUtils.dip2px(this, 80.0F));
            params.setMargins(KeyboardUtils.dip2px(this, 5.0F), 0, 0, 0);
            final ImageView view = new ImageView(this);
            view.setLayoutParams(params);
            // View.setBackground needs API 16, which is why the method carries the TargetApi
            // annotation.
            view.setBackground(ImageOptionsUtil.bitmapToDrawable(bitmap));
            view.setOnClickListener(new GroupCreateImageClickListener(this));
            // Only in create mode does the first option get the translucent overlay; its URL
            // equals the initial avatarUrl.
            if (i == 0) {
                if (!hasGroupData()) {
                    // The overlay is set as the image, so it draws over the background bitmap of
                    // the first option. In edit mode no option gets it.
                    view.setImageResource(R.drawable.create_group_img_translucent);
                }
            }
            this.bitmapByView.put(view, bitmap);
            this.urlByView.put(view, this.icon_imgs[i]);
            this.optionImageLayout.addView(view);
            if (i == 0) {
                // The avatar starts as the first preset, matching avatarUrl's initial value. Edit
                // mode replaces it afterwards in populateGroupInfo.
                this.avatarView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.create_group_layout:
                KeyboardUtils.hideSoftInput(this, view);
                break;
            case R.id.create_camera_option:
                // 先获取上传凭证，再打开图片选择器
                this.uploader = new ImageUploader();
                this.uploader.fetchQiniuToken(this, this.requestQueue);
                MediaPickerActivity.open(this, this.mediaRequestCode, MatchHelper.getMediaOptions(1));

                break;

        }

    }

    @Override
    public void finish() {
        super.finish();

    }

    /**
     * 根据输入内容构建群信息，口令入群但口令为空时返回null
     */
    private JSONObject buildGroupJson() {
        // Body example:
        // {"name":"n","avatar":avatarUrl,"desc":"d","entermethod":{"type":"WORD","number":"1234"}}.
        // Types other than WORD always send number "000000".
        final JSONObject json = new JSONObject();
        // A JSONException is only printed, and the object built so far is still returned.
        try {
            json.put("name", this.nameEdit.getText().toString());
            json.put("avatar", this.avatarUrl);// 头像链接
            json.put("desc", this.descEdit.getText().toString());

            final JSONObject entry_json = new JSONObject();
            entry_json.put("type", this.enterMethod);// 入群方式，包含类型和口令
            if (this.enterMethod.equals(this.wordType)) {
                if (StringUtils.isEmpty(this.passwordEdit.getText().toString())) {
                    ToastUtils.show(this, R.string.create_in_password_empty);
                    // Example: WORD chosen with an empty password field shows a toast and returns
                    // null, so neither submitCreate nor submitUpdate sends a request.
                    return null;
                } else {
                    entry_json.put("number", this.passwordEdit.getText().toString());// 口令
                }
            } else {
                entry_json.put("number", "000000");
            }
            json.put("entermethod", entry_json);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Creates the group with a POST. Its response and error listeners are built around this
     * activity.
     */
    final void submitCreate() {
        final String CREATE_URL = ApiConfig.BASE_URL + "v0/web/group/";
        final JSONObject json = buildGroupJson();
        if (json != null) {
            this.requestQueue.add(new JsonObjectPostRequest(this, Request.Method.POST,
                    CREATE_URL, json,
                    new GroupCreateResponseListener(this),
                    new GroupCreateErrorListener(this)));
        }
    }

    /**
     * Updates the group whose id came in through the groupId extra, using PUT on that group's
     * profile path with the same body as creation.
     */
    final void submitUpdate() {
        final String CHANGENAME_URL = ApiConfig.BASE_URL + "v0/group/"
                + this.groupId + "/profile/";
        final JSONObject json = buildGroupJson();
        if (json != null) {
            this.requestQueue
                    .add(new JsonObjectPostRequest(this, Request.Method.PUT,
                            CHANGENAME_URL, json,
                            new GroupChangeNameResponseListener(this),
                            new GroupChangeNameErrorListener(this)));
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选取成功
        if (requestCode == this.mediaRequestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                final ArrayList<MediaItem> mSelected = MediaPickerActivity
                        .getMediaItemSelected(data); // 获取返回数据
                // The picked image is decoded for a 200 by 200 target before it is shown and
                // uploaded.
                final com.nostra13.universalimageloader.core.assist.ImageSize size = new com.nostra13.universalimageloader.core.assist.ImageSize(200, 200);
                // Only the first selected item is used, loaded from its cropped URI.
                this.avatarBitmap = this.imageLoader.loadImageSync(mSelected.get(0)
                        .getUriCropped().toString(), size);
                this.avatarView.setImageBitmap(this.avatarBitmap);

                // When no uploader exists yet, one is created here and its token fetch is started
                // before the upload.
                if (this.uploader == null) {
                    this.uploader = new ImageUploader();
                    this.uploader.fetchQiniuToken(this, this.requestQueue);
                }
                // The callback is set before the upload starts. avatarUrl keeps its previous value
                // until onUploaded, so submitting before then sends the old avatar URL.
                this.uploader.setCallback(this);
                this.uploader.uploadBitmapInBackground("group-", this, this.avatarBitmap);
            }
        }
    }

    /**
     * 上传成功后的回调，传回上传成功后的图片URL地址
     */
    @Override
    public void onUploaded(final String url) {
        // Replacing avatarUrl here is the only way a picked picture reaches the submitted JSON. An
        // empty key means the upload failed.
        if (url.isEmpty()) {
            ToastUtils.show(this, R.string.me_avatar_upload_fail);
            return;
        }
        ToastUtils.show(this, R.string.notice_create_upload_success);
        this.avatarUrl = url;
    }

    final boolean hasGroupData() {
        // Edit mode is decided only by whether the groupUserinfo extra was present, not by
        // groupId.
        return this.groupData != null;
    }
}
