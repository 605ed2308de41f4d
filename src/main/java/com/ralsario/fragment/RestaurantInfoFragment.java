/*
 * Shows a restaurant's business details in a vertical RecyclerView inside the FoodNew screen.
 * initData takes the host activity, reads its businessDetails and builds a one-item adapter. That
 * order matters, because setupRecyclerView uses the context and details set just before it.
 * onResume and onPause open and close a "ShopDetail" analytics page.
 */
package com.ralsario.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.ralsario.activitys.FoodNew;
import com.ralsario.adapter.RestaurantInfoAdapter;
import com.ralsario.models.BusinessDetails;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

public class RestaurantInfoFragment extends BaseFragment {


    /**
     * Filled by the ButterKnife ViewBinder and set back to null by its unbind.
     */
    @Bind(R.id.restaurant_info_recyclerview) RecyclerView mRecyclerView;
    private Context context;
    private FoodNew foodActivity;
    private BusinessDetails businessDetails;

    /**
     * No arguments bundle is set, so every value comes from the host activity in initData.
     */
    public static RestaurantInfoFragment newInstance() {
        RestaurantInfoFragment fragment = new RestaurantInfoFragment();
        return fragment;
    }

    private void loadBusinessDetails() {
        // Keeps a reference to the activity's object, read once, so a later reassignment of the
        // activity's field is not seen here.
        businessDetails = this.foodActivity.businessDetails;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The list always holds exactly one entry, even when businessDetails is null.
        List<BusinessDetails> mList = new ArrayList<>();
        mList.add(businessDetails);

        RestaurantInfoAdapter mRestaurantInfoAdapter = new RestaurantInfoAdapter(context, mList, this);
        mRecyclerView.setAdapter(mRestaurantInfoAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = getActivity();
        // The cast requires the host to be FoodNew; any other host throws ClassCastException.
        this.foodActivity = (FoodNew) getActivity();
        loadBusinessDetails();
        setupRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.restaurant_info_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so each visible period is logged as one "ShopDetail"
        // page.
        com.umeng.analytics.MobclickAgent.onPageEnd("ShopDetail");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("ShopDetail");
    }
}
