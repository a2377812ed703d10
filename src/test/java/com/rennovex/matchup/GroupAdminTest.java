/*
 * Exercises the group settings grid and the screens it opens (card, editor, notices, member
 * search, removal, leaving, dismissal and invitation) under Robolectric against the shared stub
 * backend. Accounts and groups come from inherited helpers and GroupsTest's static ones. Screens
 * are mostly built directly from their intent factories instead of by navigating to them. Each
 * test checks both the screen and the stub's state in server.state.groups, waiting wherever a
 * network answer must arrive first. switchTo changes the signed-in account, so the order of setup
 * and switching decides whose view a screen shows.
 */
package com.rennovex.matchup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rennovex.matchup.activity.DeleteGroupFriendsActivity;
import com.rennovex.matchup.activity.GroupCardActivity;
import com.rennovex.matchup.activity.GroupCreateActivity;
import com.rennovex.matchup.activity.GroupMainActivity;
import com.rennovex.matchup.activity.GroupNewNoticeActivity;
import com.rennovex.matchup.activity.GroupNoticeActivity;
import com.rennovex.matchup.activity.GroupSearchListActivity;
import com.rennovex.matchup.activity.GroupSettingsActivity;
import com.rennovex.matchup.activity.InviteFriendsByCodescanActivity;
import com.rennovex.matchup.activity.ProfileActivity;
import com.rennovex.matchup.activity.main.MainActivity;
import com.rennovex.matchup.util.UserPreferences;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import stubserver.State;

import static com.rennovex.matchup.GroupsTest.app;
import static com.rennovex.matchup.GroupsTest.group;
import static com.rennovex.matchup.GroupsTest.home;
import static com.rennovex.matchup.GroupsTest.id;
import static com.rennovex.matchup.GroupsTest.name;
import static com.rennovex.matchup.GroupsTest.rightText;
import static com.rennovex.matchup.GroupsTest.row;
import static com.rennovex.matchup.GroupsTest.switchTo;
import static com.rennovex.matchup.GroupsTest.titleRight;
import static com.rennovex.matchup.GroupsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group settings and what they lead to: card and edit, notices, member search and removal, leaving, dismissal, invitation. */
public class GroupAdminTest extends AppTest {

    /** J41: the leader's settings have six rows, each opening its screen; a member's have four. */
    @Test
    public void J41_settingsRowsForLeaderAndMember() throws Exception {
        Account me = loggedIn("林一");
        Account other = account("林二");
        // group takes name, entry method, password and initial members; here the NOAUTH group has
        // the leader and one member.
        String id = group(me, "读书会" + id(), "NOAUTH", "", other);
        GroupSettingsActivity settings = settings(me, id);
        // The leader's grid has six entries: the first five start screens and the sixth asks for
        // confirmation.
        GridView grid = (GridView) settings.findViewById(R.id.reside_gridview);
        assertEquals(Arrays.asList("搜索群成员", "群名片", "邀请好友", "群公告", "删除群成员", "解散群"), labels(grid));
        Class<?>[] opens = {GroupSearchListActivity.class, GroupCardActivity.class, InviteFriendsByCodescanActivity.class,
                GroupNoticeActivity.class, DeleteGroupFriendsActivity.class};
        for (int i = 0; i < opens.length; i++) {
            // A null view is passed, so the listener must act on the position alone; each started
            // intent must carry the group id as groupId.
            grid.performItemClick(null, i, i);
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
            assertEquals(id, next.getStringExtra("groupId"));
        }
        grid.performItemClick(null, 5, 5);
        assertEquals("是否解散“" + name(id) + "”群", dialogText());

        // After switching to the member, the same leader id in the intent yields the member grid,
        // so the grid follows the signed-in account rather than the intent.
        switchTo(other);
        GroupSettingsActivity memberSettings = settings(me, id);
        GridView memberGrid = (GridView) memberSettings.findViewById(R.id.reside_gridview);
        assertEquals(Arrays.asList("搜索群成员", "群名片", "邀请好友", "退出群"), labels(memberGrid));
        // For a member, entry 3 is leaving; it shows a confirmation and starts nothing.
        memberGrid.performItemClick(null, 3, 3);
        assertEquals("是否退出“" + name(id) + "”群", dialogText());
        assertNull(shadowOf(memberSettings).getNextStartedActivity());
    }

    /** J42: the card shows the group; the leader edits it, the form comes prefilled, and the new name reaches the open group home. */
    @Test
    public void J42_groupCardEditRenamesOpenScreens() throws Exception {
        Account me = loggedIn("高一");
        String id = group(me, "校友会" + id(), "WORD", "1357");
        // The group home is opened first so the test can check that a rename reaches a screen that
        // is already open.
        GroupMainActivity home = home(GroupMainActivity.createIntent(app(), id, me.userId, name(id), ""));
        GroupSettingsActivity settings = settings(me, id);
        // Card mode 1 shows the edit action in the title bar; mode 2, built at the end, hides it.
        GroupCardActivity card = Robolectric.buildActivity(GroupCardActivity.class,
                GroupCardActivity.createIntent(app(), 1, id)).setup().get();
        waitUntil(() -> text(card, R.id.name_text).equals(name(id)));
        // The card shows the description with two leading spaces; the editor shows it without
        // them.
        assertEquals("  关于" + name(id), text(card, R.id.group_promtp_text));
        assertEquals("编辑", rightText(card));
        titleRight(card);
        GroupCreateActivity edit = Robolectric.buildActivity(GroupCreateActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        assertEquals(name(id), text(edit, R.id.create_group_name));
        assertEquals("关于" + name(id), text(edit, R.id.create_in_edittext));
        assertEquals("1357", text(edit, R.id.create_psd_edit));
        String renamed = "新校友会" + id();
        // Only the name changes; the entry method and password must survive the edit, as the stub
        // checks below show.
        type(edit, R.id.create_group_name, renamed);
        titleRight(edit);
        titleRight(edit);
        waitUntil(() -> edit.isFinishing());
        assertEquals(edit.getString(R.string.group_change_change_success), ShadowToast.getTextOfLatestToast());
        // The open home shows the new name without being reopened, and its settings start carries
        // it as group_name.
        assertEquals(renamed, text(home, R.id.group_details_title));
        click(home, R.id.map_group_settings);
        assertEquals(renamed, shadowOf(home).getNextStartedActivity().getStringExtra("group_name"));
        ((GridView) settings.findViewById(R.id.reside_gridview)).performItemClick(null, 5, 5);
        // The settings screen built before the rename must also use the new name in its dismiss
        // prompt.
        assertEquals("是否解散“" + renamed + "”群", dialogText());
        State.Group g = server.state.groups.get(id);
        assertEquals(renamed, g.name);
        assertEquals("WORD", g.method);
        assertEquals("1357", g.number);

        GroupCardActivity memberCard = Robolectric.buildActivity(GroupCardActivity.class,
                GroupCardActivity.createIntent(app(), 2, id)).setup().get();
        // The member card hides the title bar's third child, the edit action.
        assertEquals(View.GONE, ((ViewGroup) memberCard.findViewById(R.id.title_bar)).getChildAt(2).getVisibility());
    }

    /** J43: an empty board offers a first notice; an empty notice is refused; the published one shows with its time. */
    @Test
    public void J43_noticeBoardAndNewNotice() throws Exception {
        Account me = loggedIn("许一");
        String id = group(me, "跑步群" + id(), "NOAUTH", "");
        // Built through a controller so the board can be paused and resumed after publishing.
        ActivityController<GroupNoticeActivity> board = Robolectric.buildActivity(GroupNoticeActivity.class,
                GroupNoticeActivity.newIntent(app(), id)).setup();
        waitUntil(() -> board.get().findViewById(R.id.notice_nothing_linearlayout).getVisibility() == View.VISIBLE);
        click(board.get(), R.id.add_notice_text);
        GroupNewNoticeActivity editor = Robolectric.buildActivity(GroupNewNoticeActivity.class,
                shadowOf(board.get()).getNextStartedActivity()).setup().get();
        // Whitespace alone is refused with a toast, and the editor stays open.
        type(editor, R.id.notice_new_content_edit, "   ");
        titleRight(editor);
        assertEquals("公告不能为空哦！", ShadowToast.getTextOfLatestToast());
        // Surrounding spaces are trimmed before sending, as the stored notice shows.
        type(editor, R.id.notice_new_content_edit, " 周六早上七点集合 ");
        titleRight(editor);
        waitUntil(() -> editor.isFinishing());
        assertEquals(editor.getString(R.string.notice_notice_send_success), ShadowToast.getTextOfLatestToast());
        // The editor returns RESULT_OK to the board; the resume below then reloads it.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("周六早上七点集合", server.state.groups.get(id).notice);
        board.pause().resume();
        waitUntil(() -> text(board.get(), R.id.group_notice_content_text).equals("周六早上七点集合"));
        assertEquals(View.GONE, board.get().findViewById(R.id.notice_nothing_linearlayout).getVisibility());
        // The board shows only the first 16 characters of the stored notice date after its label.
        assertEquals("发布时间：" + server.state.groups.get(id).noticeDate.substring(0, 16), text(board.get(), R.id.group_notice_data_text));
    }

    /** J44: members are searched by name or company; no hit says so; a hit opens the member's profile in the group. */
    @Test
    public void J44_searchMembersOfGroup() throws Exception {
        Account me = loggedIn("何一");
        Account a = account("韩梅梅");
        Account b = account("李雷");
        // typeId 2 sets the company, so searching for part of it finds this member.
        call("POST", "v0/infos/", new org.json.JSONArray().put(new JSONObject().put("typeId", 2).put("valueStr", "星光科技").put("valueInt", 0)), b.cookie);
        String id = group(me, "设计群" + id(), "NOAUTH", "", a, b);
        Intent intent = new Intent(app(), GroupSearchListActivity.class).putExtra("groupId", id);
        GroupSearchListActivity search = Robolectric.buildActivity(GroupSearchListActivity.class, intent).setup().get();
        EditText edit = (EditText) search.findViewById(R.id.group_list_search_edit);
        ListView list = (ListView) search.findViewById(R.id.group_list);
        edit.setText("星光");
        // The notice layout hides as soon as the box has text.
        assertEquals(View.GONE, search.findViewById(R.id.group_notice_layout).getVisibility());
        // The search action is repeated until the list shows one hit, which covers the result
        // arriving asynchronously.
        waitUntil(() -> {
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            return list.getAdapter().getCount() == 1;
        });
        assertEquals("李雷", text(row(list, 0), R.id.match_list_name));
        list.performItemClick(null, 0, 0);
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(b.userId, profile.getStringExtra("userid"));
        // The profile opens in group context, carrying both the member id and the group id.
        assertEquals(id, profile.getStringExtra("groupId"));
        edit.setText("无此人");
        // Toasts are reset so the empty-result toast cannot be an earlier one.
        ShadowToast.reset();
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.common_searched_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
        // Clearing the box shows the notice layout again.
        edit.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.group_notice_layout).getVisibility());
    }

    /** J45: the leader filters the members by name ("Wa", then "W" finds both W members again), ticks two while searching and removes exactly those, then only the next one ticked. */
    @Test
    public void J45_removeMembers() throws Exception {
        Account me = loggedIn("罗一");
        Account a = account("Lily Wang");
        Account b = account("Tom Li");
        Account c = account("Wei Zhao");
        // Members are added as c, a, b; the list is expected to show these three.
        String id = group(me, "英语角" + id(), "NOAUTH", "", c, a, b);
        DeleteGroupFriendsActivity delete = Robolectric.buildActivity(DeleteGroupFriendsActivity.class,
                DeleteGroupFriendsActivity.createIntent(app(), me.userId, id, name(id))).setup().get();
        ListView list = (ListView) delete.findViewById(R.id.delete_group_friends_listview);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        EditText query = (EditText) delete.findViewById(R.id.query);
        // "Wa" matches only Lily Wang, who is ticked.
        query.setText("Wa");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("Lily Wang", text(row(list, 0), R.id.name_text));
        list.performItemClick(row(list, 0), 0, 0);
        // "W" matches Lily Wang and Wei Zhao, with Wei Zhao at row 0; ticking him keeps the
        // earlier tick, since both are removed later.
        query.setText("W");
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("Wei Zhao", text(row(list, 0), R.id.name_text));
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(View.VISIBLE, delete.findViewById(R.id.search_clear).getVisibility());
        click(delete, R.id.search_clear);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        // Removing the two ticked members leaves only Tom Li in the list, and the stub keeps the
        // leader and Tom Li.
        titleRight(delete);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(me.userId, b.userId), server.state.groups.get(id).members);
        // a removed member who comes back is not removed with the next choice
        server.state.groups.get(id).members.add(a.userId);
        // Row 0 is Tom Li, the only row shown, because Lily Wang was added back on the stub alone;
        // the expected members afterwards are the leader and Lily Wang.
        list.performItemClick(row(list, 0), 0, 0);
        titleRight(delete);
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(Arrays.asList(me.userId, a.userId), server.state.groups.get(id).members);
    }

    /** J46: a member leaves and the leader dismisses, each after confirming, then the main screen opens. */
    @Test
    public void J46_leaveAndDismissGroup() throws Exception {
        Account leader = account("马一");
        Account me = loggedIn("马二");
        // The signed-in account is the plain member; settings built with the leader's id still
        // show the member grid, where entry 3 is leaving.
        String id = group(leader, "羽毛球" + id(), "NOAUTH", "", me);
        GroupSettingsActivity settings = settings(leader, id);
        ((GridView) settings.findViewById(R.id.reside_gridview)).performItemClick(null, 3, 3);
        // notice_ok in the custom dialog confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.notice_ok).performClick();
        waitUntil(() -> "退出群成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.state.groups.get(id).members.contains(me.userId));

        // Added back on the stub so the dismissal below has a member to notify.
        server.state.groups.get(id).members.add(me.userId);
        switchTo(leader);
        GroupSettingsActivity leaderSettings = settings(leader, id);
        ((GridView) leaderSettings.findViewById(R.id.reside_gridview)).performItemClick(null, 5, 5);
        // Cancelling must leave the group in place; 300 ms of idle lets any delayed work run
        // before the check.
        ShadowDialog.getLatestDialog().findViewById(R.id.notice_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(server.state.groups.containsKey(id));
        ((GridView) leaderSettings.findViewById(R.id.reside_gridview)).performItemClick(null, 5, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.notice_ok).performClick();
        waitUntil(() -> "解散群成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(leaderSettings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.state.groups.containsKey(id));
        // The member's first message after the dismissal has type 3.
        JSONObject msg = call("GET", "v0/messages/retrive?seqid=-1&&limit=8", null, me.cookie).getJSONArray("data").getJSONObject(0);
        assertEquals(3, msg.getInt("type"));
    }

    /** J47: the invitation shows the group and a QR code of the share page; the WeChat share sends that page. */
    @Test
    public void J47_inviteByQrCodeAndWechatShare() throws Exception {
        Account me = loggedIn("宋一");
        String id = group(me, "咖啡群" + id(), "NOAUTH", "");
        // Building the main screen caches the user info, which the invite screen needs for the
        // inviter id in the page and the name in the title.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> UserPreferences.loadUserInfo(app()) != null);
        InviteFriendsByCodescanActivity invite = Robolectric.buildActivity(InviteFriendsByCodescanActivity.class,
                InviteFriendsByCodescanActivity.newIntent(app(), id)).setup().get();
        waitUntil(() -> text(invite, R.id.invite_group_name_text2).equals(name(id)));
        // The share page URL joins the group id and the inviter id.
        String page = "http://share.example/v0/web/share/group/" + id + "/inviter/" + me.userId + "/";
        Bitmap code = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.codescan_img)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The QR bitmap's pixels are decoded with ZXing; PURE_BARCODE tells the reader the image
        // holds only the code, so it skips locating it.
        assertEquals(page, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());

        // WXAPIFactory.shares records each share request; the count before the click tells which
        // entry is new.
        int shares = WXAPIFactory.shares.size();
        click(invite, R.id.invite_weichat_text);
        assertEquals(shares + 1, WXAPIFactory.shares.size());
        SendMessageToWX.Req req = WXAPIFactory.shares.get(shares);
        assertEquals(page, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("宋一邀请你加入“" + name(id) + "”群", req.message.title);
        // With the property saying the app is not installed, the share must toast and record
        // nothing; the finally block clears it for later tests.
        System.setProperty("wechat.installed", "false");
        try {
            click(invite, R.id.invite_weichat_text);
            assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
            assertEquals(shares + 1, WXAPIFactory.shares.size());
        } finally {
            System.clearProperty("wechat.installed");
        }
    }

    // ---- helpers ----

    /** The settings screen as the group home's settings button opens it. */
    private static GroupSettingsActivity settings(Account leader, String id) {
        // The leader argument only goes into the intent; which grid appears follows the signed-in
        // account.
        return Robolectric.buildActivity(GroupSettingsActivity.class, GroupSettingsActivity.newIntent(
                app(), leader.userId, id, name(id), "")).setup().get();
    }

    private static java.util.List<String> labels(GridView grid) {
        java.util.List<String> l = new java.util.ArrayList<String>();
        // Reads each cell's label through the imported row helper, covering every entry the
        // adapter counts.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) l.add(text(row(grid, i), R.id.reside_text));
        return l;
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is still showing, so the text of a dialog that has
        // already closed cannot pass.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.notice_content)).getText().toString();
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if no view has that id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
