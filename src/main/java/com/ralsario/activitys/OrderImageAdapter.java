/*
 * Binds comment photo file names to square thumbnails in a list for OrderCommentsShow.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.widget.ImageView;

import com.ralsario.adapter.base.BaseListAdapter;
import com.ralsario.adapter.base.BaseViewHolder;
import com.ralsario.util.ImageLoader;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

public class OrderImageAdapter extends BaseListAdapter<String> {

    final OrderCommentsShow activity;

    public OrderImageAdapter(OrderCommentsShow activity, Context mContext, List<String> data, int layout) {
        super(mContext, data, layout);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, final String item, int position) {
        ImageView iv = (ImageView) holder.getView(R.id.ivImageShow);
        // Center crop fills the cell whatever the photo's aspect ratio.
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The file name at this position is appended to the activity's imageUrl and requested as a
        // 90 by 90 thumbnail. imageUrl is read at bind time, so it must be set before rows are
        // bound.
        String url = ImageLoader.buildThumbnailUrl(activity.imageUrl + (String) dataList.get(position), 90, 90);
        ImageLoader.loadPhotoImage(activity, url, iv);
    }
}
