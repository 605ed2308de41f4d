// Stand-in for the Umeng analytics SDK (not served by any registry here), under the shrunk name
// the code uses: the kind of app that MobclickAgent.setScenarioType is told of.
package com.umeng.a;

public enum h {
    E_UM_NORMAL
}
