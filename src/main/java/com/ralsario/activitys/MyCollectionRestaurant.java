/*
 * Shows the user's favourite restaurants in a vertical RecyclerView. Each time the screen resumes,
 * it posts one batched request holding two commands: the collected restaurant list and the
 * restaurant category list for the current city. The response goes to
 * CollectRestaurantResponseCallback, and refreshList draws whatever is then held in the
 * restaurants, otherRestaurants and catagoryMap fields. A RequestLoading helper wrapped around the
 * loading layout switches between loading, no-network, no-data and normal states, and its reload
 * listener gives the user a retry.
 */
package com.ralsario.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.ralsario.adapter.CollectionAdapter;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.cache.AreaStore;
import com.ralsario.AppConfig;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.request.GetCollectRestaurantListRequest;
import com.ralsario.models.request.GetRestaurantCatagoryListRequest;
import com.ralsario.models.request.body.GetCollectRestaurantListRequestBody;
import com.ralsario.models.request.body.GetRestaurantCatagoryListRequestBody;
import com.ralsario.models.response.GetCollectRestaurantListResponse;
import com.ralsario.models.response.GetRestaurantCatagoryListResponse;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.widget.RequestLoading;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的收藏-收藏的餐厅
 */
public class MyCollectionRestaurant extends RalsaRioBaseActivity implements View.OnClickListener {

    /**
     * Created in initViews over loadingLayout, so it exists only after onCreate has run.
     */
    public RequestLoading loading;
    @Bind(R.id.list_view)
    RecyclerView list_view;
    @Bind(R.id.left_button)
    ImageView left_button;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.loading_layout)
    RelativeLayout loadingLayout;

    /**
     * refreshList reads these three fields and hands them to the adapter; nothing in this class
     * assigns them.
     */
    ArrayList<BusinessDetails> restaurants;
    ArrayList<BusinessDetails>otherRestaurants;
    HashMap<String, DSRestaurantCatagory> catagoryMap;
    /**
     * Star level status of the current area, recomputed on every refreshList call; 0 when the area
     * is not in the store.
     */
    private int starLevel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_restaurant;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        title.setText(getResources().getString(R.string.my_collection));
    }

    /**
     * The collection is requested again on every resume, not just once in onCreate, and Umeng page
     * tracking starts here and ends in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyFavor");
        MobclickAgent.onResume(this);
        requestCollections();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyFavor");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    /**
     * Called from onCreate after super.onCreate, which the bound fields used here depend on.
     */
    private void initViews() {
        left_button.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_view.setLayoutManager(linearLayoutManager);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        loading = new RequestLoading(this, loadingLayout);
        // CollectRestaurantReloadListener receives this activity, which lets the retry action
        // reach it.
        loading.setReLoading(new CollectRestaurantReloadListener(this));
    }

    /**
     * Builds a new adapter and attaches it on every call, so no adapter state survives from one
     * refresh to the next.
     */
    final void refreshList() {
        // 星级
        DSArea d = (DSArea) AreaStore.loadAreas().get("" + LocationHelper.getCurrentLandmark().AreaId);
        starLevel = d == null ? 0 : d.StarLevelStatus;
        // 是否有数据
        if ((restaurants != null && restaurants.size() != 0) || (otherRestaurants != null && otherRestaurants.size() != 0)) {
            loading.statusToNormal();
            list_view.setVisibility(View.VISIBLE);
            CollectionAdapter adapter = new CollectionAdapter(this);
            list_view.setAdapter(adapter);
            adapter.setData(this,this.restaurants, this.otherRestaurants, this.starLevel, this.catagoryMap);
            adapter.notifyDataSetChanged();
        } else {
            list_view.setVisibility(View.GONE);
            loading.statusToNoData(getString(R.string.no_collection), false, true, getString(R.string.go_stroll));
        }
    }

    /**
     * Both commands travel in one JSON array posted to the shared interface URL; no network means
     * no request is sent and the no-network state with retry is shown.
     */
    private void requestCollections() {
        try {
            if (!NetworkManager.isNetworkAvailable()) {
                loading.statusToNoNetwork(true);
            } else {
                // The loading state is set before the request goes out, so the user sees it while
                // the batch is pending.
                loading.statusToInLoading();
                ArrayList<Object> requests = new ArrayList<>();
                // 请求收藏的餐厅列表
                GetCollectRestaurantListRequest request = new GetCollectRestaurantListRequest();
                request.Command = "GetCollectRestaurantList";
                GetCollectRestaurantListRequestBody body = new GetCollectRestaurantListRequestBody();
                // CityID is sent as a string, made by appending an empty string to the landmark's
                // number, while AreaID keeps the landmark's own type.
                body.CityID = LocationHelper.getCurrentLandmark().CityID + "";
                body.AreaID = LocationHelper.getCurrentLandmark().AreaId;
                body.PhoneType = 1;
                request.Body = body;
                // 请求餐厅分类列表
                GetRestaurantCatagoryListRequest restaurantCatagoryListRequest = new GetRestaurantCatagoryListRequest();
                restaurantCatagoryListRequest.Command = "GetRestaurantCatagoryList";
                GetRestaurantCatagoryListRequestBody getRestaurantCatagoryListRequestBody = new GetRestaurantCatagoryListRequestBody();
                getRestaurantCatagoryListRequestBody.CityID = LocationHelper.getCurrentLandmark().CityID + "";
                restaurantCatagoryListRequest.Body = getRestaurantCatagoryListRequestBody;
                //Add requests
                requests.add(request);
                requests.add(restaurantCatagoryListRequest);
                String json = JSON.toJSONString(requests);
                // The response classes are listed in the same order as the requests added above,
                // so the first class matches the restaurant list and the second the category list.
                Class[] classes = new Class[]{GetCollectRestaurantListResponse.class, GetRestaurantCatagoryListResponse.class};
                NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, MyCollectionRestaurant.this, json, new CollectRestaurantResponseCallback(this),classes);
            }
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
            loading.statusToNoNetwork(true);
        }
    }
}
