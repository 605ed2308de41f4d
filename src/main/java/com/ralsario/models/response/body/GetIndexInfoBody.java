package com.ralsario.models.response.body;

/**
 * GetIndexInfo 的返回，首页数据都放在 item 中
 */
public class GetIndexInfoBody extends BaseResponseBody {
    public GetIndexInfoItem item;
}
