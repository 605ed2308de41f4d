/*
 * Shows the card list screen in an activity with its own navigation bar. onCreate builds a
 * RequestLoading over loading_layout, sets up the bar and the click targets, then calls
 * loadCardList. loadCardList posts a single GetCardList command to the common interface URL and
 * leaves the result to CardListResponseCallback. onClick either closes the screen or opens the VIP
 * center.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppUtils;
import com.ralsario.widget.RequestLoading;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

public class CardListFragment extends RalsaRioBaseActivity implements View.OnClickListener {

    @Bind(R.id.left_button)
    ImageView navigationBarButton;

    @Bind(R.id.title)
    TextView navigationBarTitle;

    @Bind(R.id.right_button)
    Button mRightButton;

    @Bind(R.id.list)
    ListView restaurantListView;

    @Bind(R.id.prompt)
    RelativeLayout prompt;

    @Bind(R.id.isexpired)
    RelativeLayout expired;

    @Bind(R.id.transact_vip)
    RelativeLayout transact_vip;

    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;

    RequestLoading loadingHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.card_list_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper is created before loadCardList runs, because that method immediately switches
        // it into its loading state. CardListReloadListener receives the helper's reload requests
        // for this activity.
        loadingHelper = new RequestLoading(this, loading_layout);
        loadingHelper.setReLoading(new CardListReloadListener(this));

        // Only the back button is shown; the right button keeps its space but is hidden.
        mRightButton.setVisibility(View.INVISIBLE);
        navigationBarButton.setVisibility(View.VISIBLE);
        navigationBarButton.setOnClickListener(this);

        navigationBarTitle.setText(R.string.title_card);

        transact_vip.setOnClickListener(this);
        loadCardList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取卡片列表
     */
    final void loadCardList() {
        loadingHelper.statusToInLoading();
        List<String> nameparams = new ArrayList<String>();
        nameparams.add("GetCardList");
        // The session turns the list of command names into the request body string; here the list
        // holds one name.
        String getCardListRequest = RalsaRioSession.getInstance().getParameter(nameparams, this);
        try {
            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, getCardListRequest, new CardListResponseCallback(this));
        } catch (AuthFailureError e) {
            e.printStackTrace();
            // If the request cannot be posted, the loading view switches from the spinner to its
            // no-network state.
            loadingHelper.statusToNoNetwork(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.transact_vip:
                // Both branches of the ternary start VipCenterActivity, so every VipStatus value
                // leads to the same screen; the stored profile must be loaded for the field read
                // to succeed.
                startActivity(AppUtils.getProfile().PersonalInformation.VipStatus != 3 ?
                        new Intent(this, VipCenterActivity.class) :
                        new Intent(this, VipCenterActivity.class)
                );
                break;
            default:
                break;
        }
    }
}
