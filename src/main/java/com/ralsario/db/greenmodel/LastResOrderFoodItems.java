/*
 * Holds one food entry as twelve public String fields. The no-argument constructor leaves them all
 * null, and the full constructor copies its twelve arguments in declaration order. Quantities,
 * price and the float-quantity flag are all kept as text, so reading Quantity as a decimal or
 * checking it against MaxQuantity is left to whoever reads the object.
 */
package com.ralsario.db.greenmodel;

/**
 * 本餐厅最近一笔订单的菜品信息Model
 */
public class LastResOrderFoodItems {
	/**菜品ID*/
	public String FoodID;
	/**食品数量*/ 
	public String Quantity;
	/**本餐厅最近一笔订单的菜品备注*/ 
	public String Remark;
	/**菜品名称*/
	public String Name;
	/**价格*/ 
	public String Price;
	/**单位*/
	public String Unit;
	/**菜品类别ID*/ 
	public String FoodCatagoryID;
	/**餐盒标识*/ 
	public String IsPackagingBox;
	/**餐盒ID*/
	public String packagingBoxID;
	/**打包数量*/
	public String PackagingQuantity;
	/**是否支持小数点购买*/ 
	public String SupportFloatQuantity;
	/**最大份数*/	  
	public String MaxQuantity;
	
	public LastResOrderFoodItems() {
		super();
	}

	/**
	 * All parameters are Strings, so arguments passed out of order, such as price and quantity
	 * swapped, compile and are stored as given.
	 */
	public LastResOrderFoodItems(String foodID, String quantity, String remark,
			String name, String price, String unit, String foodCatagoryID,
			String isPackagingBox, String packagingBoxID,
			String packagingQuantity, String supportFloatQuantity,
			String maxQuantity) {
		super();
		FoodID = foodID;
		Quantity = quantity;
		Remark = remark;
		Name = name;
		Price = price;
		Unit = unit;
		FoodCatagoryID = foodCatagoryID;
		IsPackagingBox = isPackagingBox;
		// The parameter packagingBoxID has exactly the field's name, so 'this.' is required.
		// Without it the parameter would be assigned to itself and the field would stay null.
		this.packagingBoxID = packagingBoxID;
		PackagingQuantity = packagingQuantity;
		SupportFloatQuantity = supportFloatQuantity;
		MaxQuantity = maxQuantity;
	}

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

	/**
	 * Same shadowing as in the constructor: 'this.' is what makes the setter write the field
	 * rather than its own parameter.
	 */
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

	public String getMaxQuantity() {
		return MaxQuantity;
	}

	public void setMaxQuantity(String maxQuantity) {
		MaxQuantity = maxQuantity;
	}
	
}
