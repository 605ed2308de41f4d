/*
 * Sorts DSFood objects so that foods whose FoodID appears in the fragment's foodIdList come first.
 * Foods in the same group compare as equal.
 */
package com.ralsario.fragment;

import com.ralsario.models.DSFood;

import java.util.Comparator;

class NecessaryFoodPriorityComparator implements Comparator {

	final FoodListFragment fragment;

	NecessaryFoodPriorityComparator(FoodListFragment foodlistfragment) {
		fragment = foodlistfragment;
	}

	public int compareNecessaryFirst(DSFood ds1, DSFood ds2) {
		// The lookup uses Integer.valueOf of the ID, so the list must hold Integer values to
		// match.
		boolean isIn1 = fragment.foodIdList
				.contains(Integer.valueOf(ds1.FoodID));
		boolean isIn2 = fragment.foodIdList
				.contains(Integer.valueOf(ds2.FoodID));
		// For example, the first food out of the list and the second in it gives 1 - 0 = 1, so the
		// second food is placed ahead.
		return (isIn2 ? 1 : 0) - (isIn1 ? 1 : 0);
	}

	@Override
	public int compare(Object obj, Object obj1) {
		return compareNecessaryFirst((DSFood) obj, (DSFood) obj1);
	}
}
