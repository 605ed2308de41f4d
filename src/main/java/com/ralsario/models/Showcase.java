/*
 * Serializable showcase entry: identifiers and names, an entry type, three image strings, int
 * login and share codes, a list of Share items, a corner badge and jump parameters.
 */
package com.ralsario.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Showcase implements Serializable {
    private static final long serialVersionUID = 1L;
    public String ShowCaseID;
    public String Name;
    public String CName;
    public String InType;
    public int IsLogin;
    public int IsShare;
    public String Image1;
    public String Image2;
    public String Image3;
    /**
     * Default serialization writes every non-transient field, so Share, SubscriptInfo and
     * Parameter each implement Serializable for a Showcase to serialize whole.
     */
    public ArrayList<Share> ShareItem;
    public SubscriptInfo Subscript;
    public Parameter parameter;
    /** 点击位置，本地填写 */
    public int clickNum;

    /** 角标 */
    public static class SubscriptInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String SubText;
        public String SubTextColor;
        public String SubBackgroundColor;
        public int SubPeriod;
    }

    /** 跳转参数 */
    public static class Parameter implements Serializable {
        private static final long serialVersionUID = 1L;
        public String Url;
        public String CityID;
        public String AreaID;
        public String Type;
        public String RestaurantID;
        public String RestaurantCatagoryID;
    }
}
