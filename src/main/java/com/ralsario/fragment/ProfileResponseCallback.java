/*
 * Stores the user profile from a profile list reply. The first element is read as GetProfileResp,
 * its invite info is saved to the session and the profile is saved through AppUtils. Errors are
 * ignored.
 */
package com.ralsario.fragment;

import com.ralsario.models.Profile;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;

import java.util.List;

class ProfileResponseCallback implements ListResultCallback {
	final FoodListFragment fragment;

	ProfileResponseCallback(final FoodListFragment foodlistfragment) {
		fragment = foodlistfragment;
	}

	public void onListError(int i, String s) {
	}

	public void onListLoaded(List<Object> list) {
		// The profile is saved only when the first element and its Body are both non-null;
		// otherwise the stored profile stays unchanged.
		if (list != null && list.get(0) != null
				&& ((GetProfileResp) list.get(0)).Body != null) {
			Profile profile = ((GetProfileResp) list.get(0)).Body;
			if (profile != null) {
				RalsaRioSession.getInstance();
				RalsaRioSession.saveInviteInfo(profile.InvitInfo);
			}
			AppUtils.saveProfile(profile);
		}
	}

}
