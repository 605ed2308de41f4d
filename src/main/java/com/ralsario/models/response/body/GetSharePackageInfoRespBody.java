/*
 * Share package reply: an int share status, the package item and a list of Share entries.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.PackageItem;
import com.ralsario.models.Share;

import java.util.List;

public class GetSharePackageInfoRespBody extends BaseResponseBody {
    public int ShareStatus;
   public PackageItem PackageItem;

    /**
     * 使用点菜大咖的模式分享,ShareStatus = 2，才走该数组
     */
    public List<Share> ShareItems;
}
