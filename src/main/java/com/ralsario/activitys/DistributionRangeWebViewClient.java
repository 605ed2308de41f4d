/*
 * Drives the delivery-range WebView of DistributionRangeActivity. A loading dialog is shown while
 * a page loads, and the map view is revealed when loading finishes. A load error swaps the map for
 * defaultLayout. Clicked links load inside mapWebView itself. The activity's loadingDialog field
 * is shared between page start and page finish.
 */
package com.ralsario.activitys;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.View;

import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;

/**
 * 加载配送范围界面
 *
 */
class DistributionRangeWebViewClient
  extends WebViewClient
{
  final DistributionRangeActivity activity;

  /**
   * @category 构造方法
   * @param rangeActivity
   */
  DistributionRangeWebViewClient(DistributionRangeActivity rangeActivity)
  {
	  this.activity=rangeActivity;

  }

  /** 
   * @category 网页加载完毕的回调接口
   */
  @Override
  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    // If onPageFinished runs after onReceivedError, these lines hide defaultLayout and show the
    // map again.
    this.activity.defaultLayout.setVisibility(View.GONE);
    DialogHelper.dismissDialog(this.activity.loadingDialog);
    this.activity.mapWebView.setVisibility(View.VISIBLE);
  }

  /**
   * @category 网页开始加载的调用
   */
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    this.activity.defaultLayout.setVisibility(View.GONE);
    // Any earlier dialog is dismissed before a new one is stored on every page start, and
    // onPageFinished dismisses whichever one was stored last.
    DialogHelper.dismissDialog(this.activity.loadingDialog);
    this.activity.loadingDialog = DialogHelper.showLoadingDialog(this.activity, "正在加载数据...");
  }

  /**
   * @category 当加载页面出现错误时的回调接口
   */
  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
    // The dialog from onPageStarted stays open here. Only onPageFinished or the next onPageStarted
    // dismisses it.
    DebugLog.log("errorCode" + errorCode + "---description:" + description + "---failingUrl" + failingUrl);
    this.activity.defaultLayout.setVisibility(View.VISIBLE);
    this.activity.mapWebView.setVisibility(View.GONE);
  }

  /**
   * @category 页面点击事件
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // Returning true after calling loadUrl keeps every clicked link inside mapWebView instead of
    // handing it to another app.
    this.activity.mapWebView.loadUrl(url);
    return true;
  }
}
