package com.ralsario.models.response;

import com.ralsario.models.response.body.DoUploadAvatarBody;

/**
 * Typed BaseResponse for DoUploadAvatarBody. It adds no members.
 */
public class DoUploadAvatarResp extends BaseResponse<DoUploadAvatarBody> {
}
