/*
 * Lets the user choose or type a card number for the session's current cart and has the server
 * check it. onCreate looks up the current city, binds the views and posts a GetCardList request
 * whose result goes to VipcardCallback along with the loading dialog. refreshCardList then shows
 * the unexpired cards and mirrors them into the cart restaurant's cardList. Picking a row, or
 * pressing done with a typed number, stores the number in the cart's Card field and calls
 * checkCard, which posts a CheckCard request built from that field. The back button hides the
 * keyboard and finishes without changing the cart.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsario.adapter.CardListAdapter;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.cache.CityStore;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.models.Card;
import com.ralsario.models.DSCity;
import com.ralsario.models.Profile;
import com.ralsario.models.response.CheckCardResp;
import com.ralsario.models.response.GetCardListResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.CardListRequest;
import com.ralsario.request.CheckCardRequest;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InputVipcardActivity extends RalsaRioBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Full list, expired cards included. Rows are built only from entries whose IsExpired is 0, so
     * a row position does not index this list directly.
     */
    public List<Card> cards;
    EditText cardInput;
    private DSCity city;
    private ImageView leftButton;
    private ListView cardListView;
    private Button rightButton;
    private TextView titleView;

    /**
     * Builds the JSON request array for the given API names.
     */
    private String buildRequestJson(ArrayList<String> apis) {

        JSONArray jsonArray = new JSONArray();

        for (String codeRequest : apis) {
            // Unknown names add an empty JSON object, so each name keeps one slot, in order,
            // matching the response classes array.
            switch (codeRequest) {
                case "GetCardList":
                    jsonArray.put(new CardListRequest().buildCardListRequest());
                    break;
                case "CheckCard":
                    jsonArray.put(new CheckCardRequest().buildCheckCardRequest(RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card));

                    break;
                default:
                    jsonArray.put(new JSONObject());
            }

        }
        return jsonArray.toString();
    }

    private void loadCardList() {
        SpotsDialog cardDialog = DialogHelper.showLoadingDialog(this, getResources().getString(R.string.prompt_utils_downloading_cardlist));
        ArrayList<String> requestApis = new ArrayList<String>();
        requestApis.add("GetCardList");
        Class<?>[] classes = {GetCardListResp.class};

        try {
            NetworkRequests.postRequest(InputVipcardActivity.this, buildRequestJson(requestApis),
                    new VipcardCallback(this, cardDialog), classes);

        } catch (com.android.volley.AuthFailureError e1) {
            // If the request cannot be authorized, the dialog is closed and the list and input
            // stay as they were.
            e1.printStackTrace();
            DialogHelper.dismissDialog(cardDialog);
        }
    }

    final void refreshCardList() {
        // Copies any card already on the cart into the input and puts the cursor at its end.
        if (RalsaRioSession.getInstance().getCurrentCart() != null) {
            cardInput.setText(RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card);
            cardInput.setSelection(cardInput.getText().toString().length());
        }
        // With no cards to pick from, the input gets focus and the soft keyboard is toggled open
        // so the user can type a number straight away.
        if (cardInput.isShown() && (cards == null || cards.size() <= 0)) {
            cardInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, 0);
            Selection.setSelection(cardInput.getText(), cardInput.length());
        }

        /* 刷新数据时，清除已有的 */
        RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.cardList.clear();
        ArrayList<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
        if (cards != null) {

            // Only cards with IsExpired equal to 0 become rows and are added to the cart list. For
            // example, cards A (0), B (1) and C (0) give the rows A and C.
            for (Card card : cards) {

                if(card.IsExpired==0){
                Map<String, Object> map = new HashMap<String, Object>();
                // Each row map has one key, label, which the adapter binds to the R.id.label view
                // of input_re_cart_row.
                map.put("label", FormatUtil.padSixDigits(card.Card));
                maps.add(map);
                RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.cardList.add(card);
                }
            }
        }
        // A new adapter is set on every refresh, replacing the earlier rows.
        com.ralsario.adapter.CardListAdapter adapter = new CardListAdapter(InputVipcardActivity.this, maps, R.layout.input_re_cart_row, new String[]{"label"},
                new int[]{R.id.label});
        cardListView.setAdapter(adapter);

        /* 绑定事件 */
        cardListView.setOnItemClickListener(this);
    }

    private void initViews() {

        leftButton = (ImageView) findViewById(R.id.left_button);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.title_card);

        rightButton = (Button) findViewById(R.id.right_button);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(getResources().getString(R.string.label_done));
        rightButton.setBackgroundDrawable(new ColorDrawable());
        rightButton.setOnClickListener(this);

        cardInput = (EditText) findViewById(R.id.edit);
        cardListView = (ListView) findViewById(R.id.list);
    }

    final void dismissKeyboardAndFinish() {
        // Hides the keyboard before finishing so it does not stay open over the previous screen.
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(cardInput.getWindowToken(), 0);
        finish();
    }

    private void checkCard() {
        SpotsDialog checkCardDialog = DialogHelper.showLoadingDialog(this,
                getResources().getString(R.string.prompt_check));
        try {
            ArrayList<String> requestApis = new ArrayList<String>();
            requestApis.add("CheckCard");
            Class<?>[] classes = {CheckCardResp.class};
            NetworkRequests.postRequest(InputVipcardActivity.this, buildRequestJson(requestApis),
                    new CheckCardCallback(this, checkCardDialog), classes);
        } catch (com.android.volley.AuthFailureError e) {
            e.printStackTrace();
            DialogHelper.dismissDialog(checkCardDialog);
            // When the check cannot be sent, the number is removed, leaving the cart with no card.
            RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inputvipcard_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                dismissKeyboardAndFinish();
                break;
            case R.id.right_button:
                // An empty input shows a prompt dialog instead, and nothing is stored or sent.
                if (cardInput.length() != 0) {
                    RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card = cardInput
                            .getText().toString();
                    Profile mProfile = AppUtils.getProfile();
                    // Event parameters, in order: device id, app version, PageCodes.blankCodeR,
                    // the profile mobile number (or an empty string when the profile or any link
                    // to it is null), and the card number just stored.
                    List<String> mParams = new ArrayList<String>();
                    mParams.add(DeviceInfo
                            .getDeviceId(InputVipcardActivity.this));
                    mParams.add(AppUtils.getAppVersionInfo());
                    mParams.add(PageCodes.blankCodeR);
                    mParams.add(mProfile != null && mProfile.PersonalInformation != null
                            && mProfile.PersonalInformation.Mobile != null ? mProfile.PersonalInformation.Mobile
                            : "");
                    String cardNum = (RalsaRioSession.getInstance().getCurrentCart() == null ? ""
                            : RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card);
                    mParams.add(cardNum);
                    Collect.sharedInstance().recordEvent("f-26",
                            LocationHelper.getGpsCoordinate("gpsLongitude"),
                            LocationHelper.getGpsCoordinate("gpsLatitude"), mParams);
                    // The check runs after the card is written to the cart, because the CheckCard
                    // request reads the number from there.
                    checkCard();
                } else {
                    DialogHelper.showSingleButtonDialog(this,
                            getResources().getString(R.string.prompt_input_card_hint),
                            getResources().getString(R.string.label_ok), null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The + "" turns CityID into the string key used for the city map lookup.
        city = (DSCity) CityStore.loadCities().get(LocationHelper.getCurrentLandmark().CityID + "");
        initViews();
        loadCardList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rebuilds the same unexpired-only list used for the rows so that position maps to the
        // right card. With rows A and C from A (0), B (1), C (0), position 1 selects C, not B.
        ArrayList<String> cardsss = new ArrayList<String>();
        if (cards != null) {

            for (Card card : cards) {
                if (card.IsExpired == 0) {
                    cardsss.add(card.Card);
                }
            }
        }
        /* 绑定选中的卡 */
        RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card = cardsss.get(position);
        // Selecting a row checks the card at once, without needing the done button.
        checkCard();

    }

}
