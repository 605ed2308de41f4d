package com.ralsario.db;

public class DBContant$LastResWaterItems {

    /**
     * Created in upgrade step 4 with MinOrderQuantity included, so no ALTER follows.
     */
    public static final String tableName = "LastResWaterItems";

    public static final String Quantity = "Quantity";
    public static final String FoodID = "FoodID";
    public static final String Remark = "Remark";
    public static final String Name = "Name";
    public static final String Price = "Price";
    public static final String Unit = "Unit";
    public static final String FoodCatagoryID = "FoodCatagoryID";
    public static final String IsPackagingBox = "IsPackagingBox";
    public static final String packagingBoxID = "packagingBoxID";
    public static final String PackagingQuantity = "PackagingQuantity";
    public static final String SupportFloatQuantity = "SupportFloatQuantity";
    public static final String MinOrderQuantity = "MinOrderQuantity";
}
