/*
 * Caches a remark row's TextView, stored as the row's tag by RemarkAdapter.
 */
package com.ralsario.adapter;

import android.widget.TextView;

class RemarkViewHolder {

    final RemarkAdapter adapter;
    TextView remarkText;

    RemarkViewHolder(RemarkAdapter adapter) {
        this.adapter = adapter;
    }

}
