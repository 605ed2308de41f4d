// Stand-in for the Umeng share SDK (not served by any registry here): its shared settings, of
// which the code uses the progress dialog slot.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {

    public static Dialog dialog;
}
