/*
 * Renders one saved address as a list row and shows a city heading above rows that open a run of
 * same-city addresses. The constructor scans the whole address list once to record where each
 * city's run starts, and onBindView compares the row position with that record. Contact name,
 * honorific and phone come from the address itself, falling back to the signed-in user's profile
 * where the address leaves them empty.
 */
package com.ralsario.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.adapter.base.BaseAdapterItem;
import com.ralsario.cache.CityStore;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.Profile;
import com.ralsario.util.AppUtils;
import com.daojiagyttddrdesjgyh.R;

import java.util.LinkedHashMap;
import java.util.List;

public class HistoryAddressItem extends BaseAdapterItem<DSAddressItem> {

	@Bind(R.id.tv_city_name)
	TextView mCityNameTextView;

	@Bind(R.id.historyaddressname)
	TextView historyaddressname;
	@Bind(R.id.tv_address_number)
	TextView addressNumber;

	@Bind(R.id.tv_user_name)
	TextView mUserNameTextView;
	@Bind(R.id.tv_phone)
	TextView mPhoneTextView;

	/**
	 * Keys are city names looked up from CityStore, values are list positions; filled once in the
	 * constructor and only read afterwards.
	 */
	private LinkedHashMap<String, Integer> cityIndexes;

	/**
	 * The list passed here must be the same list, in the same order, that the adapter later binds
	 * by position, or headings land on the wrong rows.
	 */
	public HistoryAddressItem(List<DSAddressItem> addresslist) {
		buildCityIndex(addresslist);
	}

	// Maps each city name to the position where its group of addresses starts
	private void buildCityIndex(List<DSAddressItem> addresslist) {
		String lastCityIndex = "";
		cityIndexes = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < addresslist.size(); i++) {
			DSAddressItem dsAddrListModel = addresslist.get(i);
			// CityID is compared as text against the previous row's id, so only changes between
			// neighbours start a new group; the list is assumed to be grouped by city.
			if (!TextUtils.equals(lastCityIndex, dsAddrListModel.CityID + "")) {
				lastCityIndex = dsAddrListModel.CityID + "";
                // A city that reappears later overwrites its earlier start: ids [3,3,5,3] give
                // city 3 the value 3 and city 5 the value 2, so city 3's heading shows at row 3
                // only.
                cityIndexes.put(CityStore.getCityName(lastCityIndex), i);
            }

		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.historyaddress_item;
	}

	@Override
	public void onBindView(DSAddressItem addititem, int pos) {
		if (addititem != null) {
			// The heading shows only when this row's position equals the stored start position for
			// its city name.
			if (cityIndexes.get(CityStore.getCityName(addititem.CityID+"")).equals(pos)) {
				mCityNameTextView.setVisibility(View.VISIBLE);
                mCityNameTextView.setText(CityStore.getCityName(addititem.CityID + ""));
            } else {
				mCityNameTextView.setVisibility(View.GONE);
			}
			historyaddressname.setText(addititem.LandmarkName);
			addressNumber.setText(addititem.Address);
			if (!TextUtils.isEmpty(addititem.LinkMan)) {
				String uname = addititem.LinkMan;
				if (!TextUtils.isEmpty(uname)) {
					// Names longer than five characters are cut and marked, e.g. "ABCDEFG" becomes
					// "ABCDE...".
					if (uname.length() > 5) {
						uname = uname.substring(0, 5) + "...";
					}
				}
				// A non-zero Sex on the address wins; zero falls back to the profile's gender.
				// Gender 1 yields the first honorific, any other value the second.
				int gender = 0;
				if (addititem.Sex != 0) {
					gender = addititem.Sex;
				} else if (AppUtils.getProfile() != null) {
					gender = AppUtils.getProfile().PersonalInformation.Gender;
				}
				if (TextUtils.isEmpty(uname)) {
					uname = AppUtils.getProfile().PersonalInformation.Name
							.substring(0, 5)
							+ "...";
				}
				String sex = "";
				if (gender == 1) {
					sex = "  先生";
				} else {
					sex = "  女士";
				}

				mUserNameTextView.setText(uname + sex);
			} else {
				// With no contact name on the address, the profile name and gender are used;
				// without a profile the name view keeps whatever text it had.
				Profile profile = AppUtils.getProfile();
				if (profile!=null) {
					String uname = profile.PersonalInformation.Name;
					if (!TextUtils.isEmpty(uname)) {
						if (uname.length() > 5) {
							uname = uname.substring(0, 5) + "...";
						}
					}

					String sex = "";
					if (profile.PersonalInformation.Gender == 1) {
						sex = "  先生";
					} else {
						sex = "  女士";
					}
					mUserNameTextView.setText(uname + sex);
				}
			}

			// An empty phone on the address shows the profile mobile, or an empty string when no
			// profile exists.
			if (TextUtils.isEmpty(addititem.Phone)) {
				Profile profile = AppUtils.getProfile();
				mPhoneTextView.setText(profile != null ? profile.PersonalInformation.Mobile : "");
			} else {
				mPhoneTextView.setText(addititem.Phone);
			}
		}
	}
}
