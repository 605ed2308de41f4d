package com.ralsario.db;

public class DBContant$LastResOrderFoodItems {
    /**
     * Created in upgrade step 3 with every column listed above MaxQuantity.
     */
    public static final String tableName = "LastResOrderFoodItems";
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
    /**
     * Added by ALTER in step 3, straight after the table is created.
     */
    public static final String MaxQuantity = "MaxQuantity";
}
