/*
 * Holds one order's restaurant data and price breakdown, and derives totals from them. Every
 * method only reads cartRestaurant and shoppingCartInfo, so callers must fill both before asking
 * for a price. getFavourableTotalPrice and getFoodReducedPrice switch on
 * cartRestaurant.donation.Mode and on whether a coupon is set. getCatagoryParams turns the ordered
 * items into per-category sums in JSON.
 */
package com.ralsario.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShoppingCart implements Serializable {
    private static final long serialVersionUID = -726695020647554661L;
    public CartRestaurant cartRestaurant = new CartRestaurant();
    public ShoppingCartInfo shoppingCartInfo = new ShoppingCartInfo();
    public int cityID;
    public int AreaID;


    public ShoppingCart() {
    }

    /**
     * Positive when the price info charges less than the restaurant's listed cost: a listed 8 with
     * DeliveryCost 5 gives 3. It goes negative if DeliveryCost is higher.
     */
    public float getBenefitDeliveryCost() {
        return cartRestaurant.restaurantDeliveryCost - shoppingCartInfo.DeliveryCost;
    }

    /**
     * Groups OrderFoodItems values by FoodCatagoryID and sums Price times Quantity. For example,
     * items 10×2 and 5×1 in category 3 yield one object with ID 3 and Total 25. An empty cart
     * gives an empty array, and object order follows HashMap iteration, not the order of the cart.
     */
    public JSONArray getCatagoryParams() {
        Iterator iter = cartRestaurant.OrderFoodItems.entrySet().iterator();
        HashMap<Integer, Float> catagoryIterator = new HashMap<Integer, Float>();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            DSFood dsFood = (DSFood) entry.getValue();

            // A category seen for the first time starts from 0, so each category's first item just
            // sets its total.
            float f = catagoryIterator.get(dsFood.FoodCatagoryID) == null ? 0 : catagoryIterator.get(dsFood.FoodCatagoryID);
            catagoryIterator.put(dsFood.FoodCatagoryID, f + dsFood.Price * dsFood.Quantity);
        }
        Iterator it = catagoryIterator.entrySet().iterator();
        JSONArray params = new JSONArray();
        // If put throws, the error is printed and the array is returned with whatever it held so
        // far.
        try {
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                JSONObject param = new JSONObject();
                param.put("ID", e.getKey());
                param.put("Total", e.getValue());
                params.put(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Modes 0, 1 and 4, or a null or empty Coupon, take the plain sum: delivery 5, water 2, food
     * 30 and packaging 1 give 38. Any other mode with a coupon swaps food and packaging for the
     * coupon deduction plus the addition food and packaging amounts.
     */
    public float getFavourableTotalPrice() {
        if (cartRestaurant.donation.Mode == 0 || cartRestaurant.donation.Mode == 1 || cartRestaurant.donation.Mode == 4
                || TextUtils.isEmpty(shoppingCartInfo.Coupon)) { //不是加价购  和 优惠券无差异
            return shoppingCartInfo.DeliveryCost + shoppingCartInfo.WaterSubtotal
                    + shoppingCartInfo.foodTotalPrice + shoppingCartInfo.PackagingCost
                    ;
        } else {
            return shoppingCartInfo.DeliveryCost + shoppingCartInfo.WaterSubtotal
                    + shoppingCartInfo.couponDeductionToPrice + shoppingCartInfo.additionFoodTotalPrice
                    + shoppingCartInfo.additionPackagingCost;
        }
    }

    public float getFoodAndPackagePrice() {
        return shoppingCartInfo.foodTotalPrice + shoppingCartInfo.PackagingCost;
    }


    /**
     * Mode 1 always gives 0. Otherwise packaging is added back to the coupon deduction before it
     * is subtracted, then the addition amounts are removed. Food 30, deduction 20, packaging 2 and
     * no additions give 30 - 18 = 12; any result at or below 0 is clamped to 0.
     */
    public float getFoodReducedPrice() {
        float remanderPrice = 0;
        if (cartRestaurant.donation.Mode != 1) {
            remanderPrice = shoppingCartInfo.foodTotalPrice - (shoppingCartInfo.couponDeductionToPrice - shoppingCartInfo.PackagingCost) -
                    shoppingCartInfo.additionPackagingCost - shoppingCartInfo.additionFoodTotalPrice;
            if (remanderPrice <= 0) {
                remanderPrice = 0;
            }
        }
        return remanderPrice;
    }

    /**
     * Uses the restaurant's listed delivery cost, not shoppingCartInfo.DeliveryCost. The gap
     * between the two is what getBenefitDeliveryCost returns.
     */
    public float getOriginalTotalPrice() {
        float price = cartRestaurant.restaurantDeliveryCost + getFoodAndPackagePrice() + shoppingCartInfo.WaterSubtotal;
        return price;
    }
}
