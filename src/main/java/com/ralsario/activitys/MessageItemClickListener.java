/*
 * Opens a message from the message center list. An item with a URL is first marked read, both in
 * the data and on the clicked row's red dot. The URL is then parsed and passed to AppUtils route
 * handling. An item without a URL only shows a failure toast.
 */
package com.ralsario.activitys;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ralsario.listener.ItemClickCallbacks;
import com.ralsario.models.MessageDetail;
import com.ralsario.util.AppUtils;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

//消息中心
class MessageItemClickListener extends ItemClickCallbacks {
    final MyMessageCenter center;

    MessageItemClickListener(MyMessageCenter center) {
        this.center = center;
    }

    @Override public void onViewItemClick(View v, int position){
        MessageDetail detail = center.messages.get(position);
        if (!TextUtils.isEmpty(detail.Url)) {
            if (detail.HasRead == 0) {
                center.messages.get(position).HasRead = 1;
                // The dot is hidden on the clicked view directly, so the row updates without the
                // adapter rebinding it.
                v.findViewById(R.id.red_drop).setVisibility(View.INVISIBLE);//INVISIBLE
            }
            Uri uri = Uri.parse(detail.Url);
            AppUtils.openUriRoute(center, uri);
        } else {
            ToastUtil.showToast(center, center.getResources().getString(R.string.get_message_list_fail));
        }
    }
}
