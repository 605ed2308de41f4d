/*
 * Holds constant strings only, in three groups: numbered codes, named codes and three empty codes.
 * The private constructor prevents instances.
 */
package com.ralsario.config;

/**
 * 埋点事件里的页面编码（事件参数的第三项）。服务端怎么解读这些编码不在代码里，
 * 这里的值只要求彼此不同：编号页面用各自的编号。
 */
public final class PageCodes {

    /**
     * Each numbered constant holds exactly the digits of its own name, so pageCode13 is "13". The
     * numbering skips values, such as 5 to 7.
     */
    public static final String pageCode1 = "1";
    public static final String pageCode2 = "2";
    public static final String pageCode3 = "3";
    public static final String pageCode4 = "4";
    public static final String pageCode8 = "8";
    public static final String pageCode9 = "9";
    public static final String pageCode10 = "10";
    public static final String pageCode13 = "13";
    public static final String pageCode14 = "14";
    public static final String pageCode15 = "15";
    public static final String pageCode16 = "16";
    public static final String pageCode17 = "17";
    public static final String pageCode18 = "18";
    public static final String pageCode19 = "19";
    public static final String pageCode23 = "23";
    public static final String pageCode24 = "24";
    public static final String pageCode26 = "26";

    /** 菜品详情页 */
    public static final String DISHES_INFO = "dishes_info";
    /** 餐厅筛选 */
    public static final String PAGE_CODE = "filtrate";
    /** 优惠输入页的事件来源 */
    public static final String eventSource = "input_favorable";
    /** 首页 */
    public static final String homePage = "home";

    /** 不区分页面的事件留空 */
    public static final String blankCodeP = "";
    /**
     * blankCodeP, blankCodeR and blankCodeV hold the same empty value, so comparing them cannot
     * tell which one a caller used.
     */
    public static final String blankCodeR = "";
    public static final String blankCodeV = "";

    private PageCodes() {
    }
}
