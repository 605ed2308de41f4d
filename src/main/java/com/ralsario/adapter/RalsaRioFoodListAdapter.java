/*
 * Shows a restaurant's dishes in a RecyclerView as rows under sticky group headers, reading every
 * row from a list of string-keyed maps. onBindViewHolder hands each recycled Messages holder to
 * bindItem, which first resets the per-row state (spacer, highlight, remark, tags, click
 * listeners, countdown) and then applies the row's values and the cart quantities held in the
 * session. The header methods take the group name from key "g" and derive a header id from it.
 * Flash-sale countdowns start only after setCountDownTask has supplied a task. The spring is moved
 * through removeSpring and reaches SpringCallback only between registerSpringCallback and
 * unregisterSpringCallback.
 */
package com.ralsario.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsario.fragment.FoodListFragment;
import com.ralsario.listener.FoodTagsCallback;
import com.ralsario.adapter.sticky.StickyHeaderAdapter;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.FoodTags;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DateUtil;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ImageLoader;
import com.ralsario.widget.countdown.CountDownTask;
import com.daojiagyttddrdesjgyh.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RalsaRioFoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<RecyclerView.ViewHolder>
{
    //菜品item点击事件
    ItemClickListener listener;
    /**
     * Each row map is read by key: "g" is the group, "c" the name, "c1" the price, and the other
     * keys are cast in bindItem. A row without "g" only gets its spacer and split line updated.
     */
    public List<? extends Map<String, ?>> data;
    FragmentActivity mContext;
    private FoodListFragment fragment;
    private String imageurl;
    /**
     * Stays null until setCountDownTask; while it is null, no countdown is started or cancelled.
     */
    private CountDownTask countDownTask;
    /**
     * A mode of 2 stops a row whose soldOut value is 1 from getting the sold-out styling in
     * bindItem.
     */
    private int mode;
    private BusinessDetails businessDetails;

    /**
     * Icon frames of holders last bound with highlighted equal to 1; bindItem adds each frame at
     * most once and removes it when the holder is rebound with another value.
     */
    LinkedList<FrameLayout> highlightedIcon;

    private com.facebook.rebound.SpringSystem springSystem = com.facebook.rebound.SpringSystem.create();

    /**
     * Built from springSystem in the constructor. removeSpring moves its end value, and
     * springCallback hears it only while registered.
     */
    private com.facebook.rebound.Spring todoChain;

    private SpringCallback springCallback = new SpringCallback(this);

    FoodTagsCallback waterFoods;
    // 服务器时间偏移
    private long timeOffset;

    RecyclerView.ItemAnimator.ItemAnimatorFinishedListener animatorCallback;
    int scrollState;
    int loadState;

    /**
     * Copies the image base URL once, so rows bound by this adapter keep using that value. It also
     * creates the spring and the empty highlight list.
     */
    public RalsaRioFoodListAdapter(int mode, FoodListFragment fragment, FragmentActivity context, List<? extends Map<String, ?>> data,
                                 BusinessDetails businessDetails, long timeOffset)
    {
        this.mode = mode;
        mContext = context;
        this.fragment = fragment;
        this.data = data;
        imageurl = AppUtils.getPublicAllocation().ImageUrl;
        this.businessDetails = businessDetails;
        todoChain = springSystem.createSpring();
        // Rebound's SpringConfig takes tension and then friction, here 86 and 7.
        todoChain.setSpringConfig(new com.facebook.rebound.SpringConfig(86, 7));
        highlightedIcon = new LinkedList<FrameLayout>();
        this.timeOffset = timeOffset;
    }

    @Override
    public int getItemCount()
    {
        // Headers are not counted; every entry in data is one row.
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_header, parent, false);
        return new FoodListViewHolder(this, view);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, int position)
    {
        TextView groupto = (TextView) viewHolder.itemView.findViewById(R.id.groupto);
        TextView groupdesc = (TextView) viewHolder.itemView.findViewById(R.id.groupdesc);
        // String.valueOf turns a missing group into the text "null" instead of failing.
        String name = String.valueOf(data.get(position).get("g"));
        Object descValue = data.get(position).get("desc");
        // A null description becomes empty, which hides groupdesc below; GONE also removes its
        // space from the header.
        String m_desc = descValue == null ? "" : String.valueOf(descValue);
        groupto.setText(name);

        if (!TextUtils.isEmpty(m_desc))
        {
            groupdesc.setText(m_desc);
            groupdesc.setVisibility(View.VISIBLE);
        }
        else
        {
            groupdesc.setVisibility(View.GONE);
        }


    }

    /**
     * The header id is a base-31 hash of the group name's char codes, e.g. "AB" gives 65 * 31 + 66 = 2081.
     * Equal group names always give equal ids.
     */
    @Override
    public long getHeaderId(int position)
    {
        // A missing "g" hashes the characters of "null", so all such rows share one header id.
        char[] name = String.valueOf(data.get(position).get("g")).toCharArray();
        long result = 0;
        for (char letter : name)
        {
            result = result * 31 + letter;
        }
        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // The view type i is passed along but every row inflates R.layout.child.
        return createItemViewHolder(viewGroup, i);
    }

    public Messages createItemViewHolder(ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.child, viewGroup, false);
        Messages messages = new Messages(view);
        return messages;
    }

    @Override
    public long getItemId(int position)
    {
        // Map.hashCode sums the hashes of its entries, so the id changes whenever any value in the
        // row map changes, e.g. when highlighted goes from 0 to 1.
        return data.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        bindItem((Messages) holder, position);
    }

    public void bindItem(Messages holder, final int position)
    {
        // Holders are recycled, so any spacer from an earlier bind is removed in both branches
        // before the last row adds a fresh one. Without that, a holder that once showed the last
        // row would carry a 40dp gap elsewhere or gain a second one. The row root has to be a
        // LinearLayout for these casts.
        if (position == data.size() - 1)
        {
            ((LinearLayout) holder.itemView).removeView(holder.itemView.findViewWithTag("this_is_last_empty_item"));
            // The spacer is a blank 40dp view at the bottom of the last row, and that row's split
            // line is hidden.
            View emptyItem = new View(mContext);
            emptyItem.setTag("this_is_last_empty_item");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(40));
            emptyItem.setLayoutParams(params);
            ((LinearLayout) holder.itemView).addView(emptyItem);
            holder.itemView.findViewById(R.id.item_split_line).setVisibility(View.GONE);
        }
        else
        {
            holder.itemView.findViewById(R.id.item_split_line).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.itemView).removeView(holder.itemView.findViewWithTag("this_is_last_empty_item"));
        }


        Map<String, ?> item = data.get(position);
        // Only rows with a group key are filled in. The casts below unbox Integer and Long values,
        // so a food row missing any of those keys throws NullPointerException, and a value of
        // another type throws ClassCastException.
        if (item.containsKey("g"))
        {
            String group = (String) item.get("g");
            String foodid = (String) item.get("id");
            String remark = (String) item.get("remark");
            String foodurl = (String) item.get("foodUrl");
            int foodtype = (Integer) item.get("foodtype");
            String price = (String) item.get("c1");
            String unit = (String) item.get("unit");
            List<FoodTags> tags = (List<FoodTags>) item.get("tags");
            int countdown = (Integer) item.get("countDown");
            long sharpStartTime = (Long) item.get("saleStartTime");
            int foodCategoryID = (Integer) item.get("foodCategoryID");
            int quantityLimit = (Integer) item.get("quantityLimit");
            String exceedTips = (String) item.get("exceedTips");

            int highlighted = (Integer) item.get("highlighted");
            // Highlighted rows show the icon frame at half scale; other rows reset it to full
            // scale, because a recycled holder may still be shrunk.
            if (highlighted == 1)
            {
                holder.icon.setScaleY(0.5f);
                holder.icon.setScaleX(0.5f);
                if (!highlightedIcon.contains(holder.icon))
                {
                    highlightedIcon.add(holder.icon);
                }
                holder.fooditem.setBackgroundResource(R.drawable.list_item_pressed);
            }
            else
            {
                holder.icon.setScaleY(1f);
                holder.icon.setScaleX(1f);
                highlightedIcon.remove(holder.icon);
                holder.fooditem.setBackgroundResource(R.drawable.list_item_pressed);
            }
            int state = (Integer) item.get("soldOut");
            String name = (String) item.get("c");

            holder.foodName.setText(name);
            holder.foodName.setTag(foodid);
            holder.price.setText(price);
            // The unit follows a slash, e.g. "kg" becomes "/kg"; a null unit shows as "/null".
            holder.unit.setText("/" + unit);

            // The thumbnail URL joins the base URL captured in the constructor with the row's
            // foodUrl and requests a 70 by 70 size.
            String imgurl = ImageLoader.buildThumbnailUrl(imageurl + foodurl, 70, 70);
            DebugLog.log("imageurl" + position + " = " + imgurl);
            ImageLoader.loadFoodImage(imgurl, holder.businessplan);

            // An empty or null remark hides both the remark block and its divider, and clears any
            // text left by a recycled holder.
            if (TextUtils.isEmpty(remark))
            {
                holder.remarkLayout.setVisibility(View.GONE);
                holder.remark_line.setVisibility(View.GONE);
                holder.foodremark.setText("");
            }
            else
            {
                holder.foodremark.setText(remark);
                holder.remarkLayout.setVisibility(View.VISIBLE);
                holder.remark_line.setVisibility(View.VISIBLE);
            }

            // New params on each bind place price_lin below the food name. Only the right margin
            // differs: 110dp when dec and count are shown, 0 otherwise.
            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.BELOW, R.id.food_name);

            // foodid must parse as an integer, or Integer.valueOf throws NumberFormatException.
            // The food list is checked before the water list, so an id in both takes this branch.
            if (fragment.foodIdList.contains(Integer.valueOf(foodid)))
            {
                holder.dec.setVisibility(View.VISIBLE);
                holder.count.setVisibility(View.VISIBLE);

                ShoppingCart Cart = RalsaRioSession.getInstance().getCurrentCart();
                String count = "";
                CartUtil cartUtil = new CartUtil(Cart);
                // This read also writes to the session cart: a quantity at or below the item's
                // MinOrderQuantity is set to that minimum, e.g. Quantity 1 with minimum 2 becomes
                // 2 and shows "2". OrderFoodItems is keyed by the id string.
                if (cartUtil.exist(Integer.valueOf(foodid)))
                {
                    boolean bool = cartUtil.exist(Cart.cartRestaurant.OrderFoodItems.get(foodid).FoodID);

                    boolean flag_1 = Cart.cartRestaurant.OrderFoodItems.get("" + foodid).Quantity > Cart.cartRestaurant.OrderFoodItems.get("" + foodid).MinOrderQuantity;
                    if (bool)
                    {
                        if (!flag_1)
                        {
                            Cart.cartRestaurant.OrderFoodItems.get("" + foodid).Quantity = Cart.cartRestaurant.OrderFoodItems.get("" + foodid).MinOrderQuantity;
                        }
                        count += Cart.cartRestaurant.OrderFoodItems.get("" + foodid).Quantity;
                    }
                    else
                    {
                        count = "0";
                    }
                }
                else
                {
                    count = "";
                }

                // A formatted "0" is shown as blank, so an empty count means nothing is in the
                // cart for this dish.
                String dount = FormatUtil.formatNumber(count, "#######.##");
                holder.count.setText(dount.equals("0") ? "" : dount);

                lp.setMargins(0, DisplayUtils.dpToPx(15), DisplayUtils.dpToPx(110), 0);
            }

            else if (fragment.waterIdList.contains(Integer.valueOf(foodid)))
            {
                holder.dec.setVisibility(View.VISIBLE);
                holder.count.setVisibility(View.VISIBLE);

                ShoppingCart Cart = RalsaRioSession.getInstance().getCurrentCart();
                CartUtil cartUtil = new CartUtil(Cart);
                // Water items use WaterItems and waterExist, with no minimum applied. An item not
                // in the cart formats "", and one whose stored FoodID fails waterExist formats 0,
                // which then displays blank.
                String count = FormatUtil.formatNumber(!cartUtil.waterExist(Integer.valueOf(foodid)) ? "" :
                        String.valueOf(cartUtil.waterExist(Cart.cartRestaurant.WaterItems.get(foodid).FoodID) ? Cart.cartRestaurant.WaterItems.get(foodid + "").Quantity : 0), "#######.##");
                holder.count.setText(count.equals("0") ? "" : count);
                lp.setMargins(0, DisplayUtils.dpToPx(15), DisplayUtils.dpToPx(110), 0);
            }
            else
            {
                // INVISIBLE instead of GONE hides the controls but keeps their space in the
                // layout.
                holder.dec.setVisibility(View.INVISIBLE);
                holder.count.setVisibility(View.INVISIBLE);
                holder.count.setText("");
                lp.setMargins(0, DisplayUtils.dpToPx(15), 0, 0);
            }

            holder.price_lin.setLayoutParams(lp);

            //标签
            holder.tagsLayout.removeAllViews();
            // Tag views from the holder's previous row were removed just above, so tags never pile
            // up across rebinds; a null or empty list hides the layout.
            if (tags != null && tags.size() > 0)
            {
                holder.tagsLayout.setVisibility(View.VISIBLE);
                addTags(0, tags, holder.tagsLayout);
            }
            else
            {
                holder.tagsLayout.setVisibility(View.GONE);
            }

            // Listeners are rebuilt on every bind so a recycled holder's buttons act on the
            // current row's food id, group and limits. The boolean is true for add and false for
            // decrease, and each button shares its listener with its image.
            FoodAddClickListener decListener = new FoodAddClickListener(this, Integer.valueOf(foodid), group, holder, false, tags, foodCategoryID, quantityLimit, exceedTips);
            FoodAddClickListener addListener = new FoodAddClickListener(this, Integer.valueOf(foodid), group, holder, true, tags, foodCategoryID, quantityLimit, exceedTips);

            holder.dec.setOnClickListener(decListener);
            holder.img_dec.setOnClickListener(decListener);
            holder.add.setOnClickListener(addListener);
            holder.img_add.setOnClickListener(addListener);
            // 秒杀标记
            holder.food_special_tag_ll.setVisibility(View.GONE);
            // Countdown state is reset first: the labels are hidden, any countdown on this
            // TextView is cancelled and its text cleared, and its tag is set to 0. The tag becomes
            // 1 only when a new countdown starts, so a recycled holder never keeps ticking for
            // another row.
            holder.tv_time_countdown_tag.setVisibility(View.GONE);
            clearCountDown(holder.tv_time_countdown_tag);
            holder.tv_time_countdown_tag.setTag(0);

            // Sold-out styling applies only when soldOut is 1 and mode is not 2; inside this
            // branch, only a soldOut of 0 changes select and soldOut.
            if (state != 1 || mode == 2)
            {
                if (state == 0)
                {
                    holder.select.setVisibility(View.VISIBLE);
                    holder.soldOut.setVisibility(View.GONE);
                    // 秒杀商品
                    if (countdown == 1)
                    {
                        // Server time is local time plus the stored offset, and saleStartTime is
                        // multiplied by 1000, so it is read as seconds and compared in
                        // milliseconds, e.g. 120 becomes 120000.
                        long serverTime = System.currentTimeMillis() + timeOffset;
                        holder.food_special_tag_ll.setVisibility(View.VISIBLE);
                        holder.tv_time_countdown_tag.setVisibility(View.VISIBLE);
                        // 秒杀活动是否已经开始
                        if (DateUtil.positiveDifference(sharpStartTime * 1000, serverTime) > 0)
                        {
                            // When DateUtil.positiveDifference is above 0 for the start time and
                            // the server time, the countdown runs toward the start time, soldOut
                            // becomes a red "即将开售" label and select is hidden.
                            startCountDown(sharpStartTime * 1000, holder, timeOffset);
                            holder.tv_time_countdown_tag.setTag(1);
                            holder.soldOut.setText("即将开售");
                            holder.soldOut.setVisibility(View.VISIBLE);
                            holder.soldOut.setTextColor(mContext.getResources().getColor(R.color.color_public_red));
                            holder.select.setVisibility(View.GONE);
                        }
                        else
                        {
                            // Otherwise showSeckillOngoing writes the ongoing text, and soldOut is
                            // set back to its gray Sold_out default while hidden.
                            showSeckillOngoing(holder.tv_time_countdown_tag, holder);
                            holder.soldOut.setVisibility(View.GONE);
                            holder.select.setVisibility(View.VISIBLE);
                            holder.soldOut.setText(mContext.getResources().getText(R.string.Sold_out));
                            holder.soldOut.setTextColor(mContext.getResources().getColor(R.color.font_public_gray));
                        }
                    }
                    else
                    {
                        holder.food_special_tag_ll.setVisibility(View.GONE);
                        holder.tv_time_countdown_tag.setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                // Sold-out rows hide select and show the gray Sold_out text.
                holder.select.setVisibility(View.GONE);

                holder.soldOut.setVisibility(View.VISIBLE);
                holder.soldOut.setText(mContext.getResources().getText(R.string.Sold_out));
                holder.soldOut.setTextColor(mContext.getResources().getColor(R.color.font_public_gray));
            }
            // Business status 4 hides shortPart and any other status shows it; the status comes
            // from the businessDetails given at construction.
            if (AppUtils.getBusinessStatus(businessDetails) == 4)
            {
                holder.shortPart.setVisibility(View.GONE);
            }
            else
            {
                holder.shortPart.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置菜品点击监听器
     */
    public void setListener(ItemClickListener listener)
    {
        this.listener = listener;
    }

    public void setWaterFoods(FoodTagsCallback wf)
    {
        waterFoods = wf;
    }

    /**
     * Tags设置
     */
    public void addTags(int current, List<FoodTags> tags, LinearLayout tagsLayout)
    {
        // Tags before index current are not added. Names containing "限购" get no view here, and a
        // null Name throws NullPointerException.
        for (int i = current; i < tags.size(); i++)
        {
            if (!tags.get(i).Name.contains("限购"))
            {
                TextView tag = new TextView(mContext);
                tag.setPadding(10, 0, 10, 0);
                // Each tag shows its name cut by FormatUtil.truncateToWidth with 6, as 10sp
                // single-line red text on shape_red_line_bg.
                tag.setText(FormatUtil.truncateToWidth(tags.get(i).Name, 6));
                tag.setTextSize(10);
                tag.setSingleLine();
                tag.setTextColor(mContext.getResources().getColor(R.color.color_public_red));
                tag.setBackgroundResource(R.drawable.shape_red_line_bg);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                tagsLayout.addView(tag, params);
            }
        }
    }

    /**
     * Builds one centered 12sp label by filling the dishes_limit format string with the tag's
     * Quantity formatted as "#######.#", then appends it after any views already in tagsLayout.
     */
    public void addLimitTag(FoodTags tags, LinearLayout tagsLayout)
    {
        String Quantity = FormatUtil.formatNumber(tags.Quantity, "#######.#");
        TextView tag = new TextView(mContext);
        tag.setGravity(Gravity.CENTER);
        tag.setTextSize(12f);
        tag.setTextColor(mContext.getResources().getColor(R.color.button_red_unselected));
        tag.setText(String.format(mContext.getResources().getString(R.string.dishes_limit), Quantity));
        tag.setBackgroundResource(R.drawable.limit);
        tagsLayout.addView(tag);
    }

    public void setAnimatorCallback(RecyclerView.ItemAnimator.ItemAnimatorFinishedListener animatorCallback)
    {
        this.animatorCallback = animatorCallback;
    }

    public void setScrollState(int scrollState)
    {
        this.scrollState = scrollState;
    }

    public void setLoadState(int loadState)
    {
        this.loadState = loadState;
    }

    /**
     * Pair each call with unregisterSpringCallback; until then springCallback stays attached to
     * the spring.
     */
    public void registerSpringCallback()
    {
        todoChain.addListener(springCallback);
    }

    public void unregisterSpringCallback()
    {
        todoChain.removeListener(springCallback);
    }

    public void removeSpring(int id)
    {
        // The id becomes the spring's numeric end value, so the spring moves from its current
        // value toward that number and notifies springCallback while it is registered.
        todoChain.setEndValue(id);
    }

    /**
     * 开始商品倒计时
     *
     * @param millis 倒计时到的目标时刻，亳秒表示
     */
    private void startCountDown(long millis, Messages vHolder, long offset)
    {
        DebugLog.log("millis = " + millis);
        // With no task set, nothing starts; setCountDownTask later rebinds every row, and that is
        // when pending countdowns start.
        if (countDownTask != null)
        {
            // Passes 1000 as the step along with the server offset; CountDownCallback gets this
            // holder.
            countDownTask.until(vHolder.tv_time_countdown_tag, millis, 1000, offset, new CountDownCallback(this, vHolder));
        }
    }

    /**
     * 清空倒计时
     */
    private void clearCountDown(TextView view)
    {
        if (countDownTask != null)
        {
            countDownTask.cancel(view);
        }
        // Text is cleared even without a task, so a recycled countdown label never shows another
        // row's time.
        view.setText(null);
    }

    /**
     * 设置倒计时任务
     */
    public void setCountDownTask(CountDownTask task)
    {
        countDownTask = task;
        // notifyDataSetChanged rebinds all rows, which is how rows bound before the task existed
        // get their countdown started.
        notifyDataSetChanged();
    }

    void showSeckillOngoing(TextView tipTextView, Messages vHolder)
    {
        // It also resets soldOut's text and gray color while hiding it, which undoes the red
        // pre-sale label a recycled holder may carry.
        tipTextView.setText("秒杀进行中");
        vHolder.soldOut.setVisibility(View.GONE);
        vHolder.select.setVisibility(View.VISIBLE);
        vHolder.soldOut.setText(mContext.getResources().getText(R.string.Sold_out));
        vHolder.soldOut.setTextColor(mContext.getResources().getColor(R.color.font_public_gray));
    }

    /**
     * Row holder whose public fields are filled by ButterKnife.bind in the constructor. Only the
     * whole food_item_ll row is a click target here; the add and decrease controls get their
     * listeners in bindItem.
     */
    public final class Messages extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**选择时的状态*/
        public @Bind(R.id.icon)FrameLayout icon;
        /**ListItem*/
        public @Bind(R.id.food_item_ll)LinearLayout fooditem;
        /**菜品实价*/
        public @Bind(R.id.price)TextView price;
        /**选中的个数*/
        public @Bind(R.id.count)TextView count;
        /**菜品图片*/
        public @Bind(R.id.businessplan)ImageView businessplan;
        /**菜品名字*/
        public @Bind(R.id.food_name)TextView foodName;
        /**菜品备注*/
        public @Bind(R.id.food_remark_layout)LinearLayout remarkLayout;
        /**菜品备注*/
        public @Bind(R.id.food_remark)TextView foodremark;
        /**菜品标签*/
        public @Bind(R.id.tags)LinearLayout tagsLayout;
        /**Select Rl*/
        public @Bind(R.id.select)RelativeLayout select;
        public @Bind(R.id.short_part)RelativeLayout shortPart;
        /**Sold out textview*/
        public @Bind(R.id.sold_out)TextView soldOut;
        public @Bind(R.id.dec)RelativeLayout dec;
        public @Bind(R.id.add)RelativeLayout add;
        public @Bind(R.id.img_add)ImageView img_add;
        public @Bind(R.id.img_dec)ImageView img_dec;
        public @Bind(R.id.price_lin)LinearLayout price_lin;
        public @Bind(R.id.remark_line)ImageView remark_line;
        public @Bind(R.id.unit)TextView unit;
        /**倒计时Tag*/
        public @Bind(R.id.tv_time_countdown_tag)TextView tv_time_countdown_tag;
        /**秒杀商品标签包裹*/
        public @Bind(R.id.food_special_tag_ll)LinearLayout food_special_tag_ll;

        public Messages(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            fooditem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.food_item_ll:
                if(listener != null) {
                    // The listener is read at click time, so setListener can be called after
                    // holders exist; with no listener the click is ignored.
                    listener.onItemClick(v, getPosition());
                }
                break;

            default:
                break;
            }
        }
    }
}
