/*
 * Ends the app by killing its own process; the class cannot be instantiated.
 */
package com.ralsario.util;

import android.os.Process;

/**
 * 退出应用
 */
class QuitHelper {

    private QuitHelper() {
    }

    /** 结束本进程 */
    static void quit() {
        Process.killProcess(Process.myPid());
    }
}
