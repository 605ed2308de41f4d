/*
 * Orders DSFood items by ascending Ranking. compare casts both arguments to DSFood and returns -1,
 * 0 or 1; for example, rankings 3 and 5 give -1, and equal rankings give 0.
 */
package com.ralsario.activitys;

import com.ralsario.models.DSFood;

import java.util.Comparator;

class RankingComparator implements Comparator {

    final FoodSearchActivity activity;

    public int compareRanking(DSFood dsfood, DSFood dsfood1) {
        int i;
        if (dsfood.Ranking > dsfood1.Ranking)
            i = 1;
        else
        if (dsfood.Ranking < dsfood1.Ranking)
            i = -1;
        else
            i = 0;
        return i;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareRanking((DSFood)obj, (DSFood)obj1);
    }

    RankingComparator(FoodSearchActivity foodsearchactivity) {
        activity = foodsearchactivity;
    }
}
