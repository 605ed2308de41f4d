// Stand-in for an unknown outside hook (wm.wga.gmv, not served by any registry here) that
// RalsaRioApp calls at the end of start-up: it does nothing.
package wm.wga;

import android.content.Context;

public class gmv {

    public static void a(Context context) {
    }
}
