/*
 * Holds the views of one row of the review list, and the constructor looks up a different set per
 * row type. Type 1 gets the header's score, hint, toggle and chip layout; type 2 gets the review
 * fields and up to nine thumbnails; type 4 gets the loading views; type 3 gets nothing. Fields of
 * the other types stay null. The header toggle's clicks come back to this holder, which flips the
 * toggle's selected state and reports the new mode through the adapter's toggle listener.
 */
package com.ralsario.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.widget.FlowLayout;
import com.ralsario.widget.imageview.SquareCenterImageView;
import com.daojiagyttddrdesjgyh.R;

class JudgeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView headerImage;
    private TextView headerText;
    private Button headerButton;
    final JudgeListAdapter adapter;
    /**
     * Fixed at nine slots, matching the nine ids in the adapter's imageIds.
     */
    SquareCenterImageView[] imageViews = new SquareCenterImageView[9];

    public TextView scoreText;
    public TextView noSuggestHint;
    public ImageView showContentCheckBox;
    public FlowLayout hotWordLayout;

    public ImageView avatarImage;
    public RelativeLayout foodLayout;
    public RelativeLayout contentLayout;
    public ImageView vipBadge;
    public TextView accountText;
    public TextView timeText;
    public TextView foodText;
    public TextView contentText;
    public TextView serviceText;
    public RatingBar ratingBar;
    public GridLayout imageGrid;

    public LinearLayout loadMoreLayout;
    public ProgressBar loadProgress;
    public TextView loadMoreText;

    public JudgeViewHolder(JudgeListAdapter adapter, View v, int itemType) {
        super(v);
        this.adapter = adapter;

        // The literal cases match the adapter's headerType, itemType and loadMoreType values.
        switch (itemType) {
            case 1:
                scoreText = ((TextView) v.findViewById(R.id.judge_score_tv));
                noSuggestHint = ((TextView) v.findViewById(R.id.no_suggest_food_hint));
                showContentCheckBox = ((ImageView) v.findViewById(R.id.judge_content_show_cb));
                hotWordLayout = ((FlowLayout) v.findViewById(R.id.hot_word_list));

                showContentCheckBox.setOnClickListener(this);
                break;
            case 2:
                avatarImage = ((ImageView) v.findViewById(R.id.judge_account_image));
                foodLayout = ((RelativeLayout) v.findViewById(R.id.judge_food_rl));
                contentLayout = ((RelativeLayout) v.findViewById(R.id.judge_content_rl));
                vipBadge = ((ImageView) v.findViewById(R.id.judge_account_isvip_iv));
                accountText = ((TextView) v.findViewById(R.id.judge_account_tv));
                timeText = ((TextView) v.findViewById(R.id.judge_time_tv));
                foodText = ((TextView) v.findViewById(R.id.judge_food));
                contentText = ((TextView) v.findViewById(R.id.judge_content));
                serviceText = ((TextView) v.findViewById(R.id.judge_service_content));
                ratingBar = ((RatingBar) v.findViewById(R.id.judge_ratingbar));
                imageGrid = ((GridLayout) v.findViewById(R.id.judge_image_tl));

                // Fills one slot per grid child by looking up the matching id, so the grid must
                // not have more children than imageIds has entries.
                for (int i = 0; i < imageGrid.getChildCount(); i++) {
                    imageViews[i] = ((SquareCenterImageView) v
                            .findViewById(adapter.imageIds[i]));
                }
                break;
            case 4:
                loadMoreLayout = ((LinearLayout) v.findViewById(R.id.lin_loadingmore));
                loadProgress = ((ProgressBar) v.findViewById(R.id.pb_loading));
                loadMoreText = ((TextView) v.findViewById(R.id.tv_loading_more));
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.judge_content_show_cb:
                // An unselected toggle becomes selected and reports mode 1; a selected one becomes
                // unselected and reports mode 0, with groupItemUpdate always false. The adapter's
                // listener is called without a null check, so it must be set first.
                if (!showContentCheckBox.isSelected()) {
                    showContentCheckBox.setSelected(true);
                    adapter.contentToggleListener.onContentShowChanged(1, false);
                } else {
                    showContentCheckBox.setSelected(false);
                    adapter.contentToggleListener.onContentShowChanged(0, false);
                }
        }
    }
}
