package com.ralsario.models.response;

import com.ralsario.models.Profile;

/**
 * Typed BaseResponse for Profile. It adds no members.
 */
public class GetProfileResp extends BaseResponse<Profile> {
}
