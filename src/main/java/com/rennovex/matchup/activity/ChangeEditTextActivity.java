/*
 * Edits one text field of the user's profile; the field is chosen by the typeid extra (default 1).
 * initViews sets the hint, the title and the input type for ids 1, 2, 5 and 22, and prefills the
 * box from the "title" extra. The save and back listener objects drive the flow. uploadValue posts
 * the value with its typeId, and saveValue writes it into the matching field of the stored user
 * info.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.rennovex.matchup.R;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.UserInfoDataEntity;
import com.rennovex.matchup.util.UserPreferences;
import com.rennovex.matchup.widget.CustomTitleBar;

import mobile.framework.utils.common.StringUtils;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.JsonArrayPostRequest;
import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEditTextActivity extends BaseActivity {

    protected CustomTitleBar titleBar;
    int typeId;
    EditText editText;
    private String title;

    public static Intent createIntent(Context context, int typeId, String title) {
        Intent intent = new Intent(context, ChangeEditTextActivity.class);
        intent.putExtra("typeid", typeId);
        // "title" carries the current value to prefill the box; the screen title comes from
        // typeId.
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_edittext);
        // With no "typeid" extra the screen edits id 1.
        typeId = getIntent().getIntExtra("typeid", 1);
        title = getIntent().getStringExtra("title");

        // initTitleBar must run first, because initViews calls titleBar.setTitle.
        initTitleBar();
        initViews();
    }

    // typeId: 1 姓名, 2 公司名称, 5 微信号, 22 手机号
    private void initViews() {
        editText = (EditText) findViewById(R.id.common_et_account);
        // An id outside 1, 2, 5 and 22 gets no hint, no title and the layout's default input type.
        if (1 == typeId) {
            editText.setHint("姓名为2-4个汉字");
            titleBar.setTitle("姓名");
        } else if (2 == typeId) {
            editText.setHint("请输入公司名称");
            titleBar.setTitle("公司名称");
        } else if (5 == typeId) {
            editText.setHint("请输入微信号");
            titleBar.setTitle("微信号");
        } else if (22 == typeId) {
            // Only the phone field switches the keyboard to phone input.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            editText.setHint("请输入手机号");
            titleBar.setTitle("手机号");
        }
        // An empty or missing prefill leaves the box empty with the hint showing.
        if (!StringUtils.isEmpty(title)){
            editText.setText(title);
        }
    }

    private void initTitleBar() {
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutVisibility(View.VISIBLE);
        titleBar.setLeftImageResource(R.drawable.common_back);
        titleBar.setLeftLayoutClickListener(new ChangeEditTextBackClickListener(this));
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextViewText("保存");
        titleBar.setRightLayoutClickListener(new ChangeEditTextSaveClickListener(this));
    }

    /**
     * Sends a one-element JSON array with the value, valueInt 0 and this screen's typeId; the
     * success listener receives the same value.
     */
    final void uploadValue(final String value) {
        String url = ApiConfig.BASE_URL + "v0/infos/";
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("valueStr", value);
            jsonObject.put("valueInt", 0);
            jsonObject.put("typeId", typeId);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChangeEditTextResponseListener successListener = new ChangeEditTextResponseListener(this, value);
        ChangeEditTextErrorListener errorListener = new ChangeEditTextErrorListener(this);
        JsonArrayPostRequest request = new JsonArrayPostRequest(this, Request.Method.POST, url,
                jsonArray.toString(), successListener, errorListener);
        requestQueue.add(request);
    }

    /**
     * Loads the whole stored user info, changes the one field matching typeId, and saves it all
     * back. Any other id saves it unchanged.
     */
    final void saveValue(String value) {
        UserInfoDataEntity userInfo = UserPreferences.loadUserInfo(getApplicationContext());
        if (1 == typeId) {
            userInfo.setRealname(value);
        } else if (2 == typeId) {
            userInfo.setCompany(value);
        } else if (5 == typeId) {
            userInfo.setWechat(value);
        } else if (22 == typeId) {
            userInfo.setPhoneNumber(value);
        }
        UserPreferences.saveUserInfo(getApplicationContext(), userInfo);
    }
}
