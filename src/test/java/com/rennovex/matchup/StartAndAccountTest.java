/*
 * Robolectric tests that drive the account screens end to end against a running backend and check
 * both what the app shows and what the backend then holds. Each test builds its screens with
 * Robolectric, fills fields, clicks, and waits on asynchronous results through the inherited
 * helpers (waitUntil, click, account, loggedIn, call, text, newPhone). Results are read from three
 * places: Robolectric shadows (started intents, toasts, dialogs), PrefsUtils preferences, and the
 * backend through server.state or a direct call with the saved cookie. Several tests set system
 * properties or replace fields, and clear them right after use so later tests do not inherit them.
 */
package com.rennovex.matchup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.activity.ForgetPsdActivity;
import com.rennovex.matchup.activity.GuideActivity;
import com.rennovex.matchup.activity.LoginActivity;
import com.rennovex.matchup.activity.LoginChooseActivity;
import com.rennovex.matchup.activity.ProfileActivity;
import com.rennovex.matchup.activity.RegisterActivity;
import com.rennovex.matchup.activity.RegisterInputInfoActivity;
import com.rennovex.matchup.activity.SearchGroupActivity;
import com.rennovex.matchup.activity.SettingsActivity;
import com.rennovex.matchup.activity.easechat.helper.ChatHelper;
import com.rennovex.matchup.activity.main.MainActivity;
import com.rennovex.matchup.analysis.LoginResponse;
import com.rennovex.matchup.base.BaseFragment;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.util.ActivityStack;
import com.rennovex.matchup.util.BitmapCache;
import com.rennovex.matchup.view.FullscreenDialog;
import com.rennovex.matchup.view.GuideDialog;
import com.rennovex.matchup.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import vn.tungdx.mediapicker.activities.MediaPickerActivity;

import cn.jpush.android.api.JPushInterface;
import mobile.framework.utils.common.PrefsUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, guide, login, WeChat login, register, password change, settings and logout (J01, J03-J10, J49, J50). */
public class StartAndAccountTest extends AppTest {

    /**
     * The Robolectric application, cast so the tests can reach its request queue and upload token.
     * Preferences are written and read through this same context.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** J01: process start sets up chat, images and the one queue, and fetches the upload token before any login. */
    @Test
    public void J01_startSetsUpPartsAndFetchesUploadToken() throws Exception {
        assertNotNull(ChatHelper.getInstance().getNotifier());
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(app.getRequestQueue());
        // The token is fetched in the background at start, so the test waits for it instead of
        // reading it at once.
        waitUntil(() -> app.getToken() != null);
        // BackendServer's token route builds the token as access key, HMAC signature and policy
        // joined by ':'. The last two are URL-safe Base64, which uses no ':', so a good token
        // splits into exactly 3 parts.
        assertEquals(3, app.getToken().split(":").length);
    }

    /** J03: three guide pages; a tap on the last stores isFirstRun=1 and opens the login choice. */
    @Test
    public void J03_guideLastPageOpensLoginChoice() throws Exception {
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.linear_guide_dots);
        assertEquals(3, dots.getChildCount());
        // A tap on the third dot (index 2) moves the pager to the last page, so that page is built
        // and given its click listener.
        dots.getChildAt(2).performClick();
        waitUntil(() -> true);
        ViewGroup pager = (ViewGroup) guide.findViewById(R.id.guide_viewPager);
        View last = null;
        // Only the last page carries a click listener, so the loop keeps the last child that has
        // one. If no child has one, last stays null and the next line fails with a
        // NullPointerException instead of an assertion.
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).hasOnClickListeners()) last = pager.getChildAt(i);
        assertTrue(last.performClick());
        assertEquals(1, PrefsUtils.getInt(app, "isFirstRun"));
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
        // started screen can be checked only once.
        assertEquals(LoginChooseActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** Screens leave the stack however they close, and leaving the app closes every screen, the first too. */
    @Test
    public void activityStackDropsClosedScreensAndExitClosesAll() {
        // Finishes whatever earlier tests left on the stack, so the null checks below see only the
        // screens this test makes.
        ActivityStack.getInstance().exitApp(app);
        ActivityController<GuideActivity> closed = Robolectric.buildActivity(GuideActivity.class).setup();
        // Back press finishes the screen and destroy() then runs its teardown. The check after it
        // shows the stack no longer holds it once it is gone.
        closed.get().onBackPressed();
        closed.destroy();
        assertNull(ActivityStack.findActivity(GuideActivity.class));
        ActivityController<SearchGroupActivity> search = Robolectric.buildActivity(SearchGroupActivity.class).setup();
        search.get().onBackPressed();
        search.destroy();
        assertNull(ActivityStack.findActivity(SearchGroupActivity.class));
        Activity first = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Both instances are the same class, so finishing them both shows that exitApp covers
        // every entry, including the first one pushed, not just one per class.
        ActivityStack.getInstance().exitApp(app);
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    /** A second loading dialog, on a screen or in a fragment, closes the first, so one close leaves none. */
    @Test
    public void loadingDialogShownTwiceLeavesNoneAfterClose() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.showLoadingDialog();
        // Keeps the first dialog now, because after the second show getLatestDialog would return
        // the newer one.
        Dialog first = ShadowDialog.getLatestDialog();
        screen.showLoadingDialog();
        // One remove after two shows must still leave the first dialog closed, which holds only if
        // the second show dismissed it.
        screen.removeLoadingDialog();
        assertFalse(first.isShowing());
        BaseFragment fragment = new BaseFragment();
        // The fragment has no view and is added by tag only. executePendingTransactions attaches
        // it at once, so its showLoadingDialog has a host activity.
        screen.getSupportFragmentManager().beginTransaction().add(fragment, "f").commit();
        screen.getSupportFragmentManager().executePendingTransactions();
        fragment.showLoadingDialog();
        first = ShadowDialog.getLatestDialog();
        fragment.showLoadingDialog();
        fragment.removeLoadingDialog();
        assertFalse(first.isShowing());
    }

    /** The image cache counts bitmaps by size: two of 4 MB do not fit its 5 MB together. */
    @Test
    public void bitmapCacheLimitIsInBytes() {
        BitmapCache cache = new BitmapCache();
        // An ARGB_8888 bitmap takes 4 bytes per pixel, so 1024 × 1024 × 4 = 4,194,304 bytes, 4 MB.
        // Two of them make 8 MB, more than the 5 MB limit.
        cache.putBitmap("a", Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888));
        cache.putBitmap("b", Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888));
        // When "b" is added the total would pass the limit, so the older entry "a" is evicted and
        // only "b" remains.
        assertNull(cache.getBitmap("a"));
        assertNotNull(cache.getBitmap("b"));
    }

    /** J04: login choice opens phone login and register; back must be pressed twice (within two seconds) to leave. */
    @Test
    public void J04_loginChoiceOpensScreensAndLeavesOnSecondBack() throws Exception {
        LoginChooseActivity choose = Robolectric.buildActivity(LoginChooseActivity.class).setup().get();
        click(choose, R.id.login_choose_phone);
        // Each click starts a new intent, and getNextStartedActivity takes them in order: phone
        // login first, then register.
        assertEquals(LoginActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        click(choose, R.id.login_choose_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        choose.onBackPressed();
        // The first back press only shows a toast asking for a second press and leaves the screen
        // open.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(choose.isFinishing());
        Thread.sleep(2300); // LoginChooseResetTask clears the first press after two seconds
        // After the reset, this press counts as a first press again, so the screen stays open.
        // Only the next one, within two seconds, finishes it.
        choose.onBackPressed();
        assertFalse(choose.isFinishing());
        choose.onBackPressed();
        assertTrue(choose.isFinishing());
    }

    /** J05: phone login with the right password: chat login, prefs saved, main screen opened. */
    @Test
    public void J05_phoneLoginOpensMainScreen() throws Exception {
        Account a = account("Lena");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phonenumber)).setText(a.phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(a.password);
        click(login, R.id.login_start);
        // peekNextStartedActivity leaves the intent in the queue, so the assertion below can still
        // take it with getNextStartedActivity.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(a.userId, PrefsUtils.getString(app, "userid"));
        assertEquals(a.phone, PrefsUtils.getString(app, "phoneNumber"));
        assertEquals(a.password, PrefsUtils.getString(app, "password"));
        assertTrue(PrefsUtils.getBoolean(app, "userState", false));
        // Using the cookie saved in preferences proves it is a live session. BackendServer answers
        // the archive route with 401 when the cookie maps to no user.
        assertEquals(0, call("GET", "v0/info/archive/" + a.userId + "/", null, PrefsUtils.getString(app, "cookie"))
                .getJSONObject("result").getInt("errCode"));
        // The chat login follows the HTTP login asynchronously, so the test waits until the chat
        // manager reports this user.
        waitUntil(() -> a.userId.equals(EMChatManager.getInstance().getCurrentUser()));
    }

    /** LoginActivity refuses empty fields and shows the wrong-password message on 202. */
    @Test
    public void phoneLoginRefusesEmptyFieldsAndWrongPassword() throws Exception {
        Account a = account("Max");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the phone message comes first, so the phone is checked before
        // the password.
        click(login, R.id.login_start);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_phonenumber)).setText(a.phone);
        click(login, R.id.login_start);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        click(login, R.id.login_start);
        // The wrong-password reply (202 in BackendServer's login route) arrives over the network,
        // so the test waits for its toast.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The default false would also be returned for a missing key, so this shows that no
        // logged-in state was written.
        assertFalse(PrefsUtils.getBoolean(app, "userState", false));
    }

    /** The login reply's cookie is top level and is read even without data; no result leaves errorCode 1000. */
    @Test
    public void loginResponseReadsTopLevelCookie() {
        // The data object carries its own cookie ("inner"), but the expected cookie below is the
        // top-level "sid=abc". This shows which one the parser takes.
        LoginResponse ok = LoginResponse.fromJson("{\"result\":{\"errCode\":0,\"errMsg\":\"\"},"
                + "\"data\":{\"userid\":\"42\",\"easemobPassword\":\"pw\",\"cookie\":\"inner\"},\"cookie\":\"sid=abc\"}");
        assertEquals(0, ok.errorCode);
        assertEquals("42", ok.userId);
        assertEquals("pw", ok.easemobPassword);
        assertEquals("sid=abc", ok.cookie);
        // The reply has no data, so userId stays null. The cookie is still read as the top-level
        // empty string.
        LoginResponse wrong = LoginResponse.fromJson("{\"result\":{\"errCode\":202,\"errMsg\":\"x\"},\"cookie\":\"\"}");
        assertEquals(202, wrong.errorCode);
        assertNull(wrong.userId);
        assertEquals("", wrong.cookie);
        // A reply with no result object leaves errorCode at 1000.
        assertEquals(1000, LoginResponse.fromJson("{\"data\":{}}").errorCode);
    }

    /** J06: WeChat login: the stand-in answers with a code, WXEntryActivity logs in with it, the receiver opens the main screen. */
    @Test
    public void J06_wechatLoginOpensMainScreen() throws Exception {
        LoginChooseActivity choose = Robolectric.buildActivity(LoginChooseActivity.class).setup().get();
        click(choose, R.id.login_choose_wechat);
        // The WeChat intent is started through the application, not the login choice screen, so it
        // is read from the application's shadow.
        Intent wx = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
        // The main screen is started from the login choice screen once WXEntryActivity's login
        // result reaches it, so the test waits on that screen's queue.
        waitUntil(() -> shadowOf(choose).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        String userId = PrefsUtils.getString(app, "userid");
        // BackendServer's WeChat route makes a new user for a code it has not seen, so the user id
        // saved in preferences must exist in server state.
        assertNotNull(server.state.users.get(userId));
        assertEquals(0, call("GET", "v0/info/archive/" + userId + "/", null, PrefsUtils.getString(app, "cookie"))
                .getJSONObject("result").getInt("errCode"));
        assertTrue(PrefsUtils.getBoolean(app, "userState", false));
    }

    /** A WeChat code the server refuses reaches the receiver as a failure: login_wx_fail, no main screen. */
    @Test
    public void wechatLoginRefusedShowsFailure() throws Exception {
        // An empty code makes BackendServer's WeChat route answer errCode 1 instead of logging in.
        System.setProperty("wechat.code", "");
        LoginChooseActivity choose = Robolectric.buildActivity(LoginChooseActivity.class).setup().get();
        click(choose, R.id.login_choose_wechat);
        // Cleared right after the click, so no later test starts with an empty WeChat code.
        System.clearProperty("wechat.code");
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitUntil(() -> "微信登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started from the login choice screen, so the failure led to no main screen.
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    /** J07: request an SMS code, register, then log in and open the name-and-avatar screen. */
    @Test
    public void J07_registerLogsInAndOpensInfoScreen() throws Exception {
        String phone = newPhone();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.register_phonenumber)).setText(phone);
        click(reg, R.id.register_code_btn);
        // The sent-code toast comes only after the server has stored the code, so it must be
        // awaited before the code is read back.
        waitUntil(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) reg.findViewById(R.id.register_password)).setText("pass123");
        ((EditText) reg.findViewById(R.id.register_code)).setText(server.state.lastSmsCode(phone));
        click(reg, R.id.register_start);
        waitUntil(() -> shadowOf(reg).peekNextStartedActivity() != null);
        assertTrue(reg.isFinishing());
        // The register screen hands the phone back to its caller as the "USER_RESULT" extra before
        // it finishes.
        assertEquals(phone, shadowOf(reg).getResultIntent().getStringExtra("USER_RESULT"));
        assertEquals(RegisterInputInfoActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        String userId = PrefsUtils.getString(app, "userid");
        // The new server user is found through the user id the app saved, and its phone must be
        // the one typed in.
        assertEquals(phone, server.state.users.get(userId).phone);
        assertEquals(phone, PrefsUtils.getString(app, "phoneNumber"));
        assertEquals(0, call("GET", "v0/info/archive/" + userId + "/", null, PrefsUtils.getString(app, "cookie"))
                .getJSONObject("result").getInt("errCode"));
    }

    /** Register refuses empty fields in order, then 101 (phone taken) and 102 (wrong code) get their messages; with no network the loading dialog closes and the failure shows. */
    @Test
    public void registerRefusesEmptyFieldsDuplicateAndWrongCode() throws Exception {
        Account a = account("Old");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(reg, R.id.register_start);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) reg.findViewById(R.id.register_phonenumber)).setText(a.phone);
        click(reg, R.id.register_start);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) reg.findViewById(R.id.register_password)).setText("pass123");
        click(reg, R.id.register_start);
        // Empty fields are refused locally in the order phone, password, code, each with its own
        // toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) reg.findViewById(R.id.register_code)).setText("000000");
        click(reg, R.id.register_start);
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) reg.findViewById(R.id.register_phonenumber)).setText(newPhone());
        click(reg, R.id.register_start);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());

        // Swaps in a queue whose network throws NoConnectionError for every request, so the next
        // register fails without reaching the server.
        reg.requestQueue = new RequestQueue(new NoCache(), request -> {
            throw new NoConnectionError();
        });
        // A new RequestQueue sends nothing until start() runs its dispatch threads.
        reg.requestQueue.start();
        click(reg, R.id.register_start);
        waitUntil(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the loading dialog shown for this attempt, and it must be closed
        // once the failure is handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** J08: a picked photo goes to the upload host, then name and avatar key are saved and the main screen opens. */
    @Test
    public void J08_pickedPhotoUploadedThenMainScreen() throws Exception {
        Account a = loggedIn("");
        File dir = new File(app.getCacheDir(), "pictures");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "me.jpg"));
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The media picker reads its folder from this property. It is set before the picker is
        // built and cleared right after, so later pickers are not affected.
        System.setProperty("mediapicker.dir", dir.getPath());
        RegisterInputInfoActivity info = Robolectric.buildActivity(RegisterInputInfoActivity.class).setup().get();
        click(info, R.id.create_camera_option);
        Intent pick = shadowOf(info).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(MediaPickerActivity.class, pick).setup().visible().get();
        System.clearProperty("mediapicker.dir");
        // The picker's content has one child, a ListView of found files. Clicking item 0 picks the
        // only file, me.jpg.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between separately built activities, so the picker's
        // result is handed to the info screen by hand with the original request intent.
        shadowOf(info).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitUntil(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) info.findViewById(R.id.create_group_name)).setText("Nora");
        // The title bar's third child (index 2) is the confirm button; performClick returns true
        // only if it has a listener.
        assertTrue(((ViewGroup) info.findViewById(R.id.title_bar)).getChildAt(2).performClick());
        waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Nora", a.user().get("realname"));
        String key = a.user().get("avatar");
        // The key passed in as assertion message shows the stored value if the prefix check fails.
        assertTrue(key, key.startsWith("group-" + a.userId + "-"));
        // BackendServer's archive turns a bare key into its own "files/" URL, so the URL ending in
        // files/key ties the profile to the uploaded file.
        assertTrue(call("GET", "v0/info/archive/" + a.userId + "/", null, a.cookie).getJSONObject("data").getString("avatar")
                .endsWith("files/" + key));
        assertTrue(PrefsUtils.getBoolean(app, "userState", false));
    }

    /** An empty name is refused; the preselected default avatar is sent, or the one tapped. */
    @Test
    public void registerInfoRefusesEmptyNameAndSendsChosenDefaultAvatar() throws Exception {
        Account a = loggedIn("");
        RegisterInputInfoActivity info = Robolectric.buildActivity(RegisterInputInfoActivity.class).setup().get();
        View ok = ((ViewGroup) info.findViewById(R.id.title_bar)).getChildAt(2);
        // With no name, confirm is refused locally and nothing is sent.
        ok.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.create_group_name)).setText("Olga");
        ok.performClick();
        waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        // The first default avatar is preselected, and its full URL is what is stored.
        // BackendServer rewrites such hosts only when it builds URLs for replies.
        assertEquals("http://avatars.example/user_public_1.jpg", a.user().get("avatar"));
        ((ViewGroup) info.findViewById(R.id.option_img)).getChildAt(1).performClick();
        ok.performClick();
        // A second confirm on the same screen sends again, so the test waits until the server
        // holds the new avatar.
        waitUntil(() -> "http://avatars.example/user_public_2.jpg".equals(a.user().get("avatar")));
        assertEquals("Olga", a.user().get("realname"));
    }

    /** J09: from Settings, change the password with an SMS code. */
    @Test
    public void J09_changePasswordFromSettings() throws Exception {
        Account a = loggedIn("Ida");
        PrefsUtils.putInt(app, "loginType", 1); // as a phone login stores it
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.settings_change_psd);
        ForgetPsdActivity forget = Robolectric.buildActivity(ForgetPsdActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The title shows the screen was opened in change mode from Settings, and the phone field
        // is filled from the logged-in account.
        assertEquals("修改密码", text(forget, R.id.forget_title));
        assertEquals(a.phone, text(forget, R.id.forget_phonenumber));
        click(forget, R.id.forget_code_btn);
        waitUntil(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) forget.findViewById(R.id.forget_password)).setText("newpass9");
        ((EditText) forget.findViewById(R.id.forget_code)).setText(server.state.lastSmsCode(a.phone));
        click(forget, R.id.forget_start);
        waitUntil(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(forget.isFinishing());
        // Both the server account and the locally saved password must hold the new password.
        assertEquals("newpass9", a.user().password);
        assertEquals("newpass9", PrefsUtils.getString(app, "password"));
    }

    /** The password change refuses an empty code and reports a wrong one (102). */
    @Test
    public void changePasswordRefusesEmptyAndWrongCode() throws Exception {
        Account a = loggedIn("Jan");
        ForgetPsdActivity forget = Robolectric.buildActivity(ForgetPsdActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.forget_password)).setText("newpass9");
        // The password is set but the code is empty, so the screen refuses locally with the code
        // message.
        click(forget, R.id.forget_start);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.forget_code)).setText("bad");
        click(forget, R.id.forget_start);
        // "bad" never matches a stored code, so BackendServer's checkCode answers 102.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code left the server password unchanged and kept the screen open.
        assertEquals(a.password, a.user().password);
        assertFalse(forget.isFinishing());
    }

    /** J10: the version dialog opens and closes; logout ends the session and chat, resets prefs and returns to login choice. */
    @Test
    public void J10_settingsVersionDialogAndLogout() throws Exception {
        Account a = loggedIn("Ola");
        ChatHelper.getInstance().login(a.userId, a.user().chatPassword);
        waitUntil(() -> a.userId.equals(EMChatManager.getInstance().getCurrentUser()));
        // Both filters are given values other than their defaults, so the reset after logout can
        // be seen: the group id becomes "" and the friend check becomes true.
        PrefsUtils.putString(app, "filter_Group_Id", "7-");
        PrefsUtils.putBoolean(app, "filter_Friend_check", false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // The version line is built from the package's versionName, read here the same way.
        assertEquals("当前版本 " + version, text(settings, R.id.settings_version));
        click(settings, R.id.settings_version);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A tap on the dialog's code_layout must close it.
        dialog.findViewById(R.id.code_layout).performClick();
        assertFalse(dialog.isShowing());
        click(settings, R.id.settings_login_out);
        // Logout asks for confirmation in a dialog; only its OK button ends the session.
        ShadowDialog.getLatestDialog().findViewById(R.id.settings_out_ok).performClick();
        assertEquals(LoginChooseActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The default true is passed so that only a stored false passes, not a missing key.
        assertFalse(PrefsUtils.getBoolean(app, "userState", true));
        assertEquals("", PrefsUtils.getString(app, "filter_Group_Id"));
        assertTrue(PrefsUtils.getBoolean(app, "filter_Friend_check", false));
        assertNull(EMChatManager.getInstance().getCurrentUser());
        waitUntil(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        // BackendServer's logout removes the session, so the old cookie now gets 401 on a route
        // that needs login.
        assertEquals(401, call("GET", "v0/info/archive/" + a.userId + "/", null, a.cookie).getJSONObject("result").getInt("errCode"));
    }

    /** J50: push is set up at start (MyApplication) and its alias is cleared at logout. */
    @Test
    public void J50_logoutClearsPushAlias() throws Exception {
        loggedIn("Pia");
        // Sets a non-empty alias so that clearing it at logout can be seen.
        JPushInterface.alias = "someone";
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.settings_login_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.settings_out_ok).performClick();
        assertEquals("", JPushInterface.alias);
    }

    /** J49: the first-use guides show once, set their prefs, and close on a tap. */
    @Test
    public void J49_guidesShowOnceThenPrefsSet() throws Exception {
        Account a = loggedIn("Uli");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof GuideDialog);
        assertTrue(guide.isShowing());
        // The default 1 is returned when the key is missing, so 0 proves the guide stored the pref
        // when it showed.
        assertEquals(0, PrefsUtils.getInt(app, "matchFirst", 1));
        ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(guide.isShowing());
        // Pausing and resuming must not show the guide again: the latest dialog is still the one
        // already closed.
        main.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog() == guide);
        ProfileActivity.launch(main.get(), a.userId);
        Robolectric.buildActivity(ProfileActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().visible();
        // The profile guide is shown after the screen loads, so the test waits until the latest
        // dialog is a FullscreenDialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof FullscreenDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, PrefsUtils.getInt(app, "profileFirst", 1));
    }
}
