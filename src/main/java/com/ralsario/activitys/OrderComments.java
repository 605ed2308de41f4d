/*
 * Runs the screen where a user rates a finished order and submits a comment. The user picks dish
 * and delivery scores from five star rows each, marks complaint tags or adds custom ones, ticks
 * recommended dishes, types text and attaches photos. onCreate reads the order from the Intent,
 * wires the listeners and then sends a load request. When the load reply arrives, populateViews
 * builds the tags and checkboxes from dsComments. Submit first checks both scores, then starts
 * SubmitCommentsTask on a worker thread, and submitComments posts the JSON built by
 * buildRequestJson. The instance state holds the scores, tag and checkbox positions, text and
 * photo paths, and onRestoreInstanceState rebuilds the screen from them.
 */
package com.ralsario.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.collect.Collect;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.models.DSComments;
import com.ralsario.models.response.SubmitCommentsResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.photo.GalleryActivity;
import com.ralsario.request.LoadCommentsRequest;
import com.ralsario.request.RestaurantCommentRequest;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ImagePickUtils;
import com.ralsario.util.ImageUtils;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.FlowLayout;
import com.ralsario.widget.GridViewForScrollView;
import com.ralsario.widget.RequestLoading;
import com.ralsario.widget.TagTextView;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declares the activity as both the click listener for the star rows, buttons and dialog buttons
 * and the item listener for the photo grid; onClick and onItemClick branch on the view id or the
 * grid position.
 */
@SuppressLint("WorldWriteableFiles")
public class OrderComments extends RalsaRioBaseActivity implements
        OnClickListener, OnItemClickListener {
    @Bind(R.id.left_button)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.dishes_star_1)
    ImageView dishesStar1;
    @Bind(R.id.dishes_star_rl_1)
    RelativeLayout dishesStarRl1;
    @Bind(R.id.dishes_star_2)
    ImageView dishesStar2;
    @Bind(R.id.dishes_star_rl_2)
    RelativeLayout dishesStarRl2;
    @Bind(R.id.dishes_star_3)
    ImageView dishesStar3;
    @Bind(R.id.dishes_star_rl_3)
    RelativeLayout dishesStarRl3;
    @Bind(R.id.dishes_star_4)
    ImageView dishesStar4;
    @Bind(R.id.dishes_star_rl_4)
    RelativeLayout dishesStarRl4;
    @Bind(R.id.dishes_star_5)
    ImageView dishesStar5;
    @Bind(R.id.dishes_star_rl_5)
    RelativeLayout dishesStarRl5;
    @Bind(R.id.dishes_star_description)
    TextView dishesStarDescription;
    @Bind(R.id.addfoodQuality)
    ImageView addfoodQuality;
    @Bind(R.id.foodQuality)
    FlowLayout foodQuality;
    @Bind(R.id.delivery_star_1)
    ImageView deliveryStar1;
    @Bind(R.id.delivery_star_rl_1)
    RelativeLayout deliveryStarRl1;
    @Bind(R.id.delivery_star_2)
    ImageView deliveryStar2;
    @Bind(R.id.delivery_star_rl_2)
    RelativeLayout deliveryStarRl2;
    @Bind(R.id.delivery_star_3)
    ImageView deliveryStar3;
    @Bind(R.id.delivery_star_rl_3)
    RelativeLayout deliveryStarRl3;
    @Bind(R.id.delivery_star_4)
    ImageView deliveryStar4;
    @Bind(R.id.delivery_star_rl_4)
    RelativeLayout deliveryStarRl4;
    @Bind(R.id.delivery_star_5)
    ImageView deliveryStar5;
    @Bind(R.id.delivery_star_rl_5)
    RelativeLayout deliveryStarRl5;
    @Bind(R.id.delivery_star_description)
    TextView deliveryStarDescription;
    @Bind(R.id.addDeliveryReview)
    ImageView addDeliveryReview;
    @Bind(R.id.deliveryReview)
    FlowLayout deliveryReview;
    @Bind(R.id.judge_content)
    EditText judgeContent;
    @Bind(R.id.lay_recommended)
    LinearLayout lay_recommended;
    @Bind(R.id.gv_picture)
    GridViewForScrollView mGridView;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;
    /**
     * Tag views in the order they were added: the server's tags first, then any custom ones. A
     * position here is the number saved in onSaveInstanceState.
     */
    List<TagTextView> foodQualityTags;
    List<TagTextView> deliveryQualityTags;
    /**
     * Index i holds the star for score i+1, filled by populateViews; applyStarRating relies on
     * that order.
     */
    List<ImageView> dishesStarImages;
    List<ImageView> deliveryStarImages;
    /**
     * Saved positions of selected items, held as decimal strings and read back from the instance
     * state. They stay null on a fresh start, so nothing is preselected then.
     */
    private ArrayList<String> foodQualityTagIndexes;
    private ArrayList<String> deliveryQualityTagIndexes;// 服务质量
    private ArrayList<String> recommendQualityTagIndexes;
    /**
     * Index i matches dsComments.likedishsList index i; joinSelectedDishIds uses this to turn
     * checked boxes into dish ids.
     */
    private List<CheckBox> recommendCheckBoxes;
    private LayoutParams tagLayoutParams;
    private LayoutParams defaultLayoutParams;
    /**
     * Data from the load reply; it is also serialised into the instance state and restored from
     * it.
     */
    DSComments dsComments;
    private View badReviewView;
    private Dialog badReviewDialog;
    private Dialog pendingDialog;
    private EditText badReasonEdit;
    /**
     * Tells the shared bad-review dialog which list to act on: true for food tags, false for
     * delivery tags. onClick sets it just before opening the dialog.
     */
    private boolean isBadFoodMode;
    private int counter = 0;
    /**
     * Current scores from 1 to 5, with 0 meaning not rated; validateAndSubmit refuses to submit
     * while either one is 0.
     */
    int dishesScore = 0;
    int deliveryScore = 0;
    private String restaurantName;
    private String cartId;
    private int restaurantId;
    private final int dishesTagLimit = 3;
    private final int deliveryTagLimit = 2;
    private boolean pushComeIn;
    private String pendingText;
    int removeNotEvaluateOrderPosition;
    RequestLoading loadingView;
    // 相册
    ImageGridAdapter pictureAdapter;
    // 图片地址列表
    ArrayList<String> imagePaths = new ArrayList<String>();
    // bitmap列表
    Map<String, Bitmap> imageBitmaps = new HashMap<String, Bitmap>();
    SpotsDialog submitDialog;
    /**
     * Cleared in onDestroy, so messages still queued for it are dropped when the activity goes
     * away.
     */
    OrderCommentsHandler handler;
    Dialog dialog;
    /**
     * Used as the input hint at a dish score of 5. When the quality level is 5 and no text was
     * given, it is also sent as the comment text.
     */
    String defaultComment;
    String judgeText;

    /**
     * Builds a non-cancelable dialog from order_comments_dialog. actionType 1 shows the success
     * text and 2 shows the failure text; any other value leaves the layout's own text.
     */
    @SuppressLint("InflateParams")
    Dialog createResultDialog(int actionType) {
        View view = LayoutInflater.from(this).inflate(
                R.layout.order_comments_dialog, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.dialog_ll);
        TextView tv = (TextView) view.findViewById(R.id.dialog_tv);

        if (actionType == 1) {
            tv.setText("提交成功");
        } else if (actionType == 2) {
            tv.setText("提交失败");
        }
        Dialog dialog = new Dialog(this, R.style.TransparentFrameWindowStyle);
        dialog.setCancelable(false);
        dialog.setContentView(ll, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return dialog;
    }

    /**
     * Drops the final character, which is the comma that each join loop appends after every item.
     * For example "12,15," becomes "12,15". An empty buffer gives "".
     */
    private String trimTrailingComma(StringBuffer buffer) {
        if (buffer.length() == 0) {
            return "";
        }
        return buffer.substring(0, buffer.length() - 1);
    }

    /**
     * Builds a JSON array with one object per command name. A name other than the two handled here
     * still adds an empty JSONObject.
     */
    private String buildRequestJson(List<String> commands) {
        JSONArray jsonArray = new JSONArray();
        for (String command : commands) {
            JSONObject item = new JSONObject();

            if (TextUtils.equals(command, "RestaurantListComments")) {
                RestaurantCommentRequest commentRequest = new RestaurantCommentRequest();
                // This changes dsComments itself, so the default text stays in Contents for later
                // builds and for the saved state.
                if (dsComments.QualityLevel == 5 && FormatUtil.isBlank(dsComments.Contents)) {
                    dsComments.Contents = defaultComment;
                }
                item = commentRequest.buildCommentRequest(cartId,
                        restaurantId, dsComments);

            } else if (TextUtils.equals(command, "DoLoadComments")) {
                LoadCommentsRequest loadRequest = new LoadCommentsRequest();
                item = loadRequest.buildLoadCommentsRequest(cartId);

            }
            jsonArray.put(item);
        }
        return jsonArray.toString();
    }

    /**
     * Joins the text of the selected tags with commas in list order. For example, selected "salty"
     * and "cold" give "salty,cold". No selection gives "".
     */
    String joinSelectedTags(List<TagTextView> tags,
            List<String> tagIndexes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getSelected()) {
                sb.append(tags.get(i).getText().toString() + ",");
            }
        }
        return trimTrailingComma(sb);
    }

    /**
     * Both scores must be set before anything is sent. The dish score is checked first, so with
     * neither set only the dish prompt is shown.
     */
    private void validateAndSubmit() {
        if (dishesScore == 0) {
            DialogHelper.showSingleButtonDialog(
                    this,
                    RalsarioApplication.getInstance().getResources().getString(R.string.judge_dishes_please),
                    RalsarioApplication.getInstance().getResources().getString(R.string.label_ok), null);
        } else if (deliveryScore == 0) {
            DialogHelper.showSingleButtonDialog(
                    this,
                    RalsarioApplication.getInstance().getResources().getString(R.string.judge_delivery_please),
                    RalsarioApplication.getInstance().getResources().getString(R.string.label_ok), null);
        } else {
            // The text is read here on the main thread, before the work moves to SubmitCommentsTask on
            // another thread.
            judgeText = judgeContent.getText().toString();
            startSubmitTask();
        }
    }

    /**
     * type 1 updates the dish row and type 2 the delivery row; other types change no score but
     * still refresh the hint. For example, score 3 on type 1 picks label index 2, fills stars 1 to
     * 3, clears 4 and 5, and shows the food tags because 3 is at most 3. Score 0 skips the label,
     * clears every star and hides the tag panel, which is how restore redraws an unrated row.
     */
    private void applyStarRating(int type, int score) {
        switch (type) {
            case 1:// dishesStar
                dishesScore = score;
                if (score - 1 >= 0 && score - 1 < AppUtils.getRatingLabels().size()) {
                    dishesStarDescription.setText(AppUtils.getRatingLabels().get(score - 1));
                }
                for (int i = 0; i < dishesStarImages.size(); i++) {
                    if (i < score) {
                        dishesStarImages.get(i).setImageResource(R.drawable.rating_show);
                    } else {
                        dishesStarImages.get(i).setImageResource(R.drawable.rating);
                    }
                }
                // The score is also stored in preferences, and onSaveInstanceState reads it back
                // from there.
                AppPrefs.setPrefInt("dishesScore", dishesScore);
                if (dishesScore <= 3 && dishesScore != 0) {
                    foodQuality.setVisibility(View.VISIBLE);
                } else if (dishesScore <= 3 && dishesScore != 0) {

                } else {
                    foodQuality.setVisibility(View.GONE);
                }
                break;
            case 2:// deliveryStar
                deliveryScore = score;
                if (score - 1 >= 0 && score - 1 < AppUtils.getRatingLabels().size()) {
                    deliveryStarDescription.setText(AppUtils.getRatingLabels().get(score - 1));
                }
                for (int i = 0; i < dishesStarImages.size(); i++) {
                    if (i < score) {
                        deliveryStarImages.get(i).setImageResource(R.drawable.rating_show);
                    } else {
                        deliveryStarImages.get(i).setImageResource(R.drawable.rating);
                    }
                }
                AppPrefs.setPrefInt("deliveryScore", deliveryScore);
                // The delivery tag panel opens only for scores 1 and 2, while food tags open for
                // scores up to 3.
                if (deliveryScore <= 2 && deliveryScore != 0) {
                    deliveryReview.setVisibility(View.VISIBLE);
                } else if (deliveryScore <= 2 && deliveryScore != 0) {

                } else {
                    deliveryReview.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        // The hint depends on the dish score alone, so changing the delivery score cannot switch
        // it.
        if (dishesScore == 5) {
            if (!FormatUtil.isBlank(defaultComment)) {
                judgeContent.setHint(defaultComment);

            }
        } else {
            judgeContent.setHint(getString(R.string.judge_please));
        }

    }

    /**
     * Only does anything when external storage is mounted. It deletes each file in dirPath whose
     * name matches exactly and ignores the result of delete. listFiles returns null when dirPath
     * is not a readable directory, and the method then returns at once.
     */
    public static void deleteFileByName(String dirPath, String fileName) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            File file = new File(dirPath);
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                String fileName1 = files[i].getName();
                if (fileName1.equals(fileName)) {
                    files[i].delete();
                }
            }
        }
    }

    /**
     * 为标签列表动态添加标签
     * 
     * @param tagView
     *            ：保存创建的tag
     * @param flowLayout
     *            ：将tag添加到的flowLayout
     * @param tagTexts
     *            list：要添加的tag内容
     * @param type
     *            1：tag是口味，2：tag是服务质量
     */
    private void addTagViews(List<TagTextView> tagView, FlowLayout flowLayout,
            List<String> tagTexts, int type) {
        // Starts from an empty layout, so a second call does not duplicate tags. The add button is
        // removed here too and appended again at the end.
        flowLayout.removeAllViews();
        for (int i = 0; i < tagTexts.size(); i++) {

            TagTextView tag = new TagTextView(getApplicationContext(),
                    tagTexts.get(i), false);
            tag.setLayoutParams(tagLayoutParams);

            flowLayout.addView(tag);
            // A tag whose position was saved as selected is passed to its own onClick, the same
            // path a user tap takes. Positions match server tags only, because this loop builds
            // only those.
            if ((type == 1 && foodQualityTagIndexes != null && foodQualityTagIndexes.contains(String.valueOf(i)))
                    || (type == 2 && deliveryQualityTagIndexes != null && deliveryQualityTagIndexes.contains(String.valueOf(i)))) {
                tag.onClick(tag);
            }

            tagView.add(tag);
        }
        // The add button always goes last, which is what addCustomTag's insertion index depends
        // on.
        if (type == 1) {
            flowLayout.addView(addfoodQuality);

        } else {
            flowLayout.addView(addDeliveryReview);

        }

    }

    /**
     * tagTexts is not read here. Blank input keeps the dialog open and shows the tag message as a
     * toast.
     */
    private void addCustomTag(List<TagTextView> tagView, FlowLayout flowLayout,
            List<String> tagTexts, String tag) {

        String newTag = badReasonEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newTag)) {
            ToastUtil.showToast(OrderComments.this, tag);
        } else {
            TagTextView tag1 = new TagTextView(getApplicationContext(),
                    newTag, true);
            tag1.setLayoutParams(tagLayoutParams);
            tagView.add(tag1);
            // getChildCount() - 1 inserts the new tag just before the trailing add button, so the
            // button stays last.
            flowLayout.addView(tag1, flowLayout.getChildCount() - 1);
            badReviewDialog.dismiss();
            KeyboardUtils.hideKeyboard(OrderComments.this);
        }
    }

    /**
     * The dialog view is inflated once and reused; its cancel and ok buttons route to onClick
     * under btn_cancel and btn_ok.
     */
    @SuppressLint("InflateParams")
    private void showBadReviewDialog(List<TagTextView> tagView, String tag) {

        if (badReviewView == null) {
            badReviewView = getLayoutInflater().inflate(
                    R.layout.bad_review_reason, null);
            badReasonEdit = (EditText) badReviewView
                    .findViewById(R.id.ed_badreview);
            badReviewView.findViewById(R.id.btn_cancel).setOnClickListener(
                    this);
            badReviewView.findViewById(R.id.btn_ok).setOnClickListener(this);
            badReviewDialog = new Dialog(OrderComments.this,
                    R.style.TransparentBackground);
            badReviewDialog.setContentView(badReviewView);
        }
        // Clears any earlier entry, because the same EditText serves both the food and the
        // delivery tags.
        badReasonEdit.setText("");
        TextView dialogTitle = (TextView) badReviewView
                .findViewById(R.id.dialog_title);
        dialogTitle.setText(tag);

        if (isBadFoodMode) {
            // tagView minus the server tag count gives the number of custom tags already added. At
            // 5, only the max-tags toast appears and the dialog stays closed.
            if (tagView.size() - dsComments.foodTagsList.size() >= 5) {
                ToastUtil.showToast(getApplicationContext(),
                        getResources().getString(R.string.max_tags));
            } else {
                badReviewDialog.show();
                KeyboardUtils
                        .showKeyboard(OrderComments.this, badReasonEdit);
            }
        } else {
            if (tagView.size() - dsComments.serviceTagsList.size() >= 5) {
                ToastUtil.showToast(getApplicationContext(),
                        getResources().getString(R.string.max_tags));
            } else {
                badReviewDialog.show();
                KeyboardUtils
                        .showKeyboard(OrderComments.this, badReasonEdit);
            }
        }
    }

    /**
     * Returns the FoodID of each checked dish, joined with commas. For example, boxes 0 and 2
     * checked give the ids of likedishsList items 0 and 2.
     */
    final String joinSelectedDishIds() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < recommendCheckBoxes.size(); i++) {
            if (recommendCheckBoxes.get(i).isChecked()) {
                sb.append(dsComments.likedishsList.get(i).FoodID + ",");
            }
        }
        return trimTrailingComma(sb);
    }

    /**
     * Encodes each stored bitmap with ImageUtils and joins the results with commas. HashMap
     * iteration fixes the order, not the order the photos were picked in.
     */
    final String joinImageBitmaps() {
        StringBuffer sb = new StringBuffer();
        for (Bitmap bitmap : imageBitmaps.values()) {
            String str = ImageUtils.bitmapToHexString(bitmap);
            sb.append(str + ",");
        }
        return trimTrailingComma(sb);
    }

    /**
     * Records a behaviour event first: device id, app version, page code, the profile's mobile
     * number or "" and the cart id, with GPS coordinates. Then it posts the comment request and
     * expects a SubmitCommentsResp.
     */
    final void submitComments() {
        // 收集行为数据
        ArrayList<String> sendBehaviourContent1 = new ArrayList<String>();
        sendBehaviourContent1.add(DeviceInfo.getDeviceId(RalsarioApplication
                .getInstance()));
        sendBehaviourContent1.add(AppUtils.getAppVersionInfo());
        sendBehaviourContent1.add(PageCodes.pageCode9);
        if (!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)) {
            sendBehaviourContent1.add(AppUtils.getProfile().PersonalInformation.Mobile);
        } else {
            sendBehaviourContent1.add("");
        }
        sendBehaviourContent1.add(cartId + "");

        Collect.sharedInstance().recordEvent(
                "f-38",
                LocationHelper.getGpsCoordinate("gpsLongitude"),
                LocationHelper.getGpsCoordinate("gpsLatitude"),
                sendBehaviourContent1);

        List<String> commands = new ArrayList<String>();
        commands.add("RestaurantListComments");
        String json = buildRequestJson(commands);

        final Class<?>[] clazz = { SubmitCommentsResp.class };
        try {
            NetworkRequests.postRequest(this, json,
                    new SubmitCommentsCallback(this), clazz);
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog on the main thread, then runs SubmitCommentsTask on a newly created
     * single-thread executor on every call.
     */
    private void startSubmitTask() {
        submitDialog = DialogHelper.showLoadingDialog(this, getResources()
                .getString(R.string.submiting));
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(new SubmitCommentsTask(this));
        // shutdown lets the queued task finish and then ends the executor's thread.
        exec.shutdown();
    }

    /**
     * Must run after dsComments is set and after initListeners, because addTagViews uses
     * tagLayoutParams and the add buttons. It is called from restore here and elsewhere once
     * comments load.
     */
    final void populateViews() {
        dishesStarImages = new ArrayList<ImageView>();
        dishesStarImages.add(dishesStar1);
        dishesStarImages.add(dishesStar2);
        dishesStarImages.add(dishesStar3);
        dishesStarImages.add(dishesStar4);
        dishesStarImages.add(dishesStar5);

        deliveryStarImages = new ArrayList<ImageView>();
        deliveryStarImages.add(deliveryStar1);
        deliveryStarImages.add(deliveryStar2);
        deliveryStarImages.add(deliveryStar3);
        deliveryStarImages.add(deliveryStar4);
        deliveryStarImages.add(deliveryStar5);

        addTagViews(foodQualityTags, foodQuality, dsComments.foodTagsList, 1);
        addTagViews(deliveryQualityTags, deliveryReview,
                dsComments.serviceTagsList, 2);
        if (!TextUtils.isEmpty(dsComments.RestName)) {
            title.setText(dsComments.RestName);
        }

        lay_recommended.removeAllViews();
        recommendCheckBoxes = new ArrayList<CheckBox>();
        for (int i = 0; i < dsComments.likedishsList.size(); i++) {
            CheckBox cb = new CheckBox(getApplicationContext());
            cb.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            cb.setSingleLine();
            cb.setTextColor(getResources().getColor(R.color.font_public_dark));// 设置字体颜色
            cb.setButtonDrawable(R.drawable.point);
            cb.setGravity(Gravity.CENTER_VERTICAL);
            cb.setEllipsize(TruncateAt.END);

            // Only the last checkbox gets 15dp of bottom padding; every one gets 15dp top and 10dp
            // right.
            int dpToPx = 0;
            if (i == dsComments.likedishsList.size() - 1) {
                dpToPx = DisplayUtils.dpToPx(15.0F);
            }
            cb.setPadding(0, DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(10.0F),
                    dpToPx);
            cb.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.radiobutton, 0);
            cb.setText(dsComments.likedishsList.get(i).FoodName + " ");
            // Rechecks boxes whose positions were saved, so the recommended dishes survive a
            // restore.
            if (recommendQualityTagIndexes != null
                    && recommendQualityTagIndexes.contains(String.valueOf(i))) {
                cb.setChecked(true);
            }

            lay_recommended.addView(cb);
            recommendCheckBoxes.add(cb);
        }

    }

    /**
     * Also builds loadingView, which loadComments needs, so this has to run before loadComments in
     * onCreate.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {

        // Until the load reply supplies dsComments.RestName, the title shows the name from the
        // Intent.
        title.setText(restaurantName);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        submit.setOnClickListener(this);
        dishesStarRl1.setOnClickListener(this);
        dishesStarRl2.setOnClickListener(this);
        dishesStarRl3.setOnClickListener(this);
        dishesStarRl4.setOnClickListener(this);
        dishesStarRl5.setOnClickListener(this);
        deliveryStarRl1.setOnClickListener(this);
        deliveryStarRl2.setOnClickListener(this);
        deliveryStarRl3.setOnClickListener(this);
        deliveryStarRl4.setOnClickListener(this);
        deliveryStarRl5.setOnClickListener(this);
        addfoodQuality.setOnClickListener(this);
        addDeliveryReview.setOnClickListener(this);
        loadingView = new RequestLoading(this, loading_layout);
        loadingView.setReLoading(new OrderCommentsReloadListener(this));
        int spacing = DisplayUtils.dpToPx(2.0F);
        deliveryReview.setHorizontalSpacing(spacing);
        foodQuality.setHorizontalSpacing(spacing);
        deliveryReview.setMaxLines(4);
        foodQuality.setMaxLines(4);
        judgeContent.addTextChangedListener(new JudgeTextWatcher(this));
        judgeContent.setOnFocusChangeListener(new JudgeContentFocusListener(this));
        mGridView.setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        mGridView.setOnItemClickListener(this);
        mGridView.setOnTouchListener(new JudgeContentTouchListener(this));

        // Tag margins are in raw pixels, not dp: 10 above and 4 to the right.
        tagLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tagLayoutParams.setMargins(0, 10, 4, 0);

        defaultLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        defaultLayoutParams.setMargins(10, 10, 10, 10);
    }

    /**
     * Switches the loading view to its loading state and posts the DoLoadComments request for
     * cartId to the common URL. If that throws AuthFailureError, the no-network state is shown
     * instead.
     */
    final void loadComments() {
        loadingView.statusToInLoading();
        List<String> commands = new ArrayList<String>();
        commands.add("DoLoadComments");
        String json = buildRequestJson(commands);
        try {
            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this,
                    json, new LoadCommentsListener(this));
        } catch (AuthFailureError e) {
            e.printStackTrace();
            loadingView.statusToNoNetwork(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_comments;
    }

    /**
     * Request 1 adds a camera photo and 200 adds an album pick, each only when a path was
     * returned. Request 300 replaces the whole list with the one returned from GalleryActivity and
     * drops every stored bitmap. Any result other than RESULT_OK shows a failure toast, whatever
     * the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 1:
                    if (!TextUtils.isEmpty(ImagePickUtils.getCameraPath(data, OrderComments.this))) {
                        String photoPath = ImagePickUtils.getCameraPath(data, OrderComments.this);
                        imagePaths.add(photoPath);
                        pictureAdapter.refreshImages(imagePaths);
                    }
                    break;
                case 200:
                    if(!TextUtils.isEmpty(ImagePickUtils.getAlbumPath(data, this))){
                        String pickImagePath = ImagePickUtils.getAlbumPath(data, this);
                        imagePaths.add(pickImagePath);
                        pictureAdapter.refreshImages(imagePaths);
                    }
                    break;
                case 300:
                    imageBitmaps.clear();
                    // getStringArrayListExtra is read here without a null check, so the gallery is
                    // expected to always return imageList.
                    imagePaths = data.getStringArrayListExtra("imageList");
                    pictureAdapter.refreshImages(imagePaths);
                    break;
                default:
                    break;
            }
        }else{
            ToastUtil.showToast(this, "选择图片失败,请重新选择");
        }
    }

    /**
     * Runs the back-button path first, so broadcasts, keyboard hiding and RESULT_OK happen on both
     * ways of leaving.
     */
    @Override
    public void onBackPressed() {
        this.onClick(left);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                // When the screen was opened from a push, a local broadcast names the tab to go
                // back to. A tab other than 0, 1 or 2 sends an Intent with no action.
                if (pushComeIn) {
                    Intent intent = new Intent();
                    switch (RalsarioActivityGroup.currentTab) {
                        case 0:// 点菜页面，评论
                            intent.setAction("toRestaurant");
                            break;
                        case 1:// 购物车确定页面，评论
                            intent.setAction("toCart");
                            break;
                        case 2:// 我的，评论
                            intent.setAction("toMy");
                            break;
                        default:
                            break;
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                KeyboardUtils.hideKeyboard(OrderComments.this);
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_cancel:
                KeyboardUtils.hideKeyboard(OrderComments.this);
                badReviewDialog.dismiss();
                break;
            case R.id.btn_ok:
                // The ok button serves both tag lists; isBadFoodMode, set when the dialog opened,
                // decides which one receives the new tag.
                if (isBadFoodMode) {
                    addCustomTag(
                            foodQualityTags,
                            foodQuality,
                            dsComments.foodTagsList,
                            getResources().getString(R.string.bad_food_reason));
                } else {
                    addCustomTag(
                            deliveryQualityTags,
                            deliveryReview,
                            dsComments.serviceTagsList,
                            getResources().getString(R.string.bad_review_reason));
                }
                break;
            case R.id.dishes_star_rl_1:
                applyStarRating(1, 1);
                break;
            case R.id.dishes_star_rl_2:
                applyStarRating(1, 2);
                break;
            case R.id.dishes_star_rl_3:
                applyStarRating(1, 3);
                break;
            case R.id.dishes_star_rl_4:
                applyStarRating(1, 4);
                break;
            case R.id.dishes_star_rl_5:
                applyStarRating(1, 5);
                break;
            case R.id.addfoodQuality:
                isBadFoodMode = true;
                showBadReviewDialog(foodQualityTags, getResources().getString(
                        R.string.bad_food_reason));
                break;
            case R.id.delivery_star_rl_1:
                applyStarRating(2, 1);
                break;
            case R.id.delivery_star_rl_2:
                applyStarRating(2, 2);
                break;
            case R.id.delivery_star_rl_3:
                applyStarRating(2, 3);
                break;
            case R.id.delivery_star_rl_4:
                applyStarRating(2, 4);
                break;
            case R.id.delivery_star_rl_5:
                applyStarRating(2, 5);
                break;
            case R.id.addDeliveryReview:
                isBadFoodMode = false;
                showBadReviewDialog(
                        deliveryQualityTags,
                        getResources().getString(R.string.bad_review_reason));
                break;
            case R.id.submit:
                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_CommentSubmit");
                validateAndSubmit();
                break;
            default:
                break;
        }

    }

    /**
     * The tag lists must exist before loading starts, since populateViews appends to them. The
     * photo adapter is attached after the request is sent, which works because the reply arrives
     * later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new OrderCommentsHandler(this);
        Intent viewOrderIntent = getIntent();
        restaurantName = viewOrderIntent.getStringExtra("restaurantName");
        if (TextUtils.isEmpty(restaurantName)) {
            restaurantName = "评论";
        }
        cartId = viewOrderIntent.getStringExtra("cartID");
        restaurantId = viewOrderIntent.getIntExtra("restaurantID", 0);
        pushComeIn = viewOrderIntent.getBooleanExtra("pushComeIn",
                false);
        // The position defaults to 0 when the extra is absent.
        removeNotEvaluateOrderPosition = viewOrderIntent.getIntExtra("removeNotevaluateOrderPosition",0);
        foodQualityTags = new ArrayList<TagTextView>();
        deliveryQualityTags = new ArrayList<TagTextView>();
        initListeners();
        loadComments();
        //相册
        pictureAdapter = new ImageGridAdapter(this, this, imagePaths, R.layout.order_comments_item);
        mGridView.setAdapter(pictureAdapter);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    /**
     * A tap on the cell one past the last photo offers camera or album. Any other cell opens
     * GalleryActivity at that photo with request code 300.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            final int position, long id) {
        if (position == imagePaths.size()) {
            DialogHelper.showCameraAlbumDialog(this, new String[]{"拍照", "从相册选取", "取消"}, new AlbumPickerCallback(this));
        } else {
            Intent intent2 = new Intent(this, GalleryActivity.class);
            intent2.putExtra("selectImagePosition", position);
            intent2.putStringArrayListExtra("imageList", imagePaths);
            startActivityForResult(intent2, 300);
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        // The album hands back only the photos picked there; they join those already chosen.
        imagePaths.addAll(intent.getStringArrayListExtra("imageList"));
        // refreshImages gets the same list object, now with the added paths.
        pictureAdapter.refreshImages(imagePaths);
        super.onNewIntent(intent);
    }

    /**
     * Ends the Umeng page view opened in onResume under the same "CommentPage" name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommentPage");
        MobclickAgent.onPause(this);
    }

    /**
     * Restores values in dependency order: the login flag from the stored token, photo paths,
     * text, dsComments and the ids. Then populateViews rebuilds tags and checkboxes from the saved
     * positions, and applyStarRating redraws both star rows. A saved score of 0 leaves a row
     * empty.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        DebugLog.log("onRestoreInstanceState");
        if (savedInstanceState != null) {
            String terminalToken = AppPrefs.getTerminalToken();
            RalsaRioSession.getInstance().isLogined = !TextUtils.isEmpty(terminalToken);
            ArrayList<String> imags = savedInstanceState.getStringArrayList("imags");
            
           if (imags != null) {
                imagePaths.clear();
                imagePaths.addAll(imags);
                // A new adapter is set on the grid, but pictureAdapter still refers to the one
                // made in onCreate, and later refreshes go through that field.
                mGridView.setAdapter(new ImageGridAdapter(this, this, imagePaths, R.layout.order_comments_item));
            }

            judgeContent.setText(savedInstanceState.getString(
                    "judgeContent", ""));
            dishesStarDescription.setText(savedInstanceState.getString(
                    "dishesStarDescription", ""));
            deliveryStarDescription.setText(savedInstanceState
                    .getString("deliveryStarDescription", ""));
            dsComments = (DSComments) savedInstanceState
                    .getSerializable("dsComments");
            cartId = savedInstanceState.getString("commentsOrderID");
            dishesScore = savedInstanceState.getInt("dishesScore");
            deliveryScore = savedInstanceState.getInt("deliveryScore");
            foodQualityTagIndexes = savedInstanceState
                    .getStringArrayList("foodQualityTagList");
            deliveryQualityTagIndexes = savedInstanceState
                    .getStringArrayList("deliveryQualityTagList");

            recommendQualityTagIndexes = savedInstanceState
                    .getStringArrayList("recommendQualityTagList");

            populateViews();
            applyStarRating(1, dishesScore);
            applyStarRating(2, deliveryScore);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CommentPage");
        MobclickAgent.onResume(this);
    }

    /**
     * Stores what onRestoreInstanceState reads back, under the same keys. Selections are saved as
     * position strings rather than as views.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putStringArrayList("imags", imagePaths);
        outState.putString("judgeContent", judgeContent.getText()
                .toString());
        outState.putString("dishesStarDescription", dishesStarDescription
                .getText().toString());
        outState.putString("deliveryStarDescription", deliveryStarDescription
                .getText().toString());
        outState.putString("commentsOrderID", cartId);
        outState.putSerializable("dsComments", dsComments);
        // A score is saved only when its description text is not blank; otherwise 0 is stored, so
        // a row whose label was never set comes back unrated.
        outState.putInt("dishesScore",
                FormatUtil.isBlank(dishesStarDescription.getText().toString())? 0 : AppPrefs.getPrefInt("dishesScore"));
        outState.putInt("deliveryScore",FormatUtil.isBlank(deliveryStarDescription.getText().toString())? 0:AppPrefs.getPrefInt("deliveryScore"));

        ArrayList<String> foodQualityTagIndexes = new ArrayList<String>();
        ArrayList<String> deliveryQualityTagIndexes = new ArrayList<String>();
        ArrayList<String> recommendQualityTagIndexes = new ArrayList<String>();
        for (int i = 0; recommendCheckBoxes != null
                && i < recommendCheckBoxes.size(); i++) {
            CheckBox c = recommendCheckBoxes.get(i);
            if (c != null && c.isChecked()) {
                recommendQualityTagIndexes.add(String.valueOf(i));
            }
        }

        // Positions count every tag in foodQualityTags, custom ones included, but on restore they
        // are matched only against the server tags built by addTagViews.
        for (int i = 0; foodQualityTags != null && i < foodQualityTags.size(); i++) {
            TagTextView t = foodQualityTags.get(i);
            if (t != null && t.getSelected()) {
                foodQualityTagIndexes.add(String.valueOf(i));
            }
        }

        for (int i = 0; deliveryQualityTags != null
                && i < deliveryQualityTags.size(); i++) {
            TagTextView t = deliveryQualityTags.get(i);
            if (t != null && t.getSelected()) {
                deliveryQualityTagIndexes.add(String.valueOf(i));
            }
        }

        outState.putStringArrayList("foodQualityTagList", foodQualityTagIndexes);
        outState.putStringArrayList("deliveryQualityTagList", deliveryQualityTagIndexes);
        outState.putStringArrayList("recommendQualityTagList", recommendQualityTagIndexes);

        super.onSaveInstanceState(outState);
    }

}
