/*
 * Shows toasts one at a time. Each call cancels the toast still held in the static field, then
 * builds a new one and keeps it, so rapid calls replace each other instead of queueing.
 */
package com.ralsario.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast currentToast;

    private static void cancelToast(){
        if(currentToast != null){
            currentToast.cancel();
        }
    }

    public static void showToast(Context context, int id){
        // Resource id 0 is skipped without showing anything.
        if(id != 0)ToastUtil.showToast(context, context.getString(id), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context,String text){
        showToast(context,text,android.widget.Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context,String text,int duration){
        try {
            cancelToast();
            if(currentToast == null){
                currentToast = Toast.makeText(context, text, duration);
            }else{
                currentToast = Toast.makeText(context, text, duration);
            }
            currentToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
