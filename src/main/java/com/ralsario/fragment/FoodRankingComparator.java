/*
 * Orders DSFood objects by ascending Ranking, comparing values directly instead of subtracting
 * them.
 */
package com.ralsario.fragment;

import com.ralsario.models.DSFood;

import java.util.Comparator;

class FoodRankingComparator implements Comparator{

	final FoodListFragment fragment;

	FoodRankingComparator(FoodListFragment foodlistfragment) {
		fragment = foodlistfragment;
	}

	public int compareByRanking(DSFood ds1, DSFood ds2) {
		// Greater gives 1, smaller gives -1, equal gives 0. For example, Ranking 7 against 2 gives
		// 1, so 2 sorts ahead of 7.
		return ds1.Ranking <= ds2.Ranking ? ds1.Ranking >= ds2.Ranking ? 0 : -1
				: 1;
	}

	public int compare(Object obj, Object obj1) {
		return compareByRanking((DSFood) obj, (DSFood) obj1);
	}
}
