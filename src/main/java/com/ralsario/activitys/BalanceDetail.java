/*
 * Shows the user's trade records in a list, with back and refresh buttons in the navigation bar.
 * onCreate calls initViews, which wires the buttons, puts a RequestLoading status view over
 * loading_layout and triggers the first loadRecords. Refresh and the reload listener repeat that
 * same load. loadRecords posts the request with BalanceDetailHandler as its callback, and
 * showRecords puts a given record list into the list view. onResume and onPause report the
 * AccountDetail page to the Umeng analytics agent.
 */
package com.ralsario.activitys;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.DsTradeRecord;
import com.ralsario.models.response.TradeRecordItemResp;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.TradeRecordApi;
import com.ralsario.util.NetworkManager;
import com.ralsario.widget.RequestLoading;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;

public class BalanceDetail extends RalsaRioBaseActivity implements View.OnClickListener {
	@Bind(R.id.left_button) ImageView left_button;
	@Bind(R.id.title) TextView title;
	@Bind(R.id.right_button) Button right_button;

	//ListView controls
	@Bind(R.id.lv_balancedetail) ListView listView;
	@Bind(R.id.empty) RelativeLayout empty;
	@Bind(R.id.loading_layout)  RelativeLayout loading_layout;
	@Bind(R.id.noempty) LinearLayout noempty;
	/**
	 * Status overlay created in initViews; loadRecords uses it before anything else, so it must
	 * exist before any load runs.
	 */
	RequestLoading loadingView;

	// adapter
	private TradeRecordAdapter adapter;

	private void initViews() {
		left_button.setVisibility(View.VISIBLE);
		left_button.setOnClickListener(this);

		title.setVisibility(View.VISIBLE);
		title.setText("余额详情");
		//right_button
		right_button.setBackgroundDrawable(new ColorDrawable());
		right_button.setVisibility(View.VISIBLE);
		right_button.setOnClickListener(this);
		right_button.setText("刷新");

		/**
		 * 提示用户正在加载
		 */
		loadingView = new RequestLoading(this, loading_layout);
		loadingView.setReLoading(new BalanceDetailReLoadingListener(this));

		loadRecords();
	}

	/**
	 * 显示余额信息列表,支出信息
	 * @param dsTradeRecords 交易记录
	 */
	void showRecords(ArrayList<DsTradeRecord> dsTradeRecords) {
		// Each call builds a new adapter over the given list and replaces the previous one instead
		// of updating it.
		adapter = new TradeRecordAdapter(BalanceDetail.this, BalanceDetail.this,
				dsTradeRecords, R.layout.balancedetail_item);
		listView.setAdapter(adapter);
	}
	/**
	 * 发送给服务器请求，获取余额详情
	 */
	final void loadRecords() {
		try {
			// With no connection, no request is sent and the overlay switches to its no-network
			// state. An AuthFailureError while building the request shows the same state.
			if (!NetworkManager.isNetworkAvailable()) {
				loadingView.statusToNoNetwork(true);
			}else {
				loadingView.statusToInLoading();
				JSONArray jsonArray = new JSONArray();
				jsonArray.put(new TradeRecordApi().createTradeRecordRequest());

				NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl,
						BalanceDetail.this, jsonArray.toString(),
						new BalanceDetailHandler(BalanceDetail.this), TradeRecordItemResp.class);
			}

		} catch (AuthFailureError e) {
			e.printStackTrace();
			loadingView.statusToNoNetwork(true);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.balancedetail_activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_button:
			loadRecords();

			break;
		case R.id.left_button:
			BalanceDetail.this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page end and pause are reported here and matched by page start and resume in onResume,
		// so each visit is bounded by the two calls.
		MobclickAgent.onPageEnd("AccountDetail");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AccountDetail");
		MobclickAgent.onResume(this);
	}


}
