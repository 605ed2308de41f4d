/*
 * Retries loading comments on OrderCommentsShow when the loading view's reload action fires.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading.ReLoading;

class OrderCommentsShowReloadListener implements ReLoading{
    final OrderCommentsShow show;

    OrderCommentsShowReloadListener(OrderCommentsShow show){
        this.show = show;
    }
    @Override
    public void reLoading() {
        show.loadComments();
    }
}
