/*
 * Stores TodayOrderCountBean records in the TodayOrderCount table, looked up by telephone and
 * orderTime. saveTodayOrderCount upserts a record, and findTodayOrderCount reads the one matching
 * both fields. deleteOtherOrderCounts removes rows stored for any other order time. Beans and
 * entities convert through JSON.
 */
package com.ralsario.cache;

import android.text.TextUtils;

import com.ralsario.db.DaoManager;
import com.ralsario.db.greendao.TodayOrderCountDao;
import com.ralsario.db.greenmodel.TodayOrderCount;
import com.ralsario.models.TodayOrderCountBean;
import com.ralsario.network.JsonUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TodayOrderStore {

	public synchronized static void saveTodayOrderCount(TodayOrderCountBean userInfo) {
		// Nothing is written when the bean is null or its telephone or orderTime is empty.
		if (userInfo != null && !TextUtils.isEmpty(userInfo.telephone) && !TextUtils.isEmpty(userInfo.orderTime)) {
			TodayOrderCountDao todayOrderCount = DaoManager.getInstance().getTodayOrderCountDao();
			QueryBuilder<TodayOrderCount> queryBuilder = todayOrderCount.queryBuilder();
			// A row matching either the telephone or the order time counts as existing and leads
			// to update. So a new telephone with an already stored time takes the update path, not
			// insert.
			queryBuilder.where(queryBuilder.or(TodayOrderCountDao.Properties.Telephone.eq(userInfo.telephone), TodayOrderCountDao.Properties.OrderTime.eq(userInfo.orderTime)));
			List<TodayOrderCount> list = queryBuilder.build().list();
			if (list != null && list.size() != 0) {
				todayOrderCount.update(JsonUtils.parseObject(JsonUtils.toJsonString(userInfo), TodayOrderCount.class));
			}else {
				todayOrderCount.insert(JsonUtils.parseObject(JsonUtils.toJsonString(userInfo), TodayOrderCount.class));
			}
		}
	}
	
	public static void deleteOtherOrderCounts(String telephone,String orderTime) {
		TodayOrderCountDao todayOrderCount = DaoManager.getInstance().getTodayOrderCountDao();
		// Deletes, in one transaction, every row whose orderTime differs from the given one,
		// whatever its telephone.
		QueryBuilder<TodayOrderCount> queryBuilder = todayOrderCount.queryBuilder().where(TodayOrderCountDao.Properties.OrderTime.notEq(orderTime));
		List<TodayOrderCount> list = queryBuilder.build().list();
		if (list != null && list.size() > 0) {
			todayOrderCount.deleteInTx(list);
		}
	}
	
	public static TodayOrderCountBean findTodayOrderCount(String telephone,String orderTime) {
		TodayOrderCountDao todayOrderCount = DaoManager.getInstance().getTodayOrderCountDao();
		// Both conditions must hold; the first match is converted, and null means no row matched.
		QueryBuilder<TodayOrderCount> queryBuilder = todayOrderCount.queryBuilder().where(TodayOrderCountDao.Properties.Telephone.eq(telephone), TodayOrderCountDao.Properties.OrderTime.eq(orderTime));
		List<TodayOrderCount> list = queryBuilder.build().list();
		if (list != null && list.size() > 0) {
			TodayOrderCount orderCount = list.get(0);
			return JsonUtils.parseObject(JsonUtils.toJsonString(orderCount), TodayOrderCountBean.class);
		}
		return null;
	}
}
