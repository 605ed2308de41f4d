/*
 * Builds the VIP privilege strip from the first response. It stores ToVip on the activity and
 * clears mPrivilegeLayout. For each privilege item it inflates a view with the item's description
 * and image, gives it a weighted width and adds a thin vertical divider before the next item. The
 * last item's text uses the gray font colour, and errors are ignored.
 */
package com.ralsario.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.models.PrivilegeItem;
import com.ralsario.models.response.GetVipPrivilegeResponse;
import com.ralsario.models.response.body.GetVipPrivilegeResponseBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.ImageLoader;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

/** 获取VIP特权回调*/
class VipPrivilegeHandler implements ListResultCallback {

	final VipCenterActivity activity;

	VipPrivilegeHandler(VipCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List<Object> list) {
		if (list != null) {
			// Element 0 must be a GetVipPrivilegeResponse; a null body or null item list leaves
			// the layout as it was.
			if(((GetVipPrivilegeResponse)list.get(0)).Body != null && ((GetVipPrivilegeResponseBody)((GetVipPrivilegeResponse)list.get(0)).Body).PrivilegeItems != null){
				ArrayList<PrivilegeItem> temItems = ((GetVipPrivilegeResponseBody)((GetVipPrivilegeResponse)list.get(0)).Body).PrivilegeItems;
				activity.topVip = ((GetVipPrivilegeResponseBody)((GetVipPrivilegeResponse)list.get(0)).Body).ToVip;
				// Clearing first stops repeated loads from stacking duplicate item views.
				activity.mPrivilegeLayout.removeAllViews();//移除所有的子View
				for(int i=0;i<temItems.size();i++){
					View view = View.inflate(activity, R.layout.item_privilege, null);
					TextView tItemTitleTextView = (TextView)view.findViewById(R.id.tv_description);
					ImageView iImageView = (ImageView)view.findViewById(R.id.imgV_icon);
					tItemTitleTextView.setText(temItems.get(i).Desc);
					tItemTitleTextView.setTextSize(DisplayUtils.dpToPx(4));
					if(i == temItems.size() - 1){//最后一个
						tItemTitleTextView.setTextColor(activity.getResources().getColor(R.color.font_public_gray));
					}

					int defaultId;
					// ID "0" gets the free-distribution default icon; any other ID, null included,
					// gets the special-privilege one, since TextUtils.equals accepts null.
					if(TextUtils.equals(temItems.get(i).ID, "0")){
						defaultId = R.drawable.vip_free_distribution;
					}else{
						defaultId = R.drawable.vip_more_special_privilege;
					}
					/**
					 * 显示图片的配置：根据不同的特权ID显示不同的默认图标
					 */
					ImageLoader.loadImage(activity, AppUtils.getPublicAllocation().ImageUrl + temItems.get(i).Img, iImageView,defaultId);
					// Width 0 with weight 0.5 lets the parent share its width by weight. Every
					// item gets the same weight, so all items get equal shares; for example, with
					// two items each gets half.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							0,//width
							LinearLayout.LayoutParams.WRAP_CONTENT,//height
							0.5F);//weight
					view.setLayoutParams(params);
					activity.mPrivilegeLayout .addView(view);

					//插入分割线
					if(i<temItems.size()-1){

						View diverLine = new View(activity);
						// Each divider is 0.5dp wide, spans the parent's full height and is inset
						// by 2dp at top and bottom.
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
								DisplayUtils.dpToPx(0.5f),
								LinearLayout.LayoutParams.MATCH_PARENT); 
						params2.setMargins(0, DisplayUtils.dpToPx(2), 0, DisplayUtils.dpToPx(2)); 
						diverLine.setLayoutParams(params2);
						diverLine.setBackgroundColor(activity.getResources().getColor(R.color.color_public_line));

						activity.mPrivilegeLayout.addView(diverLine);

					}
				}
			}
		}
	}

	@Override
	public void onListError(int code, String errorMsg) {
	}
}
