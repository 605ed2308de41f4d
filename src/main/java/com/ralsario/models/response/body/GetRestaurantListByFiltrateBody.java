/*
 * Response body for a filtered restaurant query. It carries one page of BusinessDetails with
 * TotalPage, plus the category, announcement, showcase and filter lists. These are the same six
 * fields, with the same types, that open GetIndexInfoItem, and the class has no logic.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSAnnouncement;
import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.FilterLists;
import com.ralsario.models.Showcase;

import java.util.ArrayList;

public class GetRestaurantListByFiltrateBody extends BaseResponseBody {
    public ArrayList<BusinessDetails> RestaurantItems;
    public int TotalPage;
    public ArrayList<DSRestaurantCatagory> CatagoryItems;
    public ArrayList<DSAnnouncement> AnnouncementItems;
    /**
     * The field shares its type's name; within expressions here, Showcase means the field.
     */
    public ArrayList<Showcase> Showcase;
    public ArrayList<FilterLists> FilterLists;
}
