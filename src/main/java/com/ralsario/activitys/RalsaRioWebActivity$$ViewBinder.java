/*
 * Binds the views of the web page activity's layout into that activity's annotated fields and
 * releases them again. The binding library calls bind once the layout is in place and unbind when
 * the views are torn down. Both methods cover the same seven fields, so adding a bound field means
 * editing both.
 */
package com.ralsario.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

public class RalsaRioWebActivity$$ViewBinder<T extends com.ralsario.activitys.RalsaRioWebActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up by id as required, so a layout lacking any of these ids fails here
     * rather than leaving a null field. The quoted description names the field in that failure
     * message, and castView checks the view's class against the field type.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_button, "field 'left_button'");
        target.left_button = (ImageView) finder.castView(view, R.id.left_button, "field 'left_button'");
        view = finder.findRequiredView(source, R.id.title, "field 'title_tv'");
        target.title_tv = (TextView) finder.castView(view, R.id.title, "field 'title_tv'");
        view = finder.findRequiredView(source, R.id.right_button, "field 'share_btn'");
        target.share_btn = (Button) finder.castView(view, R.id.right_button, "field 'share_btn'");
        view = finder.findRequiredView(source, R.id.iv_right_button, "field 'share_img'");
        target.share_img = (ImageView) finder.castView(view, R.id.iv_right_button, "field 'share_img'");
        view = finder.findRequiredView(source, R.id.myweb_view, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.myweb_view, "field 'webView'");
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progressbar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
        target.loadingLayout = (RelativeLayout) finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    }

    /**
     * Clears exactly the fields set in bind, so the activity holds no view references after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.left_button = null;
        target.title_tv = null;
        target.share_btn = null;
        target.share_img = null;
        target.webView = null;
        target.progressBar = null;
        target.loadingLayout = null;
    }
}
