/*
 * A panel that slides up from the bottom, showing a food list from a FoodListAdapter under a
 * prompt built from a price limit, and passing the adapter's price-check callbacks to an outside
 * listener. Construction inflates the layout, binds the fields, builds the adapter before any data
 * exists, and hooks up the click and callback listeners. setData then supplies the list, caps the
 * list height and sets the prompt text. show slides the content in and sets isShow; dismiss hides
 * it at once or slides it out, and a tap on the close icon or the background dismisses with the
 * animation. setCheckPurchasePriceIncreasesListener must be called before the adapter reports a
 * check, because the forwarding call uses the listener directly.
 */
package com.ralsario.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsario.adapter.FoodListAdapter;
import com.ralsario.adapter.item.PurchasePriceIncreaseFoodItem;
import com.ralsario.fragment.FoodListFragment;
import com.ralsario.listener.PriceCheckCallback;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.LimitItem;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;
import java.util.Map;

public class PurchasePriceIncreasesView extends RelativeLayout implements View.OnClickListener, PriceCheckCallback<PurchasePriceIncreaseFoodItem> {
    @Bind(R.id.rv_purchase_price_increases)
    RecyclerView rvPurchasePriceIncreases;
    @Bind(R.id.iv_purchase_price_increases_close)
    ImageView mIvPurchasePriceIncreasesClose;
    @Bind(R.id.tv_purchase_price_increases)
    TextView tvPurchasePriceIncreases;
    @Bind(R.id.ll_purchase_price_increases_content)
    LinearLayout mPurchasePriceIncreasesContent;
    @Bind(R.id.ppil_bg)
    InterceptEventRelativeLayout mPPILBg;

    /**
     * 是否显示中
     */
    public volatile boolean isShow = false;
    /**
     * Computed once in initView and handed to the layout manager each time setSize runs.
     */
    private int maxHeight;
    private BusinessDetails businessDetails;
    private List<? extends Map<String, ?>> childData;
    private LimitItem limitItem;
    private FoodListFragment foodListFragment;
    private Context mContext;
    private PriceCheckCallback checkPurchasePriceIncreasesListener;
    private FoodListAdapter purchasePriceIncreasesAdapter;

    public PurchasePriceIncreasesView(Context context) {
        super(context);
        init(context);
    }

    public PurchasePriceIncreasesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchasePriceIncreasesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PurchasePriceIncreasesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Order matters: setListener uses the bound views and the adapter that initView creates.
     */
    private void init(Context context) {
        initView(context);
        setListener();
    }

    private void initView(Context context) {
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        this.mContext = context;
        // The multiply and divide are integer arithmetic, so a 1920px screen gives 960, and a
        // 1921px screen also gives 960; the pixel value of 4dp is then added.
        maxHeight = DeviceInfo.getScreenHeight(mContext) * 1 / 2 + DisplayUtils.dpToPx(4.0F);
        // Inflating with a null parent drops the root element's own layout params; addView below
        // attaches the tree with MATCH_PARENT in both directions instead.
        View view = LayoutInflater.from(context).inflate(R.layout.purchase_price_increases_layout, null);
        // Binds the fields from the inflated tree, which is not yet a child of this view; every
        // field is used after this line.
        ButterKnife.bind(this, view);
        // foodListFragment, childData and businessDetails are still null here, since the
        // constructor runs before setData; the real data reaches the adapter later through
        // updateData.
        purchasePriceIncreasesAdapter = new FoodListAdapter(foodListFragment, mContext, childData, businessDetails);
        // 1: vertical orientation
        MyPurchasePriceIncreaseLayoutManager layoutManager = new MyPurchasePriceIncreaseLayoutManager(mContext, 1, false);
        rvPurchasePriceIncreases.setLayoutManager(layoutManager);
        rvPurchasePriceIncreases.setAdapter(purchasePriceIncreasesAdapter);
        this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Formats PriceLimit with FormatUtil.formatFloat to 2 places, passes it through
     * trimZeroDecimal, and fills the prompt resource with String.format; limitItem must not be
     * null.
     */
    private void setAddPrompt(LimitItem limitItem) {
        tvPurchasePriceIncreases.setText(String.format(getResources().getString(R.string.purchase_price_increase_prompt), FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limitItem.PriceLimit, 2))));
    }

    /**
     * This view handles both clicks itself, and also takes the adapter's price-check callback,
     * which it passes on in CheckPurchasePriceIncreases.
     */
    private void setListener() {
        mIvPurchasePriceIncreasesClose.setOnClickListener(this);
        mPPILBg.setOnClickListener(this);
        purchasePriceIncreasesAdapter.setPriceIncreaseListener(this);
    }

    /**
     * 限制列表最大高度：屏幕高度的一半+4dp
     */
    private void setSize() {
        // The cast holds only because initView installs this layout-manager type; setting a
        // different layout manager on the list would make it fail.
        MyPurchasePriceIncreaseLayoutManager myPurchasePriceIncreaseLayoutManager = (MyPurchasePriceIncreaseLayoutManager) rvPurchasePriceIncreases.getLayoutManager();
        myPurchasePriceIncreaseLayoutManager.setMaxHeight(maxHeight);

    }

    /**
     * Stores the four values, pushes them to the adapter, caps the list height and rewrites the
     * prompt; it does not make the panel visible.
     */
    public void setData(List<? extends Map<String, ?>> childData, FoodListFragment foodListFragment, BusinessDetails businessDetails, LimitItem limitItem) {
        this.childData = childData;
        this.foodListFragment = foodListFragment;
        this.businessDetails = businessDetails;
        this.limitItem = limitItem;
        purchasePriceIncreasesAdapter.updateData(childData, foodListFragment, businessDetails, limitItem);
        setSize();
        setAddPrompt(limitItem);
    }

    public void setCheckPurchasePriceIncreasesListener(PriceCheckCallback checkPurchasePriceIncreasesListener) {
        this.checkPurchasePriceIncreasesListener = checkPurchasePriceIncreasesListener;
    }

    /**
     * The whole view and the content are made visible before the slide-in starts, so the content
     * is drawn while it moves; the background is shown when the animation starts.
     */
    public void show() {
        setVisibility(VISIBLE);
        mPurchasePriceIncreasesContent.setVisibility(VISIBLE);
        isShow = true;
        startMoveAnim(R.anim.cartview_slide_in_bottom, isShow);
    }

    public void refreshData() {
        purchasePriceIncreasesAdapter.refresh();
    }


    /**
     * 给内容区加动画
     *
     * @param anim 动画id
     */
    private void startMoveAnim(int anim, final boolean isOpen) {
        // While the slide plays, the background is not clickable, so a tap on it cannot start
        // another dismiss mid-slide; it becomes clickable again at the end.
        Animation slide = AnimationUtils.loadAnimation(mContext, anim);
        mPurchasePriceIncreasesContent.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (isOpen) {
                    mPPILBg.setVisibility(View.VISIBLE);
                } else {
                    mPPILBg.setVisibility(View.GONE);
                }
                mPPILBg.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The content and the whole view are hidden only after a closing slide finishes,
                // so the content stays visible while it slides out.
                if (!isOpen) {
                    mPurchasePriceIncreasesContent.setVisibility(View.GONE);
                    PurchasePriceIncreasesView.this.setVisibility(View.GONE);
                }
                mPPILBg.setClickable(true);
            }
        });
    }

    /**
     * 隐藏
     *
     * @param type 1直接隐藏，2播放动画隐藏
     */
    public void dismiss(int type) {
        // Type 1 hides the background and the content at once but leaves this view's own
        // visibility unchanged. Type 2 animates only while isShow is true, so a second dismiss(2)
        // does nothing. Any other type only clears isShow.
        switch (type) {
            case 1:
                mPPILBg.setVisibility(View.GONE);
                mPurchasePriceIncreasesContent.setVisibility(View.GONE);
                break;
            case 2:
                if (isShow) {
                    // !isShow is false at this point, so startMoveAnim runs its closing branch.
                    startMoveAnim(R.anim.cartview_slide_out_bottom, !isShow);
                }
                break;
        }
        // Cleared for every type, right after the slide-out starts, so isShow is already false
        // while the content is still sliding.
        isShow = false;
    }

    @Override
    public void CheckPurchasePriceIncreases(int type, PurchasePriceIncreaseFoodItem foodItem, TextView TVFoodNum, boolean isChange, int isIncrease) {
        // Passes every argument unchanged to the listener set through
        // setCheckPurchasePriceIncreasesListener.
        checkPurchasePriceIncreasesListener.CheckPurchasePriceIncreases(type, foodItem, TVFoodNum, isChange, isIncrease);
    }

    @Override
    public void onClick(View v) {
        // The close icon and the background share one path: both dismiss with the slide-out
        // animation.
        switch (v.getId()) {
            case R.id.iv_purchase_price_increases_close:
            case R.id.ppil_bg:
                dismiss(2);
                break;
        }
    }


}
