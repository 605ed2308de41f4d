/*
 * Sorts DSCity objects in ascending CityID order for CityListLoader.
 */
package com.ralsario.activitys;

import com.ralsario.models.DSCity;

import java.util.Comparator;

class DistributionRangeCityIdComparator
  implements Comparator
{
  final CityListLoader loader;

  DistributionRangeCityIdComparator(CityListLoader cityListLoader)
  {
    this.loader = cityListLoader;
  }

  public int compareCityId(DSCity city1, DSCity city2)
  {
    // For example, CityID 5 against 3 returns 1, so city 3 sorts first. Equal IDs return 0.
    if (city1.CityID > city2.CityID)
      return 1;
    if (city1.CityID < city2.CityID)
      return -1;
    return 0;
  }

  @Override
  public int compare(Object object1, Object object2)
  {
    // Any element that is not a DSCity throws ClassCastException here.
    return compareCityId((DSCity)object1, (DSCity)object2);
  }
}
