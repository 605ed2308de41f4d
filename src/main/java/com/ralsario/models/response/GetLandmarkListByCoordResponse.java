package com.ralsario.models.response;

import com.ralsario.models.response.body.GetLandmarkListByCoordBody;

/**
 * Typed BaseResponse for GetLandmarkListByCoordBody. It adds no members.
 */
public class GetLandmarkListByCoordResponse extends BaseResponse<GetLandmarkListByCoordBody> {
}
