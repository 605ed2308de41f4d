/*
 * Order-creation reply: order number, cart details, invite data, success-page content, a discount
 * code and two int point counts, on top of the common Status, Tips and UpgradeTips fields.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.CartInformation;
import com.ralsario.models.InvitInfo;
import com.ralsario.models.SuccessH5;

/**
 * 生成订单的返回，保存在 RalsaRioSession.orderResp 中
 */
public class CreateOrderBody extends BaseResponseBody {
    /**
     * 订单号
     */
    public String CartID;
    public CartInformation CartInfo;
    /**
     * 邀请好友信息
     */
    public InvitInfo InvitInfo;
    /**
     * 下单成功页的推荐内容
     */
    public SuccessH5 successH5;
    public String DiscountCode;
    /**
     * 本单积分和累计积分
     */
    public int Point;
    public int PointTotal;
}
