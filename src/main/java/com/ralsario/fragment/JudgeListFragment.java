/*
 * Lists a restaurant's order reviews in a RecyclerView inside the FoodNew host activity and pages
 * them from the server. loadJudgeList keeps pageIndex, shows either the RequestLoading layout or a
 * spots dialog, and posts one comment-list request whose response goes to JudgeListCallback.
 * Content toggles from JudgeListAdapter come back through onContentShowChanged.
 * JudgeListScrollListener and JudgeListReloadListener also hold this fragment. The first load
 * happens only once, the first time the page becomes visible.
 */
package com.ralsario.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.FoodNew;
import com.ralsario.adapter.JudgeContentToggleListener;
import com.ralsario.adapter.JudgeListAdapter;
import com.ralsario.AppConfig;
import com.ralsario.models.JudgeBean;
import com.ralsario.models.RecommendFood;
import com.ralsario.models.response.GetJudgeListResp;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.CommentListApi;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.RequestLoading;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

public class JudgeListFragment extends BaseFragment implements
        JudgeContentToggleListener {
    Context context;
    FoodNew activity;

    // 下单人评价列表
    @Bind(R.id.judge_list)
    RecyclerView mRecycleView;

    JudgeListAdapter adapter;

    @Bind(R.id.loading_layout)
    RelativeLayout loadingLayout;

    RequestLoading loading;

    // 加载时显示的菊花
    SpotsDialog loadingDialog;

    LinkedList<JudgeBean> judgeList;

    int tabIndex;
    int selectedTab;

    List<RecommendFood> recommendFoods;

    /**
     * Set to false when a request cannot be sent.
     */
    boolean hasMore;

    public LinearLayoutManager layoutManager;

    // 这个Fragment产生的时候第一次加载才立即加载
    private boolean pendingFirstLoad = true;


    public static JudgeListFragment newInstance() {
        JudgeListFragment fg = new JudgeListFragment();
        return fg;
    }


    // judge 列表的页数
    int pageIndex = 1;

    // 加载评论列表
    final void loadJudgeList(final int type, final boolean append) {
        // append moves to the next page, and anything else restarts from page 1. For example,
        // pageIndex 3 with append becomes 4, while a fresh load sets it back to 1.
        if (append) {
            pageIndex++;
            // 友盟统计
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication
                    .getInstance(), "refresh_morecomment");
        } else {
            pageIndex = 1;
        }
        // type 2 uses the full loading layout. Other types show a dialog only when not appending,
        // so paging adds no dialog.
        if (type == 2) {
            loading.statusToInLoading();
        } else {
            // 不是加载更多时显示菊花
            if (!append) {
                loadingDialog = DialogHelper.showLoadingDialog(activity, "正在切换");
            }

        }
        // The restaurant ids come from the host's businessDetails, which must already be set
        // before any request.
        int AreaID = activity.businessDetails.AreaID;
        int RestaurantID = activity.businessDetails.RestaurantID;

        JSONArray array = new JSONArray();
        // The single request object is wrapped as the only element of a JSON array before posting.
        array.put(new CommentListApi().buildCommentListRequest(AreaID, RestaurantID, pageIndex, type));

        try {
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, context,
                    array.toString(), new JudgeListCallback(JudgeListFragment.this, type, append),
                    GetJudgeListResp.class);
        } catch (AuthFailureError e) {
            e.printStackTrace();
            // Undoes the page step taken above: a failed append of page 4 leaves pageIndex at 3,
            // so the next attempt asks for page 4 again. Paging then stops and the no-network
            // state is shown.
            if (append) {
                pageIndex--;
            }
            hasMore = false;
            DialogHelper.dismissDialog(loadingDialog);
            loading.statusToNoNetwork(true);
        }
    }

    /**
     * 设置滚动监听
     */
    private void setupScrollListener() {
        mRecycleView.setOnScrollListener(new JudgeListScrollListener(this));
    }

    @Override
    public void onContentShowChanged(int type, boolean append) {
        // Each toggle reloads with the given type and append mode, then logs the click event.
        loadJudgeList(type, append);
        // 友盟统计
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "click_selectcontent");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.judge_list_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Both fields hold the same host, and the cast requires that host to be FoodNew.
        activity = (FoodNew) getActivity();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // RequestLoading wraps loadingLayout, and its reload action goes to
        // JudgeListReloadListener.
        loading = new RequestLoading(activity, loadingLayout);
        loading.setReLoading(new JudgeListReloadListener(JudgeListFragment.this));
        judgeList = new LinkedList<JudgeBean>();
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        adapter = new JudgeListAdapter(context, activity,JudgeListFragment.this);
        mRecycleView.setAdapter(adapter);
        // The list starts out GONE; loadJudgeList does not change its visibility.
        mRecycleView.setVisibility(View.GONE);
        adapter.setContentToggleListener(JudgeListFragment.this);
        recommendFoods = activity.businessDetails.RecommendFoods;
        setupScrollListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        /**
         * 第一次加载才立即加载,不然当ViewPager切换该界面不应该加载数据
         */
        if (isVisibleToUser && pendingFirstLoad) {
            loadJudgeList(2, false);
            pendingFirstLoad = false;
        }
    }

}
