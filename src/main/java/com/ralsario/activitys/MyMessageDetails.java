/*
 * Shows the detail of one message from the message center. The city id and message id come from
 * the launching intent, and onCreate sets up the title bar and the three text views before sending
 * one GetMsgDetail request. The request carries the same session, terminal and device fields as
 * the message list request, and its reply goes to MessageDetailsCallback together with the loading
 * dialog.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.AppConfig;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心-消息详情
 */
public class MyMessageDetails extends RalsaRioBaseActivity implements View.OnClickListener {

    private TextView titleView;

    private ImageView backButton;

    /**
     * Read from the "message_id" extra and sent as MsgID; 0 when the extra is missing.
     */
    private int messageId;

    /**
     * Read from the "CityID" extra rather than from the current location, and sent as the
     * request's CityID; 0 when missing.
     */
    private int cityId;

    TextView messageTitleView;

    TextView timeView;

    TextView contentView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both extras must be read before initData, since the request body is built from these
        // fields.
        cityId = intent.getIntExtra("CityID", 0);
        messageId = intent.getIntExtra("message_id", 0);
        initViews();
        initData();
    }

    private void initData() {
        requestMessageDetail();
    }

    /**
     * Without network nothing happens: no dialog is shown and no request is sent, so the text
     * views keep their layout contents.
     */
    private void requestMessageDetail() {
        try {
            if (NetworkManager.isNetworkAvailable()) {
                // The dialog is shown before the request is built, and the same dialog object is
                // passed to the callback.
                SpotsDialog sd = DialogHelper.showLoadingDialog(this, "加载中...");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Command", "GetMsgDetail");
                jsonObject.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
                jsonObject.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
                JSONObject body = new JSONObject();
                body.put("CityID", cityId);
                body.put("MsgID", messageId);
                String channelId = AppPrefs.getChannelId();
                body.put("Terminal", AppPrefs.getBaiduUserId() + "," + channelId);
                // Sent as an empty string, the same value the message list uses for a first load.
                body.put("PreviousTime", "");
                body.put("DeviceID", DeviceInfo.getUniqueDeviceId(getApplicationContext()));
                jsonObject.put("Body", body);
                JSONArray sendArray = new JSONArray();
                sendArray.put(jsonObject);
                NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, MyMessageDetails.this,
                        sendArray.toString(), new MessageDetailsCallback(this, sd));
            }
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Views are found with findViewById here instead of a ViewBinder, so the ids used must exist
     * in activity_message_details.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.left_button);
        messageTitleView = (TextView) findViewById(R.id.tv_message_title);
        timeView = (TextView) findViewById(R.id.tv_message_time);
        contentView = (TextView) findViewById(R.id.message_content);
        titleView.setText("消息详情");
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }
}
