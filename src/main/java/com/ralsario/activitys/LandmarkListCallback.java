/*
 * Receives the landmark list for the map's center coordinate and updates SelectPositonFromMap. It
 * replaces the activity's landmarks list and switches between the in-range list and the
 * out-of-range banner with its icon. It refreshes the adapter in mode 1 and hides and stops the
 * progress indicator. A non-empty result also sets the session's isFreshCart flag.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.models.response.GetLandmarkListByCoordResponse;
import com.ralsario.models.response.body.GetLandmarkListByCoordBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class LandmarkListCallback implements ListResultCallback {

    final SelectPositonFromMap mapActivity;

    LandmarkListCallback(SelectPositonFromMap mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void onListError(int errorcode, String message) {
        DebugLog.log(message);
        // The progress view is hidden before any code-specific handling, so the spinner stops for
        // every error code.
        mapActivity.mproprogress.setVisibility(View.GONE);
        mapActivity.mproprogress.clearAnimation();
        // Code 19 shows the out-of-range state and code 130 shows the session's error text in a
        // single-button dialog. Any other code is only logged.
        switch (errorcode) {
            case 19:
                mapActivity.mShowRangeOut.setVisibility(View.VISIBLE);
                mapActivity.Mmap_center_icon.setImageResource(R.drawable.map_out_range_icon);
                mapActivity.mListView.setVisibility(View.GONE);
                break;
            case 130:
                DialogHelper.showSingleButtonDialog(mapActivity, RalsaRioSession.getInstance().error(130, mapActivity.getResources()), mapActivity.getResources().getString(R.string.label_ok),
                        (PublicDialog.OnSingleButtonClickListener) null);
                break;
        }
    }

    @Override
    public void onListLoaded(List<Object> objectList) {
        // A null list returns before the progress indicator is hidden at the end of this method.
        if (objectList == null) {
            return;
        }
        if (objectList.get(0) != null && ((GetLandmarkListByCoordResponse) objectList.get(0)).Body != null) {
            if (mapActivity.landmarks != null) {
                // Clearing before reassigning empties the old list object itself, so anything else
                // still holding that object, such as an adapter, sees it empty.
                mapActivity.landmarks.clear();
            }

            mapActivity.landmarks = ((GetLandmarkListByCoordBody) ((GetLandmarkListByCoordResponse) objectList.get(0)).Body).LandmarkItems;
            // hasLandmark needs a non-null, non-empty list whose first item is non-null; only that
            // first item decides the range check below.
            boolean hasLandmark = mapActivity.landmarks != null && !mapActivity.landmarks.isEmpty() && mapActivity.landmarks.get(0) != null;
            if (hasLandmark) {
                RalsaRioSession.getInstance().isFreshCart = true;
            }

            if (!hasLandmark) {
                // No landmark to show: the list is rebound so it does not keep the cleared rows.
                mapActivity.refreshLandmarkAdapter(1);
                if (mapActivity.landmarks == null)
                    mapActivity.mListView.setAdapter(null);
            } else if (mapActivity.landmarks.get(0).AreaId == 0) {
                mapActivity.mShowRangeOut.setVisibility(View.VISIBLE);
                mapActivity.mListView.setVisibility(View.GONE);
                mapActivity.Mmap_center_icon.setImageResource(R.drawable.map_out_range_icon);
                mapActivity.refreshLandmarkAdapter(1);
            } else {
                // In range: hide the banner, show the list and restore the center location icon.
                mapActivity.mShowRangeOut.setVisibility(View.GONE);
                mapActivity.mListView.setVisibility(View.VISIBLE);
                mapActivity.Mmap_center_icon.setImageResource(R.drawable.center_location_icon);
                mapActivity.refreshLandmarkAdapter(1);
            }
        }
        mapActivity.mproprogress.setVisibility(View.GONE);
        mapActivity.mproprogress.clearAnimation();
    }

}
