// Stand-in for the Xiaomi market update SDK's XiaomiUpdateAgent: no update check is made.
package com.xiaomi.market.sdk;

import android.content.Context;

public class XiaomiUpdateAgent {
    public static void update(Context context) {
    }
}
