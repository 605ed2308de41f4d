/*
 * Lists the cart's dishes and gifts in a RecyclerView. A packaging fee row follows the dishes, a
 * notice row comes before the gifts, and a coupon footer closes the list when each of these
 * applies. setFoods builds the combined items list (dishes first, then gifts) and sets hasGift,
 * and updateData swaps in the cart, order type, categories and shop details. getExtraRowCount,
 * getItemViewType, getItemCount and bindRow share one mapping from row positions onto items and
 * must agree on it. Each dish row gets FoodClickListener instances for its add and minus buttons,
 * and these read the adapter's package-private cart, callback and limits.
 */
package com.ralsario.adapter;

import android.support.v7.widget.RecyclerView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsario.RalsarioApplication;
import com.ralsario.listener.FoodTagsCallback;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.ShoppingCart;
import com.ralsario.util.FormatUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FoodCartAdapter extends RecyclerView.Adapter {

    /**
     * categories is keyed by the category id written as a string.
     */
    private ArrayList<DSFood> foods;
    private ArrayList<DSFood> giftFoods;
    private HashMap<String, DSFoodCategory> categories;
    private LayoutInflater inflater;
    // 菜品条目
    private final int TYPE_DISH = 1;
    // 赠品前的提示条目
    private final int TYPE_WATER_WARN = 2;
    // 底部抵用券条目
    private final int TYPE_FOOTER = 3;
    // 包装费条目
    private final int TYPE_PACKAGING = 4;
    private BusinessDetails details;
    /**
     * Dishes followed by gifts, filled by setFoods; every dish and gift row reads from it, and the
     * index arithmetic in bindRow relies on that order.
     */
    private ArrayList<DSFood> items;
    
    private void bindItem(FoodCartViewHolder holder, int position, int tmpItemCount) {
        holder.name.setText(items.get(position).Name);
        holder.price.setText(String.format(RalsarioApplication.getInstance().getResources().getString(R.string.revieworder_price1), FormatUtil.formatFloat(items.get(position).Price * items.get(position).Quantity, 2)));
        // The DSFood in items is changed in place; e.g. Quantity 1 with MinOrderQuantity 2 becomes
        // 2, and the quantity text below shows 2.
        if (items.get(position).Quantity < items.get(position).MinOrderQuantity) {
            items.get(position).Quantity = items.get(position).MinOrderQuantity;
        }
        String quantity1 = String.valueOf(String.valueOf(FormatUtil.formatFloat(items.get(position).Quantity, 1)));
        holder.quantity.setText(FormatUtil.formatNumber((Object) quantity1, "#######.##"));
        holder.quantity.setVisibility(View.VISIBLE);
        holder.decButton.setVisibility(View.VISIBLE);
        holder.addButton.setVisibility(View.VISIBLE);
        holder.decButton.setTag(String.valueOf(items.get(position).FoodID));
        holder.addButton.setTag(String.valueOf(items.get(position).FoodID));

        int limit = 0;
        String tips = "";
        int categoryId = items.get(position).FoodCatagoryID;
        // A food whose category is missing from the map gets limit 0 and empty tips, and its
        // FoodClickListener uses those values in its limit check.
        DSFoodCategory category = categories.get(String.valueOf(categoryId));
        if (category != null) {
            limit = category.QuantityLimit;
            tips = category.ExceedTips;
        }

        if (items.get(position).IsAdditionFood == 1) {
            holder.increaseTag.setVisibility(View.VISIBLE);
        } else {
            holder.increaseTag.setVisibility(View.GONE);
        }

        // New listeners are made on every bind because a recycled holder may now show another food
        // with a different id and category limit.
        FoodClickListener onDecClickListener = new FoodClickListener(this, items.get(position).FoodID, holder, false, categoryId, limit, tips);
        holder.decButton.setOnClickListener(onDecClickListener);

        FoodClickListener onAddClickListener = new FoodClickListener(this, items.get(position).FoodID, holder, true, categoryId, limit, tips);
        holder.addButton.setOnClickListener(onAddClickListener);

        // Food rows arrive with tmpItemCount equal to items.size(), and gift rows with
        // items.size() plus the extra rows. With packaging and no gifts, each dish keeps its
        // divider, since a dish index stays below items.size(). With no packaging, the last dish
        // (index foods.size() - 1, e.g. 2 of 3) hides it.
        if (!hasGift && cart.shoppingCartInfo.PackagingCost != 0) {
            if (position == tmpItemCount) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } else if (cart.shoppingCartInfo.PackagingCost == 0 && position == foods.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else if (position == tmpItemCount - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    private void bindCoupon(FoodCartViewHolder holder, BusinessDetails details) {
        if (null != details.Coupon) {
            //抵用卷判断
            if (details.Coupon.RestrictMoney <= cart.getFoodAndPackagePrice()) {
                //订单金额>=抵用券限制的金额
                cart.cartRestaurant.FavorableCode = details.FavorableCode;//给favorablecode赋值
            } else {
                cart.cartRestaurant.FavorableCode = "";//清空favorablecode的值
            }
            // RestrictMoney 0 shows the text with only the description; any other value also shows
            // the threshold amount.
            if (details.Coupon.RestrictMoney.doubleValue() == 0) {//满多少钱
                //没有限制金额
                holder.notDonationText.setText(String.format(RalsarioApplication.getInstance().getResources().getString(R.string.affirmdish_donation), details.Coupon.Description));
            } else {
                //有限制金额
                holder.notDonationText.setText(String.format(RalsarioApplication.getInstance().getResources().getString(R.string.affirmdish_notdonation), details.Coupon.RestrictMoney, details.Coupon.Description));
            }

            holder.donationLayout.setVisibility(View.GONE);
            holder.donationInfoLayout.setVisibility(View.GONE);
            holder.notDonationLayout.setVisibility(View.VISIBLE);
            holder.giftLayout.setVisibility(View.VISIBLE);
        } else {
            holder.giftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Counts the non-item rows before the footer, namely the packaging row and the gift notice
     * row, giving 0, 1 or 2.
     */
    private int getExtraRowCount() {
        int extraCnt = 0;
        if (cart.shoppingCartInfo.PackagingCost != 0 && hasGift) {
            //有赠物品又有包装费
            extraCnt = 2;
        } else if ((cart.shoppingCartInfo.PackagingCost == 0 && hasGift) || (cart.shoppingCartInfo.PackagingCost != 0 && hasGift == false)) {
            extraCnt = 1;
        }

        return extraCnt;
    }

    /**
     * The count is items plus getExtraRowCount plus one coupon footer, because the last two
     * branches in each half return the same value. An empty items list gives 0 even with packaging
     * or a coupon. Example: 3 dishes, 2 gifts, a packaging cost and a coupon give 5 + 2 + 1 = 8
     * rows.
     */
    @Override
    public int getItemCount() {
        // details and cart.shoppingCartInfo are read without null checks, so the constructor or
        // updateData must supply them.
        boolean hasFoods = foods != null && foods.size() > 0;
        boolean hasPackaging = cart.shoppingCartInfo.PackagingCost != 0;

        if (null != details.Coupon) {

            if (items == null || items.size() == 0) {
                return 0;
            }

            if (!hasGift && !hasPackaging)
                return items.size() + 1;
            else if (hasGift && hasPackaging)
                return items.size() + 2 + 1;
            else if (hasGift && (!hasPackaging || !hasFoods))
                return items.size() + 1 + 1;
            else
                return items.size() + 1 + 1;


        } else {
            if (items == null || items.size() == 0) {
                return 0;
            }

            if (!hasGift && !hasPackaging)
                return items.size();
            else if (hasGift && hasPackaging)
                return items.size() + 2;
            else if (hasGift && (!hasPackaging || !hasFoods))
                return items.size() + 1;
            else
                return items.size() + 1;
        }
    }

    /**
     * Same example: rows 0-2 food, 3 packaging, 4 gift notice, 5-6 gifts, 7 footer. foods must be
     * non-null.
     */
    @Override
    public int getItemViewType(int i) {
        boolean hasPackaging = cart.shoppingCartInfo.PackagingCost != 0;
        // 有赠品时的提示条目
        if (((hasPackaging && i == foods.size() + 1) || (!hasPackaging && i == foods.size()))
                && hasGift) {
            return TYPE_WATER_WARN;
        } else if (hasPackaging && i == foods.size()) {
            // 显示包装费
            return TYPE_PACKAGING;
        } else if (i == this.getExtraRowCount() + items.size() && details.Coupon != null) {
            return TYPE_FOOTER;
        }

        return TYPE_DISH;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return buildViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder cr, int i) {
        bindRow((FoodCartViewHolder) cr, i);
    }

    /**
     * Dish and packaging rows share one layout. getItemViewType returns only these four types, so
     * it never leads to the default case.
     */
    public FoodCartViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        FoodCartViewHolder viewHolder = null;
        View v = null;
        switch (viewType) {
            case TYPE_FOOTER:
                // 抵用券
                v = inflater.inflate(R.layout.dish_footer, parent, false);
                viewHolder = new FoodCartViewHolder(this, v);

                break;
            case TYPE_DISH:
            case TYPE_PACKAGING:
                // 菜品及包装费
                v = inflater.inflate(R.layout.affirmdish_item, parent, false);
                viewHolder = new FoodCartViewHolder(this, v);

                break;
            case TYPE_WATER_WARN:
                // 赠品提示
                v = inflater.inflate(R.layout.layout_cart_view_water_warn, parent, false);
                viewHolder = new FoodCartViewHolder(this, v);
                break;
            default:
                viewHolder = new FoodCartViewHolder(this, v);
                break;
        }

        return viewHolder;
    }

    /**
     * The gift notice row matches none of the branches below, so it shows its inflated layout
     * unchanged.
     */
    public void bindRow(FoodCartViewHolder holder, int position) {
        int extraCnt = this.getExtraRowCount();
        // Rows up to foods.size() map straight onto items. Later dish rows are gifts and subtract
        // the extra rows; e.g. with 3 dishes and 2 extra rows, row 5 binds items[3].
        if (this.getItemViewType(position) == TYPE_DISH) {
            int tmpItemCount = items.size() + extraCnt;
            if (position < tmpItemCount) {
                if (position > foods.size()) {
                    bindItem(holder, position - extraCnt, tmpItemCount);
                } else {
                    bindItem(holder, position, items.size());
                }
            }
        } else if (this.getItemViewType(position) == TYPE_PACKAGING) {
            // The packaging row reuses the dish layout; INVISIBLE still reserves the space of the
            // quantity and buttons, unlike the GONE used for the divider.
            holder.name.setText("包装费");

            holder.price.setText(String.format(RalsarioApplication.getInstance().getResources().getString(R.string.revieworder_price1), FormatUtil.formatFloat(cart.shoppingCartInfo.PackagingCost, 2)));

            holder.quantity.setVisibility(View.INVISIBLE);

            holder.decButton.setVisibility(View.INVISIBLE);

            holder.addButton.setVisibility(View.INVISIBLE);

            holder.divider.setVisibility(View.GONE);
        } else if (this.getItemViewType(position) == TYPE_FOOTER) {
            bindCoupon(holder, details);
        }
    }

    public void setListener(FoodTagsCallback listener) {
        this.listener = listener;
    }

    public void setFoods(ArrayList<DSFood> foods, ArrayList<DSFood> gift) {
        // Each call resets hasGift and rebuilds items, and null or empty lists add nothing.
        // Nothing is notified here, so the caller has to call notifyDataSetChanged.
        hasGift = false;
        this.foods = foods;
        this.giftFoods = gift;
        this.items.clear();
        if (foods != null && foods.size() != 0) {
            this.items.addAll(foods);
        }

        if (gift != null && gift.size() != 0) {
            hasGift = true;
            this.items.addAll(gift);
        }
    }

    public void updateData(ShoppingCart cart, String orderType, HashMap<String, DSFoodCategory> categories, BusinessDetails details) {
        // Only the references are replaced, so rows already on screen change after the next
        // notify.
        this.cart = cart;
        this.orderType = orderType;
        this.details = details;
        this.categories = categories;
    }

    /**
     * These are package-private so FoodClickListener can read the cart, order type, callback,
     * context, gift flag and add-on cap.
     */
    ShoppingCart cart;
    String orderType;
    FoodTagsCallback listener;
    Context context;
    boolean hasGift = false;
    /**
     * Per-order cap on add-on portions, checked in FoodClickListener; 0 turns the cap off.
     */
    float extraItemLimit;

    public FoodCartAdapter(Context context, ShoppingCart cart, String orderType,
                           HashMap<String, DSFoodCategory> categories, BusinessDetails details
            , float extraItemLimit
    ) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.cart = cart;
        this.orderType = orderType;
        this.details = details;
        this.categories = categories;
        // items starts empty, so getItemCount returns 0 until setFoods runs.
        items = new ArrayList<DSFood>();
        this.extraItemLimit = extraItemLimit;
    }


}
