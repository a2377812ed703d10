/*
 * Drives the app's group screens under Robolectric against a stub server, whose state the tests
 * both read and change directly. Each test logs in or makes accounts, seeds groups, notices and
 * posts through call or server.state, builds the activities, taps their views, and then checks
 * both the screen and the server's record. The helpers at the end feed one another: group creates
 * a group on the server and then adds members straight into server state, introduce runs a search
 * and returns the introduction screen, and home builds the group home with its pulsing buttons
 * stopped. The static counter ids is shared by every test, so names made with id() stay distinct
 * across the whole run.
 */
package com.rennovex.matchup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.rennovex.matchup.activity.GroupCreateActivity;
import com.rennovex.matchup.activity.GroupDynamicActivity;
import com.rennovex.matchup.activity.ImageBrowserActivity;
import com.rennovex.matchup.activity.GroupIntroduceActivity;
import com.rennovex.matchup.activity.GroupMainActivity;
import com.rennovex.matchup.activity.GroupRelationActivity;
import com.rennovex.matchup.activity.SearchGroupActivity;
import com.rennovex.matchup.activity.main.MainActivity;
import com.rennovex.matchup.analysis.GroupResponse;
import com.rennovex.matchup.analysis.GroupSearchResult;
import com.rennovex.matchup.analysis.MatchResponse;
import com.rennovex.matchup.analysis.PostResponse;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.widget.BrowserActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

import mobile.framework.utils.common.PrefsUtils;
import mobile.framework.utils.config.ApiConfig;
import stubserver.State;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Groups as a member sees them: my list, search, introduction and joining, creating, the group home, posts. */
public class GroupsTest extends AppTest {

    /** J36: the main screen's group tab lists my groups; a row opens the group home. */
    @Test
    public void J36_myGroupsListOpensGroupHome() throws Exception {
        // The logged-in account joins the leader's group and also leads a group of its own, so the
        // list must show exactly two rows.
        Account me = loggedIn("王五");
        Account leader = account("赵六");
        // group puts the extra account straight into the server's member set, so this group counts
        // two members: the leader and the logged-in account.
        String id = group(leader, "摄影同好" + id(), "NOAUTH", "", me);
        String mine = group(me, "我的群" + id(), "NOAUTH", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_group).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_group_layout).getVisibility());
        ListView list = (ListView) main.findViewById(R.id.main_group_list);
        // Rows arrive only after the server replies, so the count is awaited; asserting at once
        // could see an empty adapter.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The test expects the group the account leads at position 1 and the joined group at
        // position 0.
        View own = row(list, 1);
        assertEquals(name(mine), text(own, R.id.item_group_name));
        // item_group_myc is visible on the row of the group the account leads and gone on the row
        // of the joined group.
        assertEquals(View.VISIBLE, own.findViewById(R.id.item_group_myc).getVisibility());
        View row = row(list, 0);
        assertEquals(name(id), text(row, R.id.item_group_name));
        // The member text must equal group_list_member_number formatted with "2", the leader plus
        // the one added member.
        assertEquals(main.getString(R.string.group_list_member_number, "2"), text(row, R.id.item_group_member));
        assertEquals(View.GONE, row.findViewById(R.id.item_group_myc).getVisibility());
        // The click carries the row and position 0; the started intent must name GroupMainActivity
        // and carry the group id and the leader's user id as extras.
        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("groupId"));
        assertEquals(leader.userId, next.getStringExtra("group_leaderid"));
    }

    /** J37: a search by part of the name lists the group; tapping it opens the introduction with the leader. */
    @Test
    public void J37_searchGroupsOpensIntroduction() throws Exception {
        // The name has capitals while the keyword below is lower case, so the search must match
        // without regard to case; id() makes the name unique among earlier runs.
        Account me = loggedIn("孙七");
        Account leader = account("周八");
        String name = "Hiking Club " + id();
        group(leader, name, "APPLY", "");
        GroupIntroduceActivity intro = introduce("hiking club", name);
        // Both the leader's name and the group name come from the server reply, so both are
        // awaited in a single condition.
        waitUntil(() -> text(intro, R.id.name_text).equals("周八") && text(intro, R.id.group_name_text).equals(name));
        // group() stored the description as "关于" followed by the name, and the introduction shows
        // that text.
        assertEquals("关于" + name, text(intro, R.id.group_promtp_text));
        // For an APPLY group the join button reads the apply label before any tap.
        assertEquals("申请加入", text(intro, R.id.apply_group_text));
    }

    /** J38: open join at once, apply with a message to the leader, and the passphrase (8204 when wrong). */
    @Test
    public void J38_joinOpenByApplicationAndByPassphrase() throws Exception {
        // Three join methods are checked in turn, each on a fresh group with its own introduction
        // screen.
        Account me = loggedIn("吴九");
        Account leader = account("郑十");
        String open = group(leader, "开放群" + id(), "NOAUTH", "");
        GroupIntroduceActivity intro = introduce(name(open), name(open));
        waitUntil(() -> text(intro, R.id.group_name_text).length() > 0);
        // For a NOAUTH group a tap joins at once with no dialog; the test waits for the server's
        // member set, then for the screen to finish, and only then reads the toast.
        click(intro, R.id.apply_group_text);
        waitUntil(() -> server.state.groups.get(open).members.contains(me.userId));
        waitUntil(() -> intro.isFinishing());
        assertEquals(intro.getString(R.string.group_joined_success), ShadowToast.getTextOfLatestToast());

        // For an APPLY group the tap opens a dialog, and the typed text is sent to the leader as
        // an application.
        String applied = group(leader, "申请群" + id(), "APPLY", "");
        GroupIntroduceActivity intro2 = introduce(name(applied), name(applied));
        waitUntil(() -> text(intro2, R.id.group_name_text).length() > 0);
        click(intro2, R.id.apply_group_text);
        answerDialog("我是吴九，想加入");
        // After applying, the button text becomes group_applied and the button is disabled, so a
        // second application cannot be sent from this screen.
        waitUntil(() -> text(intro2, R.id.apply_group_text).equals(intro2.getString(R.string.group_applied)));
        assertFalse(intro2.findViewById(R.id.apply_group_text).isEnabled());
        // The leader's messages are read with the leader's cookie; the newest entry must be the
        // application, of type 1, carrying the typed text in str1 and the applicant's name in fr.
        JSONObject msg = call("GET", "v0/messages/retrive?seqid=-1&&limit=8", null, leader.cookie).getJSONArray("data").getJSONObject(0);
        assertEquals(1, msg.getInt("type"));
        assertEquals("我是吴九，想加入", msg.getString("str1"));
        assertEquals("吴九", msg.getString("fr"));

        // A WORD group stores its passphrase in number; the wrong answer "1234" is tried first.
        String word = group(leader, "口令群" + id(), "WORD", "4321");
        GroupIntroduceActivity intro3 = introduce(name(word), name(word));
        waitUntil(() -> text(intro3, R.id.group_name_text).length() > 0);
        click(intro3, R.id.apply_group_text);
        answerDialog("1234");
        waitUntil(() -> intro3.getString(R.string.group_join_psd_wrong).equals(ShadowToast.getTextOfLatestToast()));
        // A wrong passphrase must leave the server's member set unchanged.
        assertFalse(server.state.groups.get(word).members.contains(me.userId));
        // A second tap opens a new dialog; marking the application not ready before answering lets
        // the later wait prove that a successful join sets it ready again.
        click(intro3, R.id.apply_group_text);
        ((MyApplication) intro3.getApplication()).setReady(false);
        answerDialog("4321");
        waitUntil(() -> server.state.groups.get(word).members.contains(me.userId));
        waitUntil(() -> ((MyApplication) intro3.getApplication()).isReady());
    }

    /** J39: create a group from the main screen: empty name, description and passphrase are refused; preset or uploaded avatar. */
    @Test
    public void J39_createGroupWithPresetOrUploadedAvatar() throws Exception {
        // Creation is a multi-step form driven by the title bar's right button; each step refuses
        // an empty field with its own toast.
        Account me = loggedIn("钱一");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_group_create);
        Intent createIntent = shadowOf(main).getNextStartedActivity();
        GroupCreateActivity create = Robolectric.buildActivity(GroupCreateActivity.class, createIntent).setup().visible().get();
        // With the name still empty, the first tap is refused with notice_not_input_groupname.
        titleRight(create);
        assertEquals(create.getString(R.string.notice_not_input_groupname), ShadowToast.getTextOfLatestToast());
        String name = "创业沙龙" + id();
        type(create, R.id.create_group_name, name);
        ((ViewGroup) create.findViewById(R.id.option_img)).getChildAt(2).performClick();
        // With a name filled in, this tap moves to the description step, and the right button then
        // reads "完成".
        titleRight(create);
        assertEquals("完成", rightText(create));
        // The description is still empty, so this tap is refused with notice_not_input_desc.
        titleRight(create);
        assertEquals(create.getString(R.string.notice_not_input_desc), ShadowToast.getTextOfLatestToast());
        type(create, R.id.create_in_edittext, "每周一次");
        // The second radio button shows the question layout for a passphrase; leaving it empty is
        // refused with create_in_password_empty.
        create.findViewById(R.id.create_in_radiobtn_2).performClick();
        assertEquals(View.VISIBLE, create.findViewById(R.id.create_question_layout).getVisibility());
        titleRight(create);
        assertEquals(create.getString(R.string.create_in_password_empty), ShadowToast.getTextOfLatestToast());
        type(create, R.id.create_psd_edit, "8888");
        titleRight(create);
        // A successful create finishes the screen, and the toast is read only after that.
        waitUntil(() -> create.isFinishing());
        assertEquals(create.getString(R.string.notice_create_success), ShadowToast.getTextOfLatestToast());
        // The new group is looked up by its unique name, since the create screen hands no id back
        // to the test.
        State.Group g = byName(name);
        assertEquals(me.userId, g.leader);
        assertEquals("http://images.example/group_public_3.jpg", g.avatar);
        assertEquals("每周一次", g.desc);
        // The second radio button maps to the WORD method, and the passphrase is saved in number.
        assertEquals("WORD", g.method);
        assertEquals("8888", g.number);

        // The picker is built while mediapicker.dir names the folder holding only the new JPEG;
        // the property is cleared once the file row is clicked, so later tests do not see it.
        System.setProperty("mediapicker.dir", picture().getParent());
        // The same intent is reused, so the second form starts empty.
        GroupCreateActivity create2 = Robolectric.buildActivity(GroupCreateActivity.class, createIntent).setup().visible().get();
        click(create2, R.id.create_camera_option);
        Intent pick = shadowOf(create2).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(MediaPickerActivity.class, pick).setup().get();
        ListView files = find(picker.getWindow().getDecorView(), ListView.class);
        files.performItemClick(row(files, 0), 0, 0);
        System.clearProperty("mediapicker.dir");
        // The picker's result intent is handed to create2 by hand, because the two built
        // activities are not linked; the upload success toast is awaited before the form is filled
        // in.
        shadowOf(create2).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitUntil(() -> create2.getString(R.string.notice_create_upload_success).equals(ShadowToast.getTextOfLatestToast()));
        String name2 = "登山队" + id();
        type(create2, R.id.create_group_name, name2);
        // One tap after the name moves to the description step; the third radio button then
        // selects APPLY and needs no passphrase.
        titleRight(create2);
        type(create2, R.id.create_in_edittext, "周末爬山");
        create2.findViewById(R.id.create_in_radiobtn_3).performClick();
        titleRight(create2);
        waitUntil(() -> create2.isFinishing());
        State.Group g2 = byName(name2);
        assertEquals("APPLY", g2.method);
        // An uploaded avatar is stored as a key that starts with "group-", then the leader's user
        // id, then "-".
        assertTrue(g2.avatar, g2.avatar.startsWith("group-" + me.userId + "-"));
        // The profile reply must report entermethod type "1" for APPLY, and its avatar URL must
        // answer HTTP 200 when opened.
        JSONObject card = call("GET", "v0/group/" + g2.id + "/profile/", null, me.cookie).getJSONObject("data");
        assertEquals("1", card.getJSONObject("entermethod").getString("type"));
        assertEquals(200, ((HttpURLConnection) new URL(card.getString("avatar")).openConnection()).getResponseCode());
    }

    /** J40: the group home shows the members on the map and in the grid, the notice, and opens the relation page with the session. */
    @Test
    public void J40_groupHomeMapMembersNoticeAndRelationPage() throws Exception {
        Account me = loggedIn("冯二");
        Account member = account("陈三");
        // Both accounts get stored coordinates so the map can place a marker for each.
        place(me, "31.2304", "121.4737");
        place(member, "31.2400", "121.5000");
        String id = group(me, "金融圈" + id(), "NOAUTH", "", member);
        call("POST", "v0/group/" + id + "/notice/", new JSONObject().put("notice", "周五聚餐"), me.cookie);
        // The home intent names the logged-in account as leader and passes the group's name and an
        // empty fourth argument.
        GroupMainActivity home = home(GroupMainActivity.createIntent(app(), id, me.userId, name(id), ""));
        assertEquals(name(id), text(home, R.id.group_details_title));
        AMap map = ((MapView) home.findViewById(R.id.map_group_map)).getMap();
        // The notice posted above must show in the notice strip once the group reply arrives.
        waitUntil(() -> text(home, R.id.main_group_notice_content).equals("周五聚餐"));
        // Markers are compared by title through a set, so their order on the map does not matter;
        // each title must be a member's user id.
        waitUntil(() -> map.markers.size() >= 2);
        java.util.Set<String> titles = new java.util.HashSet<String>();
        for (Marker m : map.markers) titles.add(m.getTitle());
        assertTrue(titles.contains(me.userId) && titles.contains(member.userId));
        // The new-notice button stays gone because the group already has a notice.
        assertEquals(View.GONE, home.findViewById(R.id.main_group_new_now).getVisibility());

        click(home, R.id.group_main_tab_members);
        GridView grid = (GridView) home.findViewById(R.id.me_gridview);
        // The grid lists the leader first with the master badge, then the member without it.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.group_member_master).getVisibility());
        assertEquals("陈三", text(row(grid, 1), R.id.group_member_name));
        assertEquals(View.GONE, row(grid, 1).findViewById(R.id.group_member_master).getVisibility());
        // A third member is added straight into server state; loadGroup re-reads the group, and
        // the grid must grow to 3.
        server.state.groups.get(id).members.add(account("褚四").userId);
        home.loadGroup();
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        // An item click at position 1 opens the member's profile, passing the member's userid and
        // the group id.
        grid.performItemClick(null, 1, 1);
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(member.userId, profile.getStringExtra("userid"));
        assertEquals(id, profile.getStringExtra("groupId"));

        // The first relation button opens BrowserActivity, whose WebView must load the relation
        // URL built from BASE_URL, the group id and the user id, with the session cookie copied
        // into CookieManager for BASE_URL.
        click(home, R.id.map_group_match_1);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, web).setup().get();
        String url = ApiConfig.BASE_URL + "v0/web/native/group/" + id + "/relation/" + me.userId + "/#/";
        assertEquals(url, shadowOf((WebView) browser.findViewById(R.id.browser_webview)).getLastLoadedUrl());
        assertEquals(me.cookie, CookieManager.getInstance().getCookie(ApiConfig.BASE_URL));
    }

    /** J48: group posts from the group home: list, praise, reply (empty refused), pictures in the browser, a new post with a picture, deleting it. */
    @Test
    public void J48_groupPosts() throws Exception {
        // Posts are seeded through the API as another member, then read, praised, replied to,
        // created and deleted through the screens.
        Account me = loggedIn("蒋一");
        Account friend = account("沈二");
        String id = group(friend, "美食群" + id(), "NOAUTH", "", me);
        // The seeded post has infoType 1 and one picture, which the list shows under the type
        // label "需求".
        call("POST", "v0/dynamicinfo/", new JSONObject().put("groupId", id).put("title", "").put("content", "新开的面馆")
                .put("infoType", 1).put("picList", new JSONArray().put("http://images.example/group_public_2.jpg")), friend.cookie);
        GroupMainActivity home = home(GroupMainActivity.createIntent(app(), id, friend.userId, "美食群", ""));
        // On this group home the title has no click listener, because the test asserts
        // hasOnClickListeners is false.
        assertFalse(home.findViewById(R.id.group_details_title).hasOnClickListeners());
        click(home, R.id.group_details_posts);
        GroupDynamicActivity posts = Robolectric.buildActivity(GroupDynamicActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = (ListView) posts.findViewById(R.id.dynamic_listview);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertEquals("新开的面馆", text(row, R.id.dynamic_list_content));
        assertEquals("沈二", text(row, R.id.dynamic_list_name));
        assertEquals("需求", text(row, R.id.dynamic_list_type));
        // The post time must read as year-month-day then hours and minutes, for example 2024-05-01
        // 08:30.
        assertTrue(text(row, R.id.dynamic_list_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // The delete control is hidden on a post written by someone else.
        assertEquals(View.GONE, row.findViewById(R.id.dynamic_list_delete).getVisibility());

        GridView pictures = (GridView) row.findViewById(R.id.dynamic_list_gridview);
        pictures.performItemClick(null, 0, 0);
        Intent browse = shadowOf(posts).getNextStartedActivity();
        Activity browser = Robolectric.buildActivity(ImageBrowserActivity.class, browse).setup().get();
        assertEquals("1/1", text(browser, R.id.image_browser_title));
        // The picture URL passed to the browser is rewritten onto the stub server's files path,
        // and the browser's title shows position 1 of 1.
        assertEquals(server.baseUrl() + "files/group_public_2.jpg", browse.getStringArrayListExtra("INTENT_URL").get(0));

        // Rows are rebuilt by row() after each change, because the adapter's data is updated and a
        // fresh view reflects it.
        click(row, R.id.dynamic_list_praise);
        waitUntil(() -> text(row(list, 0), R.id.dynamic_list_praise_content).equals("蒋一"));
        click(row(list, 0), R.id.dynamic_list_reply);
        assertEquals(View.VISIBLE, posts.findViewById(R.id.dynamic_input_bar).getVisibility());
        // Sending with an empty reply box is refused with dynamic_praise_not_empty.
        click(posts, R.id.dynamic_comment_send);
        assertEquals(posts.getString(R.string.dynamic_praise_not_empty), ShadowToast.getTextOfLatestToast());
        type(posts, R.id.dynamic_comment_edit, "一起去");
        click(posts, R.id.dynamic_comment_send);
        // After sending, the reply count reads 1, and the first reply line joins the replier's
        // name and the text with a full-width colon.
        waitUntil(() -> text(row(list, 0), R.id.dynamic_list_reply_number).equals("1"));
        ViewGroup replies = (ViewGroup) row(list, 0).findViewById(R.id.dynamic_list_reply_content_layout);
        assertEquals("蒋一：一起去", ((TextView) replies.getChildAt(0)).getText().toString());

        // Posting with empty content is refused with a toast before any picture is chosen.
        titleRight(posts);
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        ((GridView) posts.findViewById(R.id.dynamic_new_gridview)).performItemClick(null, 0, 0);
        Intent pick = shadowOf(posts).getNextStartedActivityForResult().intent;
        shadowOf(posts).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        GridView newPictures = (GridView) posts.findViewById(R.id.dynamic_new_gridview);
        // The grid holds the chosen picture plus the add slot, so its count is 2.
        assertEquals(2, newPictures.getAdapter().getCount());
        View pictureCell = row(newPictures, 0);
        // picKeys is read by reflection; the upload is done once it holds exactly one key.
        java.util.List<?> keys = (java.util.List<?>) field(posts, "picKeys");
        waitUntil(() -> keys.size() == 1);
        type(posts, R.id.dynamic_new_content, "今晚八点");
        ((Spinner) posts.findViewById(R.id.dynamic_new_type)).setSelection(2);
        titleRight(posts);
        // The new post must appear at the top of the list, above the seeded one.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        View mine = row(list, 0);
        assertEquals("今晚八点", text(mine, R.id.dynamic_list_content));
        assertEquals("活动", text(mine, R.id.dynamic_list_type));
        assertEquals(1, ((GridView) mine.findViewById(R.id.dynamic_list_gridview)).getAdapter().getCount());
        String url = (String) ((GridView) mine.findViewById(R.id.dynamic_list_gridview)).getAdapter().getItem(0);
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        // After posting, the grid resets to the add slot alone; rebinding the old picture cell at
        // position 0 must show ic_input_add.
        assertEquals(1, newPictures.getAdapter().getCount());
        ImageView addSlot = (ImageView) newPictures.getAdapter().getView(0, pictureCell, newPictures);
        assertEquals(android.R.drawable.ic_input_add, shadowOf(addSlot.getDrawable()).getCreatedFromResId());
        // Deleting the account's own post leaves only the seeded post in the list.
        click(mine, R.id.dynamic_list_delete);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("新开的面馆", text(row(list, 0), R.id.dynamic_list_content));
    }

    /** The introduction of a group I joined reads joined, and a tap on it sends nothing; so does a tap with no group card. */
    @Test
    public void joinedGroupIsMarkedAndIgnoresTheJoinTap() throws Exception {
        // An introduction built with no intent has no group card, so a tap on the join button must
        // open no dialog.
        GroupIntroduceActivity bare = Robolectric.buildActivity(GroupIntroduceActivity.class).setup().get();
        click(bare, R.id.apply_group_text);
        assertEquals(null, ShadowDialog.getLatestDialog());
        Account me = loggedIn("韦一");
        Account leader = account("韦二");
        // The logged-in account is already a member of this WORD group, so the introduction should
        // offer no passphrase dialog.
        String id = group(leader, "已入群" + id(), "WORD", "2468", me);
        GroupIntroduceActivity intro = introduce(name(id), name(id));
        waitUntil(() -> text(intro, R.id.group_name_text).length() > 0);
        assertEquals(intro.getString(R.string.group_joined), text(intro, R.id.apply_group_text));
        click(intro, R.id.apply_group_text);
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The member count stays at 2, showing that the tap sent no join.
        assertEquals(2, server.state.groups.get(id).members.size());
    }

    /** The relation map screen opens. */
    @Test
    public void relationScreenOpens() {
        // Building the screen with no extras must not finish it.
        assertFalse(Robolectric.buildActivity(GroupRelationActivity.class).setup().get().isFinishing());
    }

    /** The notice strip: the leader of a group without notice is offered the first one, and the home reloads after it; a member sees "none"; a tap shows the date. */
    @Test
    public void noticeStripByRoleAndReloadAfterNewNotice() throws Exception {
        // The notice strip depends on the session user's role and on whether the group has a
        // notice.
        Account me = loggedIn("章一");
        Account member = account("章二");
        String id = group(me, "徒步群" + id(), "NOAUTH", "", member);
        GroupMainActivity home = home(GroupMainActivity.createIntent(app(), id, me.userId, "徒步群", ""));
        // An empty notice shows the "暂无群公告" placeholder.
        waitUntil(() -> text(home, R.id.main_group_notice_content).equals("暂无群公告"));
        // The leader of a group without a notice sees the new-notice button.
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_group_new_now).getVisibility());
        click(home, R.id.main_group_new_now);
        // The editor is started for result with REQUEST_CODE_REFRESH and the group id, so its
        // result can make the home reload.
        org.robolectric.shadows.ShadowActivity.IntentForResult editor = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(GroupMainActivity.REQUEST_CODE_REFRESH, editor.requestCode);
        assertEquals(id, editor.intent.getStringExtra("groupId"));
        // The notice is posted through the API before the result is delivered, so the reload
        // triggered by RESULT_OK finds it.
        call("POST", "v0/group/" + id + "/notice/", new JSONObject().put("notice", "明早出发"), me.cookie);
        shadowOf(home).receiveResult(editor.intent, Activity.RESULT_OK, null);
        waitUntil(() -> text(home, R.id.main_group_notice_content).equals("明早出发"));
        assertEquals(View.GONE, home.findViewById(R.id.main_group_new_now).getVisibility());
        // The date stays hidden until the strip is tapped; it then shows the first 10 characters
        // of the stored noticeDate, the date part.
        assertEquals(View.GONE, home.findViewById(R.id.main_group_notice_date).getVisibility());
        click(home, R.id.main_group_notice_layout);
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_group_notice_date).getVisibility());
        assertEquals(server.state.groups.get(id).noticeDate.substring(0, 10), text(home, R.id.main_group_notice_date));

        // The notice is cleared and the session moves to the member; the intent still names the
        // first account as leader, so the hidden button follows the stored session, not that
        // extra.
        server.state.groups.get(id).notice = "";
        switchTo(member);
        GroupMainActivity memberHome = home(GroupMainActivity.createIntent(app(), id, me.userId, "徒步群", ""));
        waitUntil(() -> text(memberHome, R.id.main_group_notice_content).equals("暂无群公告"));
        assertEquals(View.GONE, memberHome.findViewById(R.id.main_group_new_now).getVisibility());
    }

    /** The group parsers keep only what is whole: a group with a missing key ends the list, a partial detail stays empty, a reply without errMsg yields nothing, members and posts are kept part-filled. */
    @Test
    public void groupRepliesParseOnlyWholeGroups() throws Exception {
        // Replies are built by hand: ok opens a reply with errCode 0 and an errMsg, and each case
        // appends its data and the closing brace.
        String ok = "{\"result\":{\"errCode\":0,\"errMsg\":\"\"},\"data\":";
        // whole carries every group key; partial lacks sequenceId, enterNum, count, avatar and
        // desc.
        String whole = "{\"createDate\":\"d\",\"leaderId\":\"1\",\"sequenceId\":\"5\",\"id\":\"5\",\"enterNum\":\"\",\"name\":\"甲\",\"count\":\"3\",\"avatar\":\"\",\"desc\":\"x\"}";
        String partial = "{\"createDate\":\"d\",\"leaderId\":\"1\",\"id\":\"6\",\"name\":\"乙\"}";
        GroupResponse list = GroupResponse.fromJson(ok + "[" + whole + "," + partial + "," + whole + "]}");
        assertEquals(0, list.errorCode);
        // The list whole, partial, whole yields one group: parsing stops at the partial entry, so
        // the third entry is never read.
        assertEquals(1, list.groups.size());
        assertEquals("3", list.groups.get(0).count);
        // A partial detail leaves the detail object present but with a null id, while the whole
        // one gives id "5".
        assertEquals(null, GroupResponse.fromJsonDetail(ok + partial + "}").detail.id);
        assertEquals("5", GroupResponse.fromJsonDetail(ok + whole + "}").detail.id);
        // Without errMsg in result, the reply yields an empty group list even though its data is
        // whole.
        assertEquals(0, GroupResponse.fromJson("{\"result\":{\"errCode\":0},\"data\":[" + whole + "]}").groups.size());

        String member = "{\"score\":\"70\",\"userInfo\":{\"domain\":\"\",\"secDomain\":\"\",\"userid\":\"8\",\"avatar\":\"\"}}";
        String gm = "{\"notice\":\"\",\"seqId\":\"5\",\"leaderId\":\"1\",\"name\":\"甲\",\"noticePublishDate\":\"\",\"id\":\"5\",\"avatar\":\"\",\"desc\":\"x\",\"memberScoreList\":[" + member + "]}";
        // The member entry lacks nickname-like keys beyond those shown, yet its userid and score
        // are still kept.
        MatchResponse.GroupInfo g = MatchResponse.parseGroupInfo(ok + gm + "}").groupInfo;
        assertEquals("8", g.memberScoreList.get(0).userInfo.userId);
        assertEquals("70", g.memberScoreList.get(0).score);
        // Removing desc from the group info leaves groupInfo present with a null id.
        assertEquals(null, MatchResponse.parseGroupInfo(ok + gm.replace("\"desc\":\"x\",", "") + "}").groupInfo.id);

        // A joined key is inserted before the closing brace; joinedGroups maps the group id to it,
        // and desc becomes the result's content.
        GroupSearchResult found = GroupSearchResult.parse(ok + "[" + whole.replace("}", ",\"joined\":\"1\"}") + "]}");
        assertEquals("1", found.joinedGroups.get("5"));
        assertEquals("x", found.groups.get(0).content);

        // A post with no picList key is kept, with an empty picture list.
        PostResponse posts = PostResponse.fromJson(ok + "[{\"title\":\"\",\"infoType\":1,\"replyNumber\":\"0\",\"content\":\"c\",\"id\":\"9\"}]}");
        assertEquals(1, posts.posts.size());
        assertEquals("c", posts.posts.get(0).content);
        assertEquals(0, posts.posts.get(0).picList.size());
    }

    // ---- helpers ----

    private static int ids;

    /**
     * Every helper uses the application that Robolectric builds for the test.
     */
    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Reads the name from server state; an unknown id gives no group entry there.
     */
    static String name(String id) {
        return server.state.groups.get(id).name;
    }

    /**
     * Builds a fresh row view with no view to recycle, so it reflects the adapter's current data
     * rather than a view already on screen.
     */
    static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Switches the app's stored session to another account, as a login as that account does. */
    static void switchTo(Account a) {
        // Overwrites the stored cookie and userid preferences, so later requests run as that
        // account.
        PrefsUtils.putString(app(), "cookie", a.cookie);
        PrefsUtils.putString(app(), "userid", a.userId);
    }

    static String id() {
        // nanoTime modulo 100000 joined to the pre-incremented counter; for example 123456789 and
        // a counter of 2 give "56789-3", and the counter keeps two calls within one tick apart.
        return System.nanoTime() % 100000 + "-" + ++ids;
    }

    /** A group made on the server by its leader, with the given join method and further members. */
    static String group(Account leader, String name, String type, String number, Account... members) throws Exception {
        // The body has an empty avatar, a description of "关于" plus the name, and an entermethod
        // holding the join type and the passphrase number.
        JSONObject body = new JSONObject().put("name", name).put("avatar", "").put("desc", "关于" + name)
                .put("entermethod", new JSONObject().put("type", type).put("number", number));
        // The new group's id comes from the data object of the reply.
        String id = call("POST", "v0/web/group/", body, leader.cookie).getJSONObject("data").getString("id");
        // Members go straight into server state, so no join request or message is sent for them.
        for (Account m : members) server.state.groups.get(id).members.add(m.userId);
        return id;
    }

    /** Searches as the main screen's search does, taps the row of the named group and opens its introduction. */
    private static GroupIntroduceActivity introduce(String keyword, String name) throws Exception {
        // The search screen is built with an explicit intent to itself, as the main screen would
        // start it.
        SearchGroupActivity search = Robolectric.buildActivity(SearchGroupActivity.class,
                new Intent(app(), SearchGroupActivity.class)).setup().get();
        EditText edit = (EditText) search.findViewById(R.id.search_edit_group);
        edit.setText(keyword);
        // The keyword is submitted by firing the search editor action on the field.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = (ListView) search.findViewById(R.id.search_group_list);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        int i = 0;
        while (!text(row(list, i), R.id.item_group_name).equals(name)) i++;
        // The member column must read as digits followed by 人.
        assertTrue(text(row(list, i), R.id.item_group_member).matches("\\d+人"));
        list.performItemClick(row(list, i), i, i);
        Intent next = shadowOf(search).getNextStartedActivity();
        return Robolectric.buildActivity(GroupIntroduceActivity.class, next).setup().get();
    }

    /** Types into the open dialog's text field and presses its positive button. */
    private static void answerDialog(String value) {
        // Takes the most recent dialog and fills the first EditText found in its view tree.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A small JPEG alone in a new folder. */
    private static File picture() throws Exception {
        // A new temporary folder ensures the folder holds only this file; the 40 by 30 RGB image
        // is written as a JPEG named team.jpg.
        File dir = java.nio.file.Files.createTempDirectory("pics").toFile();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "team.jpg"));
        return new File(dir, "team.jpg");
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones; setAccessible lets a private field be read.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void click(View row, int id) {
        // performClick returns true only when a click listener is set, so the assertion also fails
        // for a view with no handler.
        assertTrue(row.findViewById(id).performClick());
    }

    /** The group home; its relation buttons pulse without end, which idling cannot outrun, so their animation is stopped. */
    static GroupMainActivity home(Intent intent) {
        // Frames are paused while the activity is built, so the pulse animations can be cleared on
        // match_2 and match_3 before they run; frames then resume, and 100 ms of main-looper
        // idling runs the pending work.
        ShadowChoreographer.setPaused(true);
        GroupMainActivity home = Robolectric.buildActivity(GroupMainActivity.class, intent).setup().get();
        home.findViewById(R.id.map_group_match_2).clearAnimation();
        home.findViewById(R.id.map_group_match_3).clearAnimation();
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return home;
    }

    private static State.Group byName(String name) {
        // Linear scan of all server groups; an AssertionError names the missing group.
        for (State.Group g : server.state.groups.values()) if (name.equals(g.name)) return g;
        throw new AssertionError("no group " + name);
    }

    /** Stores the account's company address with its coordinates, as the address screen does. */
    private static void place(Account a, String lat, String lng) throws Exception {
        // Posts one info entry of type 6 with the city in valueStr, latitude in valueStr2 and
        // longitude in valueStr3.
        call("POST", "v0/infos/", new JSONArray().put(new JSONObject().put("typeId", 6).put("valueStr", "上海")
                .put("valueStr2", lat).put("valueStr3", lng).put("valueInt", 0)), a.cookie);
    }

    /** The text of the title bar's right button (its views: 0 left, 1 title, 2 right). */
    static String rightText(Activity activity) {
        // The right button is the third child of title_bar, and its first child is the TextView
        // that holds its label.
        return ((TextView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(2)).getChildAt(0)).getText().toString();
    }

    static void titleRight(Activity activity) {
        // Clicks the title bar's right button and asserts that a listener handled the click.
        assertTrue(((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(2).performClick());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search in pre-order; returns the view itself if it matches, otherwise the
        // first matching descendant, or null when none match.
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        // Casts the found view to TextView; the id must exist under row or the call fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
