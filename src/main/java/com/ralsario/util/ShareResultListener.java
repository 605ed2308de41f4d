package com.ralsario.util;

import com.umeng.socialize.b.f;

/**
 * Completion fires for every outcome, with null on cancel or error. Success fires only after a
 * result, right after completion.
 */
public interface ShareResultListener {
    public void onShareCompleted(f snsPlatform);

    public void onShareSucceeded(f snsPlatform);
}
