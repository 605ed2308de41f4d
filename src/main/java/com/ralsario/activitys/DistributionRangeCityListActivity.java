/*
 * Lists delivery cities and opens the tapped city's service map in RalsaRioWebActivity. onCreate
 * builds the handler, sets up the title bar and click listeners on the bound views, then starts a
 * background load. onItemClick reads cityList at the tapped row, and onDestroy clears the
 * handler's queue.
 */
package com.ralsario.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.DSCity;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DistributionRangeCityListActivity extends RalsaRioBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
  @Bind(R.id.left_button)
  ImageView     mTitleLeftButton;
  @Bind(R.id.title)
  TextView      mTitleTextView;
  @Bind(R.id.right_button)
  Button        mTitleRightButton;
  @Bind(R.id.listView)
  ListView      mListView;

  ArrayList<DSCity> cityList;
  CityListHandler   handler;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_distribution_range_citylist;
  }

  /**
   * 加载数据
   */
  private void loadCityList() {
    // A fresh single-thread executor runs the loader off the main thread. Calling shutdown right
    // away lets the queued task finish but accepts no more, so the thread ends once loading is
    // done.
    ExecutorService service = Executors.newSingleThreadExecutor();
    CityListLoader loader = new CityListLoader(this);
    service.execute(loader);
    service.shutdown();
  }

  private void initViews() {
    mTitleTextView.setText("配送范围");
    mTitleRightButton.setVisibility(View.INVISIBLE);
    mListView.setOnItemClickListener(this);
    mTitleLeftButton.setOnClickListener(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handler = new CityListHandler(this);
    initViews();
    loadCityList();
  }

  @Override
  public void onBackPressed() {
    finish();
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.left_button:
        onBackPressed();
        break;

      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // A null token removes every pending message and callback, so nothing queued runs after the
    // activity is gone.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  @SuppressLint("NewApi")
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    //点击统计
    com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "My_DeliveryArea_ClickCity");

    // cityList must hold the cities in the same order as the rows, since the row position is used
    // directly as the index.
    DSCity city = cityList.get(position);
    if (city != null) {
      // A null or empty ServiceMapUrl becomes "", so the web page always receives a non-null
      // string extra.
      String url = TextUtils.isEmpty(city.ServiceMapUrl) ? "" : city.ServiceMapUrl;
      Intent intent = new Intent(this, RalsaRioWebActivity.class);
      intent.putExtra("title", city.Name);
      intent.putExtra("usemytitle", true);
      intent.putExtra("url", url);
      intent.putExtra("isShowFeedback", true);
      startActivity(intent);
    }
  }

}
