/*
 * Shows the user's saved delivery addresses and lets them add one or, when opened from an order,
 * pick one. onCreate reads intent extras in initViews and then calls loadAddressList, which posts
 * a GetAddressList request handled by HomeAddressCallback, while the loading widget reports the
 * no-network or in-progress state. buildCityIndex and buildAreaIndex reorder the shared
 * addressList and record start positions in cityIndexMap and areaIndexMap. Tapping an address
 * checks it against the restaurant's city and area list, then either saves it and returns
 * RESULT_OK or offers a change-address dialog.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.AppConfig;
import com.ralsario.cache.CityStore;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.response.GetAddressListResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.widget.RequestLoading;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HomeAddressActivity extends RalsaRioBaseActivity
		implements
			View.OnClickListener, AdapterView.OnItemClickListener {
	public static final int RESULT_CODE_RELOAD = 10;
	/**
	 * Keys into areaIndexMap: OUT_OF_RANGE_KEY maps to the first index whose area is not served,
	 * and IN_RANGE_KEY maps to 0 when the list starts with served areas.
	 */
	public static final String OUT_OF_RANGE_KEY = "outOfRangeAddress";
	public static final String IN_RANGE_KEY = "inRangeAddress";
	@Bind(R.id.left_button)
	ImageView mTitleLeftButton;
	@Bind(R.id.title)
	TextView mTitleTextView;
	@Bind(R.id.right_button)
	Button rightButton;
	@Bind(R.id.iv_right_button)
	ImageView ivRightButton;
	@Bind(R.id.tv_add_or_use_address)
	TextView mAddAddressButton;
	@Bind(R.id.listview)
	ListView mListview;
	@Bind(R.id.rl_emptyprompt)
	RelativeLayout emptyLayout;
	@Bind(R.id.loading_layout)
	RelativeLayout mLoadinglayout;
	/**
	 * Created in initViews from mLoadinglayout, and loadAddressList uses it, so initViews must run
	 * first.
	 */
	RequestLoading loadingView;

	/**
	 * Reordered in place by buildCityIndex and buildAreaIndex; onItemClick reads it by the clicked
	 * list position.
	 */
	ArrayList<DSAddressItem> addressList;
	LinkedHashMap<String, Integer> cityIndexMap;
	LinkedHashMap<String, Integer> areaIndexMap;
	private int cityId;
	boolean isFromOrder;
	/**
	 * Comma-separated area list passed as the restaurantAreaIdOrder extra. A nonzero
	 * FormatUtil.parseCsvMatch result against an address's AreaId is treated as a served area.
	 */
	String restaurantAreaId;
	private int restaurantCityId;
	ArrayList<String> phoneList;

	final void loadAddressList() {
		try {
			// With no network the request is skipped and the loading view switches to its
			// no-network state.
			if (!NetworkManager.isNetworkAvailable()) {
				loadingView.statusToNoNetwork(true);
				return;
			}
			loadingView.statusToInLoading();
			List<String> contentList = new ArrayList<>();
			contentList.add("GetAddressList");

			final String content = RalsaRioSession.getInstance()
					.getParameter(contentList, this);
			NetworkRequests.postObjectList(
					AppConfig.commonInterfaceUrl, this,
					content, new HomeAddressCallback(this),
					GetAddressListResp.class);
		} catch (AuthFailureError authFailure) {
			// Building the session parameters or posting can throw AuthFailureError, and that case
			// is shown to the user the same way as a missing connection.
			authFailure.printStackTrace();
			loadingView.statusToNoNetwork(true);
		}
	}

	/**
	 * @Title buildCityIndex
	 * @Description 构建城市索引
	 * @return void
	 */
	final void buildCityIndex() {
		if (addressList == null) {
			return;
		}
		String lastCityId = "";
		cityIndexMap = new LinkedHashMap<>();
		// Regroups the list by city, relative to the current landmark's city, before indexing;
		// this happens even when isFromOrder is set.
		addressList = LocationHelper.groupAddressesByCity(
				addressList,
				LocationHelper.getCurrentLandmark().CityID);
		// Records, for each city name, the position where its run of addresses begins; for
		// example, city IDs 1, 1, 2 give {name of 1: 0, name of 2: 2}. From an order the map stays
		// empty.
		if (!isFromOrder) {
			for (int i = 0; i < addressList.size(); i++) {
				final DSAddressItem item = addressList.get(i);
				if (!TextUtils
						.equals(lastCityId, "" + item.CityID)) {
					lastCityId = "" + item.CityID;
					cityIndexMap
							.put(CityStore
									.getCityName(lastCityId), i);
				}
			}
		}
	}

	/**
	 * @Title buildAreaIndex
	 * @Description 构建AreaId索引
	 * @return void
	 */
	final void buildAreaIndex() {
		if (addressList == null) {
			return;
		}
		// Groups addresses by AreaId, keeping areas in the order they are first seen.
		final LinkedHashMap<String, ArrayList<DSAddressItem>> areaMap = new LinkedHashMap<>();
		areaIndexMap = new LinkedHashMap<>();
		for (final DSAddressItem address : addressList) {
			final ArrayList<DSAddressItem> addressTmpList = areaMap
					.get("" + address.AreaId);
			if (addressTmpList == null) {
				final ArrayList<DSAddressItem> list = new ArrayList<>();
				list.add(address);
				areaMap.put("" + address.AreaId, list);
			} else {
				addressTmpList.add(address);
			}
		}
		// The list is rebuilt from the groups. From an order, each served area's group is inserted
		// at the front, so served groups come first but in reverse of their first-seen order.
		addressList.clear();
		for (final String areaId : areaMap.keySet()) {
			if (isFromOrder && FormatUtil.parseCsvMatch(
					restaurantAreaId, "" + areaId) != 0) {
				addressList.addAll(0, areaMap.get(areaId));

			} else {
				addressList.addAll(areaMap.get(areaId));
			}
		}
		// Defaults to the list size, so when every address is served, or the list is empty,
		// OUT_OF_RANGE_KEY points just past the last item.
		int outOfRangePosition = addressList.size();
		// Stops at the first unserved address. From an order with groups A (served), B and C
		// (served) holding a1, b1 and c1, the list becomes c1, a1, b1, giving IN_RANGE_KEY 0 and
		// OUT_OF_RANGE_KEY 2. Outside an order, OUT_OF_RANGE_KEY is 0 and IN_RANGE_KEY is never
		// set.
		for (int i = 0; i < addressList.size(); i++) {
			final DSAddressItem address = addressList.get(i);
			int areaId = 0;
			if (isFromOrder) {
				areaId = FormatUtil.parseCsvMatch(
						restaurantAreaId, "" + address.AreaId);
			}
			if (isFromOrder && areaId != 0) {
				areaIndexMap.put(IN_RANGE_KEY, 0);
			} else {
				outOfRangePosition = i;
				areaIndexMap.put(OUT_OF_RANGE_KEY,
						outOfRangePosition);
				break;
			}
		}
		if (areaIndexMap.get(OUT_OF_RANGE_KEY) == null) {
			areaIndexMap.put(OUT_OF_RANGE_KEY, outOfRangePosition);
		}
	}

	/**
	 * @Title initViews
	 * @Description 初始化界面
	 * @return void
	 */
	private void initViews() {
		loadingView = new RequestLoading(this, mLoadinglayout);
		// Reload requests from the loading widget go to a HomeAddressReloadListener that holds
		// this activity.
		loadingView.setReLoading(
				new HomeAddressReloadListener(this));
		rightButton.setVisibility(View.GONE);
		ivRightButton.setVisibility(View.GONE);
		mTitleTextView
				.setText(getString(R.string.delivery_address));
		mTitleLeftButton.setOnClickListener(this);
		mAddAddressButton.setOnClickListener(this);
		isFromOrder = getIntent().getBooleanExtra(
				"is_from_order", false);
		final String title = getIntent()
				.getStringExtra("title");
		restaurantAreaId = getIntent().getStringExtra(
				"restaurantAreaIdOrder");
		// Defaults to 0 when the extra is absent; onItemClick compares it with each address's
		// CityID.
		restaurantCityId = getIntent().getIntExtra(
				"restaurantOrderCityId", 0);
		// The title extra replaces the default delivery-address title only when it is non-empty.
		if (!TextUtils.isEmpty(title)) {
			mTitleTextView.setText(title);
		}
		// This method makes list items tappable only when the activity was opened from an order.
		if (isFromOrder) {
			mListview.setOnItemClickListener(this);
		}
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.homeaddress_activity;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads after a return with REQUEST_CODE_EDIT, or with result code 10, which is the
		// value of RESULT_CODE_RELOAD.
		if (requestCode == REQUEST_CODE_EDIT || resultCode == 10) {
			loadAddressList();
		}
	}

	private static final int REQUEST_CODE_EDIT = 11;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_button :
				finish();
				break;
			case R.id.tv_add_or_use_address :
				MobclickAgent.onEvent(RalsarioApplication
						.getInstance(), "Click_EditRoomAdress");
				// The current landmark's city ID is stored in cityId and passed to the editor as
				// CityID.
				final String city = ""
						+ LocationHelper.getCurrentLandmark().CityID;
				cityId = Integer.parseInt(
						TextUtils.isEmpty(city) ? "0" : city);
				final Intent intent = new Intent(this,
						EditAddressActivity.class);
				intent.putExtra("add_address", true);
				intent.putExtra("CityID", cityId);
				// The editor gets the saved address, the order flag, the known phone numbers and
				// the restaurant's areas, and is started with request code 100.
				intent.putExtra(
						"DSAddressItem",
						AppPrefs.getAddressItem());
				intent.putExtra("is_from_order",
						isFromOrder);
				intent.putStringArrayListExtra(
						"phoneList", phoneList);
				intent.putExtra("restaurantAreaIdOrder",
						restaurantAreaId);
				startActivityForResult(intent, 100);
				break;
			default :
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadAddressList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		final DSAddressItem address = addressList.get(position);
		// From an order the address must be in the restaurant's city; otherwise the current
		// landmark's city is used.
		final int currentCityId = isFromOrder
				? restaurantCityId
				: LocationHelper
						.getCurrentLandmark().CityID;
		if (address != null && currentCityId == address.CityID
				&& FormatUtil
						.parseCsvMatch(restaurantAreaId,
								"" + address.AreaId) != 0) {
			// The cart's AreaID takes the parseCsvMatch result for this address, and the address
			// is persisted before RESULT_OK is returned.
			RalsaRioSession.getInstance()
					.getCurrentCart().AreaID = FormatUtil
							.parseCsvMatch(restaurantAreaId,
									"" + address.AreaId);
			final Intent retIntent = new Intent();
			MobclickAgent.onEvent(RalsarioApplication
					.getInstance(), "Click_HistoryAdress");
			AppPrefs.saveAddressItem(address);
			setResult(Activity.RESULT_OK, retIntent);
			HomeAddressActivity.this.finish();
		} else {
			String landmarkName = "";
			// Landmark names longer than 5 characters are cut, so "Riverside" becomes "River...".
			if (!TextUtils.isEmpty(address.LandmarkName)) {
				landmarkName = address.LandmarkName.length() > 5
						? address.LandmarkName.substring(0, 5) + "..."
						: address.LandmarkName;
			}
			// The tip text names the shortened landmark, and the dialog is given the tapped
			// address so the user can switch to it.
			showChangeAddressDialog(getString(
					R.string.cart_areaid_messages),
					"逛逛【" + landmarkName + "】附近的商家", address);
			MobclickAgent.onEvent(RalsarioApplication
					.getInstance(), "Click_AddressNotDeliver",
					getResources()
							.getString(R.string.Click_AddressNotDeliver));
		}

	}

	public void showChangeAddressDialog(String title, String tip,
			final DSAddressItem address) {
		// Messages go in the order title, tip, then the change_address label;
		// AddressSelectListener receives the address the user tapped.
		final String[] messages = new String[]{title, tip,
				getString(R.string.change_address)};
		DialogHelper.showThreeButtonDialog(HomeAddressActivity.this,
				messages, new AddressSelectListener(this, address));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Each new intent delivered to an existing instance triggers a fresh load of the list.
		loadAddressList();
		super.onNewIntent(intent);
	}

}
