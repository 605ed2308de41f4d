/*
 * Drives a restaurant search screen: it shows hot words and a locally stored search history, sends
 * keyword suggestion and search requests, and switches panels between results, loading, failure
 * and no-result states. Search requests are built as a JSON list of command objects and posted to
 * one shared endpoint; callback classes receive the responses and call back into this activity.
 * Shared state such as keyword, pageIndex, fromHistory and suggestMode is set by the click and key
 * handlers before requestSearch runs, and buildRequestJson reads it when the request is built.
 * Search history is kept as one semicolon-joined preference string, capped at ten entries with the
 * newest first.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.SearchResultAdapter;
import com.ralsario.adapter.base.BaseListAdapter2;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.cache.AreaStore;
import com.ralsario.cache.CityStore;
import com.ralsario.collect.Collect;
import com.ralsario.config.AnalyticsEvents;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSCity;
import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.HotwordsItems;
import com.ralsario.models.Suggest;
import com.ralsario.models.request.DoSearchRequest;
import com.ralsario.models.request.GetSearchHotwordsRequest;
import com.ralsario.models.request.GetSuggestKeywordsRequest;
import com.ralsario.models.request.body.DoSearchRequestBody;
import com.ralsario.models.request.body.GetSearchHotwordsRequestBody;
import com.ralsario.models.request.body.GetSuggestKeywordsRequestBody;
import com.ralsario.models.response.DoSearchResponse;
import com.ralsario.models.response.GetSearchHotwordsResponse;
import com.ralsario.models.response.GetSuggestKeywordsResponse;
import com.ralsario.models.response.body.DoSearchResponseBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.ClearEditText;
import com.ralsario.widget.CustomLinearLayoutManager;
import com.ralsario.widget.FlowLayout;
import com.ralsario.widget.ListViewForScrollView;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

public class SearchActivity extends RalsaRioBaseActivity implements
		View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener{

	@Bind(R.id.back_button)
	FrameLayout back_button;

	@Bind(R.id.keyword_edit_text)
	ClearEditText keyword_edit_text;

	@Bind(R.id.btn_search)
	Button btn_search;
	@Bind(R.id.tv_hotsearch)
	TextView mTvhotsearch;
	@Bind(R.id.hot_word_list)
	FlowLayout mFlowLayout;
	@Bind(R.id.tv_historySearch)
	TextView mHistorySearch;
	@Bind(R.id.search_history_list)
	ListViewForScrollView search_history_list;

	@Bind(R.id.origin_scroll)
	ScrollView origin_scroll;
	@Bind(R.id.search_recycler_view)
	RecyclerView search_recycler_view;

	@Bind(R.id.loading_progress_layout)
	LinearLayout loading_progress_layout;

	@Bind(R.id.load_layout)
	LinearLayout load_layout;

	@Bind(R.id.iv_loading_false)
	ImageView ivLoadingFalse;
	@Bind(R.id.tv_loading_false)
	TextView tvLoadingFalse;
	@Bind(R.id.reload_btn)
	Button reload_btn;

	@Bind(R.id.ll_loading_false)
	LinearLayout ll_loading_false;

	@Bind(R.id.no_result_iv)
	ImageView noResultIv;
	@Bind(R.id.no_result_tv)
	TextView noResultTv;

	@Bind(R.id.no_result_lin)
	LinearLayout no_result_lin;
	@Bind(R.id.result_lin)
	LinearLayout result_lin;

	private ImageView progressIcon;
	private RotateAnimation loadingAnimation;
	private Timer focusTimer;

	/**
	 * Unused by the methods here; requestSearch builds its own local command list.
	 */
	private ArrayList<String> commands = new ArrayList<String>();
	/**
	 * Rows for the history ListView, each map holding only the "history" key. Null when nothing is
	 * stored, because readSearchHistory returns null for an empty preference.
	 */
	List<HashMap<String, String>> searchHistory;
	private SimpleAdapter historyAdapter;
	ArrayList<HotwordsItems> hotWords;


	/**
	 * The last keyword committed by a search, a hot-word tap or a history tap; DoSearch sends it
	 * with its spaces removed.
	 */
	String keyword;
	/**
	 * Result page counter: 0 before the first search, raised by one before each forced DoSearch,
	 * so the first request asks for page 1.
	 */
	int pageIndex = 0;
	/**
	 * Set when a search starts from a history row; requestSearch then shows a loading dialog and
	 * skips its own "f-2" event, since onItemClick records "f-4".
	 */
	boolean fromHistory;
	boolean suggestMode;
	boolean keywordSelected;
	boolean requestPending;
	/**
	 * Latest search response; showState reads it, so it must be set before showState(0) runs.
	 */
	DoSearchResponseBody searchResult;

	private HashMap<String, DSRestaurantCatagory> restaurantCategories;
	BaseListAdapter2<Suggest> suggestAdapter;
	SearchResultAdapter resultAdapter;

	private DSArea area;

	private View footerView;
	private long lastClickTime = 0;
	LinearLayoutManager layoutManager;

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The order below matters: initViews calls showSearchHistory, which reads the list that
		// loadSearchHistory fills, and the result and suggestion adapters must exist before any
		// response arrives.
		super.initData(savedInstanceState);
		restaurantCategories = (HashMap<String, DSRestaurantCatagory>) getIntent().getSerializableExtra("restaurantCatagoryList");
		setupRecyclerView();
		bindClickListeners();
		requestHotWords();
		loadSearchHistory();
		initViews();
		focusKeywordDelayed();
	}

	/**
	 * Turns each known command name into a request object and serializes the whole list; unknown
	 * names are skipped, so an empty or unmatched list yields an empty JSON array.
	 */
	private String buildRequestJson(List<String> commands) {
		List<Object> requests = new ArrayList<Object>();
		for (String command : commands) {
			if (TextUtils.equals(command, "DoSearch")) {
				// Sends two coordinate pairs in "longitude,latitude" form: the device's GPS fix
				// and the currently chosen landmark.
				String uiLonLat = LocationHelper.getGpsLongitude() + "," + LocationHelper.getGpsLatitude();
				String szLonLat = LocationHelper.getCurrentLandmark().Longitude + "," + LocationHelper.getCurrentLandmark().Latitude;
				DoSearchRequest request = new DoSearchRequest();
				request.Command = "DoSearch";

				DoSearchRequestBody bodyItem = new DoSearchRequestBody();
				bodyItem.CityID = LocationHelper.getCurrentLandmark().CityID+"";
				bodyItem.AreaID = LocationHelper.getCurrentLandmark().AreaId;
				// Spaces are removed from the committed keyword, for example "hot pot" becomes
				// "hotpot"; keyword must already be set, or this throws.
				bodyItem.KeyWord = keyword.replace(" ", "");
				bodyItem.PhoneType = "1";
				bodyItem.CurrentCoord = uiLonLat;
				bodyItem.LandmarkCoord = szLonLat;
				// The page sent is whatever pageIndex holds when the JSON is built, so
				// requestSearch must adjust it before calling here.
				bodyItem.Page = pageIndex;

				request.Body = bodyItem;
				requests.add(request);
			} else if (TextUtils.equals(command, "GetSuggestKeywords")) { //推荐
				
				GetSuggestKeywordsRequest request = new GetSuggestKeywordsRequest();
				request.Command = "GetSuggestKeywords";
				GetSuggestKeywordsRequestBody bodyItem = new GetSuggestKeywordsRequestBody();

				bodyItem.CityID = LocationHelper.getCurrentLandmark().CityID;
				bodyItem.AreaID = LocationHelper.getCurrentLandmark().AreaId;
				// Suggestions use the live edit-text content, trimmed, rather than the committed
				// keyword.
				bodyItem.Keyword = keyword_edit_text.getText().toString().trim();

				request.Body = bodyItem;
				requests.add(request);
			}
		}
		return JSON.toJSONString(requests);
	}

	private void setupRecyclerView()
	{
		layoutManager = new CustomLinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		search_recycler_view.setLayoutManager(layoutManager);
		// The item animator is disabled, so replacing items does not play change animations.
		search_recycler_view.setItemAnimator(null);
		// Only the suggestion adapter is created here; the result adapter is made in initViews,
		// and showState swaps between them.
		suggestAdapter = new SearchWordAdapter(this, this, null);
		suggestAdapter.setOnItemClickListener(new SuggestItemClickListener(this));
	}
	
	/**
	 * State 0 renders a successful search and state 1 shows the failure panel; any other value
	 * does nothing.
	 */
	void showState(int state) {
		switch (state) {
		case 0:
			load_layout.setVisibility(View.GONE);
			// An empty response on the first page (pageIndex 0 or 1) shows the no-result panel; an
			// empty later page falls through and updates the adapter instead.
			if (searchResult.RestaurantItems.size() == 0 && pageIndex <=1) {
				search_recycler_view.setVisibility(View.GONE);
				origin_scroll.setVisibility(View.GONE);
				no_result_lin.setVisibility(View.VISIBLE);
			} else {
				area = AreaStore.loadAreas().get(LocationHelper.getCurrentLandmark().AreaId+"");
				search_recycler_view.setVisibility(View.VISIBLE);
				// Star-level status comes from the landmark's cached area, or 0 when that area is
				// not cached.
				resultAdapter.updateItems(searchResult, restaurantCategories, area != null ? area.StarLevelStatus : 0, pageIndex);
				// The adapter is swapped only when the list is still showing suggestions, so later
				// pages update the existing result adapter in place.
				if (!(search_recycler_view.getAdapter() instanceof SearchResultAdapter)) {
					search_recycler_view.setAdapter(resultAdapter);
				}
			}
			DSArea area = AreaStore.loadAreas().get(
					LocationHelper.getCurrentLandmark().AreaId+"");
			// After a successful search, the closure notice is shown when the landmark's area or
			// city is flagged as not open; both dialogs can appear.
			if (area != null && area.IsOpening == 0) {
				DialogHelper.showSingleButtonDialog(this, area.PausePrompt,
						getResources().getString(R.string.label_ok), null);
			}
			DSCity city = CityStore.loadCities().get(
					LocationHelper.getCurrentLandmark().CityID+"");
			if (city != null && city.IsOpening == 0) {
				DialogHelper.showSingleButtonDialog(this, city.PausePrompt,
						getResources().getString(R.string.label_ok), null);
			}
			break;
		case 1:
			search_recycler_view.setVisibility(View.GONE);
			progressIcon.clearAnimation();
			loading_progress_layout.setVisibility(View.GONE);
			load_layout.setVisibility(View.GONE);
			ll_loading_false.setVisibility(View.VISIBLE);
			break;
		}
	}

	// Ignores clicks that come within one second of the last accepted one
	private boolean isClickAllowed() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 1000) {
			return false;
		}
		lastClickTime = time;
		return true;
	}


	/**
	 * forPage is passed through to requestSearch, which shows the loading dialog when it is true.
	 */
	private void doSearch(boolean forPage) {
		if (!isClickAllowed()) {
			return;
		}

		String keyword = keyword_edit_text.getText().toString();
		if (keyword.trim().length() == 0) {
			// An empty keyword rolls the page counter back and clamps it, keeping it only when it
			// is still above 1: 3 becomes 2, while 2 becomes 1 and then 0, and 0 becomes -1 and
			// then 0.
			pageIndex--;
			pageIndex = pageIndex > 1 ? pageIndex : 0;
			DialogHelper.showSingleButtonDialog(
					SearchActivity.this,getResources().getString(R.string.prompt_restaurantsearch_keyword_empty),
					getResources().getString(R.string.label_ok),new FocusRestaurantSearchListener(this)
					);
		} else {
			this.keyword = keyword;
			// The history is saved before the request, so the new keyword is at the front of the
			// list even if the request fails.
			saveSearchHistory();
			fromHistory = false;
			// forceRequest is true, so requestSearch raises pageIndex; the callers reset it to 0
			// first, which makes this page 1.
			requestSearch(false, forPage, true);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
			com.umeng.analytics.MobclickAgent.onEvent(this,
					"Method1ForRestaurantSearch");
		}
	}

	private void bindClickListeners() {
		btn_search.setOnClickListener(this);
		back_button.setOnClickListener(this);
		load_layout.setOnClickListener(this);
		reload_btn.setOnClickListener(this);
		ll_loading_false.setOnClickListener(this);
	}
	
	private void loadSearchHistory() {
		// Must run before initViews, whose showSearchHistory call reads this list.
		searchHistory = readSearchHistory();

	}
	
	private void initViews() {

		resultAdapter = new SearchResultAdapter(this, null);
		footerView = View.inflate(this, R.layout.loading_more, null);
		resultAdapter.setOnItemClickListener(new SearchResultClickListener(this));

		search_recycler_view.setOnScrollListener(new SearchScrollListener(this));
		progressIcon = (ImageView) findViewById(R.id.progressBar1);
		

		// Spins the progress icon around its own centre, once per second, repeating until
		// clearAnimation is called.
		loadingAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		loadingAnimation.setDuration(1000);
		loadingAnimation.setFillAfter(true);
		loadingAnimation.setRepeatCount(RotateAnimation.INFINITE);
		final LinearInterpolator linearInt = new LinearInterpolator();
		loadingAnimation.setInterpolator(linearInt);
		keyword_edit_text.setOnKeyListener(this);
		keyword_edit_text.addTextChangedListener(new RestaurantSearchTextWatcher(this));
		showSearchHistory();
	}
	
	/**
	 * Adds at most nine hot words as tappable labels in up to three rows; an empty or missing list
	 * leaves the hot-word section untouched.
	 */
	final void showHotWords() {
		if(null==this.hotWords||this.hotWords.size()==0) return;
		mFlowLayout.setHorizontalSpacing(DisplayUtils.dpToPx( 18));
		mFlowLayout.setVerticalSpacing(DisplayUtils.dpToPx( 21));
		mFlowLayout.setMaxLines(3);
		mFlowLayout.setVisibility(View.VISIBLE);
		mTvhotsearch.setVisibility(View.VISIBLE);
		mFlowLayout.setBackgroundColor(getResources().getColor(R.color.color_public_white));
		int paddh=DisplayUtils.dpToPx(4);
		int paddw=DisplayUtils.dpToPx(12);
		// The number of labels is capped at nine; for example, twelve hot words produce nine
		// labels.
		int len=(this.hotWords.size()>9? 9 : this.hotWords.size());
		for (int i=0;i<len;i++) {
			HotwordsItems item =this.hotWords.get(i);
			String name = item.Name;
			TextView textView = new TextView(this);
			textView.setBackgroundResource(R.drawable.hot_search_background);
			textView.setText(name);
			textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx( 25)));
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(13);
			textView.setSingleLine(true);
			textView.setEllipsize(TruncateAt.END);
			textView.setPadding(paddw, paddh, paddw, paddh);
			textView.setOnClickListener(new HotwordClickListener(this, item));
			mFlowLayout.addView(textView);
		}
	}

	final void showSearchHistory() {
		if(null==searchHistory||searchHistory.size()==0) {
			this.search_history_list.setVisibility(View.GONE);
			this.mHistorySearch.setVisibility(View.GONE);
			return;
		}
		this.search_history_list.setVisibility(View.VISIBLE);
		this.mHistorySearch.setVisibility(View.VISIBLE);
		// The "clear history" footer is added only once, so repeated calls from onResume or after
		// clearing do not stack footers.
		if (this.search_history_list.getFooterViewsCount() == 0){
			LinearLayout footer = (LinearLayout) View.inflate(this, R.layout.clear_search_history_item, null);
			footer.findViewById(R.id.clear_search_history_tv).setOnClickListener(this);
			this.search_history_list.addFooterView(footer);
		}

		// A new adapter is built over the current list on every call, so the rows show whatever
		// readSearchHistory last returned.
		historyAdapter = new SimpleAdapter(this, searchHistory,
				R.layout.search_history_item, new String[] { "history" },new int[] { R.id.item_history_tv });
		this.search_history_list.setAdapter(historyAdapter);
		this.search_history_list.setOnItemClickListener(this);
	}
	
	private void requestHotWords() {
		List<Object> objectList = new ArrayList<Object>();
		GetSearchHotwordsRequest request = new GetSearchHotwordsRequest();
		request.Command = "GetSearchHotwords";

		GetSearchHotwordsRequestBody body = new GetSearchHotwordsRequestBody();
		body.CityID = LocationHelper.getCurrentLandmark().CityID+"";
		body.AreaID = LocationHelper.getCurrentLandmark().AreaId;
		body.PhoneType = 1;

		request.Body = body;

		objectList.add(request);

		String json =  JSON.toJSONString(objectList);

		Class<?>[] classes = new Class<?>[] { GetSearchHotwordsResponse.class };
		// The response goes to HotwordsResponseCallback; an auth failure is only logged, and the
		// hot-word section then stays hidden.
		try {
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, json,
					new HotwordsResponseCallback(this), classes);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves the committed keyword to the front of the stored history, drops older entries equal to
	 * it, keeps at most ten, and writes them back as one string with a ";" after each entry.
	 */
	final void saveSearchHistory() {
		LinkedList<HashMap<String, String>> history = readSearchHistory();
		if (history == null) {
			history = new LinkedList<HashMap<String, String>>();
		}

		HashMap<String, String> item = new HashMap<String, String>();
		item.put("history", keyword);

		// For example, history [a, b] with keyword b becomes [b, a], stored as "b;a;".
		for (int i = 0; i < history.size(); i++) {
			if (history.get(i).get("history").equals(keyword)) {
				history.remove(i);
			}
		}
		history.addFirst(item);

		// Only one entry can be over the limit, because the list held at most ten before this
		// keyword was added.
		if (history.size() > 10) {
			history.removeLast();
		}

		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < history.size(); i++) {
			builder.append(history.get(i).get("history"));
			builder.append(";");
		}

		AppPrefs.setPrefString("searchHistory", builder.toString());
	}

	/**
	 * Returns null, not an empty list, when nothing is stored, so every caller checks for null.
	 * String.split drops the trailing empty piece, so "b;a;" gives two rows.
	 */
	final LinkedList<HashMap<String, String>> readSearchHistory() {
		LinkedList<HashMap<String, String>> history = null;
		String searchHistory = AppPrefs.getPrefString("searchHistory");
		if (!TextUtils.isEmpty(searchHistory)) {
			String[] keywords = searchHistory.split(";");
			history = new LinkedList<HashMap<String, String>>();
			for (String keyword : keywords) {
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("history", keyword);
				history.add(item);
			}
		}
		return history;
	}
	
	/**
	 * Focus is requested at once and the keyboard task runs after 300 ms on a Timer thread; the
	 * timer is cancelled on back and in onDestroy.
	 */
	private void focusKeywordDelayed() {
		keyword_edit_text.requestFocus();
		focusTimer = new Timer();
		focusTimer.schedule(new RestaurantSearchShowKeyboardTask(this), 300);
	}

	public void onHotWordClick(HotwordsItems item) {
		if(!isClickAllowed()) return;
					
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		List<String> objectList = new ArrayList<String>();
		objectList.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
		objectList.add(AppUtils.getAppVersionInfo());
		objectList.add(PageCodes.pageCode3);
		// Analytics payload order: device id, app version, page code, mobile number or empty, then
		// the word. The same order is used for the "f-2" and "f-4" events.
		objectList.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)?AppUtils.getProfile().PersonalInformation.Mobile:"");	
		objectList.add(item ==null? "" : item.Name);
		
		Collect.sharedInstance().recordEvent("f-3",LocationHelper.getGpsCoordinate("gpsLongitude"),LocationHelper.getGpsCoordinate("gpsLatitude"),objectList);		
		
		RalsaRioSession.getInstance().isHistoryRestaurant = false;
		AnalyticsEvents.emptyValue = "search";
		Intent intent;
		// A hot word opens the web page when its link is enabled and non-empty; otherwise it opens
		// FoodNew. Both intents carry the same restaurant extras.
		if(item.LinkEnable == 1 && !TextUtils.isEmpty(item.LinkUrl)){
			intent = new Intent(this, RalsaRioWebActivity.class);
			intent.putExtra("isHiddenShare", true);
			intent.putExtra("url",item.LinkUrl);
		}else{
			intent = new Intent(this, FoodNew.class);
		}
		intent.putExtra("restaurantName", item.Name);
		intent.putExtra("restaurantID", item.RestaurantID);
		intent.putExtra("AreaID",item.AreaID);
		intent.putExtra("CityID", item.CityID);
		startActivity(intent);

		// The tapped word is copied into the search box, with the cursor at its end, after the new
		// screen has been started.
		keywordSelected = true;
		keyword = item.Name;
		keyword_edit_text.setText(keyword);
		keyword_edit_text.setSelection(keyword_edit_text.length());
		com.umeng.analytics.MobclickAgent.onEvent(this, "Click_HotSearch");
	}

	/**
	 * The fixed-page search path increments pageIndex only when forceRequest is true, while
	 * suggest mode pins pageIndex to 1. Responses go to SearchResponseCallback together with the
	 * dialog and the mode.
	 */
	public synchronized void requestSearch(boolean suggestMode,boolean forPage, final boolean forceRequest) {
		SpotsDialog progressDialog = null;
		// A blocking loading dialog appears only for search-button searches (forPage) and history
		// taps; typing-driven suggestions and reloads show none.
		if(forPage||fromHistory){
			progressDialog = DialogHelper.showLoadingDialog(this, "");
		}
		this.suggestMode = suggestMode;
		List<String> commands = new ArrayList<String>();
		Class<?>[] classes = null;

		if (suggestMode) {
			this.pageIndex = 1;
			commands.add("GetSuggestKeywords");
			classes = new Class<?>[] { GetSuggestKeywordsResponse.class };
		} else {
			// Before a real search, every other panel is hidden so that only the results, or the
			// state chosen later, are visible.
			origin_scroll.setVisibility(View.GONE);		
			load_layout.setVisibility(View.GONE);
			ll_loading_false.setVisibility(View.GONE);
			no_result_lin.setVisibility(View.GONE);
			// History-triggered searches skip this "f-2" event because onItemClick has already
			// recorded "f-4".
			if(!fromHistory){
			List<String> objectList2 = new ArrayList<String>();
			objectList2.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
			objectList2.add(AppUtils.getAppVersionInfo());
			objectList2.add(PageCodes.pageCode3);
			objectList2.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)?AppUtils.getProfile().PersonalInformation.Mobile:"");
			objectList2.add(TextUtils.isEmpty(keyword)? "" : keyword);
			Collect.sharedInstance().recordEvent("f-2",LocationHelper.getGpsCoordinate("gpsLongitude"),LocationHelper.getGpsCoordinate("gpsLatitude"),objectList2);
			}
			
			commands.add("DoSearch");
			classes = new Class<?>[] { DoSearchResponse.class };
			if (forceRequest)
				this.pageIndex++;
		}

		String json = buildRequestJson(commands);
		try {
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, json, new SearchResponseCallback(this, progressDialog, suggestMode), classes);
		} catch (AuthFailureError e) {
			e.printStackTrace();
			DialogHelper.dismissDialog(progressDialog);
			requestPending = false;
			if(!suggestMode){
			progressIcon.clearAnimation();
			loading_progress_layout.setVisibility(View.GONE);
			load_layout.setVisibility(View.GONE);
			ll_loading_false.setVisibility(View.VISIBLE);
			}
		}
		AppUtils.refreshSystemUi(SearchActivity.this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.frame_restaurant_search;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clearing empties the preference, so readSearchHistory returns null and showSearchHistory
		// hides the list and its title.
		case R.id.clear_search_history_tv:
			AppPrefs.setPrefString("searchHistory", "");
			searchHistory = readSearchHistory();
			showSearchHistory();
			com.umeng.analytics.MobclickAgent.onEvent(this,
					"Click_RemoveSearchHistory");
			break;
		// The no-result, failure and reload views share one retry path that repeats the last mode,
		// suggest or search, with forceRequest set, so a search retry moves on to the next page
		// number.
		case R.id.no_result_lin:
		case R.id.ll_loading_false:
		case R.id.reload_btn:
			// With no network, the failure panel stays and a toast explains why; no request is
			// sent.
			if (!NetworkManager.isNetworkAvailable()) {
				progressIcon.clearAnimation();
				loading_progress_layout.setVisibility(View.GONE);
				load_layout.setVisibility(View.GONE);
				ll_loading_false.setVisibility(View.VISIBLE);
				ToastUtil.showToast(this,getResources().getString(R.string.prompt_error_network));
			} else {
				loading_progress_layout.setVisibility(View.VISIBLE);
				progressIcon.startAnimation(loadingAnimation);
				load_layout.setVisibility(View.VISIBLE);
				ll_loading_false.setVisibility(View.VISIBLE);
				fromHistory = false;
				requestSearch(suggestMode, false, true);
			}
			break;
		case R.id.back_button:
			// Cancelling the timer stops the pending keyboard task from running after the screen
			// closes.
			if (focusTimer != null)
				focusTimer.cancel();
			KeyboardUtils.hideKeyboard(this);
			finish();
			overridePendingTransition(R.anim.slide_out_bottom2, R.anim.slide_out_right);
			break;
		case R.id.keyword_edit_text:
			com.umeng.analytics.MobclickAgent.onEvent(this, "searchEditTextClick");
			break;
		case R.id.btn_search:
			KeyboardUtils.hideKeyboard(this);
			// This checks the one-second window without updating it; doSearch's isClickAllowed
			// both checks and records the click time.
			if (System.currentTimeMillis() - lastClickTime < 1000) {
				break;
			}
			// Starting a new search resets paging and empties the visible results before doSearch
			// raises the page to 1.
			pageIndex = 0;
			if (resultAdapter!=null){
				resultAdapter.setItems(new ArrayList());
				resultAdapter.refresh();
			}
			doSearch(true);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (focusTimer != null)
			focusTimer.cancel();
		KeyboardUtils.hideKeyboard(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The "clear history" footer sits after the last row, so its position equals the list
		// size; this check makes footer taps do nothing here.
		if (searchHistory == null || position >= searchHistory.size()) return;
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),"Click_RestaurantResult"); 
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),"Method2ForRestaurantSearch");
		
		// The two analytics events above are recorded even when this throttle then drops the tap.
		if(!isClickAllowed()) return;
		keywordSelected = true;
		keyword = searchHistory.get(position).get("history");

		keyword_edit_text.setText(keyword);
		keyword_edit_text.setSelection(keyword_edit_text.length());
		// Saving again moves the chosen entry to the front of the stored history.
		saveSearchHistory();
		List<String> objectListq = new ArrayList<String>();
		objectListq.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
		objectListq.add(AppUtils.getAppVersionInfo());
		objectListq.add(PageCodes.pageCode3);
		objectListq.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)?AppUtils.getProfile().PersonalInformation.Mobile:"");
		objectListq.add(TextUtils.isEmpty(keyword)? "" : keyword);
		Collect.sharedInstance().recordEvent("f-4",LocationHelper.getGpsCoordinate("gpsLongitude"),LocationHelper.getGpsCoordinate("gpsLatitude"),objectListq);
		// fromHistory makes requestSearch show a loading dialog and skip its own "f-2" event.
		fromHistory = true;
		pageIndex = 0;
		if (resultAdapter!=null){
			resultAdapter.setItems(new ArrayList());
			resultAdapter.refresh();
		}

		requestSearch(false, false, true);
		
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Acts on Enter only on press and consumes it; the matching release and every other
		// key pass through.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			// An Enter press inside the one-second window is still consumed, so it does nothing
			// rather than reaching the edit text.
			if (System.currentTimeMillis() - lastClickTime < 1000) {
				return true;
			}
			pageIndex = 0;
			doSearch(true);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key goes through the back-button handler, so the timer cancel,
		// keyboard hide and exit animation are the same.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			onClick(findViewById(R.id.back_button));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("SearchResult");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("SearchResult");
		com.umeng.analytics.MobclickAgent.onResume(this);
		if (resultAdapter != null){
			resultAdapter.refresh();
		}

		// The history is re-read on every resume but only redrawn when the stored list is
		// non-empty.
		searchHistory = readSearchHistory();
		if(searchHistory != null && this.search_history_list!=null){
			showSearchHistory();
		}
	}
}
