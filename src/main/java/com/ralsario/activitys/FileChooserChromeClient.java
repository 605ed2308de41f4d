/*
 * Chrome client for the web activity. The picker methods store the page's callback in
 * filePathCallback and start a system chooser with request code 1, so the activity's result
 * handling can answer the page. It also drives the progress bar and fills the title bar from page
 * titles.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FileChooserChromeClient extends WebChromeClient {

    final RalsaRioWebActivity activity;

    FileChooserChromeClient(RalsaRioWebActivity activity) {
        this.activity = activity;
    }

    /**
     * 选择图片
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        activity.filePathCallback = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // All three pickers use request code 1, so the activity cannot tell them apart by code.
        // They differ only in MIME filter and chooser title.
        activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
    }

    /**
     * 选择文件
     */
    public void openFileBrowser(ValueCallback uploadMsg, String acceptType) {
        activity.filePathCallback = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // This variant allows any file type, unlike the two image-only ones.
        i.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
    }

    public void openFileChooserWithAccept(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.filePathCallback = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is filled and hidden. Below 100, the bar is shown and given the current
        // value only when it was hidden before.
        if (newProgress == 100) {
            // 隐藏进度条
            if (activity.progressBar != null){
                activity.progressBar.setProgress(newProgress);
                activity.progressBar.setVisibility(View.GONE);
            }
        } else {
            if (activity.progressBar != null){
                if (activity.progressBar.getVisibility() == View.GONE) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.progressBar.setProgress(newProgress);
                }
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // When useMyTitle is set, the activity's own title stays. Otherwise any non-null page
        // title replaces the title text.
        if (!activity.useMyTitle) {
            if (title!=null){
                activity.title_tv.setText(title);
            }
        }
        // That exact title hides the share icon. So does any title that starts and ends with a
        // hyphen, such as "-abc-". Nothing in this class makes the icon visible again.
        if (TextUtils.equals(title,"邀请有奖")) {
            activity.share_img.setVisibility(View.INVISIBLE);
        }

        if (title.startsWith("-") && title.endsWith("-")){
            activity.share_img.setVisibility(View.INVISIBLE);
        }

    }
}
