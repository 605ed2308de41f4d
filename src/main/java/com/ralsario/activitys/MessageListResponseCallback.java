/*
 * Applies a message list response to MyMessageCenter in one of three modes, fixed when the
 * callback is built. Refresh replaces the list, load-more appends a page, and neither flag means a
 * first load. MsgItems pass through the center's pendingMessages field before they reach messages
 * and the adapter. Errors become a localized message shown by the loading view.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.MessageDetail;
import com.ralsario.models.response.GetMsgListResp;
import com.ralsario.models.response.body.GetMsgListRespBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DebugLog;

import java.util.List;

/**
 * 加载消息列表回调监听
 */
class MessageListResponseCallback implements ListResultCallback {
    final MyMessageCenter center;
    final boolean isRefresh;
    final boolean isLoadMore;

    MessageListResponseCallback(MyMessageCenter center, boolean isRefresh, boolean isLoadMore) {
        this.center = center;
        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onListError(int code, String msg) {
    	String errorMsg = RalsaRioSession.getInstance().error(code, RalsarioApplication.getInstance().getResources());
    	center.loading.statusToOtherError(errorMsg,false); 
    }

    @Override
    public void onListLoaded(final List<Object> responseList) {
    	// The loading view returns to normal before the response is checked, so a null list still
    	// ends the loading state.
    	center.loading.statusToNormal();
        if (responseList != null) {
            if (responseList.get(0) != null) {
                GetMsgListResp resultBody = (GetMsgListResp) responseList.get(0);
                // Nothing in the list changes when the body or its MsgItems is null.
                if(resultBody.Body != null && ((GetMsgListRespBody)resultBody.Body).MsgItems != null){
		            if (((GetMsgListRespBody)resultBody.Body).MsgItems != null) {
		            	center.pendingMessages = ((GetMsgListRespBody)resultBody.Body).MsgItems;
		            	DebugLog.log("当前一共有多少条消息+------------------" + center.pendingMessages.size());
		            	if(isRefresh){//下拉刷新
                            // On refresh, the items are copied one by one into the cleared
                            // messages list, and then the adapter gets the whole list. The footer
                            // is reset: auto loading is enabled again, the end text is hidden, and
                            // the spinner is shown and animated.
                            center.messages.clear();
		            		center.pendingMessages = ((GetMsgListRespBody)resultBody.Body).MsgItems;
		            		if(center.pendingMessages != null && center.messages != null) {
		            			for (int j = 0; center.pendingMessages != null && j < center.pendingMessages.size(); j++) {
		            				MessageDetail messageDetail = center.pendingMessages.get(j);
		            				center.messages.add(messageDetail);
		            			}
		            			center.adapter.setItems(center.messages);
                                center.refresh.refreshComplete();
                                center.footer.setLoadEnable(true);//重置
                                center.tv_loadmore.setVisibility(View.GONE);
                                center.mProgressBar.setVisibility(View.VISIBLE);
                                center.mProgressBar.startAnimation(center.loadingAnimation);
		            		}
		            		// pendingMessages is cleared once its items are copied, so it holds
		            		// data only between receiving the response and using it.
		            		center.pendingMessages = null;
                        }else if(isLoadMore){//分页加载更多
                            center.messages.addAll(center.pendingMessages);
                            center.adapter.appendItems(center.pendingMessages);

                            // RemainPage 0 means no pages are left. The end text appears, the
                            // spinner stops, and auto loading stays off until the next refresh
                            // turns it back on.
                            int remainPage = ((GetMsgListRespBody) resultBody.Body).RemainPage;
                            if (remainPage == 0) {
                                center.tv_loadmore.setVisibility(View.VISIBLE);
                                center.mProgressBar.clearAnimation();//清除动画
                                center.mProgressBar.setVisibility(View.GONE);
                                center.footer.setLoadEnable(false);//加载完毕,设置不能自动加载
                            }
                            // loadMoreComplete runs after every appended page, including the last
                            // one.
                            center.footer.loadMoreComplete();
		        		}else{//第一次打开
		        			// A first load appends to the existing messages and leaves the redraw
		        			// to refreshView instead of calling the adapter.
		        			center.messages.addAll(center.pendingMessages);
		        			center.pendingMessages = null;
		        			center.refreshView();
		        		}
		            }
                }
            }
        }
    }
}
