/*
 * Thread that saves each DSArea through AreaStore.saveArea, in list order. The list is held, not
 * copied, so it should not change while run iterates.
 */
package com.ralsario.util;

import com.ralsario.cache.AreaStore;
import com.ralsario.models.DSArea;

import java.util.ArrayList;

/**
 * 在后台把区域列表存入本地数据库
 */
class AreaSaveThread extends Thread {
    final ArrayList<DSArea> areas;

    AreaSaveThread(ArrayList<DSArea> areas) {
        this.areas = areas;
    }

    @Override
    public void run() {
        for (DSArea area : areas) {
            AreaStore.saveArea(area);
        }
    }
}
