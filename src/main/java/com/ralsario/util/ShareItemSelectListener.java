package com.ralsario.util;

import com.umeng.socialize.b.f;

/**
 * Called for every tapped item, before its share action runs.
 */
public interface ShareItemSelectListener {
    public void onShareItemSelected(f snsPlatform);
}
