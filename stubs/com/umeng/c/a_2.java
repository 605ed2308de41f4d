// Stand-in for a Umeng SDK entry point (not served by any registry here), under the shrunk name the
// code uses (RalsaRioApp calls a_2.a().a(activity) at start-up): it does nothing.
package com.umeng.c;

import android.content.Context;

public class a_2 {

    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    public void a(Context context) {
    }
}
