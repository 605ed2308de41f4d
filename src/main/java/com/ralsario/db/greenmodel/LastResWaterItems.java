package com.ralsario.db.greenmodel;

/**
 * 本餐厅最近一笔订单的菜品信息
 * 
 * 字段均为实例字段，每个实例保存各自的数据。
 */
public class LastResWaterItems {
	/**菜品ID*/
	public String FoodID;
	/**食品数量*/ 
	public String  Quantity;
	/**本餐厅最近一笔订单的菜品备注 */
	public String Remark;
	/**菜品名称 */
	public String Name;
	/**价格 */
	public String  Price;
	/**单位 */
	public String Unit;
	/**菜品类别ID*/
	public String  FoodCatagoryID;
	/**餐盒标识*/
	public String  IsPackagingBox;
	/**餐盒ID*/
	public String  packagingBoxID;
	/**打包数量 */
	public String  PackagingQuantity;
	/**是否支持小数点购买 */
	public String  SupportFloatQuantity;
	/**  最小份数 */
	public String  MinOrderQuantity;
	
	/**
	 * Creates an instance with all fields left null.
	 */
	public LastResWaterItems() {
		super();
	}
	/**
	 * Sets all twelve fields of this instance. The last parameter fills MinOrderQuantity, not the
	 * MaxQuantity found in
	 * LastResOrderFoodItems.
	 */
	public LastResWaterItems(String foodID, String quantity, String remark,
			String name, String price, String unit, String foodCatagoryID,
			String isPackagingBox, String packagingBoxID,
			String packagingQuantity, String supportFloatQuantity,
			String minOrderQuantity) {
		super();
		FoodID = foodID;
		Quantity = quantity;
		Remark = remark;
		Name = name;
		Price = price;
		Unit = unit;
		FoodCatagoryID = foodCatagoryID;
		IsPackagingBox = isPackagingBox;
		// The parameter has the same name as the field, so "this" is needed.
		// Without it the value would be written back to the parameter and the field left
		// unchanged.
		this.packagingBoxID = packagingBoxID;
		PackagingQuantity = packagingQuantity;
		SupportFloatQuantity = supportFloatQuantity;
		MinOrderQuantity = minOrderQuantity;
	}
	
	/**
	 * These getters and setters read and write the fields of this instance only.
	 */
	public String getFoodID() {
		return FoodID;
	}
	
	public void setFoodID(String foodID) {
		FoodID = foodID;
	}
	
	public String getQuantity() {
		return Quantity;
	}
	
	public void setQuantity(String quantity) {
		Quantity = quantity;
	}
	
	public String getRemark() {
		return Remark;
	}
	
	public void setRemark(String remark) {
		Remark = remark;
	}
	
	public String getName() {
		return Name;
	}
	
	public void setName(String name) {
		Name = name;
	}
	
	public String getPrice() {
		return Price;
	}
	
	public void setPrice(String price) {
		Price = price;
	}
	
	public String getUnit() {
		return Unit;
	}
	
	public void setUnit(String unit) {
		Unit = unit;
	}
	
	public String getFoodCatagoryID() {
		return FoodCatagoryID;
	}
	
	public void setFoodCatagoryID(String foodCatagoryID) {
		FoodCatagoryID = foodCatagoryID;
	}
	
	public String getIsPackagingBox() {
		return IsPackagingBox;
	}
	
	public void setIsPackagingBox(String isPackagingBox) {
		IsPackagingBox = isPackagingBox;
	}
	
	public String getPackagingBoxID() {
		return packagingBoxID;
	}
	
	public void setPackagingBoxID(String packagingBoxID) {
		this.packagingBoxID = packagingBoxID;
	}
	
	public String getPackagingQuantity() {
		return PackagingQuantity;
	}
	
	public void setPackagingQuantity(String packagingQuantity) {
		PackagingQuantity = packagingQuantity;
	}
	
	public String getSupportFloatQuantity() {
		return SupportFloatQuantity;
	}
	
	public void setSupportFloatQuantity(String supportFloatQuantity) {
		SupportFloatQuantity = supportFloatQuantity;
	}
	
	public String getMinOrderQuantity() {
		return MinOrderQuantity;
	}
	
	public void setMinOrderQuantity(String minOrderQuantity) {
		MinOrderQuantity = minOrderQuantity;
	}
	
}
