/*
 * Drives the app's profile, friend request, friend list, contacts, chat, visitor and
 * helper-message screens under Robolectric against the shared stub backend. Each test first sets
 * up accounts and relations through inherited helpers that call the stub over HTTP, then opens
 * screens with open and started. Because results arrive asynchronously, tests poll with waitUntil
 * before asserting. Assertions read both the screens and the stub's answers, and in one case its
 * private state. The static helpers here (archive caching, opening a profile, sending and polling
 * chat messages) are shared by several tests, and most need a signed-in account to exist first.
 */
package com.rennovex.matchup;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.j.jingle.JingleProviderRegistrar;
import com.rennovex.matchup.activity.ApplyFriendActivity;
import com.rennovex.matchup.activity.ChangeMyInfoActivity;
import com.rennovex.matchup.activity.InviteFriendsByContactsActivity;
import com.rennovex.matchup.activity.LoginActivity;
import com.rennovex.matchup.activity.MatchHelperActivity;
import com.rennovex.matchup.activity.MyFriendsActivity;
import com.rennovex.matchup.activity.MyNewFriendsActivity;
import com.rennovex.matchup.activity.ProfileActivity;
import com.rennovex.matchup.activity.VisitorsActivity;
import com.rennovex.matchup.activity.WelcomeActivity;
import com.rennovex.matchup.activity.easechat.ChatActivity;
import com.rennovex.matchup.activity.main.MainActivity;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.Events;
import com.rennovex.matchup.bean.FriendListDataEntity;
import com.rennovex.matchup.bean.UserInfoDataEntity;
import com.rennovex.matchup.util.UserPreferences;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleIQProvider;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.provider.ProviderManager;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16-J24 and J51: profiles, friend requests, friends, contacts, chat, visitors, helper messages. */
public class FriendsAndChatTest extends SocialTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Advances the main looper's virtual clock by whole seconds and runs every task due in that
     * span; tests use it to let delayed work such as the score count-up finish.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** My archive in the local cache, as the main screen stores it after login. */
    static void archiveCached(Account a) throws Exception {
        // Reads the archive with the account's own cookie and stores only its data object through
        // UserPreferences; a response without a data object makes getJSONObject throw.
        JSONObject r = call("GET", "v0/info/archive/" + a.userId + "/", null, a.cookie);
        UserPreferences.saveUserInfo(app(), new Gson().fromJson(r.getJSONObject("data").toString(), UserInfoDataEntity.class));
    }

    static ProfileActivity profile(Account of) throws Exception {
        // Launches through the activity's own static launcher from the host, then builds the
        // intent that was started; waiting for a non-empty name marks the profile response as
        // shown, so callers can read fields right after.
        ProfileActivity.launch(host(), of.userId);
        final ProfileActivity p = open(ProfileActivity.class, started());
        waitUntil(() -> text(p, R.id.profile_name).length() > 0);
        return p;
    }

    static String childText(View flow) {
        // Reads the first item of a flow container; it throws if the container is empty or its
        // first child lacks the item text view, so callers must make sure the panel has been
        // filled.
        return ((TextView) ((ViewGroup) flow).getChildAt(0).findViewById(R.id.item_profile_info_textview)).getText().toString();
    }

    @Test
    public void J16_profileOfAnotherUserAndMyOwn() throws Exception {
        Account me = loggedIn("Me");
        Account li = account("Li");
        // The two places differ by 0.01 degree of latitude at the same longitude, about 111 km per
        // degree times 0.01, roughly 1.1 km, which is the distance the company panel shows below.
        place(me, 31.23, 121.47);
        place(li, 31.24, 121.47);
        info(li, 3, "CTO");
        info(li, 2, "Acme");
        // typeId 4 carries two strings: the assertions read valueStr2 as the industry header and
        // valueStr as the first item of the info flow.
        call("POST", "v0/infos/", new JSONArray().put(new JSONObject().put("typeId", 4).put("valueStr", "IT").put("valueStr2", "软件")), li.cookie);
        // The shared group and the friendship both exist before the profile opens, so the first
        // load already reflects them.
        group(me, "G", li);
        befriend(li, me);

        ProfileActivity p = profile(li);
        assertEquals("Li", text(p, R.id.profile_name));
        assertEquals("CTO", text(p, R.id.profile_position));
        assertEquals("软件", text(p, R.id.profile_industry));
        assertEquals("Acme", text(p, R.id.profile_company_name));
        // The friend label is waited for on its own because it can arrive after the name that the
        // profile helper waited on.
        waitUntil(() -> text(p, R.id.bottom_add_friends).equals("已是好友"));
        // Three idle seconds let the score count-up reach its final value before it is read.
        idle(3);
        assertEquals("60", text(p, R.id.profile_qianli_number));
        assertEquals("IT", childText(p.findViewById(R.id.user_profile_linearlayout)));
        assertEquals(View.VISIBLE, p.findViewById(R.id.my_wanshan_tixing_linearlayout).getVisibility());
        GridView grid = (GridView) p.findViewById(R.id.profile_gridview);
        // Clicking grid cell 9 through its adapter view opens the company panel whose distance and
        // address are checked next.
        grid.performItemClick(grid.getAdapter().getView(9, null, grid), 9, 9);
        assertEquals("两家公司相距 1.1 km", text(p, R.id.profile_distance_text));
        assertEquals("地址", text(p, R.id.user_profile_company_address));

        // On one's own profile the bottom bar is gone and the title bar's edit action leads to the
        // info editor.
        ProfileActivity mine = profile(me);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.titlebar_edit).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.profile_bottom_linearlayout).getVisibility());
        click(mine, R.id.titlebar_edit);
        started(mine, ChangeMyInfoActivity.class);
    }

    /** A score at or below where the count-up starts shows as it is; a panel cleared in the editors shows empty. */
    @Test
    public void profileShowsLowScoreAndEmptiesClearedPanel() throws Exception {
        Account me = loggedIn("Me");
        place(me, 31.23, 121.47);
        // typeId 20 takes a string array; one hobby is stored and cached so the own profile's
        // hobby panel has an item to show.
        call("POST", "v0/infos/", new JSONArray().put(new JSONObject().put("typeId", 20).put("valueStrArray", new JSONArray().put("跑步"))), me.cookie);
        archiveCached(me);
        // A fresh account's profile must show 0 once idle, not a counted-up value.
        ProfileActivity other = profile(account("Li"));
        idle(3);
        assertEquals("0", text(other, R.id.profile_qianli_number));

        ProfileActivity.launch(host(), me.userId);
        // Built through a controller rather than open so the same instance can be paused and
        // resumed later.
        ActivityController<ProfileActivity> mine = Robolectric.buildActivity(ProfileActivity.class, started()).setup().visible();
        waitUntil(() -> text(mine.get(), R.id.profile_name).length() > 0);
        GridView grid = (GridView) mine.get().findViewById(R.id.profile_gridview);
        // Cell 7 opens the hobby panel.
        grid.performItemClick(grid.getAdapter().getView(7, null, grid), 7, 7);
        assertEquals("跑步", childText(mine.get().findViewById(R.id.my_profile_linearlayout)));
        // An empty array clears the hobbies, and the cache is refreshed so the resumed screen
        // reads the cleared archive.
        call("POST", "v0/infos/", new JSONArray().put(new JSONObject().put("typeId", 20).put("valueStrArray", new JSONArray())), me.cookie);
        archiveCached(me);
        ((MyApplication) app()).setActiveCount(1);
        // The pause and resume cycle must redraw from the refreshed cache: the fill-in reminder
        // comes back and the emptied panel hides.
        mine.pause().resume();
        assertEquals(View.VISIBLE, mine.get().findViewById(R.id.my_wanshan_tixing_linearlayout).getVisibility());
        assertEquals(View.GONE, mine.get().findViewById(R.id.my_profile_linearlayout).getVisibility());
        // A freshly built cell 7 still shows the pressed hobby icon, so the hobby cell stays
        // selected across the reload.
        ImageView hobbyIcon = (ImageView) grid.getAdapter().getView(7, null, grid).findViewById(R.id.profile_img);
        assertEquals(R.drawable.icon_hobby_gridview_press, shadowOf(hobbyIcon.getDrawable()).getCreatedFromResId());
    }

    /** J24: reminding a user to fill in a panel only says so. */
    @Test
    public void J24_remindShowsToast() throws Exception {
        loggedIn("Me");
        ProfileActivity p = profile(account("Li"));
        // Two idle seconds let the other user's profile settle before the reminder row is checked.
        idle(2);
        assertEquals(View.VISIBLE, p.findViewById(R.id.user_wanshan_tixing_linearlayout).getVisibility());
        click(p, R.id.user_wanshan_tixing_text2);
        assertEquals("已提醒", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void J17_friendRequestSentThenRepeated502() throws Exception {
        Account me = loggedIn("Me");
        Account li = account("Li");
        // The own archive is cached because the request form's default message, asserted below, is
        // built from the cached name.
        archiveCached(me);
        final ProfileActivity p = profile(li);
        // The add button is clicked until a start is recorded, because it may do nothing before
        // the friendship status has loaded.
        waitUntil(() -> {
            click(p, R.id.bottom_add_friends);
            return shadowOf(p).peekNextStartedActivity() != null;
        });
        Intent apply = started(p, ApplyFriendActivity.class);
        // The same intent is reused further down to open a second form.
        final ApplyFriendActivity a = open(ApplyFriendActivity.class, apply);
        assertEquals("我是Me", text(a, R.id.apply_friend_verify));
        click(a, R.id.apply_send);
        waitUntil(a::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The receiver's request list on the stub (seqid -1, limit 8) must hold the sender's id
        // and the default message at index 0.
        JSONObject received = call("GET", "v0/friend/request/retrive?seqid=-1&limit=8", null, li.cookie)
                .getJSONArray("data").getJSONObject(0);
        assertEquals(me.userId, received.getJSONObject("user").getString("userid"));
        assertEquals("我是Me", received.getString("reqMsg"));

        // A repeat request gets the stub's already-sent answer, which the form shows as a toast
        // while staying open.
        final ApplyFriendActivity again = open(ApplyFriendActivity.class, apply);
        click(again, R.id.apply_send);
        waitUntil(() -> "已发送过好友申请，请等待对方验证".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void J18_acceptFriendRequestAnd502WhenAcceptedElsewhere() throws Exception {
        Account me = loggedIn("Me");
        Account li = account("Li");
        Account wu = account("Wu");
        // Two requests arrive in order and the list shows the later one first, so the first sender
        // sits at row 1.
        call("POST", "v0/friend/request/", new JSONObject().put("id", me.userId).put("reqMsg", "hello"), li.cookie);
        call("POST", "v0/friend/request/", new JSONObject().put("id", me.userId).put("reqMsg", "hey"), wu.cookie);
        final MyNewFriendsActivity a = open(MyNewFriendsActivity.class, MyNewFriendsActivity.start(app()));
        final ListView list = (ListView) a.findViewById(R.id.my_new_friend_listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        View liRow = row(list, 1);
        assertEquals("Li", ((TextView) liRow.findViewById(R.id.name_text)).getText().toString());
        assertEquals("hello", ((TextView) liRow.findViewById(R.id.profession_text)).getText().toString());
        assertEquals("同意", ((TextView) liRow.findViewById(R.id.add_friend)).getText().toString());
        // performClick returns true only when a click listener is attached, so this also checks
        // the button is live.
        assertTrue(liRow.findViewById(R.id.add_friend).performClick());
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is fetched again because the adapter redraws after accepting.
        assertEquals("已添加", ((TextView) row(list, 1).findViewById(R.id.add_friend)).getText().toString());
        assertTrue(call("GET", "v0/friend/isfriend/" + li.userId + "/", null, me.cookie).getJSONObject("data").getBoolean("isFriend"));

        // Wu's request is accepted directly on the stub, so the row is stale; pressing its button
        // must surface the stub's rejection as the already-sent toast.
        call("PUT", "v0/friend/request/", new JSONObject().put("id", wu.userId).put("isAccept", 1), me.cookie);
        assertTrue(row(list, 0).findViewById(R.id.add_friend).performClick());
        waitUntil(() -> "已发送过好友申请，请等待对方验证".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void J19_friendsByLetterWithUnreadBadge() throws Exception {
        Account me = loggedIn("Me");
        Account li = account("Li");
        befriend(li, me);
        // The names start with a Chinese character, a lower-case letter, a digit and an upper-case
        // letter, covering each kind of section.
        for (String name : new String[] {"张伟", "lily", "007", "Anna"}) befriend(account(name), me);
        // One pending request supplies the unread badge count of 1.
        call("POST", "v0/friend/request/", new JSONObject().put("id", me.userId).put("reqMsg", "hi"), account("Wu").cookie);
        final MyFriendsActivity a = open(MyFriendsActivity.class, MyFriendsActivity.start(host()));
        final ListView list = (ListView) a.findViewById(R.id.mListView);
        waitUntil(() -> list.getAdapter() != null && text(a, R.id.unread_msg_number).equals("1"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.unread_msg_number).getVisibility());
        // Expected rows with their section header; null means the row shares the previous row's
        // letter, so its header is hidden. Li sorts before lily within L.
        String[][] rows = {{"007", "#"}, {"Anna", "A"}, {"Li", "L"}, {"lily", null}, {"张伟", "Z"}};
        for (int i = 0; i < rows.length; i++) {
            View r = row(list, i);
            assertEquals(rows[i][0], ((TextView) r.findViewById(R.id.friend_name)).getText().toString());
            TextView title = (TextView) r.findViewById(R.id.group_title);
            if (rows[i][1] == null) assertEquals(View.GONE, title.getVisibility());
            else assertEquals(rows[i][1], title.getText().toString());
        }

        View bar = a.findViewById(R.id.mLetterListView);
        // The touch lands at 26.5/27 of the bar's height, the middle of the 27th and last slot;
        // the assertion expects it to select position 4, the Z section.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 26.5f / 27, 0));
        // Idling lets the posted selection run before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getSelectedItemPosition());

        // Row 2 is Li, whose id must reach the chat screen as the userId extra.
        list.performItemClick(row(list, 2), 2, 2);
        assertEquals(li.userId, started(a, ChatActivity.class).getStringExtra("userId"));

        // Opening new friends hides the badge and removes the sticky unread event, so later
        // screens don't show a stale count.
        click(a, R.id.my_friend_layout);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.unread_msg_number).getVisibility());
        assertNull(EventBus.getDefault().getStickyEvent(Events.UnreadFriendNumber.class));
        started(a, MyNewFriendsActivity.class);
    }

    /** A refused friend list still builds the letter index, so a letter tap lands on the empty list. */
    @Test
    public void refusedFriendListKeepsTheLetterBarWorking() throws Exception {
        Account me = loggedIn("Me");
        // The stub logout makes the app's later friend list request fail for this session.
        call("GET", "v0/user/logout/", null, me.cookie);
        final MyFriendsActivity a = open(MyFriendsActivity.class, MyFriendsActivity.start(host()));
        final ListView list = (ListView) a.findViewById(R.id.mListView);
        waitUntil(() -> list.getAdapter() != null);
        View bar = a.findViewById(R.id.mLetterListView);
        // A tap at half the bar's height must find no section and leave the empty list in place
        // without throwing.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getCount());
    }

    /** Letter sections: digits and non-letters under "#" first, Chinese by pinyin, ties by name. */
    @Test
    public void friendLetterSections() {
        ArrayList<FriendListDataEntity> friends = new ArrayList<FriendListDataEntity>();
        for (String name : new String[] {"王五", "9号", "_x", "anna", "Bob", "Ben"}) {
            // Only user.realName is set, so assignInitialLetters must cope with every other field
            // missing.
            friends.add(new Gson().fromJson("{\"user\":{\"realName\":\"" + name + "\"}}", FriendListDataEntity.class));
        }
        FriendListDataEntity.assignInitialLetters(friends);
        List<String> order = new ArrayList<String>();
        for (FriendListDataEntity f : friends) order.add(f.getInitialLetter() + f.getUser().getRealName());
        // The digit and the underscore go under #, with '9' before '_'; anna files under A despite
        // its case; Ben precedes Bob; the Chinese name files under W.
        assertEquals(Arrays.asList("#9号", "#_x", "Aanna", "BBen", "BBob", "W王五"), order);
    }

    @Test
    public void J20_inviteFromContacts() throws Exception {
        Account me = loggedIn("Me");
        Account bob = account("Bob");
        // Fake phone contacts: the first number belongs to no account, the second is a registered
        // user's phone.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
        cursor.setResults(new Object[][] {{"Alice", "13800000001"}, {"Bob", bob.phone}});
        shadowOf(app().getContentResolver()).setCursor(Phone.CONTENT_URI, cursor);

        InviteFriendsByContactsActivity.launch(host());
        InviteFriendsByContactsActivity a = open(InviteFriendsByContactsActivity.class, started());
        // The screen must ask for contact access before reading; the grant and the result callback
        // are then delivered by hand, as the system would.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

        final ListView list = (ListView) a.findViewById(R.id.invite_contacts_listview);
        assertEquals(2, list.getAdapter().getCount());
        // Reads the stub's private contacts map by reflection, keyed by the uploader's id; the
        // wait covers the upload finishing in the background.
        java.lang.reflect.Field field = server.state.getClass().getDeclaredField("contacts");
        field.setAccessible(true);
        final Map<?, List<?>> uploaded = (Map<?, List<?>>) field.get(server.state);
        waitUntil(() -> uploaded.containsKey(me.userId));
        // Entry 1 is the second contact, which the stub matched to the registered account.
        assertEquals(bob.userId, ((Map<?, ?>) uploaded.get(me.userId).get(1)).get("userid"));

        EditText query = (EditText) a.findViewById(R.id.query);
        // Filtering by "Ali" keeps one row; clearing the box must restore both.
        query.setText("Ali");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_clear).getVisibility());
        click(a, R.id.search_clear);
        assertEquals("", query.getText().toString());
        waitUntil(() -> list.getAdapter().getCount() == 2);

        // Row 0 is the contact without an account; confirming its dialog opens an SMS composer
        // addressed to that number.
        list.performItemClick(row(list, 0), 0, 0);
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(share.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000001", sms.getData().toString());
    }

    @Test
    public void J21_chatSendReceiveNotifyAndCommand() throws Exception {
        // Signs in through the real login screen instead of loggedIn, so the chat login runs as it
        // does in the app.
        final Account me = account("Me");
        Account li = account("Li");
        befriend(li, me);
        LoginActivity.launch(host());
        LoginActivity login = open(LoginActivity.class, started());
        ((EditText) login.findViewById(R.id.login_phonenumber)).setText(me.phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(me.password);
        click(login, R.id.login_start);
        // Waits until the chat SDK reports this user as signed in before moving on.
        waitUntil(() -> me.userId.equals(EMChatManager.getInstance().getCurrentUser()));
        MainActivity main = open(MainActivity.class, started(login, MainActivity.class));
        // Waits for the main screen to cache the user info before navigating to friends.
        waitUntil(() -> UserPreferences.loadUserInfo(app()) != null);
        click(main, R.id.main_friends);
        MyFriendsActivity friends = open(MyFriendsActivity.class, started(main, MyFriendsActivity.class));
        final ListView list = (ListView) friends.findViewById(R.id.mListView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(row(list, 0), 0, 0);

        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, started(friends, ChatActivity.class)).setup().visible();
        // The chat screen builds its views in code: the container's first child holds the title at
        // index 0, the message list at 1 and the input bar at 2, which reply also relies on.
        ViewGroup root = (ViewGroup) ((ViewGroup) chat.get().findViewById(R.id.container)).getChildAt(0);
        assertEquals("Li", ((TextView) root.getChildAt(0)).getText().toString());
        final ListView messages = (ListView) root.getChildAt(1);
        reply(chat.get(), li, "hello");
        // Each message item's string form is the sender name, a colon and the body; lastRow reads
        // the last one.
        assertEquals("Me: hello", lastRow(messages));

        send(li, me, "txt", "hi there");
        waitUntil(() -> lastRow(messages).equals("Li: hi there"));

        // Pausing and stopping takes the chat off screen, so the next message must become a
        // notification instead of a list row.
        chat.pause().stop();
        send(li, me, "txt", "again [ok]");
        final NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(li.userId, n.extras.getString(Notification.EXTRA_TITLE));
        // The bracketed token is shown as the emoticon placeholder in the notification text.
        assertTrue(n.extras.getString(Notification.EXTRA_TEXT).endsWith(": again [表情]"));
        // Tapping the notification must reopen the chat with the sender's id.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(li.userId, open.getStringExtra("userId"));

        // A cmd message is not added to the chat; it surfaces as a toast carrying its body.
        send(li, me, "cmd", "ping");
        waitUntil(() -> "收到透传消息：ping".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** After a restart: the chat login an earlier process stored notifies, its tap opens the chat, the reply goes out. */
    @Test
    public void storedChatLoginResumesAfterRestart() throws Exception {
        Account me = loggedIn("Me");
        Account li = account("Li");
        // Stores the chat user as an earlier process would, then reruns the application's onCreate
        // to act as a fresh start.
        app().getSharedPreferences("easemob", 0).edit().putString("user", me.userId).commit();
        ((MyApplication) app()).onCreate();
        // The splash screen gets three idle seconds to forward to the main screen.
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle(3);
        open(MainActivity.class, started(splash, MainActivity.class));
        send(li, me, "txt", "hi");
        final NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The chat built from the notification's saved intent must be able to send, which reply
        // checks through the relay.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, open).setup();
        reply(chat.get(), li, "back");
        chat.pause().stop();
    }

    /** Sends the text from the chat screen and waits until the relay holds it for the peer. */
    static void reply(ChatActivity chat, Account to, String text) throws Exception {
        // Same layout path as in J21: container, its first child, then the input bar at index 2
        // with the text box at 0 and the send button at 1.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) chat.findViewById(R.id.container)).getChildAt(0)).getChildAt(2);
        ((EditText) bar.getChildAt(0)).setText(text);
        assertTrue(bar.getChildAt(1).performClick());
        // Bodies are collected across every poll attempt, so a message returned by any earlier
        // poll still satisfies the wait.
        final List<String> got = new ArrayList<String>();
        waitUntil(() -> {
            JSONArray data = call("GET", "chat/poll/" + to.userId + "/", null, null).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) got.add(data.getJSONObject(i).getString("body"));
            return got.contains(text);
        });
    }

    static void send(Account from, Account to, String type, String body) throws Exception {
        // The msgId joins the uptime with the body so separate sends in one test get different
        // ids; the time field is fixed at 1.
        call("POST", "chat/send/", new JSONObject().put("msgId", "m" + SystemClock.uptimeMillis() + body).put("from", from.userId)
                .put("to", to.userId).put("type", type).put("body", body).put("time", 1), null);
    }

    static String lastRow(ListView list) {
        int n = list.getAdapter().getCount();
        // An empty list yields an empty string, so waits comparing the last row never meet a null
        // or an index error.
        return n == 0 ? "" : String.valueOf(list.getAdapter().getItem(n - 1));
    }

    @Test
    public void J22_visitorsListRefreshAndOpenProfile() throws Exception {
        Account me = loggedIn("Me");
        Account li = account("Li");
        info(li, 3, "CTO");
        // Li reading my archive is what the stub records as a visit.
        call("GET", "v0/info/archive/" + me.userId + "/", null, li.cookie);
        VisitorsActivity.launch(host());
        final VisitorsActivity a = open(VisitorsActivity.class, started());
        final ListView list = (ListView) a.findViewById(R.id.visitors_listview);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View r = row(list, 0);
        assertEquals("Li", ((TextView) r.findViewById(R.id.name_text)).getText().toString());
        assertEquals("CTO", ((TextView) r.findViewById(R.id.profession_text)).getText().toString());

        // A second visitor; after the refresh the newest sits at row 0.
        call("GET", "v0/info/archive/" + me.userId + "/", null, account("Wu").cookie);
        a.onRefresh();
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("Wu", ((TextView) row(list, 0).findViewById(R.id.name_text)).getText().toString());
        list.performItemClick(row(list, 1), 1, 1);
        // Profile intents use the lower-case extra key userid, unlike the chat's userId.
        assertEquals(li.userId, started(a, ProfileActivity.class).getStringExtra("userid"));
    }

    @Test
    public void J23_helperMessagesAgreeAndSwipeDelete() throws Exception {
        Account me = loggedIn("Me");
        Account li = account("Li");
        // A group with APPLY entry, so a join request becomes a helper message for the leader.
        String id = call("POST", "v0/web/group/", new JSONObject().put("name", "G").put("entermethod", new JSONObject().put("type", "APPLY")),
                me.cookie).getJSONObject("data").getString("id");
        call("POST", "v0/group/" + id + "/applyenter/", new JSONObject().put("message", "let me in"), li.cookie);

        MatchHelperActivity.launch(host());
        final MatchHelperActivity a = open(MatchHelperActivity.class, started());
        final ListView list = (ListView) a.findViewById(R.id.match_helper_listview);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // One idle second lets the list lay out, so getChildAt(0) returns the drawn row.
        idle(1);
        View r = list.getChildAt(0);
        assertEquals("G", ((TextView) r.findViewById(R.id.item_group_name_text)).getText().toString());
        assertEquals("Li 申请加入群", ((TextView) r.findViewById(R.id.item_group_to_join_text)).getText().toString());
        assertEquals("附言：let me in", ((TextView) r.findViewById(R.id.item_group_prompt_text)).getText().toString());
        assertTrue(r.findViewById(R.id.item_group_argee).performClick());
        waitUntil(() -> "已同意".equals(ShadowToast.getTextOfLatestToast()));
        // The accepted applicant's first group must now be this one.
        assertEquals(id, call("GET", "v0/groups/", null, li.cookie).getJSONArray("data").getJSONObject(0).getString("id"));

        // A right-to-left drag from 10 px inside the row's right edge to x 0 must scroll the row
        // open and reveal the delete button in its second child.
        float y = r.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r.getWidth() - 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, r.getWidth() / 2f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 0, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 0, y, 0));
        assertTrue(r.getScrollX() > 0);
        View delete = ((ViewGroup) ((ViewGroup) r).getChildAt(1)).getChildAt(0);
        assertEquals("删除", ((TextView) delete).getText().toString());
        assertTrue(delete.performClick());
        // The row leaves the adapter at once, before the stub confirms with the toast.
        assertEquals(0, list.getAdapter().getCount());
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Afterwards the stub's message list for the leader is empty.
        assertEquals(0, call("GET", "v0/messages/retrive?seqid=-1&limit=20", null, me.cookie).getJSONArray("data").length());
    }

    /** A recycled helper row takes the state of its new message: an agreed row becomes a pending one's accept button, a join row's name leaves a row without one. */
    @Test
    public void recycledHelperRowsShowTheirOwnMessage() throws Exception {
        Account me = loggedIn("Me");
        String id = call("POST", "v0/web/group/", new JSONObject().put("name", "G").put("entermethod", new JSONObject().put("type", "APPLY")),
                me.cookie).getJSONObject("data").getString("id");
        call("POST", "v0/group/" + id + "/applyenter/", new JSONObject().put("message", "me too"), account("Li").cookie);
        call("POST", "v0/group/" + id + "/applyenter/", new JSONObject().put("message", "let me in"), account("Wu").cookie);
        Account zhao = account("Zhao");
        // Zhao joins a second group and leaves it, adding an exit message that has no accept
        // button.
        String open = group(me, "H", zhao);
        call("POST", "v0/group/" + open + "/exit/", new JSONObject(), zhao.cookie);

        MatchHelperActivity.launch(host());
        final MatchHelperActivity a = open(MatchHelperActivity.class, started());
        final ListView list = (ListView) a.findViewById(R.id.match_helper_listview);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        // Row 1 is Wu's request; agreeing turns its button to the agreed label.
        View wu = row(list, 1);
        TextView button = (TextView) wu.findViewById(R.id.item_group_argee);
        assertTrue(button.performClick());
        assertEquals("已同意", button.getText().toString());
        // Reusing that agreed row as convertView for position 0, a pending request, must restore
        // the accept text and the white text colour.
        View li = list.getAdapter().getView(0, wu, list);
        assertEquals("同意", ((TextView) li.findViewById(R.id.item_group_argee)).getText().toString());
        assertEquals(Color.WHITE, ((TextView) li.findViewById(R.id.item_group_argee)).getCurrentTextColor());
        // Reusing it again for position 2, the exit message, must clear the group name and show
        // the exit prompt.
        View left = list.getAdapter().getView(2, li, list);
        assertEquals("", ((TextView) left.findViewById(R.id.item_group_name_text)).getText().toString());
        assertEquals("Zhao 退出了群", ((TextView) left.findViewById(R.id.item_group_prompt_text)).getText().toString());
    }

    @Test
    public void J51_jingleProviderRegisteredOnce() throws Exception {
        JingleProviderRegistrar.registerJingleProviders();
        // The second registration must not add a second connection listener.
        JingleProviderRegistrar.registerJingleProviders();
        assertTrue(ProviderManager.getInstance().getIQProvider("jingle", "urn:xmpp:jingle:1") instanceof JingleIQProvider);
        // Smack's creation listener list is read through a private static accessor by reflection;
        // exactly one listener of the jingle class is expected.
        Method listeners = Connection.class.getDeclaredMethod("getConnectionCreationListeners");
        listeners.setAccessible(true);
        int jingle = 0;
        for (Object l : (Collection<?>) listeners.invoke(null)) if (l.getClass().getName().equals("com.j.jingle.JingleConnectionListener")) jingle++;
        assertEquals(1, jingle);
    }
}
