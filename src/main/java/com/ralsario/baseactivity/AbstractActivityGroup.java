/*
 * Shows child activities one at a time inside a container view of this ActivityGroup, swapping
 * them like tabs. Both launch methods fetch the LocalActivityManager and the subclass's container
 * on first use and cache them. They then clear the container, start the child under a tag, and add
 * that child's window decor view so it fills the container. Only launchTabForClass records the tag
 * that isCurrentTab checks. onCreate runs initViews after super, and onDestroy cancels network
 * requests for this group.
 */
package com.ralsario.baseactivity;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralsario.network.NetworkRequests;
import com.ralsario.util.DebugLog;

abstract public class AbstractActivityGroup extends ActivityGroup implements View.OnClickListener {

  private String activeTag;
  private ViewGroup container;
  public LocalActivityManager activityManager;

  /**
   * 子 Class 需要覆盖该方法
   */
  abstract protected ViewGroup getContainer();

  protected void bindClickListener(int buttonId) {
    findViewById(buttonId).setOnClickListener(this);
  }

    protected void launchTab(String tag, Intent intent) {
        if (activityManager == null) {
            activityManager = getLocalActivityManager();
        }
        if (container == null) {
            container = getContainer();
        }
        // Clearing first keeps only the newly launched child's view on screen.
        container.removeAllViews();
        activityManager.startActivity(tag, intent);
        // The decor view holds the child's whole window, and it is embedded directly into the
        // container.
        View v = activityManager.getActivity(tag).getWindow().getDecorView();
        container.addView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
    }

  protected void launchTabForClass(String tag, Class<?> clazz) {
    if (activityManager == null) {
      activityManager = getLocalActivityManager();
    }
    if (container == null) {
      container = getContainer();
    }
    container.removeAllViews();
    // Recorded before starting, so isCurrentTab(tag) is true for this tab even while it is being
    // shown.
    activeTag = tag;
    activityManager.startActivity(tag, createIntent(clazz));
    View newView = activityManager.getActivity(tag).getWindow().getDecorView();
    container.addView(newView, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.FILL_PARENT));
  }

  private Intent createIntent(Class<?> clazz) {
    return new Intent(AbstractActivityGroup.this, clazz);
  }

  /**
   * Returns false until a tab has been recorded. For example, with activeTag "home", the tag
   * "home" gives true and "list" gives false.
   */
  protected boolean isCurrentTab(String tag) {
    return !TextUtils.isEmpty(activeTag) ? TextUtils
        .equals(activeTag, tag) : false;
  }

  protected abstract void initViews();

  @Override
  protected void onCreate(Bundle arg0) {
    super.onCreate(arg0);
    initViews();
  }

  @Override
  protected void onDestroy() {
    // Cancelled before super.onDestroy so the requests are stopped while the group is still
    // intact.
    NetworkRequests.cancelRequests(this);
    super.onDestroy();
  }

  @Override
  protected void onResume() {
  
    DebugLog.log("AbstractMyActivityGroupNew onResume");
    super.onResume();
  }
}
