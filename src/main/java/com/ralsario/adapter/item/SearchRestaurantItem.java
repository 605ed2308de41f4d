/*
 * Fills one restaurant row in the search results from a SearchBusinessDetails. onBindView sets the
 * cart badge, sales, name, corner badge, price and delivery lines, business state, logo, rating,
 * offer tags and food list. It does these in order, and updateStateView runs after the price and
 * delivery lines so that the state can hide them again. Tag expansion is read per position from
 * expandedPositions. Food list expansion lives on the data object's showMore flag, which
 * toggleMore flips. The click helpers ToggleTagClick, BusinessDetailClick and FoodResultClick each
 * receive this item.
 */
package com.ralsario.adapter.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.base.BaseAdapterItem;
import com.ralsario.adapter.base.BaseListAdapter2;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ImageLoader;
import com.ralsario.util.ImageUtils;
import com.ralsario.util.TagViewFactory;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.SearchBusinessDetails;
import com.ralsario.models.Tags;
import com.ralsario.widget.BadgeView;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchRestaurantItem extends BaseAdapterItem<SearchBusinessDetails>{
	@Bind(R.id.new_restaurant_icon)
	 ImageView mNewRestaurantIcon;
	 @Bind(R.id.restaurentLogo)
	 ImageView restaurentLogo;
	 @Bind(R.id.tv_cartnum)
	 BadgeView tvCartnum;
	 @Bind(R.id.layout_logo)
	 RelativeLayout layoutLogo;
	 @Bind(R.id.title)
	 TextView title;
	 @Bind(R.id.ratingBar)
	 RatingBar ratingBar;
	 @Bind(R.id.recentSales)
	 TextView recentSales;
	 @Bind(R.id.tv_state)
	 TextView tvState;
	 @Bind(R.id.detail)
	 TextView detail;
	 @Bind(R.id.deliveryTime)
	 TextView deliveryTime;
	 @Bind(R.id.startdeliverytime)
	 TextView startdeliverytime;
	 @Bind(R.id.img_not_allow)
	 ImageView imgNotAllow;
	 @Bind(R.id.relative_layout)
	 RelativeLayout relativeLayout;
	 @Bind(R.id.tagsNum)
	 TextView tagsNum;
	 @Bind(R.id.tags)
	 LinearLayout tags;
	 @Bind(R.id.layout_preferential)
	 RelativeLayout layoutPreferential;
	 @Bind(R.id.lin_foodList)
	 LinearLayout  linFoodList;
	 @Bind(R.id.tv_more)
	 TextView tvMore;
	 @Bind(R.id.lin_more)
	 LinearLayout linMore;
	 @Bind(R.id.layout_item)
	 LinearLayout layoutItem;
   
    /**
     * Pixel values converted once from 5 dp and 10 dp; smallPadding spaces the tag arrow from its
     * text.
     */
    private int smallPadding, largePadding;
	BaseListAdapter2 listener;
	/**
	 * Row positions, kept as strings, whose offer tags are shown in full; onBindView checks it
	 * with String.valueOf(position).
	 */
	ArrayList<String> expandedPositions;
	Context context;
	/**
	 * Keyed by the restaurant category id as a string.
	 */
	private HashMap<String, DSRestaurantCatagory> restaurantCategories;
	/**
	 * 1 shows the rating bar and 0 hides it; any other value leaves its visibility as the row last
	 * had it.
	 */
	private int ratingMode;

	public SearchRestaurantItem(Context context,HashMap<String, DSRestaurantCatagory> restaurantCategories,BaseListAdapter2 listener,int ratingMode) {
		this.restaurantCategories=restaurantCategories;
		this.context = context;
		this.expandedPositions = new ArrayList<>();
		this.largePadding = DisplayUtils.dpToPx(10);
		this.smallPadding = DisplayUtils.dpToPx(5);
		this.listener=listener;
		this.ratingMode=ratingMode;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.search_restaurant_list_row;
	}

	@Override
	public void onBindView(SearchBusinessDetails item, int position) {
		// The badge shows only when the saved last restaurant id matches this row and the saved
		// food count is neither empty nor "0"; a saved "3" shows 3.
		String lastRestId = AppPrefs.getPrefString("lastRestID");
		String lastOrderFoodSize = AppPrefs.getPrefString("lastResOrderFoodSize");
		if(TextUtils.equals(lastRestId, item.RestaurantID+"") && !TextUtils.isEmpty(lastOrderFoodSize) && !TextUtils.equals("0",lastOrderFoodSize)){
			tvCartnum.setVisibility(View.VISIBLE);
			tvCartnum.setText(lastOrderFoodSize);
		} else{
			tvCartnum.setVisibility(View.GONE);
		}
		List<Tags> tagsList = item.Tags;
		    // For example, 199 sales hides the line and 200 shows it through the label_recentsales
		    // format.
		    if (item.SalesVolume<200) {
		    	recentSales.setVisibility(View.GONE);
		    }else{
		    	recentSales.setVisibility(View.VISIBLE);
				recentSales.setText(String.format(context.getResources().getString(R.string.label_recentsales),
						item.SalesVolume));
		    }
			// Names may contain HTML markup; a null or empty name becomes an empty title.
			title.setText(TextUtils.isEmpty(item.Name) ? "" : Html.fromHtml(item.Name));
			// INVISIBLE rather than GONE keeps the badge's space in the layout when there is no
			// corner badge.
			if(item.CornerType == 0){
				mNewRestaurantIcon.setVisibility(View.INVISIBLE);
			}else {
				mNewRestaurantIcon.setVisibility(View.VISIBLE);
				// The badge is requested as a 52x30 thumbnail, and override asks Glide to decode
				// it at that same size.
				String cornerImgUrl = ImageLoader.buildThumbnailUrl(ImageUtils.getFullImageUrl(item.CornerImg), 52, 30);
				// Loaded with the application context, so the request is not tied to any activity.
				// The drawable reaches the row through CornerImageTarget.
				com.bumptech.glide.Glide.with(RalsarioApplication.getInstance()).load(cornerImgUrl).override(52,30).into(
						new CornerImageTarget(this));
			}
			 DSRestaurantCatagory restaurantCategory = restaurantCategories.get(String.valueOf(item
			 .RestaurantCatagoryID));

			// minPrice is empty when PerCapitaConsumption is empty; otherwise it is the
			// prompt_details_delimiter format filled with that value.
			String minPrice = TextUtils.isEmpty(item.PerCapitaConsumption) ? "" : String.format(
			 context.getResources().getString(R.string.prompt_details_delimiter),
					item.PerCapitaConsumption);
			    if (!TextUtils.isEmpty(minPrice) && minPrice.contains("¥")) {
					detail.setVisibility(View.VISIBLE);
					detail.setText(minPrice);
				} else {
					detail.setText("");
					detail.setVisibility(View.GONE);
				}
			    
			    String deliveryTimeStr = "";
				// A DeliveryDelay of 0 produces no delivery line. If minPrice contains ¥, a delay
				// of 30 becomes " | 30"; otherwise it becomes "30".
				if (item.DeliveryDelay != 0) {
					if(!TextUtils.isEmpty(minPrice)&&minPrice.indexOf("¥")!=-1){
						deliveryTimeStr += " | " + item.DeliveryDelay;

					}else{
						deliveryTimeStr += "" + item.DeliveryDelay;
					}
				}

				if (TextUtils.isEmpty(deliveryTimeStr)) {
					deliveryTime.setText("");
					deliveryTime.setVisibility(View.GONE);
				} else {
					deliveryTime.setVisibility(View.VISIBLE);
					deliveryTime.setText(context.getResources().getString(R.string.label_deliverytime, deliveryTimeStr.toString()));
				}
				// Must follow the price and delivery setup, because each state case overrides
				// their visibility.
				updateStateView(item);
				// The logo URL is the public ImageUrl base joined with ShopFrontPhoto, requested
				// as a 70x70 round thumbnail.
				String restaurantLogo = ImageLoader.buildThumbnailUrl(AppUtils.getPublicAllocation().ImageUrl
						+ item.ShopFrontPhoto, 70, 70);
				ImageLoader.loadRoundImage(context, restaurantLogo, restaurentLogo);
				// A RestaurantStatus of -1 hides the rating whatever ratingMode is.
				if (item.RestaurantStatus != -1) {
					if (ratingMode == 1) {
						ratingBar.setVisibility(View.VISIBLE);
						if((item.StarLevel / 2.0f)-(item.StarLevel / 2.0f) == 0){
							// The rating is StarLevel halved; for example, 9 becomes 4.5 stars.
							ratingBar.setRating(item.StarLevel / 2.0f);
						}else{
							ratingBar.setRating((float) (item.StarLevel / 2.0f-0.1));
						}

					} else if (ratingMode == 0) {
						ratingBar.setVisibility(View.GONE);
					}
				} else {
					ratingBar.setVisibility(View.GONE);
				}
			  
				// Clears the tag views from the previous bind before new ones are added.
				tags.removeAllViews();
				// The count always shows the full list size, even when only two tags are drawn; a
				// null list shows 0.
				tagsNum.setText((tagsList == null ? 0 : tagsList.size())+"个优惠");
				if(tagsList!=null&&tagsList.size()>0){
					layoutPreferential.setVisibility(View.VISIBLE);
					boolean expanded = expandedPositions.contains(String.valueOf(position));
					int size;
					// With 5 tags collapsed, 2 are drawn with a down arrow; expanded, all 5 are
					// drawn with an up arrow; with 2 or fewer, all are drawn, the count is hidden
					// and there is no click handler.
					if (!expanded &&tagsList .size() > 2) {
						size = 2;
						tagsNum.setVisibility(View.VISIBLE);
						Drawable   picture   =   context.getResources().getDrawable(R.drawable.arrow_bottom);
						tagsNum.setCompoundDrawablesWithIntrinsicBounds(null, null, picture, null);
						tagsNum.setCompoundDrawablePadding(smallPadding);
						// The position string given to ToggleTagClick is the same key that
						// expandedPositions is checked against.
						layoutPreferential.setOnClickListener(new ToggleTagClick(this, String.valueOf(position)));
					}else if(expanded &&tagsList .size() > 2){
						size = tagsList.size();
						tagsNum.setVisibility(View.VISIBLE);
						Drawable   picture   =   context.getResources().getDrawable(R.drawable.arrow_top);
						tagsNum.setCompoundDrawablesWithIntrinsicBounds(null, null, picture, null);
						layoutPreferential.setOnClickListener(new ToggleTagClick(this, String.valueOf(position)));
					}else{
					  size = tagsList.size();
					  tagsNum.setVisibility(View.GONE);
					  layoutPreferential.setOnClickListener(null);
					}
					  
					for (int i = 0; i < size; i++) {
						Tags tag = tagsList.get(i);
						// Each tag view gets the gray text color and the whole business item, not
						// only the tag.
						View view = TagViewFactory.createTagView(context, R.color.font_public_gray, 0, 0, null, tag, item, false);
						tags.addView(view);
					}
				}else{
					layoutPreferential.setVisibility(View.GONE);
				}
				
			 // One food is shown without a more link. Two or more show the first food or the whole
			 // list, depending on item.showMore.
			 int foodsize = item.FoodItems == null ? 0 : item.FoodItems.size();
			 //显示食物列表 FoodItems
		     if(item.FoodItems!=null&&foodsize!=0){ 
		    	 if(foodsize ==1){
		    		 linFoodList.setVisibility(View.VISIBLE);
		    		 linMore.setVisibility(View.GONE);
			    	fillFoodList(linFoodList, item, item.FoodItems);
		    	 }else{
		    		 linFoodList.setVisibility(View.VISIBLE);
		    		 linMore.setVisibility(View.VISIBLE);
		    	 // showMore is stored on the data object, so the expanded state carries over when
		    	 // this item is bound again.
		    	 if (item.showMore) {
		    		 fillFoodList(linFoodList, item, item.FoodItems);
					 tvMore.setText(context.getResources().getString(R.string.pack_up))	;
					 Drawable picture = context.getResources()
					   .getDrawable(R.drawable.arrow_top);
					 // setCompoundDrawables uses the bounds as given, so they are set to the
					 // drawable's minimum size first.
					 picture.setBounds(0, 0, picture.getMinimumWidth(), picture.getMinimumHeight());
					 tvMore.setCompoundDrawables(null, null ,picture, null);
				} else {
					fillFoodList(linFoodList, item, item.FoodItems.subList(0, 1));
					// The count is foodsize - 1, capped at 10; for example, 4 foods show "(3)" and
					// 15 foods show "(10)".
					tvMore.setText(context.getResources().getString(R.string.look_more)+"("
							+(foodsize>10 ? 10 : foodsize - 1)+")");
					 Drawable picture = context.getResources()
					.getDrawable(R.drawable.arrow_bottom);
					picture.setBounds(0, 0, picture.getMinimumWidth(), picture.getMinimumHeight());
					tvMore.setCompoundDrawables(null, null ,picture, null);
				}
		    	 }
		     }else{
		    		 linFoodList.setVisibility(View.GONE);
		    		 linMore.setVisibility(View.GONE);
		     }        
		    
		// One BusinessDetailClick serves both the more row and its label; it is attached even when
		// linMore is hidden.
		BusinessDetailClick businessDetailClick = new BusinessDetailClick(this,item);
		linMore.setOnClickListener(businessDetailClick);
		tvMore.setOnClickListener(businessDetailClick);

		}
	

	/**
	 * Replaces every child of the container with one inflated row per food, up to 10. Each row
	 * opens a FoodResultClick that holds the business and that food.
	 */
	private void fillFoodList(LinearLayout linExpanded, SearchBusinessDetails business, List<DSFood> items) {
		linExpanded.removeAllViews();
		// The cap means 15 foods still give 10 rows, even when the list is expanded.
		for (int i = 0, count = items.size(); i < (count > 10 ? 10 : count); i++) {
			final DSFood item = items.get(i);
			// Inflating with a null parent means the row root's XML layout params are not applied
			// when it is added.
			View itemChild = LayoutInflater.from(context).inflate(R.layout.search_food_list_row, null);
			TextView tvName = (TextView) itemChild.findViewById(R.id.tv_foodname);
			TextView tvPrice = (TextView) itemChild.findViewById(R.id.tv_detail);
			tvName.setText(Html.fromHtml(item.Name));
			// Whole prices drop the decimal and other prices keep one place: 12.0 becomes "¥12/"
			// plus the unit, and 12.5 becomes "¥12.5/" plus the unit.
			tvPrice.setText("¥"+((int)item.Price == item.Price ? FormatUtil.formatNumber(item.Price,"#######"):FormatUtil.formatNumber(item.Price,"#######.#"))+ "/" + item.Unit);
			     itemChild
					.setOnClickListener(new FoodResultClick(this, business, item));
			linExpanded.addView(itemChild);
		}
	}
	
	/**
	 * Sets the state tag and adjusts the price, delivery and start time lines from
	 * AppUtils.getBusinessStatus. A RestaurantStatus of -1 only hides the tag.
	 */
	private void updateStateView(SearchBusinessDetails details) {
		tvState.setVisibility(View.GONE);
		
		if (details.RestaurantStatus != -1) {
			switch (AppUtils.getBusinessStatus(details)) {
			// Shows the price and delivery lines again and hides and clears the start time.
			case 0:
				     detail.setVisibility(View.VISIBLE);
				     deliveryTime.setVisibility(View.VISIBLE);
					 startdeliverytime.setVisibility(View.GONE);
					 tvState.setVisibility(View.GONE);
					 startdeliverytime.setText("");
				break;
			// Cases 1 and 2 share one layout; case 1 uses the orange style and
			// label_restaurant_state_3, and case 2 uses the blue style and
			// label_restaurant_state_1.
			case 1:
				    tvState.setVisibility(View.VISIBLE);
					detail.setVisibility(View.GONE);
				    deliveryTime.setVisibility(View.GONE);
					startdeliverytime.setVisibility(View.VISIBLE);
					tvState.setTextColor(context.getResources()
							.getColor(R.color.button_orange_unselected));
					tvState.setBackgroundResource(R.drawable.button_public_orange_line);
					tvState.setText(context.getResources().getString(R.string.label_restaurant_state_3));
					String businessTime = details.DeliveryCopy;
					startdeliverytime.setText(businessTime);
					startdeliverytime.setTextColor(context.getResources()
							.getColor(R.color.button_orange_unselected));
		     	break;
			case 2:
				tvState.setVisibility(View.VISIBLE);
				detail.setVisibility(View.GONE);
				deliveryTime.setVisibility(View.GONE);
				startdeliverytime.setVisibility(View.VISIBLE);
				tvState.setTextColor(context.getResources()
						.getColor(R.color.blue_reservation));
				tvState.setBackgroundResource(R.drawable.button_public_blue_line);

				String statstr = context.getResources().getString(
						R.string.label_restaurant_state_1);
				tvState.setText(statstr);
				String deliveryStr = details.DeliveryCopy;
				startdeliverytime.setText(deliveryStr);
				startdeliverytime.setTextColor(context.getResources()
						.getColor(R.color.blue_reservation));
				break;
			case 3://预约（支持预定）
				tvState.setVisibility(View.VISIBLE);
				detail.setVisibility(View.GONE);
				deliveryTime.setVisibility(View.GONE);
				String scheduledorder = context.getResources().getString(
						R.string.label_support_pre_order);
				
				tvState.setText(scheduledorder);
				// An IntervalDayNum of 0 hides the start time line; any other value shows
				// DeliveryCopy, in red under the green tag.
				if (details.IntervalDayNum==0) {
					startdeliverytime.setVisibility(View.GONE);
				}else{
					startdeliverytime.setVisibility(View.VISIBLE);
					String preStr = details.DeliveryCopy;
					startdeliverytime.setText(preStr);
				}
			
				tvState.setTextColor(context.getResources()
						.getColor(R.color.green_reservation));
				tvState.setBackgroundResource(R.drawable.button_public_green_line);
				startdeliverytime.setTextColor(context.getResources()
						.getColor(R.color.button_red_unselected));
				break;
			// Hides all three info lines and shows the red circled label_restaurant_state_2 tag.
			case 4:
				tvState.setVisibility(View.VISIBLE);
				tvState.setText(context.getResources().getString(R.string.label_restaurant_state_2));
				tvState.setTextColor(context.getResources()
						.getColor(R.color.color_public_red));
				tvState.setBackgroundResource(R.drawable.button_public_red_circle_line);
				detail.setVisibility(View.GONE);
				deliveryTime.setVisibility(View.GONE);
				startdeliverytime.setVisibility(View.GONE);
				startdeliverytime.setText("");
				break;
			// Any other status keeps the tag hidden from the first line and leaves the other lines
			// as onBindView set them.
			default:
				break;
			}

		}

	}
	//展开收起
	final void toggleMore(SearchBusinessDetails food) {
		// Flips food.showMore and redraws only the food list and the more label, giving the same
		// result as onBindView's matching branch without a full rebind.
		if (food.showMore) {
			food.showMore = false;
			// subList(0, 1) throws on an empty FoodItems list, so this needs at least one food.
			fillFoodList(linFoodList, food, food.FoodItems.subList(0, 1));
			int foodsize =food.FoodItems.size();
			tvMore.setText(context.getResources().getString(R.string.look_more)+"("+
					(foodsize > 10 ? 10
					: foodsize - 1) +")");
			Drawable   picture   =   context.getResources().getDrawable(R.drawable.arrow_bottom);
			picture.setBounds(0, 0, picture.getMinimumWidth(), picture.getMinimumHeight());
			tvMore.setCompoundDrawables(null, null ,picture, null); 
		} else {
			food.showMore = true;
			fillFoodList(linFoodList, food, food.FoodItems);
			tvMore.setText(context.getResources().getString(R.string.pack_up));
			Drawable   picture   =   context.getResources().getDrawable(R.drawable.arrow_top);
			picture.setBounds(0, 0, picture.getMinimumWidth(), picture.getMinimumHeight());
			tvMore.setCompoundDrawables(null, null ,picture, null);
		}
	}
	
}
