/*
 * Holds the setup shared by the match, friends and chat tests: each helper writes to the test
 * server through call() with an Account's cookie, or opens and inspects screens. Profile values, a
 * company address, a two-step friendship and a group with members are created this way before the
 * screens read them. The two started() helpers pop recorded starts, one from the application and
 * one from a given activity.
 */
package com.rennovex.matchup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the match, friends and chat tests share: people, places, friendships and groups on the server. */
abstract class SocialTest extends AppTest {

    /**
     * Posts a single-value info of the given type for that account.
     */
    static void info(Account a, int typeId, String value) throws Exception {
        call("POST", "v0/infos/", new JSONArray().put(new JSONObject().put("typeId", typeId).put("valueStr", value)), a.cookie);
    }

    /** Company address at this position (typeId 6). */
    static void place(Account a, double lat, double lng) throws Exception {
        // The coordinates go as strings in valueStr2 and valueStr3; concatenation gives Java's
        // double form, such as "31.2".
        call("POST", "v0/infos/", new JSONArray().put(new JSONObject().put("typeId", 6).put("valueStr", "地址")
                .put("valueStr2", "" + lat).put("valueStr3", "" + lng)), a.cookie);
    }

    static void befriend(Account a, Account b) throws Exception {
        // The request must exist before the other side accepts it, so the order of these calls
        // matters.
        call("POST", "v0/friend/request/", new JSONObject().put("id", b.userId).put("reqMsg", "hi"), a.cookie);
        call("PUT", "v0/friend/request/", new JSONObject().put("id", a.userId).put("isAccept", 1), b.cookie);
    }

    static String group(Account leader, String name, Account... members) throws Exception {
        // The leader creates the group; each member then enters it with their own cookie, and the
        // id is returned for the chat screens.
        String id = call("POST", "v0/web/group/", new JSONObject().put("name", name), leader.cookie)
                .getJSONObject("data").getString("id");
        for (Account m : members) call("POST", "v0/web/group/" + id + "/enter/", new JSONObject(), m.cookie);
        return id;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Unlike the profile tests' open(), it does not idle the main looper afterwards.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** A blank screen to start others from, as the app's screens do. */
    static Activity host() {
        // A bare activity, so starts made from it can be read with started(from, expected).
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The intent of the screen a static starter just started. */
    static Intent started() {
        // Pops the next start recorded by the application, for starters that launch from a context
        // rather than an activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent started(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate and bind a fresh row for that position.
        return list.getAdapter().getView(position, null, list);
    }
}
