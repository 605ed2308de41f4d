/*
 * Lists the restaurants for the selection type and collection passed in the intent. onCreate reads
 * the extras and sets up a vertical RecyclerView with a RequestLoading overlay. It then either
 * shows a "no matching restaurants" view or sends one batched request for the restaurant list and
 * the category list, handled by RestaurantTabCallback. The package-private fields and final
 * methods (businesses, categories, bindAdapter, loadStarLevel, showNoRestaurant) are there for the
 * callback, handler and retry listener built with this activity. The static instance points at the
 * most recently created screen.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.ralsario.adapter.RestaurantSelectionAdapter;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.cache.AreaStore;
import com.ralsario.config.AnalyticsEvents;
import com.ralsario.AppConfig;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.request.GetRestaurantCatagoryListRequest;
import com.ralsario.models.request.GetRestaurantListOfTabRequest;
import com.ralsario.models.request.body.GetRestaurantCatagoryListRequestBody;
import com.ralsario.models.request.body.GetRestaurantListOfTabRequestBody;
import com.ralsario.models.response.GetRestaurantCatagoryListResponse;
import com.ralsario.models.response.GetRestaurantListOfTabResponse;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.RecyclerPauseOnScrollListener;
import com.ralsario.widget.RequestLoading;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RestaurantSelection extends RalsaRioBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private LinearLayout navigationBar;

	private TextView noRestaurantTip;

	private LinearLayout noRestaurantLayout;

	private RecyclerView listView;

	private ImageView leftButton;

	private TextView titleView;

	private String title;

	private String noRestaurantFlag;

	private RelativeLayout loadingLayout;

	public static RestaurantSelection instance = null;

	private RestaurantSelectionHandler handler;

	private String selectionCollection;

	private String selectionType;

	private int cityId;

	private int areaId;

	/**
	 * Restaurants in display order; onItemClick indexes it by the clicked position.
	 */
	ArrayList<BusinessDetails> businesses;

	/**
	 * Restaurant categories handed to the adapter together with the businesses.
	 */
	HashMap<String, DSRestaurantCatagory> categories;

	private int starLevel;

	private RestaurantSelectionAdapter adapter;

	RequestLoading requestLoading;

	@Override
	protected int getLayoutId() {
		return R.layout.restaurant_selection;
	}

	final void showNoRestaurant() {
		noRestaurantLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		// Fills the current landmark's name into the "no matching businesses nearby" message.
		noRestaurantTip.setText(String.format(getResources().getString(
				R.string.no_matching_businesses_nearby), LocationHelper
				.getCurrentLandmark().LandmarkName));
	}

	/**
	 * Looks up the current landmark's area in the cached area map, which is keyed by the area id
	 * as a string. If the area is not found the star level is 0.
	 */
	final void loadStarLevel() {
		int areaId = LocationHelper.getCurrentLandmark().AreaId;
		String key = String.valueOf(areaId);
		HashMap<String, DSArea> areas = AreaStore.loadAreas();
		DSArea area = areas.get(key);
		if (area != null) {
			starLevel = area.StarLevelStatus;
		} else {
			starLevel = 0;
		}
	}

	private void initViews() {
		noRestaurantTip = (TextView) findViewById(R.id.tv_norestaurant_tip);
		navigationBar = (LinearLayout) findViewById(R.id.navigation_bar);
		leftButton = (ImageView) navigationBar.findViewById(R.id.left_button);
		leftButton.setOnClickListener(this);
		titleView = (TextView) navigationBar.findViewById(R.id.title);
		noRestaurantLayout = (LinearLayout) findViewById(R.id.no_restaurant);
		listView = (RecyclerView) findViewById(R.id.list_view);
	}

	/**
	 * businesses must be set before this call. An empty list leaves adapter null, so onResume then
	 * skips its refresh.
	 */
	final void bindAdapter() {
		int count = businesses.size();
		if (count != 0) {
			adapter = new RestaurantSelectionAdapter(this);
			listView.setAdapter(adapter);
			adapter.setData(businesses, starLevel, categories);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sends two commands in one JSON array, and responseClasses lists the response types in the
	 * same order. The restaurant list uses the city from the intent, while the category list uses
	 * the current landmark's city.
	 */
	final void loadRestaurants() {
		requestLoading.statusToInLoading();
		List<Object> list = new ArrayList<Object>();
		GetRestaurantListOfTabRequest first = new GetRestaurantListOfTabRequest();
		first.Command = "GetRestaurantListOfTab";
		GetRestaurantListOfTabRequestBody body1 = new GetRestaurantListOfTabRequestBody();
		body1.CityID = String.valueOf(cityId);
		body1.AreaID = areaId;
		body1.Type = selectionType;
		body1.Collection = selectionCollection;
		body1.PhoneType = 1;
		first.Body = body1;
		GetRestaurantCatagoryListRequest second = new GetRestaurantCatagoryListRequest();
		second.Command = "GetRestaurantCatagoryList";
		GetRestaurantCatagoryListRequestBody body2 = new GetRestaurantCatagoryListRequestBody();
		body2.CityID = "" + LocationHelper.getCurrentLandmark().CityID;
		second.Body = body2;
		list.add(first);
		list.add(second);
		String json = JSON.toJSONString(list);
		Class[] responseClasses = { GetRestaurantListOfTabResponse.class,
				GetRestaurantCatagoryListResponse.class };
		try {
			NetworkRequests
					.postObjectList(
							AppConfig.commonInterfaceUrl,
							this,
							json,
							new RestaurantTabCallback(
									this),
							responseClasses);
		} catch (AuthFailureError e) {
			e.printStackTrace();
			// A request that cannot even be built is shown as a network failure, so the retry
			// listener can offer a reload.
			requestLoading.statusToNoNetwork(true);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_button:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		handler = new RestaurantSelectionHandler(this);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		initViews();
		titleView.setCompoundDrawables(null, null, null, null);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		noRestaurantFlag = intent.getStringExtra("selection_norestaueant");
		cityId = intent.getIntExtra("CityID", 0);
		areaId = intent.getIntExtra("AreaID", 0);
		selectionType = intent.getStringExtra("selection_type");
		selectionCollection = intent.getStringExtra("selection_collection");
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		listView.setLayoutManager(manager);
		listView.setOnScrollListener(new RecyclerPauseOnScrollListener());
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		requestLoading = new RequestLoading(this, loadingLayout);
		requestLoading.setReLoading(new RetryLoadingListener(this));
		// The no-restaurant view is shown only when the extra's value equals its own key string.
		// In that case no request is sent.
		if (!TextUtils.isEmpty(noRestaurantFlag)
				&& noRestaurantFlag.equals("selection_norestaueant")) {
			showNoRestaurant();
		} else {
			loadRestaurants();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The analytics value and the session flag are set before either screen opens. Restaurants
		// with LinkEnable 1 and a non-empty LinkUrl open in the web activity with sharing hidden;
		// all others open FoodNew. Both screens receive the name, id, area and city.
		AnalyticsEvents.emptyValue = "restaurant";
		RalsaRioSession.getInstance().isHistoryRestaurant = false;
		BusinessDetails business = businesses.get(position);
		if (business.LinkEnable == 1 && !TextUtils.isEmpty(business.LinkUrl)) {
			Intent intent = new Intent(this, RalsaRioWebActivity.class);
			intent.putExtra("isHiddenShare", true);
			intent.putExtra("url", business.LinkUrl);
			intent.putExtra("restaurantName", business.Name);
			intent.putExtra("restaurantID", business.RestaurantID);
			intent.putExtra("AreaID", business.AreaID);
			intent.putExtra("CityID", business.cityID);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, FoodNew.class);
			intent.putExtra("restaurantName", business.Name);
			intent.putExtra("restaurantID", business.RestaurantID);
			intent.putExtra("AreaID", business.AreaID);
			intent.putExtra("CityID", business.cityID);
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the last order into an existing adapter so rows reflect it after returning from
		// another screen.
		if (adapter != null) {
			adapter.loadLastOrder();
			adapter.notifyDataSetChanged();
		}
	}

}
