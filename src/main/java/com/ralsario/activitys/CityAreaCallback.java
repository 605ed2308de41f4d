/*
 * Handles a reply for the City screen that can carry both an area list and a profile. Each item is
 * checked by its type: an area body replaces all stored areas, and a profile body is saved. After
 * the loop the dialog is dismissed and the screen returns to the previous one, even when items is
 * null. On error the message dialog's button opens LoginActivity only for code 1.
 */
package com.ralsario.activitys;

import com.ralsario.db.DaoManager;
import com.ralsario.models.response.GetAreaListResponse;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.response.body.GetAreaListBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class CityAreaCallback implements ListResultCallback {

	final City city;

	CityAreaCallback(City city) {
		this.city = city;
	}

	@Override
	public void onListError(int errorCode, String msg) {
		DialogHelper.dismissDialog(city.loadingDialog);
		DialogHelper.showSingleButtonDialog(city, RalsaRioSession.getInstance().error(errorCode, city.getResources()), city.getResources().getString(R.string.label_ok),
				errorCode == 1 ? new LoginRedirectListener(this) : null);
	}

	@Override
	public void onListLoaded(List<Object> items) {
		if (items != null) {
			for (Object item : items) {
				if (item instanceof GetAreaListResponse) {
					if (((GetAreaListResponse) item).Body != null) {
						// Existing areas are deleted first, so saveAreas writes a fresh set
						// instead of adding to the old rows.
						DaoManager.getInstance().getAreaDao().deleteAll();
						LocationHelper.saveAreas(((GetAreaListBody) ((GetAreaListResponse) item).Body).AreaItems);
					}
				}
				if (item instanceof GetProfileResp) {
					if (((GetProfileResp) item).Body != null) {
						AppUtils.saveProfile(((GetProfileResp) item).Body);
					}
				}
			}
		}
		DialogHelper.dismissDialog(city.loadingDialog);
		city.returnToPrevious();
	}
}
