/*
 * Fills ToBeVipActivity's privilege strip from the VIP privilege response. On success it stores
 * ToVip on the activity, clears the strip and adds one equal-width item per privilege with its
 * description and icon, separated by thin vertical lines. Errors are only logged.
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
import com.ralsario.util.DebugLog;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.ImageLoader;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @package com.ralsario.activitys
 */
class ToBeVipCallback implements ListResultCallback {

	final ToBeVipActivity activity;

	ToBeVipCallback(ToBeVipActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onListError(int errorCode, String message) {
		DebugLog.log(message);
	}

	@Override
	public void onListLoaded(List<Object> list) {
		ArrayList<PrivilegeItem> privilegeItems = null;
		// Only the first list element is read, and it is cast to GetVipPrivilegeResponse. If its
		// Body or PrivilegeItems is null, the strip is left unchanged.
		if (list != null && ((GetVipPrivilegeResponse) list.get(0)).Body != null
				&& ((GetVipPrivilegeResponseBody) ((GetVipPrivilegeResponse) list.get(0)).Body).PrivilegeItems != null) {
			activity.topVip = ((GetVipPrivilegeResponseBody) ((GetVipPrivilegeResponse) list.get(0)).Body).ToVip;
			privilegeItems = ((GetVipPrivilegeResponseBody) ((GetVipPrivilegeResponse) list.get(0)).Body).PrivilegeItems;
			activity.mPrivilegeLayout.removeAllViews();
			for (int i = 0; i < privilegeItems.size(); i++) {
				View itemView = View.inflate(activity, R.layout.item_privilege, null);
				TextView mTvDescription = (TextView) itemView.findViewById(R.id.tv_description);
				ImageView mIcon = (ImageView) itemView.findViewById(R.id.imgV_icon);
				mTvDescription.setText(privilegeItems.get(i).Desc);
				int defaultAvatar;
				// ID "0" uses the free-distribution icon and every other ID the special-privilege
				// icon. That icon is passed to loadImage together with the URL formed from the
				// configured image base plus Img.
				if (TextUtils.equals(privilegeItems.get(i).ID, "0")) {
					defaultAvatar = R.drawable.vip_free_distribution;
				} else {
					defaultAvatar = R.drawable.vip_more_special_privilege;
				}
				ImageLoader.loadImage(activity, AppUtils.getPublicAllocation().ImageUrl + privilegeItems.get(i).Img, mIcon, defaultAvatar);
				// Width 0 with weight 1 splits the strip evenly, so three items each take a third.
				itemView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				activity.mPrivilegeLayout.addView(itemView);
				// A divider goes after every item except the last, so n items get n-1 dividers,
				// each 0.5 dp wide with 8 dp top and bottom margins.
				if (i < privilegeItems.size() - 1) {
					View view = new View(activity);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(0.5f), LinearLayout.LayoutParams.MATCH_PARENT);
					params.setMargins(0, DisplayUtils.dpToPx(8), 0, DisplayUtils.dpToPx(8));
					view.setLayoutParams(params);
					view.setBackgroundColor(activity.getResources().getColor(R.color.color_public_line));
					activity.mPrivilegeLayout.addView(view);
				}
			}
		}
	}

}
