/*
 * Response type whose body is parsed as GetLoginInfo.
 */
package com.ralsario.models.response;

import com.ralsario.models.response.body.GetLoginInfo;

public class GetLoginInfoResp extends BaseResponse<GetLoginInfo> {
}
