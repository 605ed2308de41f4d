/*
 * Orders DSCity objects by ascending CityID. For example, IDs 7 and 3 compare as 1, so 3 sorts
 * first, and equal IDs give 0.
 */
package com.ralsario.activitys;

import com.ralsario.models.DSCity;

import java.util.Comparator;

class CityIdComparator implements Comparator {

	final City city;

	CityIdComparator(City mCity) {
		city = mCity;
	}

	public int compare(Object a, Object b) {
		{
			// Both arguments are cast to DSCity, so any other element type throws
			// ClassCastException.
			int compareValue = compareCityId((DSCity) a, (DSCity) b);
			return compareValue;
		}
	}

	public int compareCityId(DSCity city1, DSCity city2) {
		if (city1.CityID > city2.CityID) {
			return 1;
		} else if (city1.CityID < city2.CityID) {
			return -1;
		} else {
			return 0;
		}
	}
}
