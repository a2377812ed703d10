// Stand-in for the JPush push SDK's JPushInterface: no push service here; setAlias records the alias and reports success.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** The alias last set. */
    public static String alias;

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        // Calls back success at once; JPush answers later, asynchronously.
        callback.gotResult(0, alias, null);
    }
}
