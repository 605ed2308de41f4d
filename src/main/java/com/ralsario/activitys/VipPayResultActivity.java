/*
 * Shows the outcome of a VIP payment and sends the user on from it. onCreate reads the origin data
 * from the intent: food list or order flow, restaurant, categories and area. initViews then reads
 * the payment result, transaction id and coupon text and fills the title, hints, image and
 * buttons. onClick routes the back button and the two action buttons to the VIP center, the food
 * list or the order review screen. When the result is not a success, queryPaymentResult asks the
 * server again through PaymentResultHandler.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.AppConfig;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.response.GetVIPPaymentResultResultResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipPayResultActivity extends RalsaRioBaseActivity implements View.OnClickListener {

	@Bind(R.id.left_button)
	ImageView mTitleLeftButton;// 标题栏返回按钮
	@Bind(R.id.title)
	TextView mTitleTextView;// 标题
	@Bind(R.id.tv_vip_successed_hint)
	TextView mVipHintTextView;// 标题下的描述
	@Bind(R.id.pay_status)
	RelativeLayout mPayStatuImageLayout;// 支付状态的背景图片
	@Bind(R.id.tv_vip_coupon_hint)
	TextView mCouponTextView;// 优惠券的描述
	@Bind(R.id.btn_look_at_vip)
	Button mLookAtVipButton;// 查看我的vip按钮
	@Bind(R.id.btn_order_connitue)
	Button mConnitueOrderButton;// 继续下单按钮
	
	/**
	 * Left package-private. It is set from the vipPayResult extra and passed on under the same key
	 * to VipCenterActivity on every click.
	 */
	boolean isVipPaySuccess;
	private String transactionId;
	private String couponText;
	private boolean isFromOrder;
	private HashMap<String, DSFoodCategory> foodCategories;
	private BusinessDetails currentRestaurant;
	private boolean isFromFoodList;
	private int restaurantId;
	private DSArea currentArea;

	/**
	 * 初始化页面显示
	 */
	private void initViews() {
		// isFromOrder must already be set here; onCreate reads it from the intent just before
		// calling initViews.
		mConnitueOrderButton.setVisibility(isFromOrder?View.VISIBLE:View.GONE);
		// 支付结果
		isVipPaySuccess = getIntent().getBooleanExtra("vipPayResult", false);
		// 交易id
		transactionId = getIntent().getStringExtra("vipTransactionId");
		// 优惠券描述
		couponText = getIntent().getStringExtra("topVip");
		
		
		// Every text and the image follow this one flag. On success the button opens the VIP
		// center; otherwise it queries the payment result again (see onClick).
		String titleString = isVipPaySuccess?"支付成功":"支付异常";
		// 查看我的vip按钮的text
		String lookAtMyVipText =  isVipPaySuccess? "查看我的VIP" : "重新查询支付结果";
		// 标题下描述信息
		String vipHint = isVipPaySuccess? "支付成功，恭喜您成为到家美食会VIP" : "支付状态未知";
		// 支付结果图片
		int payResultImageResId = isVipPaySuccess ? R.drawable.vip_pay_successed : R.drawable.vip_pay_failed;

		mCouponTextView.setText(couponText);
		// 没有优惠券隐藏
		mCouponTextView.setVisibility(TextUtils.isEmpty(couponText) ? View.GONE : View.VISIBLE);
		
		// 充值向导文案定制
		if(!TextUtils.isEmpty(getIntent().getStringExtra("title"))){
			// A non-empty title extra replaces the computed title and always uses the
			// exchange_vip_success hint, whatever the payment result. The image and button text
			// still follow isVipPaySuccess.
			mTitleTextView.setText(getIntent().getStringExtra("title"));
			mVipHintTextView.setText(getResources().getString(R.string.exchange_vip_success));
		}else {
			mTitleTextView.setText(titleString);
			mVipHintTextView.setText(vipHint);
		}
		
		mLookAtVipButton.setText(lookAtMyVipText);
		mPayStatuImageLayout.setBackgroundResource(payResultImageResId);
		
		// All three views share this activity's onClick, which tells them apart by id.
		mLookAtVipButton.setOnClickListener(this);
		mConnitueOrderButton.setOnClickListener(this);
		mTitleLeftButton.setOnClickListener(this);
	}

	/**
	 * 向服务器查询支付结果
	 * @param vipTransactionId 支付交易id
	 */
	public void queryPaymentResult(String vipTransactionId) {
		// Any exception while building the message is printed, and then no request is sent.
		try {
			SpotsDialog progressView = DialogHelper.showLoadingDialog(this, "加载中...");
			JSONObject body = new JSONObject();
			JSONObject presg = new JSONObject();
			// The request is a one-element JSON array holding a command object. It carries
			// Command, and SequenceID and CheckDigit from the session, plus a Body with the
			// transaction id and the current city id as a string.
			presg.put("Command", "GetVIPPaymentResult");
			presg.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
			presg.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

			body.put("PaymentTransactionID", vipTransactionId);
			body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");

			presg.put("Body", body);
			JSONArray MessageArray = new JSONArray();
			MessageArray.put(presg);

			// The loading dialog is handed to PaymentResultHandler together with the response
			// class GetVIPPaymentResultResultResp.
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, MessageArray.toString(), new PaymentResultHandler(this,
					progressView), GetVIPPaymentResultResultResp.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_vip_pay_successed;
	}

	@Override
	public void onBackPressed() {
		// Runs the same route as the title back button, which starts the next screen and calls
		// finish, before the default back handling.
		onClick(mTitleLeftButton);
		super.onBackPressed();
	}

	@Override
	public void onClick(View arg0) {
		// The VIP center intent is built on every click, but only the back and look-at-VIP
		// branches start it.
		Intent intent = new Intent(this, VipCenterActivity.class);
		intent.putExtra("vipPayResult", isVipPaySuccess);
		switch (arg0.getId()) {
		case R.id.left_button:
			// Coming from the food list, back opens FoodNew for the same restaurant and area. This
			// needs the currentArea extra to be present.
			if(isFromFoodList){
				Intent mIntent = new Intent(this,FoodNew.class);
				mIntent.putExtra("restaurantID", restaurantId);
				mIntent.putExtra("AreaID", currentArea.AreaID);
				mIntent.putExtra("CityID", currentArea.CityID);
				startActivity(mIntent);
			}else{
				startActivity(intent);
			}
			finish();
			break;

		case R.id.btn_look_at_vip:
			com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(),"CheckMyVIP");
			// On success, the screen's origin data is forwarded to VipCenterActivity and this
			// screen closes. On failure the screen stays open and queries again with the stored
			// transaction id.
			if (isVipPaySuccess) {
				intent.putExtra("is_From_Food_List", isFromFoodList);
				intent.putExtra("is_from_order", isFromOrder);
				intent.putExtra("currentRestaurant", currentRestaurant);
				intent.putExtra("foodCategoryList", foodCategories);
				intent.putExtra("restaurantID", restaurantId);
				intent.putExtra("currentArea", currentArea);
				startActivity(intent);
				finish();
			} else {
				queryPaymentResult(transactionId);
			}
			break;
		case R.id.btn_order_connitue:
			com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(),"VIPBackOrder");
			//跳转到reviewOrderActivity
			Intent orderIntent = new Intent(this, ReviewOrderActivity.class);
			// The delivery cost is read from the session's current cart, so a cart must exist. The
			// button is only visible when isFromOrder is true.
			orderIntent.putExtra("deliveryCost", RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.DeliveryCost);
			//点评需要
			orderIntent.putExtra("currentRestaurant", currentRestaurant);
			orderIntent.putExtra("foodCategoryList", foodCategories);
			startActivity(orderIntent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All origin extras are read before initViews, which depends on isFromOrder. Missing
		// extras give false, 0 or null.
		isFromFoodList=getIntent().getBooleanExtra("is_From_Food_List", false);
		restaurantId=getIntent().getIntExtra("restaurantID", 0);
		currentArea=(DSArea) getIntent().getSerializableExtra("currentArea");
		isFromOrder = getIntent().getBooleanExtra("is_from_order", false);
		foodCategories=(HashMap<String, DSFoodCategory>) getIntent().getSerializableExtra("foodCategoryList");
		currentRestaurant=(BusinessDetails) getIntent().getSerializableExtra("currentRestaurant");
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page end and the pause are reported to the analytics library under the name
		// VipSuccess, matching the start reported in onResume.
		com.umeng.analytics.MobclickAgent.onPageEnd("VipSuccess");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("VipSuccess");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
