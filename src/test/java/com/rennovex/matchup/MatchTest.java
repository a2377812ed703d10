/*
 * Robolectric tests of the main screen: its tabs and group list, the match map's markers and their
 * dialogs, the filter dialog and the preferences it saves, the list view, the search screen, and
 * the MatchHelper and MatchResponse routines behind them. Before each test, people() builds four
 * accounts with map places, one friendship and two groups, and keeps their ids in fields every
 * test reads. Each test then opens MainActivity through main(), or through mapShown(), which also
 * waits until markers have arrived. The static helpers read marker and tag views back out of the
 * map and the filter dialog. Tests that preload a filter write the preference before the activity
 * is launched.
 */
package com.rennovex.matchup;

import android.app.Dialog;
import android.graphics.Insets;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.rennovex.matchup.activity.GroupCreateActivity;
import com.rennovex.matchup.activity.GroupMainActivity;
import com.rennovex.matchup.activity.MatchHelperActivity;
import com.rennovex.matchup.activity.MatchSearchActivity;
import com.rennovex.matchup.activity.MyFriendsActivity;
import com.rennovex.matchup.activity.ProfileActivity;
import com.rennovex.matchup.activity.SearchGroupActivity;
import com.rennovex.matchup.activity.main.MainActivity;
import com.rennovex.matchup.activity.main.MatchFragment;
import com.rennovex.matchup.activity.main.MeFragment;
import com.rennovex.matchup.analysis.MatchResponse;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.util.DeviceInfo;
import com.rennovex.matchup.util.MatchHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobile.framework.utils.common.PrefsUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11-J15: the main screen, the match map with its dialogs, filter, list and search. */
public class MatchTest extends SocialTest {
    /**
     * Reset by people() before every test; me is the logged-in account and the other three are the
     * people the map, list and search should show or hide.
     */
    Account me, friend, mate, other;
    /**
     * Ids returned by group(): g1 for G1, built from me and mate, and g2 for G2, built from other
     * and me.
     */
    String g1, g2;

    /** Me in Shanghai; a friend 1.1 km north; a group mate 2.2 km north (group G1); another in group G2. */
    @Before
    public void people() throws Exception {
        // The same coordinates as me's place below, set as a system property before any screen is
        // opened.
        System.setProperty("amap.location", "31.23,121.47");
        me = loggedIn("Me");
        friend = account("Fang");
        mate = account("Ma");
        other = account("Wu");
        // Each 0.01 degree of latitude is about 1.1 km, so friend is about 1.1 km, mate 2.2 km and
        // other 4.4 km north of me.
        place(me, 31.23, 121.47);
        place(friend, 31.24, 121.47);
        place(mate, 31.25, 121.47);
        place(other, 31.27, 121.47);
        // "Acme" is the text J15 types to find mate among group mates.
        info(mate, 2, "Acme");
        info(friend, 12, "user_public_1.jpg");
        // The friendship puts friend under friends, while G1 is the group me shares with mate and
        // G2 the one shared with other.
        befriend(friend, me);
        g1 = group(me, "G1", mate);
        g2 = group(other, "G2", me);
    }

    /**
     * Launches through MainActivity.launch on the application and opens the activity from the
     * intent that call started, so it runs the screen's own start path.
     */
    MainActivity main() {
        MainActivity.launch(RuntimeEnvironment.getApplication());
        return open(MainActivity.class, started());
    }

    /**
     * The AMap behind the map view exposes its markers list and markerClickListener, which the
     * tests read and call directly.
     */
    static AMap map(MainActivity main) {
        return ((MapView) main.findViewById(R.id.match_map)).getMap();
    }

    /**
     * The list can hold null, because the own-location marker has no title.
     */
    static List<String> titles(AMap map) {
        List<String> titles = new ArrayList<String>();
        for (Marker m : map.markers) titles.add(m.getTitle());
        return titles;
    }

    /**
     * Calling equals on the requested title, not on the marker's, keeps the untitled own-location
     * marker from throwing.
     */
    static Marker marker(AMap map, String title) {
        for (Marker m : map.markers) if (title.equals(m.getTitle())) return m;
        throw new AssertionError("no marker " + title);
    }

    /**
     * Waiting for both other's and friend's markers shows that group members and friends have both
     * reached the map. Tests that start with G2 excluded wait on mate instead, since other's
     * marker would never appear.
     */
    MainActivity mapShown() throws Exception {
        final MainActivity main = main();
        waitUntil(() -> titles(map(main)).containsAll(Arrays.asList(other.userId, friend.userId)));
        return main;
    }

    @Test
    public void J11_mainTabsAndEntries() throws Exception {
        MainActivity main = main();
        // Fragment 0 is the match tab and fragment 1 the me tab.
        MatchFragment match = (MatchFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(match.isVisible());
        main.findViewById(R.id.main_tab_group).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_group_layout).getVisibility());
        final ListView groups = (ListView) main.findViewById(R.id.main_group_list);
        // Two rows, because me belongs to both G1 and G2.
        waitUntil(() -> groups.getAdapter().getCount() == 2);
        View first = row(groups, 0);
        assertEquals("G1", ((TextView) first.findViewById(R.id.item_group_name)).getText().toString());
        // The first row is G1, so its click must start GroupMainActivity with g1 as the groupId
        // extra.
        groups.performItemClick(first, 0, 0);
        assertEquals(g1, started(main, GroupMainActivity.class).getStringExtra("groupId"));
        click(main, R.id.main_group_search);
        started(main, SearchGroupActivity.class);
        click(main, R.id.main_group_create);
        started(main, GroupCreateActivity.class);
        click(main, R.id.main_friends);
        started(main, MyFriendsActivity.class);
        click(main, R.id.main_helper);
        started(main, MatchHelperActivity.class);
        main.findViewById(R.id.main_tab_me).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.main_group_layout).getVisibility());
        // Runs the fragment transaction queued by the tab click before the fragments are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MeFragment meTab = (MeFragment) main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(meTab.isVisible());
        // The match fragment is hidden, not removed, when the me tab shows.
        assertTrue(match.isHidden());
    }

    /** With a device's status bar insets the title bar starts below the translucent, tinted bar. */
    @Test
    public void titleBarBelowStatusBar() {
        MainActivity main = main();
        View decor = main.getWindow().getDecorView();
        int bar = DeviceInfo.getStatusBarHeight(main);
        // Applies a status bar inset as tall as the device's status bar, then measures and lays
        // out at the decor's own size so the title bar's position reflects the inset.
        decor.dispatchApplyWindowInsets(new WindowInsets.Builder().setInsets(WindowInsets.Type.statusBars(), Insets.of(0, bar, 0, 0)).build());
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        int[] at = new int[2];
        main.findViewById(R.id.match_title_select).getLocationInWindow(at);
        // Requiring bar > 0 keeps the check from passing trivially with a zero-height bar.
        assertTrue(bar > 0 && at[1] >= bar);
    }

    @Test
    public void J12_mapMarkersAndMarkerDialog() throws Exception {
        MainActivity main = mapShown();
        AMap map = map(main);
        assertTrue(titles(map).containsAll(Arrays.asList(friend.userId, mate.userId, me.userId)));
        assertEquals("10001", marker(map, friend.userId).getSnippet());
        assertEquals("10002", marker(map, mate.userId).getSnippet());
        assertTrue(titles(map).contains(null)); // own location fix
        assertEquals(31.24, marker(map, friend.userId).getPosition().latitude, 1e-9); // avatar marker, loaded first
        assertEquals(31.25, marker(map, mate.userId).getPosition().latitude, 1e-9);

        // Tapping one's own marker shows a toast instead of a dialog.
        map.markerClickListener.onMarkerClick(marker(map, me.userId));
        assertEquals("这是你自己的位置", ShadowToast.getTextOfLatestToast());

        map.markerClickListener.onMarkerClick(marker(map, mate.userId));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Ma", ((TextView) dialog.findViewById(R.id.marker_dialog_name)).getText().toString());
        // Mate shares only G1 with me; friend shares no group, so that line is GONE at the
        // friend's dialog below.
        assertEquals("共同的群：G1", ((TextView) dialog.findViewById(R.id.marker_dialog_together_group)).getText().toString());
        // Mate is 0.02 degree north, about 2.2 km.
        assertEquals("距离 2.2 km", ((TextView) dialog.findViewById(R.id.marker_dialog_distance)).getText().toString());
        // performClick returns true only when a listener handled the click, so the assertion
        // proves the button is wired.
        assertTrue(dialog.findViewById(R.id.marker_dialog_check).performClick());
        assertEquals(mate.userId, started(main, ProfileActivity.class).getStringExtra("userid"));

        map.markerClickListener.onMarkerClick(marker(map, friend.userId));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.marker_dialog_together_group).getVisibility());
        assertTrue(dialog.findViewById(R.id.marker_dialog_dismiss).performClick());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void J13_filterHidesFriendsAndExcludedGroups() throws Exception {
        MainActivity main = mapShown();
        click(main, R.id.match_title_select);
        Dialog filter = ShadowDialog.getLatestDialog();
        CheckBox groups = (CheckBox) filter.findViewById(R.id.filter_group_checkbox);
        CheckBox friends = (CheckBox) filter.findViewById(R.id.filter_friend_checkbox);
        // Unchecking friends saves false at once, before OK is pressed.
        friends.performClick();
        assertFalse(PrefsUtils.getBoolean(main, "filter_Friend_check", true));
        // With friends already off, turning groups off too is refused: a toast shows and the box
        // stays checked.
        groups.performClick();
        assertEquals("群组和好友至少选择一项", ShadowToast.getTextOfLatestToast());
        assertTrue(groups.isChecked());

        // One tag per group me belongs to: G1 and G2.
        assertEquals(2, ((ViewGroup) filter.findViewById(R.id.filter_group_list)).getChildCount());
        assertTrue(tag(filter, "G2").performClick());
        click(filter.findViewById(R.id.filter_ok));
        assertFalse(filter.isShowing());
        // Excluded group ids are saved as one string joined by '-', split back here.
        List<String> excluded = Arrays.asList(PrefsUtils.getString(main, "filter_Group_Id").split("-"));
        assertTrue(excluded.contains(g2));
        assertFalse(excluded.contains(g1));
        // After OK only mate stays: friend is hidden because friends are off, and other is hidden
        // because G2 is excluded.
        List<String> shown = titles(map(main));
        assertTrue(shown.contains(mate.userId));
        assertFalse(shown.contains(friend.userId));
        assertFalse(shown.contains(other.userId));
    }

    /**
     * Each child of the tag list is a LinearLayout whose first child is the TextView holding the
     * group name.
     */
    static TextView tag(Dialog filter, String name) {
        ViewGroup tags = (ViewGroup) filter.findViewById(R.id.filter_group_list);
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView tag = (TextView) ((LinearLayout) tags.getChildAt(i)).getChildAt(0);
            if (name.equals(tag.getText().toString())) return tag;
        }
        throw new AssertionError("no tag " + name);
    }

    /** A group shown again by its tag stays shown when a box changes before OK. */
    @Test
    public void filterKeepsTagChoiceWhenABoxChanges() throws Exception {
        // The saved string uses the same '-' separator, so G2 starts excluded and other's marker
        // stays off the map.
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "filter_Group_Id", g2 + "-");
        final MainActivity main = main();
        waitUntil(() -> titles(map(main)).contains(mate.userId));
        assertFalse(titles(map(main)).contains(other.userId));
        click(main, R.id.match_title_select);
        Dialog filter = ShadowDialog.getLatestDialog();
        // Clicking the G2 tag shows the group again; the friend box change that follows must not
        // reset that choice before OK saves it.
        assertTrue(tag(filter, "G2").performClick());
        filter.findViewById(R.id.filter_friend_checkbox).performClick();
        click(filter.findViewById(R.id.filter_ok));
        assertFalse(Arrays.asList(PrefsUtils.getString(main, "filter_Group_Id").split("-")).contains(g2));
        // With G2 shown again, other's marker comes back.
        assertTrue(titles(map(main)).contains(other.userId));
    }

    /** The friend box is refused too when the group box is already off. */
    @Test
    public void filterRefusesToDropFriendsWhenGroupsAreOff() throws Exception {
        MainActivity main = mapShown();
        click(main, R.id.match_title_select);
        Dialog filter = ShadowDialog.getLatestDialog();
        CheckBox groups = (CheckBox) filter.findViewById(R.id.filter_group_checkbox);
        CheckBox friends = (CheckBox) filter.findViewById(R.id.filter_friend_checkbox);
        // The mirror case of J13: groups go off first, then dropping friends is refused.
        groups.performClick();
        assertFalse(PrefsUtils.getBoolean(main, "filter_Group_check", true));
        friends.performClick();
        assertEquals("群组和好友至少选择一项", ShadowToast.getTextOfLatestToast());
        assertTrue(friends.isChecked());
    }

    /** A refresh after a group is joined, created or left keeps the saved filter. */
    @Test
    public void refreshAfterGroupChangeKeepsTheFilter() throws Exception {
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "filter_Group_Id", g2 + "-");
        // A controller is used so the screen can be paused and resumed in place.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        final MainActivity main = screen.get();
        waitUntil(() -> titles(map(main)).contains(mate.userId));
        ((MyApplication) main.getApplication()).setReady(true);
        // With the application marked ready, pause and resume refresh the map. Mate comes back and
        // other stays hidden, so the saved G2 exclusion still holds.
        screen.pause().resume();
        waitUntil(() -> titles(map(main)).contains(mate.userId));
        assertFalse(titles(map(main)).contains(other.userId));
    }

    /** Members with no address sort after the ten nearest that the map frames. */
    @Test
    public void nearestMembersLeaveThoseWithoutAddressLast() {
        // Eleven members, of whom only n5 has coordinates; the rest have empty strings.
        List<MatchResponse.MemberInfoList> members = new ArrayList<MatchResponse.MemberInfoList>();
        for (int i = 0; i < 11; i++) {
            MatchResponse.MemberInfoList m = new MatchResponse.MemberInfoList();
            m.userInfo.realName = "n" + i;
            m.userInfo.companyAddress.latitude = i == 5 ? "31.3" : "";
            m.userInfo.companyAddress.longitude = i == 5 ? "121.5" : "";
            members.add(m);
        }
        List<MatchResponse.MemberInfoList> nearest = MatchHelper.getNearestMembers(new LatLng(31.23, 121.47), members);
        // n5, the only one with an address, comes first, and n0, the first without one, follows.
        assertEquals("n5", nearest.get(0).userInfo.realName);
        assertEquals("n0", nearest.get(1).userInfo.realName);
    }

    @Test
    public void J14_listRowsShowDistanceAndScore() throws Exception {
        MainActivity main = mapShown();
        click(main, R.id.match_title_switch);
        // Runs the main looper for one simulated second so the switch to the list view completes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = (ListView) main.findViewById(R.id.match_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View row = row(list, i);
            String name = ((TextView) row.findViewById(R.id.match_list_name)).getText().toString();
            String distance = ((TextView) row.findViewById(R.id.match_list_distance)).getText().toString();
            String score = ((TextView) row.findViewById(R.id.match_list_bpci)).getText().toString();
            // friends see the exact distance, strangers whole kilometres
            if (name.equals("Fang")) assertEquals("距离 1.1 km", distance);
            if (name.equals("Ma")) {
                // 2.2 km shows as 3, so strangers' distances are rounded up, not to the nearest
                // kilometre.
                assertEquals("距离 3 km", distance);
                assertEquals("60", score);
                // A row click opens the profile of that row's member.
                list.performItemClick(row, i, i);
                assertEquals(mate.userId, started(main, ProfileActivity.class).getStringExtra("userid"));
            }
        }
        // a row recycled for a member with no address shows no distance
        View recycled = row(list, 0);
        ((MatchResponse.MemberInfoList) list.getAdapter().getItem(0)).userInfo.companyAddress.latitude = "";
        assertEquals("", ((TextView) list.getAdapter().getView(0, recycled, list).findViewById(R.id.match_list_distance)).getText().toString());
        // The login user id the map used is still me.
        assertEquals(me.userId, ((MyApplication) main.getApplication()).getLoginUserId());
    }

    /** Similar names: the shorter one's characters found in order in the longer one, at least 60%. */
    @Test
    public void similarMatchTakesEachCharacterAtItsFirstPlaceInOrder() {
        // "ab" in "aba": a is at 0 and b at 1, so 2 of 2 are found.
        assertTrue(MatchHelper.isSimilarMatch("ab", "aba"));
        // Of abcde, a, b and c are found in order in axbxc and d and e are not, so 3 of 5 is
        // exactly 60%, which still counts.
        assertTrue(MatchHelper.isSimilarMatch("abcde", "axbxc"));
        // a is first found at index 1 of "ba", and no b follows it, so 1 of 2 is 50%, below 60%.
        assertFalse(MatchHelper.isSimilarMatch("ab", "ba"));
    }

    @Test
    public void J15_searchFriendsAndGroupMates() throws Exception {
        MainActivity main = mapShown();
        click(main, R.id.match_title_search);
        MatchSearchActivity search = open(MatchSearchActivity.class, started(main, MatchSearchActivity.class));
        EditText input = (EditText) search.findViewById(R.id.match_search_edit_group);

        // "Fa" matches only friend's name, so only the friends section is shown.
        input.setText("Fa");
        assertEquals(View.VISIBLE, search.findViewById(R.id.match_search_friend_layout).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.match_search_gfriend_layout).getVisibility());
        ViewGroup friends = (ViewGroup) search.findViewById(R.id.match_search_friend_list);
        assertEquals(1, friends.getChildCount());
        CharSequence name = ((TextView) friends.getChildAt(0).findViewById(R.id.match_list_name)).getText();
        assertEquals("Fang", name.toString());
        // A single colour span covers the two matched characters.
        assertEquals(1, ((Spanned) name).getSpans(0, 2, ForegroundColorSpan.class).length);

        // "Acme" finds mate among group mates, and the friends section is hidden.
        input.setText("Acme");
        ViewGroup mates = (ViewGroup) search.findViewById(R.id.match_search_gfriend_list);
        assertEquals(View.GONE, search.findViewById(R.id.match_search_friend_layout).getVisibility());
        assertEquals(1, mates.getChildCount());
        View mateRow = mates.getChildAt(0);
        assertEquals("共同的群：G1", ((TextView) mateRow.findViewById(R.id.match_list_group)).getText().toString());
        assertTrue(mateRow.performClick());
        assertEquals(mate.userId, started(search, ProfileActivity.class).getStringExtra("userid"));

        input.setText("nobody");
        // No match in either section shows a toast.
        assertEquals("没有搜索到相关结果", ShadowToast.getTextOfLatestToast());
    }

    /** The map reply: groups with members, friends and self; a group missing a key ends the parse. */
    @Test
    public void matchResponseParsing() throws Exception {
        // A user object with every key the parser reads, reused for members, friends and self.
        String user = "{\"domain\":\"IT\",\"secDomain\":\"\",\"userid\":\"7\",\"avatar\":\"\",\"company\":\"\",\"jobTitle\":\"\","
                + "\"realName\":\"Li\",\"associations\":[\"A\"],\"companyAddress\":{\"latitude\":\"1.5\",\"longitude\":\"2.5\","
                + "\"addressMark\":0,\"addressStr\":\"x\"}}";
        // The member score here is the number 80, while the friend score below is the string "55";
        // both parse to strings.
        String group = "{\"notice\":\"\",\"seqId\":\"1\",\"leaderId\":\"7\",\"name\":\"G\",\"noticePublishDate\":\"\",\"id\":\"3\","
                + "\"avatar\":\"\",\"desc\":\"\",\"memberScoreList\":[{\"score\":80,\"reasons\":[1,2],\"userInfo\":" + user + "}]}";
        MatchResponse r = MatchResponse.parse("{\"result\":{\"errCode\":0,\"errMsg\":\"\"},\"data\":{\"groupList\":[" + group
                + "],\"friendList\":[{\"score\":\"55\",\"userInfo\":" + user + "}],\"selfInfo\":" + user + "}}");
        assertEquals(0, r.errorCode);
        assertEquals("G", r.groupList.get(0).name);
        MatchResponse.MemberInfoList m = r.groupList.get(0).memberScoreList.get(0);
        assertEquals("80", m.score);
        assertEquals(2, m.reasonCodes[1]);
        assertEquals("2.5", m.userInfo.companyAddress.longitude);
        assertEquals("55", r.friendList.get(0).score);
        assertEquals("Li", r.selfInfo.realName);

        // The group lacks most keys, so parsing stops there. The error code is still read, but
        // friendList stays empty even though its entry is well formed, and selfInfo is an object
        // with no userId.
        MatchResponse broken = MatchResponse.parse("{\"result\":{\"errCode\":9,\"errMsg\":\"e\"},\"data\":{\"groupList\":[{\"name\":\"G\"}],"
                + "\"friendList\":[{\"score\":\"55\",\"userInfo\":" + user + "}]}}");
        assertEquals(9, broken.errorCode);
        assertTrue(broken.groupList.isEmpty());
        assertTrue(broken.friendList.isEmpty());
        assertNull(broken.selfInfo.userId);
    }

    /**
     * Overload for a view, used on the filter's OK button, asserting that a listener handled the
     * click.
     */
    static void click(View v) {
        assertTrue(v.performClick());
    }
}
