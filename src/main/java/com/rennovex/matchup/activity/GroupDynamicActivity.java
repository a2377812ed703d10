package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.DynamicListAdapter;
import com.rennovex.matchup.adapter.ImageSelectAdapter;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.util.ImageUploader;
import com.rennovex.matchup.util.MatchHelper;
import com.rennovex.matchup.util.ToastUtils;
import com.rennovex.matchup.widget.CustomTitleBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import mobile.framework.utils.common.StringUtils;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.ArchiveRequest;
import mobile.framework.utils.volley.request.JsonObjectPostRequest;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * 群动态：动态列表，发布文字和图片，点赞、回复、删除自己的动态
 *
 * <ul>
 * Intent Extras
 * <li>groupId: String -- 群ID</li>
 * </ul>
 */
public class GroupDynamicActivity extends BaseActivity implements DynamicListAdapter.PraiseListener,
        DynamicListAdapter.ReplyListener, DynamicListAdapter.DeleteListener, ImageUploader.UploadCallback {
    protected CustomTitleBar titleBar;
    String groupId;
    DynamicListAdapter adapter;
    /** 回复输入栏 */
    RelativeLayout inputBar;
    /** 新动态的内容 */
    EditText contentEdit;
    /** 新动态的类型，取自R.array.dynamic_type */
    Spinner typeSpinner;
    ImageSelectAdapter imageAdapter;
    /** 已选图片路径，最后一项为添加按钮 */
    ArrayList<String> imagePaths = new ArrayList<String>();
    /** 已上传图片的key */
    ArrayList<String> picKeys = new ArrayList<String>();
    private ImageUploader uploader;
    private final int pickRequestCode = 107;

    public static Intent createIntent(Context context, String groupId) {
        Intent intent = new Intent(context, GroupDynamicActivity.class);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_dynamic);
        groupId = getIntent().getStringExtra("groupId");

        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("群动态");
        titleBar.setLeftLayoutVisibility(View.VISIBLE);
        titleBar.setLeftImageResource(R.drawable.common_back);
        titleBar.setLeftLayoutClickListener(new GroupDynamicBackClickListener(this));
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextViewText("发布");
        titleBar.setRightLayoutClickListener(new GroupDynamicPublishClickListener(this));

        contentEdit = (EditText) findViewById(R.id.dynamic_new_content);
        typeSpinner = (Spinner) findViewById(R.id.dynamic_new_type);
        imagePaths.add(ImageSelectAdapter.ADD_IMAGE_TAG);
        imageAdapter = new ImageSelectAdapter();
        imageAdapter.setImagePaths(imagePaths);
        GridView imageGrid = (GridView) findViewById(R.id.dynamic_new_gridview);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new GroupDynamicImageClickListener(this));

        inputBar = (RelativeLayout) findViewById(R.id.dynamic_input_bar);
        adapter = new DynamicListAdapter(this, imageLoader, inputBar,
                (EditText) findViewById(R.id.dynamic_comment_edit),
                (TextView) findViewById(R.id.dynamic_comment_send));
        adapter.setPraiseListener(this);
        adapter.setReplyListener(this);
        adapter.setDeleteListener(this);
        ((ListView) findViewById(R.id.dynamic_listview)).setAdapter(adapter);
        loadPosts();
    }

    final void loadPosts() {
        String url = ApiConfig.BASE_URL + "v0/dynamicinfos/group/" + groupId + "/";
        requestQueue.add(new ArchiveRequest(this, Request.Method.GET, url,
                new GroupDynamicResponseListener(this), new GroupDynamicErrorListener(this)));
    }

    /**
     * 选一张图片，选中后立即上传
     */
    final void pickImage() {
        uploader = new ImageUploader();
        uploader.setCallback(this);
        uploader.fetchQiniuToken(this, requestQueue);
        MediaPickerActivity.open(this, pickRequestCode, MatchHelper.getMediaOptions(1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
            Uri uri = MediaPickerActivity.getMediaItemSelected(data).get(0).getUriCropped();
            imagePaths.add(imagePaths.size() - 1, uri.getPath());
            imageAdapter.notifyDataSetChanged();
            uploader.uploadBitmapInBackground("group-", this, imageLoader.loadImageSync(uri.toString()));
        }
    }

    @Override
    public void onUploaded(String key) {
        if (StringUtils.isEmpty(key)) {
            ToastUtils.show(this, "图片上传失败");
        } else {
            picKeys.add(key);
        }
    }

    /**
     * 发布新动态
     */
    final void publish() {
        String content = contentEdit.getText().toString();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(this, "请输入动态内容");
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("groupId", groupId);
            param.put("title", "");
            param.put("content", content);
            param.put("infoType", typeSpinner.getSelectedItemPosition() + 1);
            param.put("picList", new JSONArray(picKeys));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(Request.Method.POST, "v0/dynamicinfo/", param);
        contentEdit.setText("");
        picKeys.clear();
        imagePaths.subList(0, imagePaths.size() - 1).clear();
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPraise(String id) {
        send(Request.Method.POST, "v0/dynamicinfo/" + id + "/praise/", new JSONObject());
    }

    @Override
    public void onReply(String id, String toUserId, String replyStr) {
        JSONObject param = new JSONObject();
        try {
            param.put("content", replyStr);
            param.put("repliedId", toUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(Request.Method.POST, "v0/dynamicinfo/" + id + "/reply/", param);
        inputBar.setVisibility(View.GONE);
    }

    @Override
    public void onDelete(String id) {
        send(Request.Method.DELETE, "v0/dynamicinfo/" + id + "/", new JSONObject());
    }

    /**
     * 发布、点赞、回复、删除，成功后重新加载列表
     */
    private void send(int method, String path, JSONObject param) {
        requestQueue.add(new JsonObjectPostRequest(this, method, ApiConfig.BASE_URL + path, param,
                new GroupDynamicUpdateListener(this), new GroupDynamicErrorListener(this)));
    }
}
