/*
 * Response type binding BaseResponse to GetSharePackageInfoRespBody.
 */
package com.ralsario.models.response;

import com.ralsario.models.response.body.GetSharePackageInfoRespBody;

public class GetSharePackageInfoResp extends BaseResponse<GetSharePackageInfoRespBody>{
}
