/*
 * Receives the combined result of the today and history order requests for the Cart screen and
 * rebuilds its order lists. The list given to onListLoaded must hold the today response at index 0
 * and the history response at index 1. Orders are keyed by CartID into ordered maps stored on
 * RalsaRioSession, and the unevaluated count and hint text are set on the cart. The cart's
 * todayOrders, historyOrders and cartOrders lists are then refilled before updateList runs.
 * isRefresh decides whether the pull-to-refresh view or the loading widget is finished.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.ralsario.cache.TodayOrderStore;
import com.ralsario.models.OrderBean;
import com.ralsario.models.Profile;
import com.ralsario.models.TodayOrderCountBean;
import com.ralsario.models.response.GetHistoryOrderListResponse;
import com.ralsario.models.response.GetTodayOrderListResponse;
import com.ralsario.models.response.body.GetHistoryOrderListResponseBody;
import com.ralsario.models.response.body.GetTodayOrderListResponseBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog;
import com.daojiagyttddrdesjgyh.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 订单界面列表的回调方法
 */
class CartOrderCallback implements ListResultCallback {
    final Cart cart;
    /**
     * True for a pull-to-refresh, so success completes cart.refresh instead of setting
     * requestLoading back to normal.
     */
    final boolean isRefresh;

    /**
     * 默认构造方法
     */
    CartOrderCallback(Cart cart1, boolean flag)
    {
        cart = cart1;
        isRefresh = flag;
    }

    /**
     * 订单请求失败的回调方法重写.出现错误代码为1的时候通知跳转到登陆界面.并提示
     */
    @Override
    public void onListError(int errorCode, String s)
    {
        // Code 1 counts as a lost login. A local toLogin broadcast is sent, the session's message
        // is shown, the login flag is cleared, the stored profile name is set to null, and a
        // setOrderSize broadcast resets the today count to 0.
        if(errorCode == 1)
        {
            Intent intent = new Intent();
			intent.setAction("toLogin");
			LocalBroadcastManager.getInstance(cart).sendBroadcast(intent);
            DialogHelper.showSingleButtonDialog((Activity) cart, RalsaRioSession.getInstance().error(errorCode, cart.getResources()), cart.getResources().getString(R.string.label_ok), (PublicDialog.OnSingleButtonClickListener) null);
            RalsaRioSession.getInstance().isLogined = false;
            Profile profile = AppUtils.getProfile();
            profile.PersonalInformation.Name = null;
            AppUtils.saveProfile(profile);
            Intent mIntent = new Intent();
			mIntent.setAction("setOrderSize");
			mIntent.putExtra("todayOrder", 0);
			LocalBroadcastManager.getInstance(cart).sendBroadcast(mIntent);
        } else
        {
            // Every other code shows the server message s on the loading widget.
            cart.requestLoading.statusToOtherError(s, true);
        }
        //如果为刷新操作，则显示刷新完毕时的箭头
        if(isRefresh)
            cart.refresh.refreshComplete();
    }

    /**
     * list中依次含有今日订单和历史订单的响应对象，在这里分别通过强转得到两个对象中的数据集，
     * 并处理后合并成一个数据集显示到界面上来
     */
    @Override
    public void onListLoaded(List<Object> list)
    {
        // The casts fail if the list order or element types differ. A null OrderItems is replaced
        // by an empty list, so the loops below run zero times.
        GetTodayOrderListResponseBody todayBody = ((GetTodayOrderListResponse)list.get(0)).Body;
        ArrayList<OrderBean> todayList = todayBody.OrderItems;
        if(todayList == null)
            todayList = new ArrayList<OrderBean>();
        // LinkedHashMap keeps the server's order. If a CartID repeats, the entry keeps its first
        // position but holds the last order object.
        LinkedHashMap linkedhashmap = new LinkedHashMap();
        //当前登陆用户
        Profile profile = AppUtils.getProfile();
        //将系统当前时间转换为yyyy-MM-dd格式
        String s = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(System.currentTimeMillis()));
        
        //初始化对今日订单的记录对象，并将对应的日期，手机号码信息，还有相应的订单数量记录
        TodayOrderCountBean todayordercountbean = new TodayOrderCountBean(profile.PersonalInformation.Mobile, s, (new StringBuilder()).append(profile.TodayOrders).toString());
        //更新本地存储的今日订单数记录
        TodayOrderStore.deleteOtherOrderCounts(profile.PersonalInformation.Mobile, s);
        // deleteOtherOrderCounts runs before saveTodayOrderCount with the same mobile and date.
        // The saved count is profile.TodayOrders as text, not todayList.size().
        TodayOrderStore.saveTodayOrderCount(todayordercountbean);
        //得到订单的集合，并遍历将他们都取出来，
        for(OrderBean orderbean : todayList)
        {
            //存入到当前的linkhashmap中
            linkedhashmap.put("" + orderbean.CartID, orderbean);
        }
        //今日订单存储在会话的todayOrders中
        RalsaRioSession.getInstance().todayOrders = linkedhashmap;
        //获取历史订单
        GetHistoryOrderListResponseBody historyBody = ((GetHistoryOrderListResponse)list.get(1)).Body;
        ArrayList<OrderBean> historyList = historyBody.OrderItems;
        if(historyList == null)
            historyList = new ArrayList<OrderBean>();
        // When a body has no NotEvaluationItems, its count stays 0 and its id string stays empty.
        int k1 = 0;
        String s7 = "";
        if(historyBody.NotEvaluationItems != null)
        {
			//为未评价单数设置值
            k1 = historyBody.NotEvaluationItems.NotEvaluatedNum;
            s7 = historyBody.NotEvaluationItems.NotEvaluateIds;
            //提示语
            cart.notEvaluateCopywriter = historyBody.NotEvaluationItems.Copywriter;
        }
        int j1 = 0;
        String s5 = "";
        if(todayBody.NotEvaluationItems != null)
        {
			//为未评价单数设置值
            j1 = todayBody.NotEvaluationItems.NotEvaluatedNum;
            s5 = todayBody.NotEvaluationItems.NotEvaluateIds;
            //提示语
            cart.notEvaluateCopywriter = todayBody.NotEvaluationItems.Copywriter;
        }
        // The total is the sum over both bodies; for example, 2 today and 3 in history give 5.
        // When both bodies carry NotEvaluationItems, the today Copywriter is kept because it is
        // assigned last.
        cart.noEvaluateCount = j1 + k1;
        //未评价订单数大于0
        if(cart.noEvaluateCount > 0)
        {
            // The bar is shown only when updateNoEvaluateHint returns true. When it returns false,
            // the bar's visibility is left unchanged.
            if(cart.updateNoEvaluateHint())
            {
                if(TextUtils.isEmpty(cart.notEvaluateCopywriter))
                    cart.notEvaluateCopywriter = "\u670D\u52A1\u5668\u6570\u636E\u9519\u8BEF"; // "服务器数据错误"
                //显示顶部的评价条
                cart.tv_no_evaluate.setVisibility(View.VISIBLE);
                // The placeholder djn in the text is replaced by the total; with a total of 5,
                // "djn orders" becomes "5 orders".
                cart.notEvaluateCopywriter = cart.notEvaluateCopywriter.replace("djn", String.valueOf(cart.noEvaluateCount));
                //设置文字和跳转的操作
                cart.tv_no_evaluate.setText(cart.notEvaluateCopywriter);
                // The listener gets each body's id string together with the matching order list,
                // which it filters when tapped.
                cart.tv_no_evaluate.setOnClickListener(new NoEvaluateClickListener(this, s5, todayList, s7, historyList));
            }
        } else
        {
			//否则隐藏评价条
            cart.tv_no_evaluate.setVisibility(View.GONE);
        }
        // A new map is built so that the today map already stored in the session is not changed.
        linkedhashmap = new LinkedHashMap();
        //取出历史订单中的每一个订单对象
        for(OrderBean orderbean : historyList)
        {
            //存入到linkedhashmap中
            linkedhashmap.put("" + orderbean.CartID, orderbean);
        }
        RalsaRioSession.getInstance().historyOrders = linkedhashmap;
        // The loading state is finished only after both session maps are set.
        if(isRefresh)
            cart.refresh.refreshComplete();
        else
            cart.requestLoading.statusToNormal();
        // After these loops, cart.todayOrders holds today orders followed by history orders,
        // historyOrders holds only today orders, and cartOrders holds only history orders. Each
        // order's isTadayOrder flag records which map it came from.
        cart.todayOrders.clear();
        if(RalsaRioSession.getInstance().todayOrders != null)
        {
            cart.historyOrders.clear();

			//把所有的今日订单都存到todayOrders容器中
			//把今日订单与历史中的进行叠加
            for(OrderBean orderbean : RalsaRioSession.getInstance().todayOrders.values())
            {
                orderbean.isTadayOrder = true;
                cart.todayOrders.add(orderbean);
                cart.historyOrders.add(orderbean);
            }

        }
        if(RalsaRioSession.getInstance().historyOrders != null)
        {
            cart.cartOrders.clear();
        	//拿出数据对象中的历史订单数据给cartOrders容器
            for(OrderBean orderbean : RalsaRioSession.getInstance().historyOrders.values())
            {
                orderbean.isTadayOrder = false;
                cart.todayOrders.add(orderbean);
                cart.cartOrders.add(orderbean);
            }

        }
        //更新订单列表
        cart.updateList();
    }
}
