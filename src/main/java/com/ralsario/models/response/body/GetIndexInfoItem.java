/*
 * Plain holder for the home-page data, with public fields and no logic. It is not a
 * BaseResponseBody itself; it is reached through the item field of GetIndexInfoBody. Its first six
 * fields have the same names and types as those of GetRestaurantListByFiltrateBody, while
 * AdvertiseItems, AreaItems and LandmarkItem appear only here.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.DSAnnouncement;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSLunbo;
import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.FilterLists;
import com.ralsario.models.Showcase;

import java.util.ArrayList;

/**
 * 首页数据：餐厅列表、公告、分类列表、筛选列表、首页广告、区域信息、定位信息
 */
public class GetIndexInfoItem {
    public ArrayList<BusinessDetails> RestaurantItems;
    public int TotalPage;
    public ArrayList<DSRestaurantCatagory> CatagoryItems;
    public ArrayList<DSAnnouncement> AnnouncementItems;
    /**
     * The field shares its type's name; within expressions here, Showcase means the field.
     */
    public ArrayList<Showcase> Showcase;
    public ArrayList<FilterLists> FilterLists;
    public ArrayList<DSLunbo> AdvertiseItems;
    public ArrayList<DSArea> AreaItems;
    /**
     * 定位到的地标
     */
    public DSAddressItem LandmarkItem;
}
