/*
 * Serializable record of a telephone, an order-time string and a count of today's orders, all
 * stored as strings.
 */
package com.ralsario.models;

import java.io.Serializable;

/*
* 获取订单列表实体
*
* */

public class TodayOrderCountBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String telephone;  // 用户名
    public String orderTime;  //由"yyyy-mm-dd"转成的字符串
    public String todayOrderCount;

    public TodayOrderCountBean() {
    }

    /**
     * Stores the three arguments as given; the empty constructor leaves every field null.
     */
    public TodayOrderCountBean(String telephone, String orderTime, String todayOrderCount) {
        this.telephone = telephone;
        this.orderTime = orderTime;
        this.todayOrderCount = todayOrderCount;
    }
}
