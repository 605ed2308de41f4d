/*
 * Message center screen: loads the user's messages into a RecyclerView with pull-down refresh and
 * pull-up load more, and can mark all of them as read. Every load goes through loadMessages, which
 * takes two flags to tell a first load, a refresh and a load-more apart, builds a single
 * GetMsgList command and passes both flags to MessageListResponseCallback. refreshView then shows
 * either the empty-message layout or the list; the adapter is made once over the shared messages
 * list and is later only told that its data changed. A RequestLoading helper shows loading and
 * no-network states for the first load, while refresh and load-more failures are reported with a
 * toast.
 */
package com.ralsario.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.adapter.BaseRecyclerAdapter;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.AppConfig;
import com.ralsario.models.MessageDetail;
import com.ralsario.models.response.GetMsgListResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.RequestLoading;
import com.ralsario.widget.pullrefreshlayout.CanRecyclerViewHeaderFooter;
import com.ralsario.widget.pullrefreshlayout.CanRefreshLayout;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName MyMessageCenter
 * PackageName com.ralsario.activitys
 * 消息中心
 */
public class MyMessageCenter extends RalsaRioBaseActivity implements View.OnClickListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @Bind(R.id.left_button)
    ImageView mBack;

    @Bind(R.id.title)
    TextView mTitle;

    @Bind(R.id.right_button)
    Button btn_tga_read;

    @Bind(R.id.can_content_view)
    RecyclerView recycler_view;//可刷新的recycler_view

    @Bind(R.id.pb)//上拉加载,刷新的动画
            ImageView mProgressBar;

    @Bind(R.id.tv_loadmore)//上拉加载的文字
            TextView tv_loadmore;

    @Bind(R.id.footer)//上拉加载的提示
            CanRecyclerViewHeaderFooter footer;

    @Bind(R.id.refresh)//下拉刷新
            CanRefreshLayout refresh;

    @Bind(R.id.ll_message_is_null)
    LinearLayout messageIsNullLayout;

    @Bind(R.id.loading_layout)//联网加载的转圈的
            RelativeLayout loading_layout;

    Animation loadingAnimation;

    /**
     * Wraps loading_layout; used only for the first load, since refresh and load-more report
     * problems with toasts.
     */
    RequestLoading loading;

    /**
     * Made lazily by refreshView on the first non-empty result, then reused.
     */
    BaseRecyclerAdapter adapter;//recyclerView 的adapter
    /**
     * Created empty in initViews; the adapter holds this same list, which is why refreshView only
     * calls notifyDataSetChanged after the first time.
     */
    ArrayList<MessageDetail> messages;//消息展现列表
    ArrayList<MessageDetail> pendingMessages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    /**
     * Views must be set up before loadData, since loadMessages uses the loading helper and the
     * messages list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadData();
    }

    /**
     * Dropping the adapter reference means a refreshView call after this point would build a new
     * adapter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null)
            adapter = null;
    }


    /**
     * The right-hand title-bar button is the mark-all-read button set up in initViews.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.right_button:
                markAllAsRead();
                break;
        }
    }


    @Override
    public void onLoadMore() {
        loadMessages(false, true);
    }

    /**
     * Load more is switched off during a refresh so both loads cannot run at once; loadMessages
     * switches it back on if the refresh fails for lack of network.
     */
    @Override
    public void onRefresh() {
        footer.setLoadEnable(false);
        loadMessages(true, false);
    }

    private void loadData() {
        loadMessages(false, false);//false false ==> 首次加载
    }

    /**
     * The footer is attached to the RecyclerView before its load-more listener is set, so pull-up
     * events reach onLoadMore.
     */
    private void initViews() {
        loading = new RequestLoading(this, loading_layout);
        loading.setReLoading(new MessageCenterReloadListener(this));
        loading_layout.setVisibility(View.VISIBLE);
        btn_tga_read.setText(com.daojiagyttddrdesjgyh.R.string.mark_allmessage_read);
        btn_tga_read.setVisibility(View.VISIBLE);
        btn_tga_read.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        mTitle.setText(R.string.message_center);
        mBack.setOnClickListener(this);
        refresh.setOnRefreshListener(this);
        messages = new ArrayList<>();
        footer.attachTo(recycler_view, false);
        footer.setLoadMoreListener(this);
        loadingAnimation = AnimationUtils.loadAnimation(this, com.daojiagyttddrdesjgyh.R.anim.rotate_anim);
    }

    /**
     * Builds a SetMsgsRead command with the same session, terminal and device fields as GetMsgList
     * and posts it; the reply goes to ReadAllMessagesCallback.
     */
    private void markAllAsRead() {
        if (!NetworkManager.isNetworkAvailable()) {
            ToastUtil.showToast(this, getString(R.string.no_net_string));
        } else {
            try {
                String messageIDs = "";
                // IDs are joined with a comma after each one, for example messages 5 and 7 give
                // "5,7,".
                if (messages.size() > 1) {
                    for (int i = 0; i < messages.size(); i++) {
                        messageIDs += messages.get(i).MsgID + ",";
                    }
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Command", "SetMsgsRead");
                jsonObject.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
                jsonObject.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
                JSONObject body = new JSONObject();
                body.put("CityID", LocationHelper.getCurrentLandmark().CityID);
                String channelId = AppPrefs.getChannelId();
                // Terminal is the stored Baidu user id and the channel id joined by a comma.
                body.put("Terminal", AppPrefs.getBaiduUserId() + "," + channelId);
                body.put("MsgIDs", messageIDs);
                body.put("DeviceID", DeviceInfo.getUniqueDeviceId(getApplicationContext()));
                jsonObject.put("Body", body);
                JSONArray sendArray = new JSONArray();
                sendArray.put(jsonObject);
                try {
                    NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, MyMessageCenter.this,
                            sendArray.toString(), new ReadAllMessagesCallback(this));
                } catch (AuthFailureError authFailureError) {
                    authFailureError.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取消息中心列表
     * 下拉刷新: loadMessages(true, false);
     * 首次加载: loadMessages(false, false);
     * 上拉加载: loadMessages(false, true);
     *
     * @param isRefresh 是否是下拉刷新
     * @param isLoadMore 是否是上拉加载
     */
    final void loadMessages(boolean isRefresh, boolean isLoadMore) {
        // Without network, a refresh or load-more shows a toast and leaves the list as it is,
        // while a first load switches to the no-network state, which offers a retry.
        try {
            if (isRefresh || isLoadMore){
                //当网络不可用的时候,下拉刷新,或者上拉加载,提示网络无法连接,则不请求
                if (!NetworkManager.isNetworkAvailable()){
                    ToastUtil.showToast(this, getResources().getString(R.string.prompt_error_network));
                    // Only a refresh needs this cleanup, because onRefresh turned off load more
                    // and the refresh animation is still running.
                    if (isRefresh) {
                        footer.setLoadEnable(true);
                        refresh.refreshComplete();
                    }
                    return;
                }
            }else {
                //当网络不可用的时候,第一次加载显示无网络的提示
                if (!NetworkManager.isNetworkAvailable()){
                    loading.statusToNoNetwork(true);
                    return;
                }
                // The loading state is shown for the first load only; refresh and load-more have
                // their own pull indicators.
                loading.statusToInLoading();
            }
            // Load-more alone sends PreviousTime, the time of the last message shown; the two flags
            // also reach the callback, which decides how to use the response.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Command", "GetMsgList");
            jsonObject.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            jsonObject.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            body.put("CityID", LocationHelper.getCurrentLandmark().CityID);
            String channelId = AppPrefs.getChannelId();
            body.put("Terminal", AppPrefs.getBaiduUserId() + "," + channelId);
            body.put("PreviousTime", isLoadMore && !messages.isEmpty() ? messages.get(messages.size() - 1).ShowTime : "");
            body.put("DeviceID", DeviceInfo.getUniqueDeviceId(getApplicationContext()));
            jsonObject.put("Body", body);
            JSONArray sendArray = new JSONArray();
            sendArray.put(jsonObject);
            try {
                NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, MyMessageCenter.this,
                        sendArray.toString(), new MessageListResponseCallback(this, isRefresh, isLoadMore),
                        GetMsgListResp.class);
            } catch (AuthFailureError authFailureError) {
                authFailureError.printStackTrace();
                loading.statusToNoNetwork(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no messages, both the list and the refresh layout are hidden and the empty-message
     * layout is shown.
     */
    final void refreshView() {
        if (messages.size() < 1) {
            messageIsNullLayout.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
            refresh.setVisibility(View.GONE);
        } else {
            if (adapter == null){
                // The adapter takes the messages list itself, so items added to or removed from
                // that list show up after notifyDataSetChanged.
                adapter = new MessageDetailAdapter(MyMessageCenter.this, recycler_view, com.daojiagyttddrdesjgyh.R.layout.activity_messagecenter_list, messages);
                adapter.setItemActionListener(new MessageItemClickListener(this));
                recycler_view.setAdapter(adapter);
            }else {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
