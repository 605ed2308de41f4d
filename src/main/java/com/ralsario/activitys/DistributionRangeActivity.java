/*
 * Shows one delivery-range map page in a WebView, with a tappable error layout for when the page
 * cannot load. onCreate binds the views, configures the WebView, reads the page address and title
 * from the "url" and "name" extras, then calls loadPage. Tapping the error layout calls loadPage
 * again with the same stored address, and the left title button goes back. initViews must run
 * before initWebSettings and loadPage, because both use the views it assigns.
 */
package com.ralsario.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.util.DebugLog;
import com.ralsario.util.NetworkManager;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

/**
 * 配送范围页面
 * 
 */
public class DistributionRangeActivity extends RalsaRioBaseActivity implements View.OnClickListener {
  private ImageView leftButton;
  private TextView titleView;
  private Button rightButton;
  LinearLayout defaultLayout;
  WebView mapWebView;
  private ImageView errorImage;
  private TextView errorMsgView;
  SpotsDialog loadingDialog;

  /**
   * Address taken from the launching intent, kept so the error layout can retry the same page.
   */
  private String url;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_distribution_range;
  }

  /**
   * 加载url
   * 
   */
  private void loadPage(String currentUrl) {
    DebugLog.log("当前的URL为：" + currentUrl);
    // Offline: the error layout replaces the WebView and shows the no-network image and text, and
    // no load is attempted.
    if (!NetworkManager.isNetworkAvailable()) {
      defaultLayout.setVisibility(View.VISIBLE);
      mapWebView.setVisibility(View.GONE);
      errorImage.setImageResource(R.drawable.no_network);
      errorMsgView.setText(R.string.prompt_search_error_network);
    } else {
      // Online: the error image and text are preset to the load-error variants, so the layout
      // shows them if it is revealed later. This branch changes no visibility, and a new
      // WebViewClient is set on each call.
      errorImage.setImageResource(R.drawable.ic_out_time);
      errorMsgView.setText(R.string.distribution_load_error_msg);
      mapWebView.setWebViewClient(new DistributionRangeWebViewClient(this));
      mapWebView.loadUrl(currentUrl);
    }

  }

  private void initViews() {
    leftButton = (ImageView) findViewById(R.id.left_button);
    titleView = (TextView) findViewById(R.id.title);
    errorMsgView = (TextView) findViewById(R.id.tv_error_msg);
    rightButton = (Button) findViewById(R.id.right_button);
    defaultLayout = (LinearLayout) findViewById(R.id.default_layout);
    errorImage = (ImageView) findViewById(R.id.imgV_Error);
    mapWebView = (WebView) findViewById(R.id.map_webview);
    rightButton.setVisibility(View.INVISIBLE);
    leftButton.setOnClickListener(this);
    defaultLayout.setOnClickListener(this);
  }

  /**
   * 配置WebView的属性
   */
  public void initWebSettings() {
    WebSettings mapWebSettings = mapWebView.getSettings();
    mapWebSettings.setBuiltInZoomControls(false); // 不使用内置缩放控件
    mapWebSettings.setUseWideViewPort(true); // 使用宽视口
    mapWebSettings.setJavaScriptEnabled(true);// 启用js脚本
    // Serves cached content whenever any exists, even if stale, and goes to the network only when
    // nothing is cached.
    mapWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    mapWebSettings.setDomStorageEnabled(true);
    mapWebView.getSettings().setUseWideViewPort(true);
    mapWebView.getSettings().setLoadWithOverviewMode(true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
    initWebSettings();
    url = getIntent().getStringExtra("url");
    String title = getIntent().getStringExtra("name");
    titleView.setText(title);
    loadPage(url);

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    // 顶部左侧按钮
      case R.id.left_button:
        onBackPressed();
        break;
      // 默认数据层
      case R.id.default_layout:
        loadPage(url);
        break;
      default:
        break;
    }
  }
}
