package com.ralsario.models.response;

import com.ralsario.models.response.body.GetPackageListBody;

/**
 * Typed BaseResponse for GetPackageListBody. It adds no members.
 */
public class GetPackageListResp extends BaseResponse<GetPackageListBody> {
}
