/*
 * Shows a swipeable gallery of images whose URLs come from the starting intent. onCreate reads the
 * URL list, start position, optional per-image geometry and two flags, and inflates one page view
 * per URL into imageViews. It then hands the activity to SpaceImagePagerAdapter and moves to the
 * start page. Each page selection gives that page's SmoothImageView its stored size and screen
 * location, when geometry was supplied, and loads its thumbnail from the configured base URL. Back
 * press starts an outgoing transform on the current page's image, and imageViews must stay
 * index-aligned with imageUrls and imageViewInfos.
 */
package com.ralsario.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.ImageInfo;
import com.ralsario.util.AppUtils;
import com.ralsario.util.ImageLoader;
import com.ralsario.widget.imageview.SmoothImageView;
import com.ralsario.widget.viewpaper.HackyViewPager;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

public class SpaceImageDetailActivity extends RalsaRioBaseActivity implements OnPageChangeListener {

    /**
     * Prefix placed before every entry of imageUrls when a page loads; a base of img/ and an entry
     * p1.jpg give img/p1.jpg.
     */
    String imageUrlBase;

    ArrayList<String> imageUrls;
    /**
     * Optional per-page source geometry, read by position in onPageSelected; when present and
     * non-empty it needs at least as many entries as imageUrls.
     */
    ArrayList<ImageInfo> imageViewInfos;

    private ViewPager viewPager;
    private SpaceImagePagerAdapter adapter;
    private int initialPosition;

    int imageWidth, imageHeight;
    int locationX, locationY;
    boolean loadSmallSuccess;
    boolean isClickInto;
    private RelativeLayout mainView;
    /**
     * One inflated page view per URL, in the same order; each is cast to SmoothImageView, so the
     * inflated layout's root must be that view.
     */
    List<View> imageViews;

    /**
     * Nulls mTransfrom and mBitmap before initTransform so the outgoing transform starts with no
     * leftover transform or bitmap, then runs it with a fresh SpaceImageTransformListener.
     */
    final void exitTransform(SmoothImageView imageView, int position) {
        imageView.setOnTransformListener(new SpaceImageTransformListener(this));
        imageView.mTransfrom = null;
        imageView.mBitmap = null;
        imageView.initTransform();
        imageView.transformOut();
    }

    void setMainViewBackground(boolean isDark) {
        if (isDark) {
            mainView.setBackgroundColor(getResources().getColor(R.color.tab_dark));
        } else {
            mainView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browseimage;
    }

    /**
     * Back acts only when the current page's image is enabled; otherwise this override does
     * nothing with the press.
     */
    @Override
    public void onBackPressed() {
        SmoothImageView imageView = (SmoothImageView) imageViews.get(viewPager.getCurrentItem());
        if (imageView.isEnabled()) {
            exitTransform(imageView, viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        mainView = (RelativeLayout) findViewById(R.id.MainView);

        imageUrls = getIntent().getStringArrayListExtra("imageUrls");
        initialPosition = getIntent().getIntExtra("position", 0);
        imageViewInfos = getIntent().getParcelableArrayListExtra("imageViewInfo");
        loadSmallSuccess = getIntent().getBooleanExtra("isLoadSmallSuccess", false);
        isClickInto = getIntent().getBooleanExtra("isClickInto", false);

        imageViews = new ArrayList<>();
        for (String imageUrl : imageUrls) {
            imageViews.add(View.inflate(SpaceImageDetailActivity.this, R.layout.space_image_detail_img, null));
        }

        imageUrlBase = AppUtils.getPublicAllocation().ImageUrl;

        viewPager = (HackyViewPager) findViewById(R.id.bi_viewpager);
        // The listener is registered before the adapter and setCurrentItem, so a selection
        // reported by that first move reaches onPageSelected.
        viewPager.setOnPageChangeListener(this);
        adapter = new SpaceImagePagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(initialPosition);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        SmoothImageView imageView = (SmoothImageView) imageViews.get(position);

        // Geometry is applied only when imageViewInfos arrived with entries; otherwise
        // setOriginalInfo is not called for this page.
        if (null != imageViewInfos && imageViewInfos.size() > 0) {
            imageWidth = imageViewInfos.get(position).width;
            imageHeight = imageViewInfos.get(position).height;
            locationX = imageViewInfos.get(position).locationX;
            locationY = imageViewInfos.get(position).locationY;
            imageView.setOriginalInfo(imageWidth, imageHeight, locationX, locationY);
        }

        ImageLoader.loadAlbumThumb(this, imageUrlBase + imageUrls.get(position),
                (SmoothImageView) imageViews.get(position));

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The system transition is switched off only when the activity is actually closing, not on
        // an ordinary pause.
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }
}
