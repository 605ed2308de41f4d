/*
 * Retries loading the comment data of OrderComments when the loading view's reload action fires.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading.ReLoading;

class OrderCommentsReloadListener implements ReLoading{
    final OrderComments comments;

    OrderCommentsReloadListener(OrderComments comments){
        this.comments = comments;
    }
    @Override
    public void reLoading() {
        comments.loadComments();
    }
}
