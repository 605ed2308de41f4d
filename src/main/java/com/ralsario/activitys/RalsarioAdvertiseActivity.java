/*
 * Shows a full-screen launch advertisement and moves on after a tap, the skip button or a
 * countdown. onCreate reads the stored advertisement from AppPrefs, loads its picture with Glide,
 * passes the picture name to AppPrefs.setLunboFlag, then posts a delayed message to
 * AdvertiseHandler. A tap on the picture opens RalsarioActivityGroup with the advertisement's
 * details, while skip calls goToNextPage. onDestroy clears the handler so the delayed message
 * cannot fire after the screen is gone.
 */
package com.ralsario.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.models.DSLunbo;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.daojiagyttddrdesjgyh.R;

import java.io.Serializable;

/**
 * 广告页
 */
public class RalsarioAdvertiseActivity extends RalsaRioBaseActivity implements View.OnClickListener {
  @Bind(R.id.img_pic)
  ImageView imgPic;
  @Bind(R.id.tv_skip_advertise)
  Button    tv_skip_advertise;

  private DSLunbo          advertise;
  boolean                  clicked;
  private AdvertiseHandler handler;

  /**
   * 启动3秒自动切换
   */
  private void startCountdown() {
    // Message 1 reaches AdvertiseHandler after 3000 ms unless onDestroy removes it first.
    handler.sendEmptyMessageDelayed(1, 3000);
  }

  public void goToNextPage() {
    // The guide screen opens only when AppUtils.isFirstLaunchGuide is true, and the activity
    // finishes in both cases.
    if (AppUtils.isFirstLaunchGuide()) {
      startActivity(new Intent(RalsarioAdvertiseActivity.this, GuideActivity.class));
    }
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ralsario_advertise_activity;
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public void onClick(View v) {
    clicked = true;
    Intent it = new Intent(this, RalsarioActivityGroup.class);
    switch (v.getId()) {
      case R.id.img_pic:
        // The picture is disabled at once so repeated taps cannot start the target screen twice.
        imgPic.setClickable(false);
        imgPic.setEnabled(false);
        // Only an advertisement with a link leads anywhere. In that case the advertisement is
        // reloaded from AppPrefs before its fields fill the intent extras.
        if (!TextUtils.isEmpty(advertise.URL)) {
          DebugLog.log("onClick imgPic");
          com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_Launch");
          advertise = AppPrefs.getLunbo();
          it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);// 没有xml文件实现的切换效果
          it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);// 重排Activity,复用原Activity实例化对象
          it.putExtra("ClickAdvertiseUrl", advertise.URL);
          it.putExtra("isShowShare", advertise.IsShare == 2);
          it.putExtra("isNeedLogin", AppPrefs.getLunbo().NeedLogin == 1);
          it.putExtra("shares", (Serializable) advertise.share);
          it.putExtra("shareImages", advertise.Picture);
          it.putExtra("AdvertiseUrlTitle", advertise.Name);
          startActivity(it);
          finish();
        }
        break;
      case R.id.tv_skip_advertise:
        goToNextPage();
        break;
    }
  }

  @Override
  @SuppressLint("NewApi")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 全屏显示
    getWindow().setFlags(
      WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN);
    AppUtils.applySystemUiFlags(this);

    tv_skip_advertise.setOnClickListener(this);
    imgPic.setOnClickListener(this);
    advertise = AppPrefs.getLunbo();
    String url = AppUtils.getPublicAllocation().ImageUrl + advertise.Picture;
    // Without a picture name the base ImageUrl alone would be loaded, so an empty string is passed
    // to Glide instead.
    url = TextUtils.isEmpty(advertise.Picture) ? "" : url;
    Glide.with(this).load(url).into(imgPic);
    AppPrefs.setLunboFlag(advertise.Picture);
    handler = new AdvertiseHandler(this);
    clicked = false;
    startCountdown();
  }

  @Override
  protected void onDestroy() {
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
    super.onDestroy();
  }
}
