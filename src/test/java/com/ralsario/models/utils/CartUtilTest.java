/*
 * Drives one CartUtil bound to one ShoppingCart by adding dishes and drinks, changing their
 * quantities and deleting them, then reads the totals the util wrote into the cart's
 * shoppingCartInfo and cartRestaurant. The food and policy helpers set only the fields these
 * totals use. PackagingCostPolicy 0, 1 and 2 select the flat, per-amount and per-box packaging
 * cases named by the tests. Drinks keep a separate WaterSubtotal, and the category checks sum dish
 * quantities per FoodCatagoryID.
 */
package com.ralsario.models.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.ShoppingCart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Cart totals under the three packaging policies, drinks, category minimums and related categories. */
@RunWith(RobolectricTestRunner.class)
public class CartUtilTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty cart; util
     * writes into this same object, which is why assertions read cart fields rather than return
     * values.
     */
    private final ShoppingCart cart = new ShoppingCart();
    private final CartUtil util = new CartUtil(cart);

    private static DSFood food(int id, int category, float price) {
        DSFood f = new DSFood();
        f.FoodID = id;
        f.FoodCatagoryID = category;
        f.Price = price;
        return f;
    }

    private static BusinessDetails policy(int policy, float parameter) {
        BusinessDetails d = new BusinessDetails();
        d.PackagingCostPolicy = policy;
        d.PackagingParameter = parameter;
        return d;
    }

    @Test
    public void fixedPackagingFeeGoesWithTheLastDish() {
        // Under policy 0 the fee is the flat parameter 2 whatever the dish count, while food is 2
        // × 12.5 + 1 × 8 = 33.
        BusinessDetails fixed = policy(0, 2);
        util.addFood(2, fixed, food(1, 7, 12.5f), null);
        util.addFood(1, fixed, food(2, 7, 8f), null);
        assertEquals(33f, cart.shoppingCartInfo.foodTotalPrice, 0.001f);
        assertEquals(2f, cart.shoppingCartInfo.PackagingCost, 0f);

        // Deleting dish 1 removes both its portions (33 falls to 8), yet the flat fee stays while
        // any dish remains and drops to 0 only with the last one.
        util.delFood(fixed, food(1, 7, 12.5f), null);
        assertEquals(8f, cart.shoppingCartInfo.foodTotalPrice, 0.001f);
        assertEquals(2f, cart.shoppingCartInfo.PackagingCost, 0f);
        util.delFood(fixed, food(2, 7, 8f), null);
        assertEquals(0f, cart.shoppingCartInfo.PackagingCost, 0f);
        assertFalse(util.exist(2));
    }

    @Test
    public void packagingPerStartedAmountRoundsUp() {
        // Policy 1 charges 1 per started 10 of food: 2 × 12.5 = 25 gives ceil(2.5) = 3.
        // modFoodQuantity sets the quantity to 4 rather than adding, so 50 gives 5.
        BusinessDetails perAmount = policy(1, 10);
        util.addFood(2, perAmount, food(1, 7, 12.5f), null);
        assertEquals(3f, cart.shoppingCartInfo.PackagingCost, 0f);
        util.modFoodQuantity(4, perAmount, food(1, 7, 12.5f), null);
        assertEquals(50f, cart.shoppingCartInfo.foodTotalPrice, 0.001f);
        assertEquals(5f, cart.shoppingCartInfo.PackagingCost, 0f);
    }

    @Test
    public void boxesAreCountedPerDishAndChargedWhole() {
        // Policy 2 adds PackagingBoxQuantity boxes of box id 90 per portion, listed under the key
        // "90". Three portions make 1.5 boxes, charged as 2 whole boxes at 2 = 4. After setting
        // one portion, 0.5 boxes are charged as 1 box = 2, and no box cost enters foodTotalPrice.
        BusinessDetails boxes = policy(2, 0);
        DSFood box = food(90, 0, 2f);
        DSFood dish = food(1, 7, 10f);
        dish.PackagingBoxID = 90;
        dish.PackagingBoxQuantity = 0.5f;
        util.addFood(3, boxes, dish, box);
        assertEquals(1.5f, cart.cartRestaurant.packagingBoxList.get("90").Quantity, 0f);
        assertEquals(4f, cart.shoppingCartInfo.PackagingCost, 0f);

        util.modFoodQuantity(1, boxes, dish, box);
        assertEquals(0.5f, cart.cartRestaurant.packagingBoxList.get("90").Quantity, 0f);
        assertEquals(2f, cart.shoppingCartInfo.PackagingCost, 0f);
        assertEquals(10f, cart.shoppingCartInfo.foodTotalPrice, 0.001f);
    }

    @Test
    public void drinksHaveTheirOwnSubtotal() {
        // Drinks take the cart as an argument and total 2 × 3 + 1 × 4.5 = 10.5. modWater sets
        // drink 50 to 1, giving 3 + 4.5 = 7.5, and delWater then leaves 3.
        util.addWater(cart, food(50, 0, 3f), 2);
        util.addWater(cart, food(51, 0, 4.5f), 1);
        assertEquals(10.5f, cart.shoppingCartInfo.WaterSubtotal, 0.001f);
        util.modWater(cart, food(50, 0, 3f), 1);
        assertEquals(7.5f, cart.shoppingCartInfo.WaterSubtotal, 0.001f);
        util.delWater(cart, food(51, 0, 4.5f));
        assertEquals(3f, cart.shoppingCartInfo.WaterSubtotal, 0.001f);
        assertTrue(util.waterExist(50));
        assertFalse(util.waterExist(51));
    }

    @Test
    public void categoryMinimumCountsTheSumOfItsDishes() {
        // Quantities may be fractional. Category 7 sums to 1 + 1.5 = 2.5, and the 5 portions in
        // category 8 are not counted. The check answers true against 2, false against 3, false for
        // a minimum of 0, and false earlier when the sum was only 1.
        BusinessDetails fixed = policy(0, 0);
        util.addFood(1, fixed, food(1, 7, 5f), null);
        assertFalse(util.isFoodLimited(7, 2));
        util.addFood(1.5f, fixed, food(2, 7, 5f), null);
        util.addFood(5, fixed, food(3, 8, 5f), null);
        assertTrue(util.isFoodLimited(7, 2));
        assertFalse(util.isFoodLimited(7, 3));
        assertFalse(util.isFoodLimited(7, 0));
    }

    @Test
    public void aCategoryTiedToAnotherNeedsADishFromIt() {
        // Categories are keyed by their id as a string, and rice points at category 8 through
        // RelatedCatagoryID. With no dish from 8, the check fails and stores a limitCause that
        // names category 8's Name; adding a dish from 8 satisfies it.
        HashMap<String, DSFoodCategory> categories = new HashMap<String, DSFoodCategory>();
        DSFoodCategory rice = new DSFoodCategory();
        rice.FoodCatagoryID = 7;
        rice.RelatedCatagoryID = 8;
        DSFoodCategory mains = new DSFoodCategory();
        mains.FoodCatagoryID = 8;
        mains.Name = "主菜";
        categories.put("7", rice);
        categories.put("8", mains);

        BusinessDetails fixed = policy(0, 0);
        util.addFood(1, fixed, food(1, 7, 2f), null);
        assertFalse(util.checkRelationLimit(RuntimeEnvironment.getApplication().getResources(), categories));
        assertEquals("需同时点“主菜”分类下的菜品才能下单", cart.cartRestaurant.limitCause);

        util.addFood(1, fixed, food(2, 8, 20f), null);
        assertTrue(util.checkRelationLimit(RuntimeEnvironment.getApplication().getResources(), categories));
    }
}
