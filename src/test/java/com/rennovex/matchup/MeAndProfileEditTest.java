/*
 * Drives the Me tab and every profile editor on Robolectric against the test server, checking what
 * the screens show, what the server stores and what is cached in UserPreferences. Each test seeds
 * the server through call() on a logged-in Account, then opens MainActivity or an editor directly.
 * Editors started with a result are built by next() from the caller's recorded intent, so their
 * extras match what the app sends. After saving, returnTo() waits for the editor to finish and
 * feeds its result back to the caller, because Robolectric never delivers results on its own. The
 * main-looper idles are needed because the screens post their work.
 */
package com.rennovex.matchup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rennovex.matchup.activity.ChangeCompanyAddressActivity;
import com.rennovex.matchup.activity.ChangeEditTextActivity;
import com.rennovex.matchup.activity.ChangeHometownActivity;
import com.rennovex.matchup.activity.ChangeJobActivity;
import com.rennovex.matchup.activity.ChangeMyInfoActivity;
import com.rennovex.matchup.activity.ChangeSchoolActivity;
import com.rennovex.matchup.activity.ChangeSelectDomainActivity;
import com.rennovex.matchup.activity.ChangeStyleActivity;
import com.rennovex.matchup.activity.FeedBackActivity;
import com.rennovex.matchup.activity.InviteFriendsByContactsActivity;
import com.rennovex.matchup.activity.SettingsActivity;
import com.rennovex.matchup.activity.VisitorsActivity;
import com.rennovex.matchup.activity.main.MainActivity;
import com.rennovex.matchup.analysis.CityResponse;
import com.rennovex.matchup.analysis.DomainResponse;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.CompanyAddressEntity;
import com.rennovex.matchup.bean.UserInfoDataEntity;
import com.rennovex.matchup.bean.UserInfoEntity;
import com.rennovex.matchup.util.UserPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.imageio.ImageIO;

import vn.tungdx.mediapicker.activities.MediaPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab and the screens that edit my profile (J25-J35). */
public class MeAndProfileEditTest extends AppTest {

    /**
     * Application context for calls that need no activity, such as building editor intents or
     * reading the cached archive after the screen that wrote it has closed.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * One entry of a v0/infos/ batch with a single text value; callers chain extra keys such as
     * valueStr2 onto the returned object.
     */
    private static JSONObject info(int typeId, String value) throws Exception {
        return new JSONObject().put("typeId", typeId).put("valueStr", value);
    }

    /**
     * Entry for list-valued types, whose values go under valueStrArray rather than valueStr.
     */
    private static JSONObject infoList(int typeId, String... values) throws Exception {
        return new JSONObject().put("typeId", typeId).put("valueStrArray", new JSONArray(Arrays.asList(values)));
    }

    /**
     * Kept so J32 can pause and resume the same main screen and see it reread the cached archive.
     */
    private ActivityController<MainActivity> mainScreen;

    /** Opens the main screen as after a login and waits until it has cached my archive. */
    private MainActivity main() throws Exception {
        // setup() runs create, start and resume; visible() attaches the window so clicks and
        // layout work.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = mainScreen.get();
        // The archive arrives asynchronously, so helpers that read UserPreferences or the Me tab's
        // labels would see nothing before the "userinfo" key exists.
        waitUntil(() -> main.getSharedPreferences("USERINFO", 0).contains("userinfo"));
        return main;
    }

    private MainActivity meTab() throws Exception {
        MainActivity main = main();
        // The tab switch is posted, so the looper must idle before the Me tab's views can be
        // found.
        main.findViewById(R.id.main_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The edit hub as the Me tab opens it. */
    private ChangeMyInfoActivity hub() throws Exception {
        MainActivity main = meTab();
        click(main, R.id.me_change_info);
        return next(main, ChangeMyInfoActivity.class);
    }

    /** Builds the screen the caller started last, checking its class. */
    private static <T extends Activity> T next(Activity caller, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // start and a second call sees the next one or null.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent keeps the extras the caller put in, such as the field
        // type and current value.
        return open(type, intent);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        // Runs whatever onCreate and onResume posted, so lists and labels are filled before the
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits until the editor closes, then hands its result to the screen that started it. */
    private static void returnTo(Activity caller, Activity editor) throws Exception {
        // Saving goes through the network, so the editor finishes only after the server answers;
        // the result code is read after that.
        waitUntil(editor::isFinishing);
        // The editor's own intent is the one the caller started, so Robolectric can match it to
        // the pending request code and call the caller's onActivityResult.
        shadowOf(caller).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Lets the caller's posted label updates land before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the title bar's right-hand button ("保存" / "提交"). */
    private static void titleRight(Activity activity) {
        // Index 2 of the title bar is its right-hand button; performClick returns true only if a
        // click listener ran, so a missing listener fails here.
        assertTrue(((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(2).performClick());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Passes no view and uses the position as the id, so it only suits item listeners that go by
     * position.
     */
    private static void pick(Activity activity, int listId, int position) {
        ((AdapterView<?>) activity.findViewById(listId)).performItemClick(null, position, position);
    }

    private static void waitForToast(String text) throws Exception {
        // Polls because the toast is raised after an asynchronous server reply; an earlier toast
        // with other text never matches.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of a tag row (FlowLinearLayout of TextViews or CheckBoxes). */
    private static ArrayList<String> texts(Activity activity, int id) {
        ViewGroup group = (ViewGroup) activity.findViewById(id);
        ArrayList<String> texts = new ArrayList<String>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            while (child instanceof ViewGroup) child = ((ViewGroup) child).getChildAt(0);
            texts.add(((TextView) child).getText().toString());
        }
        return texts;
    }

    /** The last text a view draws; for the city list that is its pinned letter title when one shows. */
    private static String lastDrawnText(View view) {
        // Draws onto a 480 by 800 bitmap; ShadowLegacyCanvas records every drawText, and a list's
        // pinned title is drawn after its rows, so it is the last text.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) Shadow.extract(canvas);
        return drawn.getDrawnTextEvent(drawn.getTextHistoryCount() - 1).text;
    }

    /** Touches a letter of the city picker's letter bar ("#", A to Z). */
    private static void touchLetter(Activity screen, char letter) {
        View bar = screen.findViewById(R.id.mLetterListView);
        // The bar is split into 27 equal slots, "#" then A to Z, and the touch lands mid-slot: for
        // 'S' (index 19) y is 19.5/27 of the bar's height.
        float y = bar.getHeight() * ("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter) + 0.5f) / 27;
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; x = 5 keeps the touch inside the bar's left edge.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The 100 ms idle lets the list scroll to the letter and redraw its pinned title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void J25_meTabShowsMyArchiveAndOpensTheGridEntries() throws Exception {
        Account me = loggedIn("林晓");
        // Posted before the main screen opens, so the archive it loads already holds the job title
        // and the domain pair.
        call("POST", "v0/infos/", new JSONArray().put(info(3, "产品经理"))
                .put(info(4, "互联网").put("valueStr2", "电子商务")), me.cookie);
        MainActivity main = meTab();
        assertEquals("产品经理", UserPreferences.loadUserInfo(main).getJobTitle());
        assertEquals("林晓", text(main, R.id.me_user_realname));
        // The row joins the job title with valueStr2 of type 4 and leaves out valueStr.
        assertEquals("产品经理 | 电子商务", text(main, R.id.me_user_position_domain));

        GridView grid = (GridView) main.findViewById(R.id.me_gridview);
        String[] labels = {"邀请好友", "访客", "意见反馈", "设置"};
        Class<?>[] screens = {InviteFriendsByContactsActivity.class, VisitorsActivity.class, FeedBackActivity.class, SettingsActivity.class};
        for (int i = 0; i < 4; i++) {
            // A null convertView makes the adapter inflate a fresh cell, so its label is read as
            // bound for position i.
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(labels[i], ((TextView) cell.findViewById(R.id.reside_text)).getText().toString());
            grid.performItemClick(cell, i, i);
            // Each click must start exactly one screen, since the next start is consumed before
            // the following cell is clicked.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void J26_avatarIsPickedUploadedAndStoredAsTypeTwelve() throws Exception {
        Account me = loggedIn("周舟");
        // A 64 by 64 PNG in a fresh directory; the picker lists it because the mediapicker.dir
        // property points there.
        File dir = Files.createTempDirectory("pictures").toFile();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "me.png"));
        System.setProperty("mediapicker.dir", dir.getPath());
        try {
            MainActivity main = meTab();
            click(main, R.id.me_avatar);
            // The picker is asserted only once the application holds a token.
            waitUntil(() -> ((MyApplication) main.getApplication()).getToken() != null);
            Activity picker = next(main, MediaPickerActivity.class);
            ListView files = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("me.png", files.getAdapter().getItem(0));
            files.performItemClick(null, 0, 0);
            // Returning the picked file to MainActivity starts the upload whose success toast is
            // awaited next.
            returnTo(main, picker);
            waitForToast("头像上传成功");
        } finally {
            // Cleared in finally so a failed run leaves no picker directory for later tests.
            System.clearProperty("mediapicker.dir");
        }
        // The stored key starts with avatar- and the user id, followed by a further part.
        assertTrue(me.user().get("avatar").startsWith("avatar-" + me.userId + "-"));
        String url = call("GET", "v0/info/archive/" + me.userId + "/", null, me.cookie).getJSONObject("data").getString("avatar");
        HttpURLConnection image = (HttpURLConnection) new URL(url).openConnection();
        // The archive's avatar URL must be reachable and answer as JPEG, although a PNG was
        // picked.
        assertEquals(200, image.getResponseCode());
        assertEquals("image/jpeg", image.getContentType());
    }

    @Test
    public void J27_editHubPagesTheCardsAndForwardsEditorResults() throws Exception {
        Account me = loggedIn("陈一");
        // Seeds a value for each of the three cards so every tab has something to show.
        call("POST", "v0/infos/", new JSONArray().put(info(2, "星河科技")).put(info(5, "chen1"))
                .put(infoList(18, "融资")), me.cookie);
        ChangeMyInfoActivity hub = hub();
        assertEquals("陈一", text(hub, R.id.change_realname));
        click(hub, R.id.change_company_name);
        ChangeEditTextActivity editor = next(hub, ChangeEditTextActivity.class);
        assertEquals("星河科技", text(editor, R.id.common_et_account));
        type(editor, R.id.common_et_account, "星河智能");
        titleRight(editor);
        // The new company name is checked later, once the card tab is shown again.
        returnTo(hub, editor);

        // Switching tabs is posted, hence the idle before reading the contact card.
        click(hub, R.id.change_info_tab_contact);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("chen1", text(hub, R.id.change_weichat_number));
        click(hub, R.id.change_weichat_number);
        editor = next(hub, ChangeEditTextActivity.class);
        assertEquals("chen1", text(editor, R.id.common_et_account));
        type(editor, R.id.common_et_account, "chen_2");
        titleRight(editor);
        returnTo(hub, editor);
        assertEquals("chen_2", text(hub, R.id.change_weichat_number));
        assertEquals("chen_2", me.user().get("wechat"));
        click(hub, R.id.change_weichat_number);
        // Reopening the editor shows the saved value, so the hub passes its current text rather
        // than the first one it loaded.
        assertEquals("chen_2", text(next(hub, ChangeEditTextActivity.class), R.id.common_et_account));

        click(hub, R.id.change_info_tab_match);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("融资"), texts(hub, R.id.change_demand));
        click(hub, R.id.change_info_tab_card);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("星河智能", text(hub, R.id.change_company_name));
        // The hub's own right button closes it.
        titleRight(hub);
        assertTrue(hub.isFinishing());
        assertEquals(2, ((MyApplication) hub.getApplication()).getActiveCount());
    }

    @Test
    public void J28_nameIsSavedAndAnEmptyNameRefused() throws Exception {
        Account me = loggedIn("王五");
        main();
        ChangeEditTextActivity name = open(ChangeEditTextActivity.class, ChangeEditTextActivity.createIntent(app(), 1, "王五"));
        assertEquals("王五", text(name, R.id.common_et_account));
        // Whitespace only: the editor trims before checking, so this counts as empty, shows the
        // refusal toast and stays open.
        type(name, R.id.common_et_account, "   ");
        titleRight(name);
        assertEquals("姓名不能为空哦", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());

        type(name, R.id.common_et_account, " 王小五 ");
        titleRight(name);
        waitUntil(name::isFinishing);
        // The editor returns result code 1 with the trimmed value in the "title" extra, and writes
        // it both to the server and to the cache.
        assertEquals(1, shadowOf(name).getResultCode());
        assertEquals("王小五", shadowOf(name).getResultIntent().getStringExtra("title"));
        assertEquals("王小五", me.user().get("realname"));
        assertEquals("王小五", UserPreferences.loadUserInfo(app()).getRealname());

        ChangeEditTextActivity phone = open(ChangeEditTextActivity.class, ChangeEditTextActivity.createIntent(app(), 22, ""));
        EditText field = (EditText) phone.findViewById(R.id.common_et_account);
        // Type 22 switches the field to phone input, and its value is saved as phoneNumber.
        assertEquals(InputType.TYPE_CLASS_PHONE, field.getInputType());
        field.setText("13912345678");
        titleRight(phone);
        waitUntil(phone::isFinishing);
        assertEquals("13912345678", me.user().get("phoneNumber"));
    }

    @Test
    public void J29_companyAddressFoundByKeywordInTheChosenCityAndSaved() throws Exception {
        Account me = loggedIn("赵六");
        main();
        ChangeCompanyAddressActivity screen = open(ChangeCompanyAddressActivity.class, ChangeCompanyAddressActivity.createIntent(app(), 6));
        // Before any pick the screen shows a default city.
        assertEquals("北京市", text(screen, R.id.change_company_address_city));
        // The nearby-address list fills only after a delay, so a second of looper time passes
        // before its first entry is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView below = (ListView) screen.findViewById(R.id.change_below_listview);
        assertEquals("天安门", ((CompanyAddressEntity) below.getItemAtPosition(0)).getAddressStr());

        click(screen, R.id.change_company_address_city);
        ChangeHometownActivity cities = next(screen, ChangeHometownActivity.class);
        waitUntil(() -> ((ViewGroup) cities.findViewById(R.id.change_hometown_layout)).getChildCount() > 0);
        // Child 1 of the city layout is expected to hold the second city, whose label is clicked.
        TextView shanghai = (TextView) ((ViewGroup) cities.findViewById(R.id.change_hometown_layout)).getChildAt(1)
                .findViewById(R.id.item_change_school_textview);
        assertEquals("上海", shanghai.getText().toString());
        shanghai.performClick();
        titleRight(cities);
        returnTo(screen, cities);
        assertEquals("上海", text(screen, R.id.change_company_address_city));

        // Typing a keyword searches in the chosen city and shows the full-result list; the list
        // below is left with one entry.
        type(screen, R.id.change_keyWord, "恒隆");
        shadowOf(Looper.getMainLooper()).idle();
        ListView found = (ListView) screen.findViewById(R.id.change_full_listview);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(2, found.getCount());
        assertEquals("港汇恒隆广场", ((CompanyAddressEntity) found.getItemAtPosition(1)).getAddressStr());
        assertEquals(1, below.getAdapter().getCount());
        // Picking a result hides the full list and selects it as entry 0 of the list below, which
        // is what saving reads.
        pick(screen, R.id.change_full_listview, 1);
        assertEquals(View.GONE, found.getVisibility());
        assertEquals(0, below.getCheckedItemPosition());

        titleRight(screen);
        waitUntil(screen::isFinishing);
        assertEquals("港汇恒隆广场", shadowOf(screen).getResultIntent().getStringExtra("title"));
        assertEquals("港汇恒隆广场", me.user().get("addressStr"));
        // Coordinates come back as strings, exactly as the server stores them.
        assertEquals("31.1953", me.user().get("latitude"));
        assertEquals("121.4375", UserPreferences.loadUserInfo(app()).getCompanyAddress().getLongitude());
    }

    @Test
    public void J30_hometownPickedByLetterBarAndSaved() throws Exception {
        Account me = loggedIn("孙七");
        // The hometown is sent under valueStr2 with an empty valueStr, and the hub shows
        // valueStr2.
        call("POST", "v0/infos/", new JSONArray().put(info(14, "").put("valueStr2", "北京")), me.cookie);
        ChangeMyInfoActivity hub = hub();
        click(hub, R.id.change_info_tab_match);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京", text(hub, R.id.change_hometown));
        click(hub, R.id.change_hometown);
        ChangeHometownActivity screen = next(hub, ChangeHometownActivity.class);
        assertEquals("北京", text(screen, R.id.change_hometown_text));
        ListView list = (ListView) screen.findViewById(R.id.mListView);
        waitUntil(() -> list.getAdapter() != null);
        // At the top of the list no pinned letter is drawn, so the last text is not a single
        // letter.
        assertFalse(lastDrawnText(list).matches("[A-Z#]"));

        touchLetter(screen, 'S');
        int first = list.getFirstVisiblePosition();
        // After touching S the first visible row is the first city under S, and the pinned title
        // now reads S.
        CityResponse.City shown = (CityResponse.City) list.getItemAtPosition(first);
        assertEquals("三亚", shown.name);
        assertEquals("S", lastDrawnText(list));

        // Picking the row updates the screen's header text; saving and returning then updates both
        // server and hub.
        pick(screen, R.id.mListView, first);
        assertEquals(shown.name, text(screen, R.id.change_hometown_text));
        titleRight(screen);
        returnTo(hub, screen);
        assertEquals(shown.name, me.user().get("homeCity"));
        assertEquals(shown.name, text(hub, R.id.change_hometown));
    }

    @Test
    public void cityListShowsEachLetterTitleOnceInOrder() throws Exception {
        loggedIn("吴八");
        main();
        // Type 14 with an empty current value opens the picker straight from an intent, without
        // the hub.
        ChangeHometownActivity screen = open(ChangeHometownActivity.class, ChangeHometownActivity.createIntent(app(), 14, ""));
        ListView list = (ListView) screen.findViewById(R.id.mListView);
        waitUntil(() -> list.getAdapter() != null);
        ArrayList<String> titles = new ArrayList<String>();
        String previous = "";
        // Header rows are skipped, so positions start after them.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            CityResponse.City city = (CityResponse.City) list.getItemAtPosition(i);
            TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.group_title);
            // A title shows exactly when a city's sort key differs from the previous one; the
            // city's name is the failure message.
            assertEquals(city.name, !city.getSortKey().equals(previous), title.getVisibility() == View.VISIBLE);
            if (title.getVisibility() == View.VISIBLE) titles.add(title.getText().toString());
            previous = city.getSortKey();
        }
        ArrayList<String> sorted = new ArrayList<String>(titles);
        java.util.Collections.sort(sorted);
        // Shown titles must already be in String order and none may repeat.
        assertEquals(sorted, titles);
        assertEquals(new HashSet<String>(titles).size(), titles.size());
    }

    @Test
    public void J31_tagListEditedWithCatalogCustomValueAndLimitOfFive() throws Exception {
        Account me = loggedIn("郑九");
        call("POST", "v0/infos/", new JSONArray().put(infoList(18, "融资")), me.cookie);
        ChangeMyInfoActivity hub = hub();
        click(hub, R.id.change_info_tab_match);
        shadowOf(Looper.getMainLooper()).idle();
        // The focus-field text is asserted visible on the match card.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.change_focus_field_text).getVisibility());
        click(hub, R.id.change_demand_layout);
        ChangeStyleActivity screen = next(hub, ChangeStyleActivity.class);
        ArrayList<String> shown = texts(screen, R.id.change_style_linearlayout);
        assertEquals("融资", shown.get(0));
        // The catalog shows 8 tags, with the already chosen one first.
        assertEquals(8, shown.size());

        // Adds a custom tag that the test expects among the first five after saving.
        click(screen, R.id.change_add_custom_field);
        type(screen, R.id.change_edittext, "找场地");
        click(screen, R.id.change_ok_text);
        ViewGroup tags = (ViewGroup) screen.findViewById(R.id.change_style_linearlayout);
        // Ticks the tags at indices 2 to 5; the tag at index 6 is then refused with the limit
        // toast and stays unticked.
        for (int i = 2; i < 6; i++) tags.getChildAt(i).findViewById(R.id.item_change_info_checkbox).performClick();
        CheckBox sixth = (CheckBox) tags.getChildAt(6).findViewById(R.id.item_change_info_checkbox);
        sixth.performClick();
        assertEquals("最多选择5项", ShadowToast.getTextOfLatestToast());
        assertFalse(sixth.isChecked());

        titleRight(screen);
        returnTo(hub, screen);
        // The first five tags after saving are taken as the chosen set and must equal the server's
        // demands and the hub's row.
        HashSet<String> chosen = new HashSet<String>(texts(screen, R.id.change_style_linearlayout).subList(0, 5));
        assertEquals(chosen, new HashSet<String>(me.user().list("demands")));
        assertTrue(chosen.contains("找场地"));
        assertEquals(chosen, new HashSet<String>(texts(hub, R.id.change_demand)));
    }

    @Test
    public void J32_jobTitlePickedFromTheListAndSaved() throws Exception {
        Account me = loggedIn("钱十");
        ChangeMyInfoActivity hub = hub();
        click(hub, R.id.change_job);
        ChangeJobActivity screen = next(hub, ChangeJobActivity.class);
        // With no job yet the screen shows its placeholder, and confirming without a pick leaves
        // it open.
        assertEquals("未填写", text(screen, R.id.change_job_text));
        click(screen, R.id.change_job_confirm);
        assertFalse(screen.isFinishing());
        // Row 9 of the job list is expected to hold the title asserted next.
        pick(screen, R.id.change_job_listview, 9);
        assertEquals("产品经理", text(screen, R.id.change_job_text));
        click(screen, R.id.change_job_confirm);
        returnTo(hub, screen);
        assertEquals("产品经理", me.user().get("jobTitle"));
        assertEquals("产品经理", text(hub, R.id.change_job));
        // Pausing and resuming makes the main screen reread the cached archive, so its position
        // row shows the new title.
        mainScreen.pause().resume();
        assertEquals("产品经理", text(mainScreen.get(), R.id.me_user_position_domain));
    }

    @Test
    public void J33_industryChosenByDomainThenSubdomain() throws Exception {
        Account me = loggedIn("冯一");
        ChangeMyInfoActivity hub = hub();
        click(hub, R.id.change_profession);
        ChangeSelectDomainActivity screen = next(hub, ChangeSelectDomainActivity.class);
        ListView parents = (ListView) screen.findViewById(R.id.change_domain_parent_listview);
        ListView children = (ListView) screen.findViewById(R.id.change_domain_child_listview);
        // The first domain and its first subdomain show before any pick.
        assertEquals("互联网", parents.getItemAtPosition(0));
        assertEquals("电子商务", children.getItemAtPosition(0));
        pick(screen, R.id.change_domain_parent_listview, 1);
        assertEquals("金融", parents.getItemAtPosition(1));
        // The picked parent shows its label view; the others keep theirs INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, parents.getAdapter().getView(1, null, parents).findViewById(R.id.item_label_view).getVisibility());
        assertEquals(View.INVISIBLE, parents.getAdapter().getView(0, null, parents).findViewById(R.id.item_label_view).getVisibility());
        // Picking a parent reloads the child list with that domain's four subdomains.
        assertEquals(4, children.getCount());
        assertEquals("证券", children.getItemAtPosition(1));
        // Picking a subdomain saves and closes the screen on its own, so no title button is
        // tapped.
        pick(screen, R.id.change_domain_child_listview, 1);
        returnTo(hub, screen);
        assertEquals("金融", me.user().get("domain"));
        assertEquals("证券", me.user().get("secDomain"));
        assertEquals("证券", text(hub, R.id.change_profession));
        assertEquals("证券", UserPreferences.loadUserInfo(app()).getSecDomain());
    }

    @Test
    public void J34_schoolsAddedRemovedAndSaved() throws Exception {
        Account me = loggedIn("陈二");
        call("POST", "v0/infos/", new JSONArray().put(infoList(15, "复旦大学")), me.cookie);
        ChangeMyInfoActivity hub = hub();
        click(hub, R.id.change_info_tab_match);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("复旦大学", text(hub, R.id.change_school));
        click(hub, R.id.change_school);
        ChangeSchoolActivity screen = next(hub, ChangeSchoolActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.change_school_listview);
        assertEquals("复旦大学", list.getItemAtPosition(0));
        // The blank entry is expected to be ignored, so only two schools are added.
        for (String school : new String[]{"清华大学", " ", "北京大学"}) {
            type(screen, R.id.change_school_edit, school);
            click(screen, R.id.change_school_add);
        }
        // Clicking a row removes it, which drops the school that was seeded first.
        pick(screen, R.id.change_school_listview, 0);
        assertEquals(2, list.getCount());
        titleRight(screen);
        returnTo(hub, screen);
        assertEquals(Arrays.asList("清华大学", "北京大学"), me.user().list("school"));
        // The hub joins the saved schools with "/".
        assertEquals("清华大学/北京大学", text(hub, R.id.change_school));
    }

    /** Lists that the archive sends as null: the catalog shows and saves, and the school row reads empty, also after the editor. */
    @Test
    public void listsSentAsNullEditLikeEmptyOnes() throws Exception {
        Account me = loggedIn("褚五");
        main();
        // Round-trips the cached archive through Gson so that the two lists can be set to JSON
        // null and saved back as null fields.
        JSONObject archive = new JSONObject(new Gson().toJson(UserPreferences.loadUserInfo(app())))
                .put("demands", JSONObject.NULL).put("school", JSONObject.NULL);
        UserPreferences.saveUserInfo(app(), new Gson().fromJson(archive.toString(), UserInfoDataEntity.class));
        ChangeStyleActivity style = open(ChangeStyleActivity.class, ChangeStyleActivity.createIntent(app(), 18, "当前需求"));
        ViewGroup tags = (ViewGroup) style.findViewById(R.id.change_style_linearlayout);
        // With demands null the catalog still lists all 8 tags, and ticking one saves a one-item
        // list.
        assertEquals(8, tags.getChildCount());
        tags.getChildAt(0).findViewById(R.id.item_change_info_checkbox).performClick();
        titleRight(style);
        waitUntil(style::isFinishing);
        assertEquals(texts(style, R.id.change_style_linearlayout).subList(0, 1), me.user().list("demands"));

        // Opened directly with a plain intent, so it reads the cache the style editor just
        // updated.
        ChangeMyInfoActivity hub = open(ChangeMyInfoActivity.class, new Intent(app(), ChangeMyInfoActivity.class));
        click(hub, R.id.change_info_tab_match);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(hub, R.id.change_school));
        click(hub, R.id.change_school);
        ChangeSchoolActivity school = next(hub, ChangeSchoolActivity.class);
        assertEquals(0, ((ListView) school.findViewById(R.id.change_school_listview)).getCount());
        // Finishing without a result returns a cancelled result, and the school row must stay
        // empty.
        school.finish();
        returnTo(hub, school);
        assertEquals("", text(hub, R.id.change_school));
    }

    @Test
    public void J35_feedbackSentAndEmptyTextRefused() throws Exception {
        Account me = loggedIn("卫三");
        MainActivity main = meTab();
        GridView grid = (GridView) main.findViewById(R.id.me_gridview);
        // Grid position 2 is the feedback cell, as J25 checks.
        grid.performItemClick(null, 2, 2);
        FeedBackActivity screen = next(main, FeedBackActivity.class);
        type(screen, R.id.feedback_contact, "wei3@example.com");
        // Only the contact is filled, so the empty-content refusal toast shows.
        titleRight(screen);
        assertEquals("反馈内容不能为空哦", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.feedback_content, "地图上看不到同事");
        titleRight(screen);
        waitForToast("提交成功，感谢您的反馈！");
        assertTrue(screen.isFinishing());
        // The server logs each feedback as the user id, the contact and the text, separated by
        // tabs.
        assertTrue(server.state.feedback.contains(me.userId + "\twei3@example.com\t地图上看不到同事"));
    }

    @Test
    public void editorsStayOpenAndSayWhenTheServerRefuses() throws Exception {
        Account me = loggedIn("蒋四");
        main();
        // Logging out on the server makes the app's stored cookie invalid, so every following save
        // is refused.
        call("GET", "v0/user/logout/", null, me.cookie);
        ChangeEditTextActivity company = open(ChangeEditTextActivity.class, ChangeEditTextActivity.createIntent(app(), 2, ""));
        type(company, R.id.common_et_account, "云海");
        titleRight(company);
        waitForToast("上传失败！401");
        // The company editor shows the 401 toast, stays open and leaves the cached company empty.
        assertFalse(company.isFinishing());
        assertEquals("", UserPreferences.loadUserInfo(app()).getCompany());

        ChangeCompanyAddressActivity address = open(ChangeCompanyAddressActivity.class, ChangeCompanyAddressActivity.createIntent(app(), 6));
        // Waits for the address list to fill, so the save uses a picked default address.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        titleRight(address);
        waitForToast("上传地址失败！");
        // A refused address save sets no result.
        assertNull(shadowOf(address).getResultIntent());

        ChangeJobActivity job = open(ChangeJobActivity.class, ChangeJobActivity.createIntent(app(), 3, ""));
        pick(job, R.id.change_job_listview, 0);
        // Clears earlier toasts so that only one raised by confirming can match.
        ShadowToast.reset();
        click(job, R.id.change_job_confirm);
        waitForToast("上传失败！");
        assertFalse(job.isFinishing());

        FeedBackActivity feedback = open(FeedBackActivity.class, new Intent(app(), FeedBackActivity.class));
        type(feedback, R.id.feedback_content, "无法保存");
        titleRight(feedback);
        waitForToast("提交失败！");
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void parsersKeepTheShapesTheScreensRelyOn() {
        // an archive without lists or address still gives empty lists and an empty address
        UserInfoDataEntity bare = new Gson().fromJson("{\"result\":{\"errCode\":0},\"data\":{\"realname\":\"A\"}}",
                UserInfoEntity.class).getData();
        assertEquals(0, bare.getSchool().size() + bare.getDemands().size() + bare.getFocusDomain().size()
                + bare.getHobbyList().size() + bare.getDomainKeywords().size() + bare.getPeopleResources().size()
                + bare.getAssociations().size());
        assertNull(bare.getCompanyAddress().getAddressStr());

        // industries: each domain named once, in first-seen order; a broken entry keeps the pairs read before it
        DomainResponse domains = DomainResponse.parse("[{\"domain\":\"金融\",\"secDomain\":\"银行\"},"
                + "{\"domain\":\"教育\",\"secDomain\":\"K12\"},{\"domain\":\"金融\",\"secDomain\":\"保险\"}]");
        assertEquals(Arrays.asList("金融", "教育"), domains.domainNames);
        assertEquals(3, domains.domains.size());
        // The second entry has no secDomain, so reading stops there; the pair read before it
        // stays, but no domain names are produced.
        DomainResponse broken = DomainResponse.parse("[{\"domain\":\"金融\",\"secDomain\":\"银行\"},{\"domain\":\"教育\"}]");
        assertEquals(1, broken.domains.size());
        assertTrue(broken.domainNames.isEmpty());

        // cities: case-sensitive keys, reading stops at a broken entry; letters from pinyin, digits under "#" last
        ArrayList<CityResponse.City> cities = CityResponse.parseCities("[{\"CityID\":\"1\",\"name\":\"上海\",\"ProID\":\"9\",\"CitySort\":\"2\"},"
                + "{\"CityID\":\"2\",\"name\":\"8号镇\",\"ProID\":\"9\",\"CitySort\":\"3\"},"
                + "{\"CityID\":\"3\",\"name\":\"澳门\",\"ProID\":\"33\",\"CitySort\":\"1\"},{\"cityid\":\"4\",\"name\":\"杭州\"}]");
        assertEquals(3, cities.size());
        CityResponse.assignIndexLetters(cities);
        // assignIndexLetters orders by letter, with the digit-led name under "#" last.
        assertEquals("澳门 A,上海 S,8号镇 #", cities.get(0).name + " " + cities.get(0).getSortKey() + ","
                + cities.get(1).name + " " + cities.get(1).getSortKey() + "," + cities.get(2).name + " " + cities.get(2).getSortKey());
        assertEquals("湖北省", CityResponse.parseProvinces("[{\"ProID\":\"17\",\"name\":\"湖北省\",\"ProSort\":\"17\",\"ProRemark\":\"省\"}]").get(0).name);
    }
}
