/*
 * Feeds DSLunbo banners to an adapter-backed view. With more than one banner it reports
 * Integer.MAX_VALUE rows and maps each position back by taking it modulo the list size. getView
 * reuses the BannerViewHolder kept in the row's tag, loads a 360x360 thumbnail of the public image
 * base URL plus the banner's Picture, and attaches a BannerClickListener. That listener calls back
 * into openBanner, which opens the banner URL in RalsaRioWebActivity.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.models.DSLunbo;
import com.ralsario.util.AppUtils;
import com.ralsario.util.ImageLoader;
import com.daojiagyttddrdesjgyh.R;

import java.io.Serializable;
import java.util.List;

/**
 * 轮播图适配器
 */
public class ViewFlowAdapter extends BaseAdapter {

	private static final String TAG = "ViewFlowAdapter";
	/** 轮播数据 */
	private List<DSLunbo> banners;
	/** 上下文对象 */
	Context context;
	private LayoutInflater inflater;
	/** 是否是首页 */
	boolean isHomePage;
	/** 布局文件id */
	private int layoutResId;
	public ViewFlowAdapter(Context context,boolean isHomePage,List<DSLunbo> banners,int layoutResId){
		this.context = context;
		this.isHomePage = isHomePage;
		this.banners = banners;
		this.layoutResId = layoutResId;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 打开轮播广告
	 * 
	 * @param lunbo
	 */
	public void openBanner(DSLunbo lunbo) {

		// Only IsShare 2 shows sharing; every other value hides it.
		boolean isHiddenShare = (lunbo.IsShare != 2);
		String title = lunbo.Name;
		String url = lunbo.URL;
		
		Intent intent = new Intent(context, RalsaRioWebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("usemytitle", true);
		intent.putExtra("isHiddenShare", isHiddenShare);
		intent.putExtra("softInputMode", "STATE_UNSPECIFIED");
		// The cast needs share to be null or Serializable at runtime.
		intent.putExtra("shares", (Serializable) lunbo.share);
		intent.putExtra("shareImages", lunbo.Picture);

		context.startActivity(intent);

	}

	public void setBanners(List<DSLunbo> banners){
	    this.banners = banners;
	    notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// banners must be non-null. More than one banner wraps the indexes; e.g. with 3 banners,
		// position 7 gives 7 % 3 = 1.
		if(banners.size()>1) {
			return Integer.MAX_VALUE;
		}else{
			return banners.size();
		}
	}

	@Override
	public Object getItem(int idx) {
		if(banners.size()>1) {
			return banners.get(idx % banners.size());
		}else{
			// With a single banner, only index 0 is valid.
			return banners.get(idx);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BannerViewHolder viewHolder;
		// A null convertView means a new row; otherwise its tag holds the BannerViewHolder from an
		// earlier inflate.
		if(convertView == null){
			convertView = inflater.inflate(layoutResId, null);
			viewHolder = new BannerViewHolder(this);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.viewflow_image);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (BannerViewHolder) convertView.getTag();
		}
		// An empty list returns the row without an image or listener.
		if(banners.size()>0) {
		
			DSLunbo lunbo;
			if(banners.size()>1) {
				lunbo = banners.get(position % banners.size());
			}else{
				lunbo = banners.get(position);
			}
			if(lunbo!=null){
				String imgUrl = AppUtils.getPublicAllocation().ImageUrl + lunbo.Picture;
				String imgUrlThumbnail= ImageLoader.buildThumbnailUrl(imgUrl, 360, 360);
				ImageLoader.loadLunboImage(context,imgUrlThumbnail,  viewHolder.image);
				viewHolder.position = position;
				// A new listener on each bind makes a recycled image open the banner it now shows.
				viewHolder.image.setOnClickListener(new BannerClickListener(this,lunbo));
			}
		}
		return convertView;
	}
	
}
