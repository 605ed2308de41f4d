/*
 * Response body holding a list of LandmarkItem entries and nothing else.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.LandmarkItem;

import java.util.ArrayList;

public class GetLandmarkListByCoordBody extends BaseResponseBody {
    public ArrayList<LandmarkItem> LandmarkItems;
}
