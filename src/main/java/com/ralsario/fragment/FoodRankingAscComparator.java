/*
 * Orders DSFood objects by Ranking, ascending, and ignores the fragment reference.
 */
package com.ralsario.fragment;

import com.ralsario.models.DSFood;

import java.util.Comparator;

class FoodRankingAscComparator implements Comparator {

    final FoodListFragment fragment;

    FoodRankingAscComparator(FoodListFragment foodlistfragment) {
        fragment = foodlistfragment;
    }

    public int compareByRanking(DSFood ds1, DSFood ds2) {
        // Compares the values directly with no subtraction. For example, Ranking 3 against 5 gives
        // -1, so 3 sorts first, and equal rankings give 0.
        return ds1.Ranking <= ds2.Ranking ? ds1.Ranking >= ds2.Ranking ? 0 : -1 : 1;
    }

    public int compare(Object obj, Object obj1) {
        return compareByRanking((DSFood) obj, (DSFood) obj1);
    }
}
