/*
 * Cart screen shown to a signed-out user: it hides both title-bar buttons, sets the cart title and
 * offers one button that opens the login screen with a boolean extra. The bound views are used
 * right after super.onCreate, so they must already be bound by then. The back key asks whether to
 * quit the app instead of closing this screen.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.util.AppUtils;
import com.daojiagyttddrdesjgyh.R;

public class CartNotLoggedInActivity extends RalsaRioBaseActivity implements View.OnClickListener {
    @Bind(R.id.left_button)
    ImageView leftButton;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right_button)
    ImageView rightButton;
    @Bind(R.id.btn_show_login)
    Button mShowLoginBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart_not_logged_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();

    }

    private void initListeners() {
        mShowLoginBtn.setOnClickListener(this);
    }

    private void initViews() {
        rightButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        title.setText(R.string.label_cart_mtitle);
        // Passing null for all four sides removes any compound drawable the shared title view
        // carries from its layout.
        title.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtils.confirmQuit(this);
            // Returning true consumes the back press, so the default finish never runs and only
            // the quit prompt decides what happens.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_show_login:
                Intent loginModal = new Intent(this, LoginActivity.class);
                loginModal.putExtra("is_from_cart_not_logged_in", true);
                startActivity(loginModal);
                break;
            default:
                break;
        }
    }
}
