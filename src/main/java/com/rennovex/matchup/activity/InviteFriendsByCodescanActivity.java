/*
 * Shows an invitation QR code for one group and fetches the group's profile. onCreate reads the
 * "groupId" extra, binds views in initViews, then queues a GET for the group profile, whose reply
 * goes to a listener given this activity. Last it draws the code. The code holds a share URL built
 * from the group id and the current user's id, so it needs neither the profile reply nor the
 * network. initViews must run before generateQrCode, which writes into codeImage.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.widget.CustomTitleBar;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.ArchiveRequest;

import java.util.HashMap;
import java.util.Map;

/**
 *邀请好友扫码入群
 */
public class InviteFriendsByCodescanActivity extends BaseActivity {

    protected CustomTitleBar titleBar;

    private ImageView codeImage;

    ImageView avatarImage;
    TextView groupNameText;

    String groupId;
    String groupName;

    /**
     * %1 and %2 are plain markers that generateQrCode replaces with the group id and the inviter's
     * user id; they are not format specifiers.
     */
    String shareUrlTemplate = "http://share.example/v0/web/share/group/%1/inviter/%2/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends_by_codescan);
        this.groupId = getIntent().getStringExtra("groupId");
        // Order matters: codeImage is bound here, and generateQrCode then sets its bitmap.
        initViews();
        loadGroupProfile();
        generateQrCode();
    }

    public static Intent newIntent(Context context, String groupId) {
        Intent intent = new Intent(context, InviteFriendsByCodescanActivity.class);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    private void loadGroupProfile() {
        showLoadingDialog();

        String targetUrl = ApiConfig.BASE_URL + "v0/group/" + groupId + "/profile/";
        ArchiveRequest requestProfile = new ArchiveRequest(
                this,
                Request.Method.GET,
                targetUrl,
                new InviteFriendsByCodescanResponseListener(this),
                new InviteFriendsByCodescanErrorListener(this)
        );

        requestQueue.add(requestProfile);
    }

    /**
     * 根据当前圈子和用户id生成二维码并显示
     */
    private void generateQrCode() {
        // 生成二维码bitmap
        String url = shareUrlTemplate.replaceFirst("%1", this.groupId).replaceFirst("%2", UserInfo.getUserId(this));
        // For group id 42 and user id 7, the URL built above ends in group/42/inviter/7/.
        QRCodeWriter writer = new QRCodeWriter();
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            // Level H is the highest QR error correction, so the code stays readable even when
            // partly damaged, at the cost of a denser pattern.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // UTF-8 keeps any non-ASCII characters in the URL encoded the same way for every
            // scanner.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

            // The matrix is requested at 230 by 220, the same size as the bitmap and the loops, so
            // each matrix cell maps to exactly one pixel.
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, 230, 220, hints);
            // RGB_565 has no alpha and uses two bytes per pixel, which is enough for black and
            // white.
            Bitmap bitmap = Bitmap.createBitmap(230, 220, Bitmap.Config.RGB_565);
            for (int x = 0; x < 230; x++) {
                for (int y = 0; y < 220; y++) {
                    // Set cells become black pixels and all other cells white.
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    } else {
                        bitmap.setPixel(x, y, Color.WHITE);
                    }
                }
            }
            codeImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, the trace is printed and codeImage keeps whatever image it
            // already had.
            e.printStackTrace();
        }
    }

    protected void initViews(){
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutVisibility(View.VISIBLE);
        titleBar.setLeftImageResource(R.drawable.common_back);
        titleBar.setLeftLayoutClickListener(new InviteFriendsByCodescanBackListener(this));
        codeImage = (ImageView) findViewById(R.id.codescan_img);
        avatarImage = (ImageView) findViewById(R.id.group_avatar_img);
        groupNameText = (TextView) findViewById(R.id.invite_group_name_text2);

        // The share listener is also built with this activity.
        findViewById(R.id.invite_weichat_text).setOnClickListener(new InviteFriendsByCodescanShareListener(this));

    }

}
