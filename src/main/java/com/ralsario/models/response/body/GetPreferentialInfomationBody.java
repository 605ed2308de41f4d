/*
 * Discounts shown for an order: the selected coupon check, the coupon list and its texts, VIP and
 * premium entries, the addition-food check result, and two delivery costs. Delivery costs are ints
 * here, although ShoppingCartInfo keeps its delivery cost as a float.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.DSCouponItem;
import com.ralsario.models.PremiumInfoBean;

import java.util.ArrayList;

/**
 * AutoApply, ClickModType and TipsType are int codes whose meanings are given only by their notes.
 */
public class GetPreferentialInfomationBody extends BaseResponseBody {
    /**
     * 优惠券信息
     */
    public CheckCouponBody couponInfoItem;
    /**
     * vip信息
     */
    public String VipTips;

    /**
     * 优惠券列表信息
     */
    public ArrayList<DSCouponItem> CouponList;
    /**
     * 获取优惠券的信息
     */
    public String couponInfoTips;

    /**
     * 加价购接口
     */
    public int AdditionFoodCheckRs;

    /**
     * 配送费
     */
    public int DeliveryCost;
    /*
    餐馆的实际配送费
     */
    public int FinalDeliveryCost;

    /**
     * 优惠券使用文档
     */
    public String CouponUseTips;

    /**
     * 决定优惠券默认是否可用 0 表示上次使用过的可用， 1表示默认可用
     */
    public int AutoApply;
    /**
     * premium入口的内容
     */
    public PremiumInfoBean PremiumInfo;

    /**
     * 点击 VIP条目后返回的是模式1（您已购买code）还是模式2（立即购买）
     */
    public int ClickModType;

    /**
     * 充值成功的提示类型 1 弹 框 2 土土条
     */
    public int TipsType;
}
