/*
 * Prints tagged debug lines to standard output while AppConfig.debugMode is set, and appends
 * timestamped lines to a text file on mounted external storage while the file-logging flag is on.
 */
package com.ralsario.util;

import android.os.Environment;

import com.ralsario.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

public class DebugLog {
    private static final String TAG = "ExampleApp";

    /**
     * Gate for writeToFile: while it is false that method returns before touching storage.
     */
    private static boolean fileLogEnabled = false;

    public static void log(String string) {
        if (AppConfig.debugMode) {
            printDebug(string);
        }
    }

    public static void writeToFile(String string) {
        if (!fileLogEnabled) {
            return;
        }

        File sdDir = null;
        try {
            boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
            if (sdCardExist) {
                sdDir = Environment.getExternalStorageDirectory();
            }

            // When no storage is mounted, sdDir stays null and the line is dropped without an
            // error.
            if (sdDir != null) {
                File logFile = new File(sdDir, "exampleapp111.txt");

                // Opening with append true and autoflush means each call adds one line after the
                // existing content, creating the file if it is absent; the date text is joined to
                // the message with no separator.
                PrintStream ps = new PrintStream(new FileOutputStream(logFile, true), true);
                ps.print(new Date() + string);
                ps.print("\n");
                ps.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void printDebug(String str) {
        String tag = TAG;
        if (AppConfig.debugMode) {
            System.out.println(tag + " ------>> " + str);
        }
    }
}
