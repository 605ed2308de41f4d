/*
 * One card category option: a price held as a string, a return flag with its tips and image, a
 * period and an expiry date.
 */
package com.ralsario.models;

public class VipCatagoryItem {
    public String CardCatagoryID;
    public String Name;
    public String Price;
    /**
     * 0 不返 1 续期3个月遽1个月
     */
    public int IsReturn;
    public String ReturnTips;
    public String ReturnImg;
    /**
     * UI字段。
     */
    public int Period;

    /**
     * 到期时间。
     */
    public String ExpireDate;
}
