/*
 * Shows the OrderComments list of chosen photo paths in a grid, with one extra trailing cell while
 * the count is not nine. Each cell loads its file through Glide, using a half-size thumbnail first
 * and a default icon on error. PhotoLoadListener then stores each loaded bitmap in the page's
 * imageBitmaps map.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralsario.adapter.base.BaseListAdapter;
import com.ralsario.adapter.base.BaseViewHolder;
import com.daojiagyttddrdesjgyh.R;

import java.io.File;
import java.util.List;

public class ImageGridAdapter extends BaseListAdapter<String> {
    final OrderComments comments;

    /**
     * @param comments    所属评论页面
     * @param ctx         上下文
     * @param dataSource  照片列表
     * @param layoutResID 布局ID
     */
    public ImageGridAdapter(OrderComments comments, Context ctx, List<String> dataSource, int layoutResID) {
        super(ctx, dataSource, layoutResID);
        this.comments = comments;
    }


    /**
     * Returns an empty path for the trailing extra cell, where position equals the list size. It
     * also returns an empty path for every position when the grid has a single cell; for example,
     * an empty list gives a count of 1, and position 0 yields an empty path.
     */
    public String getPhotoPath(int position) {
        return getCount() == 1 || position == dataList.size() ? "" : (String) dataList.get(position);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, String url, int position) {
        bindPhoto(viewHolder, url, position);
    }

    public void bindPhoto(BaseViewHolder viewHolder, String path, int position) {
        ImageView ivPhoto = (ImageView) viewHolder.getView(R.id.ivImageShow);
        // Hides the image only at position 9. Nine paths give nine cells at positions 0 to 8, so
        // all of them stay visible.
        ivPhoto.setVisibility(position == 9 ? View.GONE : View.VISIBLE);
        com.bumptech.glide.Glide.with(comments).load(new File(path)).thumbnail(0.5f)
                .error(R.drawable.photo_album_default_icon)
                .listener(new PhotoLoadListener(this)).centerCrop().into(ivPhoto);
    }

    /**
     * Keeps the passed list itself as the backing data and redraws the grid.
     */
    public void refreshImages(List<String> images) {
        dataList = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds the trailing slot unless exactly nine paths are held. For example, 3 paths give 4
        // cells and 9 paths give 9 cells.
        return dataList.size() != 9 ? dataList.size() + 1 : 9;
    }

    @Override
    public Object getItem(int position) {
        return getPhotoPath(position);
    }
}
