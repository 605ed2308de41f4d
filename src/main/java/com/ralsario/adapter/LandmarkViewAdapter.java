/*
 * Binds each landmark to a location row with the address name, an optional suggestion line, an
 * icon and a row height. When locationType is 1 the first row is styled as the current location.
 * Other rows get an icon chosen by whether the landmark has an area id.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.adapter.base.BaseListAdapter;
import com.ralsario.adapter.base.BaseViewHolder;
import com.ralsario.models.LandmarkItem;
import com.ralsario.util.DisplayUtils;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

public class LandmarkViewAdapter extends BaseListAdapter<LandmarkItem> {

	private int locationType;
	public LandmarkViewAdapter(Context contex, List<LandmarkItem> list, int layoutId,int locationType) {
		super(contex, list, layoutId);
		this.locationType=locationType;
	}

	@Override
	public void convert(BaseViewHolder holder, LandmarkItem item, int position) {
		TextView tv_address = (TextView) holder.getView(R.id.locationaddress);
		TextView tv_sugest = (TextView) holder.getView(R.id.locationsugest);
		ImageView iv_locate = (ImageView) holder.getView(R.id.location);
		RelativeLayout tope_layout=(RelativeLayout) holder.getView(R.id.tope_layout);

		// The current-location row is 85 dp high with a red title and the current-location icon.
		// All other rows are 60 dp with dark text, using the unused icon when AreaId is 0 and the
		// used icon otherwise.
		if (position == 0&&locationType==1) {
			android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dpToPx(85.0F));
			// Height, color and icon are set on every bind because a recycled row may have been
			// styled by the other branch.
			tope_layout.setLayoutParams(layoutParams);
			tv_address.setTextColor(context.getResources().getColor(R.color.color_public_red));
			iv_locate.setImageResource(R.drawable.current_location_icon);
		} else {
			android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dpToPx(60.0F));
			tope_layout.setLayoutParams(layoutParams);
			tv_address.setTextColor(context.getResources().getColor(R.color.font_public_dark));
			if(item.AreaId==0){
				iv_locate.setImageResource(R.drawable.unuse_location_icon);
			}else{
				iv_locate.setImageResource(R.drawable.use_location_icon);
			}
		}
		if (item != null) {
			tv_address.setText(item.LandmarkName);
			// An empty address hides the suggestion line.
			if (TextUtils.isEmpty(item.Address)) {
				tv_sugest.setVisibility(View.GONE);
			} else {
				tv_sugest.setVisibility(View.VISIBLE);
				tv_sugest.setText(item.Address);
			}
		}

	}
	@Override
	public int getCount() {
		// A null list counts as 0.
		return dataList == null ? 0 : dataList.size();
	}
}
