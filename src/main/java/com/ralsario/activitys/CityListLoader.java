/*
 * Loads every city from CityStore, sorts them by CityID and stores them in the activity's
 * cityList. It then signals the activity's handler to display them.
 */
package com.ralsario.activitys;

import com.ralsario.cache.CityStore;

import java.util.ArrayList;
import java.util.Collections;

class CityListLoader
  implements Runnable
{
  final DistributionRangeCityListActivity activity;

  CityListLoader(DistributionRangeCityListActivity cityListActivity)
  {
    this.activity = cityListActivity;
  }

  @Override
  public void run()
  {
    this.activity.cityList = new ArrayList(CityStore.loadCities().values());
    Collections.sort(this.activity.cityList, new DistributionRangeCityIdComparator(this));
    // The message is sent only after cityList is assigned and sorted, so the adapter gets the
    // ordered list.
    this.activity.handler.sendEmptyMessage(0);
  }
}
