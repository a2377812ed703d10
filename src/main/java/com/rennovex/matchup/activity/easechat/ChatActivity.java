/*
 * Hosts the one-to-one chat screen for a peer whose id travels in the "userId" intent extra. The
 * screen puts an EaseUI chat fragment into the layout and hands it the same extras. While it is
 * resumed, it registers with ChatHelper so that EaseUI sees a foreground activity and
 * ChatEventListener holds back notifications. A new intent for a different peer closes this screen
 * and starts a fresh one.
 */
package com.rennovex.matchup.activity.easechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.easemob.easeui.ui.EaseChatFragment;
import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.easechat.helper.ChatHelper;
import com.rennovex.matchup.base.BaseActivity;

public class ChatActivity extends BaseActivity {

    /**
     * Set once in onCreate; onNewIntent compares incoming ids against it but never replaces it.
     */
    String userId;
    private EaseChatFragment chatFragment;
    /**
     * Static handle to the most recently created chat screen, cleared in onDestroy only by that
     * same screen.
     */
    public static ChatActivity instance;

    /** 开启 聊天 界面
     * @param context   context
     * @param userId    对方id
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        // The "userId" key must match what onCreate, onNewIntent and
        // NotificationInfoAdapter.getLaunchIntent read and write.
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        instance = this;
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("userId");

        chatFragment = new EaseChatFragment();
        // The fragment gets the whole extras bundle, including "userId".
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the chat is in front, new messages raise no notification.
        ChatHelper.getInstance().pushActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the push in onResume, so once the screen is no longer visible, incoming
        // messages notify again.
        ChatHelper.getInstance().popActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer chat screen may already hold the handle.
        if (instance == this) instance = null;
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the fragment instead of the default activity handling.
        chatFragment.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String newUserId = intent.getStringExtra("userId");
        // For example, a notification for the current peer is handed on as is, while one for
        // another peer finishes this screen and relaunches with the new intent.
        if (userId.equals(newUserId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    public String getPeerUserId() {
        return userId;
    }
}
