package com.ralsario.models.response;

import com.ralsario.models.response.body.GetFoodListResponseBody;

/**
 * Typed BaseResponse for GetFoodListResponseBody. Timestamp sits beside Body in the reply.
 */
public class GetFoodListResponse extends BaseResponse<GetFoodListResponseBody> {
    /**
     * 服务器时间，单位为秒
     */
    public long Timestamp;
}
