/*
 * A background thread that replaces the locally stored areas with those from each
 * GetAreaListResponse in the result list. Other result types, and responses without a Body, are
 * skipped.
 */
package com.ralsario.util;

import com.ralsario.db.DaoManager;
import com.ralsario.models.DSArea;
import com.ralsario.models.response.GetAreaListResponse;
import com.ralsario.cache.AreaStore;

import java.util.ArrayList;
import java.util.List;

class AreaSyncThread extends Thread {
    final AreaListCallback loader;
    final List results;

    AreaSyncThread(AreaListCallback loader, List results) {
        this.loader = loader;
        this.results = results;
    }

    @Override
    public void run() {
        for (Object result : results) {
            if (result != null) {
                if (result instanceof GetAreaListResponse) {
                    if (((GetAreaListResponse) result).Body == null) {
                        continue;
                    }

                    // Both area tables are emptied before saving, so after a response is processed
                    // only its AreaItems remain. A second such response in the list would replace
                    // the first.
                    DaoManager.getInstance().getAreaDao().deleteAll();
                    DaoManager.getInstance().getAreaRegionsDao().deleteAll();
                    // 存入本地数据库
                    ArrayList<DSArea> areaItems = ((GetAreaListResponse) result).Body.AreaItems;
                    for (int i = 0; i < areaItems.size(); i++) {
                        AreaStore.saveArea(areaItems.get(i));
                    }
                }
            }
        }
    }
}
