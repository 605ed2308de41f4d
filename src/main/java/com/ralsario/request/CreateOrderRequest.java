/*
 * Turns an OrderCreate bean plus the address saved in AppPrefs into the CreateOrder request, and
 * maps the server's reply onto CreateOrderBody with fastjson. Here the envelope's SequenceID and
 * CheckDigit come from the bean, not from the session. The body mixes order settings, contact and
 * address data, money totals formatted to two decimals, and a CartItems array built from the
 * cart's restaurant maps. When the total is zero, buildCreateOrderRequest writes PaymentMode back
 * into the bean, so the caller's object changes too.
 */
package com.ralsario.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ralsario.RalsarioApplication;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.DSFood;
import com.ralsario.models.OrderCreate;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.response.body.CreateOrderBody;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateOrderRequest
{
    /**
     * Converts the reply to text and lets fastjson map the matching keys. Unlike the builder, this
     * method catches nothing, so a fastjson failure reaches the caller.
     */
    public CreateOrderBody parseCreateOrderBody(JSONObject jsonObject)
    {
        return JSON.parseObject(jsonObject.toString(), CreateOrderBody.class);
    }

    public JSONObject buildCreateOrderRequest(OrderCreate bean)
    {
        JSONObject params = new JSONObject();
        try
        {
            // The address is read from preferences, not from the bean. If it is null, the first
            // addressItem access throws and the catch prints it, leaving params with only Command,
            // SequenceID and CheckDigit.
            DSAddressItem addressItem = AppPrefs.getAddressItem();
            Calendar calendar = bean.calendar;
            String channelid = bean.channelid;
            String userid = bean.userid;
            ShoppingCart cart = bean.cart;

            params.put("Command", "CreateOrder");
            params.put("SequenceID", bean.sequenceID);
            params.put("CheckDigit", bean.checkDigit);
            JSONObject body = new JSONObject();
            body.put("CityID", bean.cityID);
            body.put("AreaID", cart.AreaID);
            // DeviceID joins both identifiers with an underscore, "<deviceId>_<androidId>".
            body.put("DeviceID", DeviceInfo.getDeviceId(RalsarioApplication.getInstance()) + "_" + DeviceInfo.getAndroidId(RalsarioApplication.getInstance()));// 设备号
            body.put("AppVersion", AppUtils.getVersionName());
            body.put("PhoneType", "1"); // 终端类型
            // 总价为 0 的情况
            if ( (cart.shoppingCartInfo.foodTotalPrice + cart.shoppingCartInfo.WaterSubtotal) == 0.0f )
            {
                // The food total plus the water subtotal is compared exactly with 0.0f. A sum of
                // 0.0 + 0.0 forces PaymentMode "1" whatever the caller chose, while 0.01 + 0.0
                // keeps the bean's value. Because the bean field is overwritten, the caller sees
                // the change after the call.
                bean.PaymentMode = "1";
            }
            body.put("PaymentMode", bean.PaymentMode); // 支付方式
            // Password and PayAmount are sent together, and only when a payment password is set.
            // An empty or null password leaves out both.
            if (!TextUtils.isEmpty(bean.PaymentPassword))
            {
                body.put("PaymentPassword", bean.PaymentPassword);//在线支付密码
                body.put("PayAmount", bean.PayAmount);// 在线支付金额
            }
            if (!TextUtils.isEmpty(bean.SMSChecksum))
            {
                body.put("SMSChecksum",bean.SMSChecksum);// 验证信息
            }
            body.put("RestaurantID", bean.restaurantID);//商家id
            body.put("Linkman", addressItem.LinkMan);// 联系人姓名
            body.put("Gender", addressItem.Sex); // 性别
            body.put("Address", addressItem.Address); // 地址
            body.put("LandmarkName", addressItem.LandmarkName); // 地标名称
            body.put("Invoice", cart.shoppingCartInfo.Invoice); //发票
            body.put("Remark", cart.shoppingCartInfo.Remark); //备注
            // The date comes from the calendar, but the hour and minute come from the cart's
            // DeliveryTime read as HHMM: 1830 gives hour 18 and minute 30, sent as "YYYY-MM-DD
            // 18:30:00". Calendar.MONTH counts from zero, hence the +1. Without a calendar the key
            // is left out.
            if (calendar != null)
            {
                body.put("DeliveryTime", String.format("%4d-%02d-%02d %02d:%02d:00", calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH), (int)(cart.shoppingCartInfo.DeliveryTime / 100), (int)(cart.shoppingCartInfo.DeliveryTime % 100))); //外卖时间  :YYYY-MM-dd HH:mm:ss
            }
            // The card number is sent only when the profile's VipStatus is not 1. For status 1 the
            // Card key is omitted.
            if (AppUtils.getProfile().PersonalInformation.VipStatus != 1)
            {
                body.put("Card",  cart.shoppingCartInfo.Card); // 会员卡号
            }
            body.put("Code", cart.shoppingCartInfo.Coupon);  //卡券编号
            body.put("Origin", "2");  //类型
            body.put("Coordinates", (addressItem.Longitude + "," + addressItem.Latitude));// 经纬度值
            // Subtotal uses the same food-plus-water sum as the zero check above, formatted to two
            // decimals, so 12.5 + 3 gives "15.50".
            body.put("Subtotal", String.format("%.2f", cart.shoppingCartInfo.foodTotalPrice + cart.shoppingCartInfo.WaterSubtotal));// 点餐品小计
            body.put("PackagingCost", String.format("%.2f", cart.shoppingCartInfo.PackagingCost));// 餐盒费
            body.put("DeliveryCost", String.format("%.2f", cart.shoppingCartInfo.DeliveryCost));// 配送费
            // Terminal joins userid and channelid with a comma, and a null value appears as the
            // text "null".
            body.put("Terminal", userid + "," + channelid); // 百度推送 终端标识(userid,channelid)
            body.put("Channel", bean.channel); // 渠道标识
            body.put("ContactMobile", addressItem.Phone); //联系人手机
            // TradeCode is the current epoch time in milliseconds with a fixed suffix appended.
            String tradeCode = System.currentTimeMillis() + "1234";
            body.put("TradeCode", tradeCode); //交易码
            // CartItems is an array of arrays. The first inner array always holds the ordered
            // foods, and a second is added only when water items exist: [[food...]] or
            // [[food...],[water...]].
            JSONArray list = new JSONArray();

            JSONArray cartItems = new JSONArray();
            // Items follow the iteration order of the OrderFoodItems map's values. Price is
            // appended to "" and so keeps Java's default text, while Quantity and
            // PackagingBoxQuantity are formatted to two decimals, so 2 becomes "2.00".
            for (DSFood dsFood : cart.cartRestaurant.OrderFoodItems.values())
            {
                JSONObject obj = new JSONObject();
                obj.put("FoodID", dsFood.FoodID);
                obj.put("Name", dsFood.Name);
                obj.put("Price", dsFood.Price + "");
                obj.put("Unit", dsFood.Unit);
                obj.put("Quantity", String.format("%.2f", dsFood.Quantity));
                obj.put("Remark", dsFood.Remark);
                obj.put("PackagingBoxID", dsFood.PackagingBoxID);
                obj.put("PackagingBoxQuantity", String.format("%.2f", dsFood.PackagingBoxQuantity));
                cartItems.put(obj);
            }
            list.put(cartItems);

            // A null or empty WaterItems map adds no second array. The water entries use the same
            // fields and formatting as the foods.
            if (cart.cartRestaurant.WaterItems != null && cart.cartRestaurant.WaterItems.size() != 0)
            {
                JSONArray waterArr= new JSONArray();
                for (DSFood dsFood : cart.cartRestaurant.WaterItems.values())
                {
                    JSONObject obj = new JSONObject();
                    obj.put("FoodID", dsFood.FoodID);
                    obj.put("Name", dsFood.Name);
                    obj.put("Price", dsFood.Price + "");
                    obj.put("Unit", dsFood.Unit);
                    obj.put("Quantity", String.format("%.2f", dsFood.Quantity));
                    obj.put("Remark", dsFood.Remark);
                    obj.put("PackagingBoxID", dsFood.PackagingBoxID);
                    obj.put("PackagingBoxQuantity", String.format("%.2f", dsFood.PackagingBoxQuantity));
                    waterArr.put(obj);
                }
                list.put(waterArr);
            }

            body.put("CartItems", list);

            params.put("Body", body);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return params;
    }

}
