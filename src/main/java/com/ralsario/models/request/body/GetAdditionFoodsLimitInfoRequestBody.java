/*
 * Body of three int IDs: city, area and restaurant.
 */
package com.ralsario.models.request.body;

public class GetAdditionFoodsLimitInfoRequestBody {
  public int CityID;
  public int AreaID;
  public int RestaurantID;
}
