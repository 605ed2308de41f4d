/*
 * Sorts DSFood objects so that foods whose FoodID is in the fragment's foodIdList come before all
 * others. Two foods in the same group compare as equal.
 */
package com.ralsario.fragment;

import com.ralsario.models.DSFood;

import java.util.Comparator;

class NecessaryFoodFirstComparator  implements Comparator {

	final FoodListFragment fragment;

	NecessaryFoodFirstComparator(FoodListFragment foodlistfragment) {
		fragment = foodlistfragment;
	}

	public int compareNecessaryFirst(DSFood ds1, DSFood ds2) {
		// The ID is converted with Integer.valueOf before lookup, so a match requires foodIdList
		// to hold Integer values.
		boolean isIn1 = fragment.foodIdList
				.contains(Integer.valueOf(ds1.FoodID));
		boolean isIn2 = fragment.foodIdList
				.contains(Integer.valueOf(ds2.FoodID));
		// In the list against not in the list gives 0 - 1 = -1, so the first food sorts ahead.
		// Both in or both out gives 0.
		return (isIn2 ? 1 : 0) - (isIn1 ? 1 : 0);
	}

	@Override 
	public int compare(Object obj, Object obj1) {
		return compareNecessaryFirst((DSFood) obj, (DSFood) obj1);
	}
}
