/*
 * Shows a group's introduction together with its leader's profile, and lets a user who has not
 * joined request entry. onCreate registers the activity with ActivityStack, reads the group info
 * and joined extras, and binds the views. When group info is present it sends two GET requests:
 * one for the leader's archive and one for the group profile. The apply button acts only once
 * groupCard holds data. It then picks an entry path from the card's entry type: enter directly,
 * ask for an apply message, or ask for a password. The dialogs call back into onApplyMessage or
 * onPasswordEntered, which post the matching request.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.GroupResponse;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.GroupCardEntity;
import com.rennovex.matchup.util.ActivityStack;
import com.rennovex.matchup.view.ApplyDialog;
import com.rennovex.matchup.view.PasswordDialog;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.common.StringUtils;
import mobile.framework.utils.volley.request.ArchiveRequest;
import mobile.framework.utils.volley.request.JsonObjectPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群简介
 * 
 * <ul>
 * Intent Extras
 * <li>INTENT_JOINED: String -- (Optional) 非空时表示已加入该群</li>
 * <li>groupinfo: GroupInfo -- The group info.</li>
 * </ul>
 * 
 */
public class GroupIntroduceActivity extends BaseActivity implements View.OnClickListener,
        ApplyDialog.OnApplyListener, PasswordDialog.OnPasswordListener {
    /**
     * Public, so start and onCreate use one key. A null or empty value means the user has not
     * joined.
     */
    public static final String joinedExtraKey = "INTENT_JOINED";

    /** 返回 */
    private ImageView backButton;
    /** 群头像 */
    ImageView groupAvatarView;
    /** 用户头像 */
    ImageView userAvatarView;
    /** 群名称 */
    TextView groupNameText;
    /** 群简介提示语 */
    TextView promptText;
    /** 职位头衔 */
    TextView jobTitleText;
    private TextView placeholderText;
    /** 用户名 */
    TextView userNameText;
    /** 用户公司 */
    TextView jobCompanyText;
    /** 申请入群按钮 */
    TextView applyGroupText;

    /** 该Activity接收到的群基本信息 */
    private GroupResponse.GroupInfo groupInfo;
    /** 正确加载完毕后，下载的群信息 */
    GroupCardEntity groupCard;

    // 非空表示已加入该群
    String joinedValue;

    // 对应后台的入群方式
    /** 实名入群、免密入群 */
    private final String entryTypeNone = "0";
    /** 申请入群 */
    private final String entryTypeApply = "1";
    /** 口令入群 */
    private final String entryTypeWord = "2";

    /**
     * Packs both extras into a Bundle and starts the screen from the given context. Passing a null
     * joined value leaves the apply button active.
     */
    public static void start(final Context context, final GroupResponse.GroupInfo groupInfo,
            final String joined) {
        final Intent intent = new Intent(context, GroupIntroduceActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString(GroupIntroduceActivity.joinedExtraKey, joined);
        bundle.putSerializable("groupinfo", groupInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_introduce);

        // Registered with ActivityStack so the back button can finish it through the same stack.
        ActivityStack.getInstance().push(this.mActivity);
        // Extras are read before refreshIfLoaded, because that method checks groupInfo.
        this.readIntentExtras();
        this.bindViews();
        this.refreshIfLoaded();
    }

    private void refreshIfLoaded() {
        // 如果群基本信息不为空
        if (groupInfo != null) {
            loadArchive();
            // The two requests are queued independently, so their responses can arrive in either
            // order.
            loadGroupProfile();
        }
    }

    /** 获取intent中所有满足条件的extra */
    private void readIntentExtras() {
        groupInfo = (GroupResponse.GroupInfo) this.getIntent().getSerializableExtra("groupinfo");
        joinedValue = getIntent().getStringExtra(joinedExtraKey);
    }

    /** 绑定所有的View */
    private void bindViews() {
        backButton = (ImageView) this.findViewById(R.id.introduce_back);
        // Back and apply are the only views this screen gives click listeners.
        backButton.setOnClickListener(this);

        groupAvatarView = (ImageView) this.findViewById(R.id.group_avatar_img);
        groupNameText = (TextView) this.findViewById(R.id.group_name_text);
        promptText = (TextView) this.findViewById(R.id.group_promtp_text);

        jobTitleText = (TextView) this.findViewById(R.id.jobtitle_text);

        userAvatarView = (ImageView) this.findViewById(R.id.avatar_img);
        userNameText = (TextView) this.findViewById(R.id.name_text);
        jobCompanyText = (TextView) this.findViewById(R.id.job_company_text);
        applyGroupText = (TextView) this.findViewById(R.id.apply_group_text);
        applyGroupText.setOnClickListener(this);
    }

    /**
     * 请求用户档案数据
     */
    private void loadArchive() {
        // The archive fetched belongs to the group leader, keyed by groupInfo.leaderId, not to the
        // current user.
        final String path = ApiConfig.BASE_URL + "v0/info/archive/"
                + this.groupInfo.leaderId + "/";
        this.requestQueue.add(new ArchiveRequest(this, Request.Method.GET,
                path, new GroupIntroduceUserInfoListener(this),
                new GroupIntroduceUserInfoErrorListener(this)));
    }

    /** 请求群基本信息 */
    private void loadGroupProfile() {
        final String GROUPCARD_URL = ApiConfig.BASE_URL
                + "v0/group/"
                + this.groupInfo.id
                + "/profile/";
        this.requestQueue.add(new ArchiveRequest(this, Request.Method.GET,
                GROUPCARD_URL, new GroupIntroduceCardResponseListener(this),
                new GroupIntroduceCardErrorListener(this)));
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.introduce_back:
                // Finishes through ActivityStack, where onCreate registered this activity.
                ActivityStack.getInstance().finishActivity(this.mActivity);
                break;

            case R.id.apply_group_text:
                // 未加入该群时才处理入群
                if ((StringUtils.isEmpty(this.joinedValue)
                        || this.joinedValue == null) && this.groupCard != null && this.groupCard.getData() != null) {
                    // Until the card listener has a group card, a tap does nothing. A type
                    // of null or "0" enters directly, "1" opens the apply dialog and "2" the
                    // password dialog. Any other type does nothing.
                    if (this.groupCard.getData().getEntermethod().getType() == null) {
                        // 未返回入群方式时直接入群
                        this.enterGroup();
                    } else if (entryTypeNone.equals(this.groupCard.getData()
                            .getEntermethod().getType())) {
                        // 实名入群、免密入群执行入群请求
                        this.enterGroup();
                    } else if (entryTypeApply.equals(this.groupCard.getData()
                            .getEntermethod().getType())) {
                        // 申请入群，弹出申请入群对话框
                        final ApplyDialog applyDialog = new ApplyDialog(
                                this);
                        applyDialog.setOnApplyListener(this);
                        applyDialog.show();
                    } else if (entryTypeWord.equals(this.groupCard.getData()
                            .getEntermethod().getType())) {
                        // 口令入群，弹出口令输入，输入口令后执行入群请求
                        final PasswordDialog passwordDialog = new PasswordDialog(
                                this);
                        passwordDialog.setOnPasswordListener(this);
                        passwordDialog.show();
                    }
                }
                break;
            default:
                break;
        }

    }

    /** 提交入群请求 */
    private void enterGroup() {
        // Direct entry is a POST with no body, addressed only by the group id.
        final String ENTER_GROUP_URL = ApiConfig.BASE_URL + "v0/web/group/"
                + this.groupInfo.id
                + "/enter/";// 群id

        this.requestQueue.add(new ArchiveRequest(this, Request.Method.POST,
                ENTER_GROUP_URL,
                new GroupJoinResponseListener(this), new GroupJoinErrorListener(
                        this)));
    }

    /**
     * 申请入群
     * 
     * @param content : the content of the apply message.
     */
    private void applyWithMessage(final String content) {
        final String APPLY_GROUP_URL = ApiConfig.BASE_URL + "v0/group/"
                + this.groupInfo.id
                + "/applyenter/";
        // Example body: {"message": "hello"} for the content typed in the apply dialog.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message", content);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        this.requestQueue.add(new JsonObjectPostRequest(this, Request.Method.POST,
                APPLY_GROUP_URL, jsonObject,
                new GroupApplyResponseListener(this),
                new GroupApplyErrorListener(this)));// 发送申请信息
    }

    private void enterWithNumber(final String password) {
        final String ENTER_BY_NUMBER_URL = ApiConfig.BASE_URL + "v0/group/"
                + this.groupInfo.id
                + "/enterbynum/";
        final JSONObject jsonObject = new JSONObject();
        try {
            // Body is {"enternum": password}.
            jsonObject.put("enternum", password);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        this.requestQueue.add(new JsonObjectPostRequest(this, Request.Method.POST,
                ENTER_BY_NUMBER_URL, jsonObject,
                new GroupJoinWithPasswordResponseListener(this),
                new GroupJoinWithPasswordErrorListener(this)));
    }

    @Override
    public void onPasswordEntered(final String password) {
        // Called back by the password dialog; the entered text is forwarded unchanged.
        enterWithNumber(password);
    }

    @Override
    public void onApplyMessage(final String content) {
        // Called back by the apply dialog; the message is forwarded unchanged.
        applyWithMessage(content);
    }
}
