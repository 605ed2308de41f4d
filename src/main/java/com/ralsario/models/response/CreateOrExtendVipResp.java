package com.ralsario.models.response;

import com.ralsario.models.response.body.CreateOrExtendVipBody;

/**
 * Typed BaseResponse for CreateOrExtendVipBody. It adds no members.
 */
public class CreateOrExtendVipResp extends BaseResponse<CreateOrExtendVipBody> {
}
