/*
 * Response body whose Items field holds one PublicAllocation object, not a list.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.PublicAllocation;

/**
 * GetPublicAllocation 的返回，配置项都在 Items 中
 */
public class PublicAllocationBody extends BaseResponseBody {
    public PublicAllocation Items;
}
