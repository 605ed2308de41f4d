/*
 * Opens the app's greenDAO database and migrates it one schema version at a time, using
 * hand-written DDL in place of DevOpenHelper's drop-and-recreate upgrade. onUpgrade walks every
 * version from oldVersion + 1 up to newVersion. For versions 1 to 8 it runs CREATE TABLE IF NOT
 * EXISTS or ALTER TABLE add statements built from the names in DBContant. Later ALTERs target
 * tables that earlier steps create, so the loop's ascending order is what keeps a multi-version
 * upgrade working. DaoManager builds this helper and opens the database, and that open is what
 * triggers the migration.
 */
package com.ralsario.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralsario.db.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Overrides only onUpgrade; creation and opening keep the inherited behaviour.
 */
public class DbHelper extends DaoMaster.DevOpenHelper {

	public DbHelper(Context context, String name) {
		super(context, name);
	}

	/**
	 * DaoManager uses this form with a null factory, which leaves SQLite's default cursor factory
	 * in place.
	 */
	public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	/**
	 * Runs only when the stored version is below newVersion. Statements run in order through
	 * execSQL, and SQLiteOpenHelper wraps onUpgrade in a transaction, so a statement that throws
	 * rolls back the whole upgrade.
	 */
	@Override
	public void onUpgrade(Database db, int oldVersion, int newVersion) {
		// 数据库更新，逐个版本执行
		for (int version = oldVersion + 1; version <= newVersion; version++) {
			// Example: upgrading from 2 to 4 runs case 3 and then case 4; upgrading from 5 to 8
			// runs cases 6, 7 and 8 in that order.
			switch (version) {
			// Version 1 creates areaRegions with four TEXT columns and no key; IF NOT EXISTS lets
			// this step pass when the table is already there.
			case 1:
				StringBuilder step1Builder = new StringBuilder();

				step1Builder.append("CREATE TABLE IF NOT EXISTS ").append(DBContant.AreaRegions.tableName).append(" (");
				step1Builder.append(DBContant.AreaRegions.AreaId).append(" TEXT,");
				step1Builder.append(DBContant.AreaRegions.AreaName).append(" TEXT,");
				step1Builder.append(DBContant.AreaRegions.RestaurantTotal).append(" TEXT,");
				step1Builder.append(DBContant.AreaRegions.serviceRegions).append(" TEXT");
				step1Builder.append(");");

				db.execSQL(step1Builder.toString());
				break;

			// Creates only seven columns here; Avatar, CouponNum and the Vip columns come from
			// step 6, which has to run after this one.
			case 2:// 添加用户信息表
				StringBuilder step2Builder = new StringBuilder();

				step2Builder.append("CREATE TABLE IF NOT EXISTS ").append(DBContant.User.tableName).append(" (");
				step2Builder.append(DBContant.User.mobile).append(" TEXT,");
				step2Builder.append(DBContant.User.userName).append(" TEXT,");
				step2Builder.append(DBContant.User.Point).append(" TEXT,");
				step2Builder.append(DBContant.User.PaymentNotifyAmount).append(" TEXT,");
				step2Builder.append(DBContant.User.gender).append(" TEXT,");
				step2Builder.append(DBContant.User.BalancePayment).append(" TEXT,");
				step2Builder.append(DBContant.User.Balance).append(" TEXT");
				step2Builder.append(");");

				db.execSQL(step2Builder.toString());
				break;
			case 3:// 添加上次下单店铺的菜品
				StringBuilder step3Builder = new StringBuilder();

				// The CREATE lists eleven columns and leaves out MaxQuantity, which the ALTER
				// below then appends.
				step3Builder.append("CREATE TABLE IF NOT EXISTS ").append(DBContant.LastResOrderFoodItems.tableName).append(" (");
				step3Builder.append(DBContant.LastResOrderFoodItems.Quantity).append(" TEXT,");
				step3Builder.append(DBContant.LastResOrderFoodItems.FoodID).append(" TEXT,");
				step3Builder.append(DBContant.LastResOrderFoodItems.Remark).append(" TEXT,");
				step3Builder.append(DBContant.LastResOrderFoodItems.Name).append(" TEXT,");
				step3Builder.append(DBContant.LastResOrderFoodItems.Price).append(" TEXT,");
				step3Builder.append(DBContant.LastResOrderFoodItems.Unit).append(" TEXT,");
				step3Builder.append(DBContant.LastResOrderFoodItems.FoodCatagoryID).append(" TEXT,");
				step3Builder.append(DBContant.LastResOrderFoodItems.IsPackagingBox).append(" TEXT,");
				step3Builder.append(DBContant.LastResOrderFoodItems.packagingBoxID).append(" TEXT,");
				step3Builder.append(DBContant.LastResOrderFoodItems.PackagingQuantity).append(" TEXT,");
				step3Builder.append(DBContant.LastResOrderFoodItems.SupportFloatQuantity).append(" TEXT");
				step3Builder.append(");");
				db.execSQL(step3Builder.toString());

				// 为原来的数据添加一个属性：最大份数
				StringBuilder step3Builder2 = new StringBuilder();

				// Runs whether or not the CREATE above made a new table, so a new or an existing
				// copy of the table both end up with MaxQuantity.
				step3Builder2.append("alter TABLE ").append(DBContant.LastResOrderFoodItems.tableName).append(" add ")
						.append(DBContant.LastResOrderFoodItems.MaxQuantity).append(" TEXT;");
				db.execSQL(step3Builder2.toString());
				break;

			case 4:// 添加上次下单店铺的水
				StringBuilder step4Builder = new StringBuilder();

				// Unlike step 3, MinOrderQuantity goes straight into the CREATE, so no ALTER
				// follows for this table.
				step4Builder.append("CREATE TABLE IF NOT EXISTS ").append(DBContant.LastResWaterItems.tableName)
						.append(" (");
				step4Builder.append(DBContant.LastResWaterItems.FoodID).append(" TEXT,");
				step4Builder.append(DBContant.LastResWaterItems.Quantity).append(" TEXT,");
				step4Builder.append(DBContant.LastResWaterItems.Remark).append(" TEXT,");
				step4Builder.append(DBContant.LastResWaterItems.Name).append(" TEXT,");
				step4Builder.append(DBContant.LastResWaterItems.Price).append(" TEXT,");
				step4Builder.append(DBContant.LastResWaterItems.Unit).append(" TEXT,");
				step4Builder.append(DBContant.LastResWaterItems.FoodCatagoryID).append(" TEXT,");
				step4Builder.append(DBContant.LastResWaterItems.IsPackagingBox).append(" TEXT,");
				step4Builder.append(DBContant.LastResWaterItems.packagingBoxID).append(" TEXT,");
				step4Builder.append(DBContant.LastResWaterItems.PackagingQuantity).append(" TEXT,");
				step4Builder.append(DBContant.LastResWaterItems.SupportFloatQuantity).append(" TEXT,");
				step4Builder.append(DBContant.LastResWaterItems.MinOrderQuantity).append(" TEXT");
				step4Builder.append(");");
				db.execSQL(step4Builder.toString());

				// 添加一个在city表里添加一个serviceMapUrl字段
				StringBuilder step4Builder2 = new StringBuilder();
				// City and Area must already exist here. SQLite's ALTER TABLE adds one column per
				// statement, which is why each of the two Area columns below gets its own
				// statement.
				step4Builder2.append("alter TABLE ").append(DBContant.City.tableName).append(" add ")
						.append(DBContant.City.serviceMapUrl).append(" TEXT");
				db.execSQL(step4Builder2.toString());

				// 在Area表中添加一个IsopenWaterBar字段
				StringBuilder step4Builder3 = new StringBuilder();
				step4Builder3.append("alter TABLE ").append(DBContant.Area.tableName).append(" add ")
						.append(DBContant.Area.IsopenWaterBar).append(" TEXT");
				db.execSQL(step4Builder3.toString());
				StringBuilder step4Builder4 = new StringBuilder();
				step4Builder4.append("alter TABLE ").append(DBContant.Area.tableName).append(" add ")
						.append(DBContant.Area.DrinkRestaurantID).append(" TEXT");
				db.execSQL(step4Builder4.toString());
				break;
			case 5:
				// Version 5: tempArea repeats Area's columns as TEXT, fourteen in all, leaving out
				// serviceRegions.
				StringBuilder tempAreaBuilder = new StringBuilder();
				tempAreaBuilder.append("CREATE TABLE IF NOT EXISTS ").append(DBContant.Area.tempTableName).append(" (");

				tempAreaBuilder.append(DBContant.Area.areaID).append(" TEXT,");
				tempAreaBuilder.append(DBContant.Area.cityID).append(" TEXT,");
				tempAreaBuilder.append(DBContant.Area.name).append(" TEXT,");
				tempAreaBuilder.append(DBContant.Area.description).append(" TEXT,");
				tempAreaBuilder.append(DBContant.Area.map).append(" TEXT,");

				tempAreaBuilder.append(DBContant.Area.restaurantNum).append(" TEXT,");
				tempAreaBuilder.append(DBContant.Area.delay).append(" TEXT,");
				tempAreaBuilder.append(DBContant.Area.status).append(" TEXT,");
				tempAreaBuilder.append(DBContant.Area.hotSearchWord).append(" TEXT,");
				tempAreaBuilder.append(DBContant.Area.starLevelStatus).append(" TEXT,");
				tempAreaBuilder.append(DBContant.Area.isOpening).append(" TEXT,");
				tempAreaBuilder.append(DBContant.Area.pausePrompt).append(" TEXT,");
				tempAreaBuilder.append(DBContant.Area.IsopenWaterBar).append(" TEXT,");
				tempAreaBuilder.append(DBContant.Area.DrinkRestaurantID).append(" TEXT");

				tempAreaBuilder.append(");");
				db.execSQL(tempAreaBuilder.toString());

				StringBuilder regionAreaBuilder = new StringBuilder();
				// tempAreaRegions takes the same four columns as areaRegions from step 1.
				regionAreaBuilder.append("CREATE TABLE IF NOT EXISTS ").append(DBContant.AreaRegions.tempTableName)
						.append(" (");

				regionAreaBuilder.append(DBContant.AreaRegions.AreaId).append(" TEXT,");
				regionAreaBuilder.append(DBContant.AreaRegions.AreaName).append(" TEXT,");
				regionAreaBuilder.append(DBContant.AreaRegions.RestaurantTotal).append(" TEXT,");
				regionAreaBuilder.append(DBContant.AreaRegions.serviceRegions).append(" TEXT");

				regionAreaBuilder.append(");");

				db.execSQL(regionAreaBuilder.toString());

				StringBuilder cityAreaBuilder = new StringBuilder();
				// 在city表中添加一个serviceSupportTime字段
				cityAreaBuilder.append("alter TABLE ").append(DBContant.City.tableName).append(" add ")
						.append(DBContant.City.serviceSupportTime).append(" TEXT");
				db.execSQL(cityAreaBuilder.toString());
                break;
            case 6:
                // Version 6 runs five single-column ALTERs on the User table from step 2, one
                // statement per column.
                StringBuilder alterUserBuilder = new StringBuilder();
                alterUserBuilder.append("alter TABLE ").append(DBContant.User.tableName).append(" add ")
                        .append(DBContant.User.Avatar).append(" TEXT");
                db.execSQL(alterUserBuilder.toString());

                StringBuilder alterUserBuilder2 = new StringBuilder();
                alterUserBuilder2.append("alter TABLE ").append(DBContant.User.tableName).append(" add ")
                        .append(DBContant.User.VipEffectiveStatus).append(" TEXT");
                db.execSQL(alterUserBuilder2.toString());

                StringBuilder alterUserBuilder3 = new StringBuilder();
                alterUserBuilder3.append("alter TABLE ").append(DBContant.User.tableName).append(" add ")
                        .append(DBContant.User.VipEffectiveTips).append(" TEXT");
                db.execSQL(alterUserBuilder3.toString());

                StringBuilder alterUserBuilder4 = new StringBuilder();
                alterUserBuilder4.append("alter TABLE ").append(DBContant.User.tableName).append(" add ")
                        .append(DBContant.User.CouponNum).append(" TEXT");
                db.execSQL(alterUserBuilder4.toString());

                StringBuilder alterUserBuilder5 = new StringBuilder();
                alterUserBuilder5.append("alter TABLE ").append(DBContant.User.tableName).append(" add ")
                        .append(DBContant.User.VipStatus).append(" TEXT");
                db.execSQL(alterUserBuilder5.toString());
                break;
            case 7:
                StringBuilder AlterCountBuilder = new StringBuilder();
                // Version 7 creates todayordercount with three TEXT columns and no key column;
                // step 8 adds id.
                AlterCountBuilder.append("CREATE TABLE IF NOT EXISTS ").append(DBContant.TodayOrderCount.tableName).append(" (")
                        .append(DBContant.TodayOrderCount.telephone).append(" TEXT,")
                        .append(DBContant.TodayOrderCount.todayOrderCount).append(" TEXT,")
                        .append(DBContant.TodayOrderCount.orderTime).append(" TEXT")
                        .append(");");
                db.execSQL(AlterCountBuilder.toString());

                break;
            case 8:
                StringBuilder AlterTodayCountBuilder = new StringBuilder();
                // Version 8 begins with an ALTER on City that adds CityCenterCoord, not on
                // todayordercount.
                AlterTodayCountBuilder.append("alter TABLE ").append(DBContant.City.tableName).append(" add ")
                        .append(DBContant.City.CityCenterCoord).append(" TEXT");
                db.execSQL(AlterTodayCountBuilder.toString());
                // 在todayordercount表中添加id字段
                StringBuilder AlterTodayCountBuilder2 = new StringBuilder();
                // id is INTEGER, unlike every other column. Rows already in the table get NULL for
                // it, since no default is given.
                AlterTodayCountBuilder2.append("alter TABLE ").append(DBContant.TodayOrderCount.tableName).append(" add ")
                        .append(DBContant.TodayOrderCount.id).append(" INTEGER");
                db.execSQL(AlterTodayCountBuilder2.toString());

                break;
			// Versions above 8 have no step, so the loop passes through them without changing
			// anything.
			default:
				break;
			}
		}
	}
}
