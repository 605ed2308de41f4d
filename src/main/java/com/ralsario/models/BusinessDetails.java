/*
 * Plain serializable holder for one restaurant's display and ordering data: identity, ratings,
 * sales, delivery rules and costs, packaging, coupons, tags, menus, location and opening hours. It
 * has no behaviour, and every instance field is public and mutable, so callers read and write the
 * fields directly. The int constants name favorable-code modes and packaging-fee policies, but
 * nothing in the class checks any field against them. SearchBusinessDetails extends it to add
 * search results.
 */
package com.ralsario.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessDetails implements Serializable {
    /**优惠码优惠方式：送餐费*/
    public static final int FAVORABLECODE_FAVORABLEMODE_DELIVERYCOST = 1;
    /**优惠码优惠方式：折扣*/
    public static final int FAVORABLECODE_FAVORABLEMODE_DISCOUNT = 2;
    /**优惠码优惠方式：立减*/
    public static final int FAVORABLECODE_FAVORABLEMODE_REDUCE = 3;
    /**优惠码优惠方式：赠送某种优惠券*/
    public static final int FAVORABLECODE_FAVORABLEMODE_GIFT = 4;
    /**优惠码优惠方式：赠送有效的优惠券列表*/
    public static final int FAVORABLECODE_FAVORABLEMODE_GIFT_LIST = 5;
    /**新用户券ID*/
    public static final int FAVORABLECODE_NEW_USER = 6;
    /**餐厅包装费收取方式：不收取包装费*/
    public static final int RESTAURANT_PACKAGINGPOLICY_NONE = 0;
    /**餐厅包装费收取方式：订单总金额的几点几%*/
    public static final int RESTAURANT_PACKAGINGPOLICY_RATE = 1;
    /**餐厅包装费收取方式：按每份收取*/
    public static final int RESTAURANT_PACKAGINGPOLICY_REAL = 2;
    /**
     * Fixed at 1. Java serialization then keeps reading stored instances as long as later field
     * changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**餐厅ID*/
    public int RestaurantID;
    /**菜品logo的角标类型*/
    public int CornerType;
    public String CornerImg;
    public String Name;
    public String ShopFrontPhoto;
    /**自拓标识，0：非自拓，1：自拓*/
    public int OwnedBySelf;
    /**最低消费*/
    public float MinConsumption;
    /**每个人均消费（范围）*/
    public String PerCapitaConsumption;
    /**餐厅星级*/
    public float StarLevel;
    /**评论数*/
    public int AppraiseCount;
    /**餐厅销量**/
    public int SalesVolume;
    /**优惠卷数组*/
    public Coupon Coupon;
    /**备注*/
    public String Remark;
    /**优惠卷按订单送餐费立减*/
    public int DeliveryCost;
    /**预期送餐时间:xx分钟*/
    public String DeliveryDelayDescription;
    public int DeliveryDelay;
    public String DeliveryCopy;
    /**给屏幕上显示的餐厅数量编号*/
    public int No;
    /**ordering菜单ID*/
    public int RestaurantCatagoryID;
    /** 返回发票备注内容*/
    public String InvoiceRemark = "";
    public String Label;
    public String Address;
    public String Phone;
    /** 0代表不过红包活动 1代表 认领+buy 2代表领取
     * ActivityStatus： int?活动状态
     0：不在活动期、
     1：符合活动条件、可以领取
     2：已领取过
     等于1和2时，给出链接地址H5activity*/
    public int EarlyWarinStatus;
    /** 0代表下单时 送餐时间现在0分钟
     * SoonestArriveTime： int? 最快到达时间*/
    public int SoonestArriveTime;
    public String ApplyArea;
    /**支持分享 1为可以分享，0为不可分享**/
    public int IsSupportShare;
    /**促消费 List 促消费 优惠换购*/
    public List<Tags> Tags= new ArrayList<Tags>();
    public List<Share> share=new ArrayList<Share>();
    public int cityID;
    /**
     * Holds text, while the FAVORABLECODE_ constants above are ints; this class never compares the
     * two.
     */
    public String FavorableCode;
    /**推荐菜*/
    public List<RecommendFood> RecommendFoods;
    public float PackagingParameter;
    /**
     * A plain int. Nothing here limits it to the RESTAURANT_PACKAGINGPOLICY_ values, and no
     * packaging cost is calculated from it or PackagingParameter in this class.
     */
    public int PackagingCostPolicy;
    public List<Menu> menuItems= new ArrayList<Menu>();
    public String DeliveryCostTitle;
    public String DeliveryCostText;
    public int AreaID;
    /**是否支持发票1有 0没*/
    public int SupportInvoice;
    /**是否支持热点
     * 1支持
     * 0不支持
     * */
    public int SupportHotFoods;
    /**收藏餐厅的状态
     * @CollectStatus 1收藏 0未收藏*/
    public int CollectStatus;
    public float StarScore;
    public String SignatureDishes;

    public int DeliveryRulesType;
    public int IsPre;
    public int IsOpenDrink;
    public int ReserveStatus;
    public String DeliveryCostContent;
    /**
     * Like RecommendFoods, this list has no initializer and is null by default.
     */
    public List<DeliveryCostRules> DeliveryCostRules;
    public String Latitude;
    public String Longitude;
    public int IntervalDayNum;
    public String InventRestaurant;
    public int AMStartTime;
    public int AMEndTime;
    public int PMStartTime;
    public int PMEndTime;
    public int ShowComment;
    public int ShopMapIsOpen;
    public int LinkEnable;
    public String LinkUrl;
    public String RestaurantDistance;
    public int RestaurantStatus;

}
