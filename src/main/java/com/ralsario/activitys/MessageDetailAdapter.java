/*
 * Binds each MessageDetail to a row of the message center list: an unread dot, the title, summary,
 * display time and an icon. The icon URL is the shared image base URL plus the item's Icon path,
 * sized to a 44 by 44 thumbnail. It is loaded with the center activity as the context.
 */
package com.ralsario.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralsario.adapter.BaseRecyclerAdapter;
import com.ralsario.adapter.BaseViewHolder;
import com.ralsario.models.MessageDetail;
import com.ralsario.util.AppUtils;
import com.ralsario.util.ImageLoader;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

//消息中心
class MessageDetailAdapter extends BaseRecyclerAdapter<MessageDetail> {

    MessageDetailAdapter(MyMessageCenter center, RecyclerView recyclerView, int layoutId, List<MessageDetail> datas) {
        super(recyclerView, layoutId, datas);
        this.center = center;
    }

    final MyMessageCenter center;

    /**
     * No setup is needed per holder, because bindItemData sets every view on each bind.
     */
    @Override
    protected void initViewHelper(BaseViewHolder viewHelper) {
    }

    @Override
    protected void bindItemData(BaseViewHolder viewHelper, int position, MessageDetail data) {
        // Both branches set visibility explicitly because holders are recycled: a row reused from
        // an unread item would otherwise keep its dot. INVISIBLE keeps the dot's space, so the
        // text does not shift.
        if (data.HasRead == 0) {
            viewHelper.setVisibility2(R.id.red_drop, View.VISIBLE);
        } else {
            viewHelper.setVisibility2(R.id.red_drop, View.INVISIBLE);
        }
        viewHelper.setText2(R.id.tv_message_title, data.Title);
        viewHelper.setText2(R.id.tv_message_content, data.Summary);
        viewHelper.setText2(R.id.tv_message_time, data.ShowTime);
        ImageView iv_message_icon = viewHelper.getImageView(R.id.iv_message_icon);
        String url = AppUtils.getPublicAllocation().ImageUrl + data.Icon;
        url = ImageLoader.buildThumbnailUrl(url, 44, 44);
        ImageLoader.loadMessageImage(center, url, iv_message_icon);
    }
}
