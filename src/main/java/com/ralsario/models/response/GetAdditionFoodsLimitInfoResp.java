/*
 * Response type binding BaseResponse to GetAdditionFoodsLimitInfoBody.
 */
package com.ralsario.models.response;

import com.ralsario.models.response.body.GetAdditionFoodsLimitInfoBody;

public class GetAdditionFoodsLimitInfoResp extends BaseResponse<GetAdditionFoodsLimitInfoBody>{
}
