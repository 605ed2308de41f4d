/*
 * Response type that binds BaseResponse to CheckLoginPicMsgRespBody as its body.
 */
package com.ralsario.models.response;

import com.ralsario.models.response.body.CheckLoginPicMsgRespBody;

public class CheckLoginPicMsgResp extends BaseResponse<CheckLoginPicMsgRespBody>{

}
