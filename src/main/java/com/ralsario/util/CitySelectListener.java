/*
 * Callback that receives the chosen DSCity together with its list position.
 */
package com.ralsario.util;

import com.ralsario.models.DSCity;

public interface CitySelectListener {
	void onCitySelected(DSCity city, int position);
}
