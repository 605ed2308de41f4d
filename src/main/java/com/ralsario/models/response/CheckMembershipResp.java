package com.ralsario.models.response;

import com.ralsario.models.response.body.CheckMembershipBody;

/**
 * Typed BaseResponse for CheckMembershipBody. It adds no members.
 */
public class CheckMembershipResp extends BaseResponse<CheckMembershipBody> {
}
