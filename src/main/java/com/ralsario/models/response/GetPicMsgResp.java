/*
 * Response type whose body is GetPicMsgRespBody, carrying a status and an image.
 */
package com.ralsario.models.response;

import com.ralsario.models.response.body.GetPicMsgRespBody;

public class GetPicMsgResp extends BaseResponse<GetPicMsgRespBody> {
}
