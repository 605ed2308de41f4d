/*
 * Paged message-list response body: MessageDetail entries plus RemainPage, which tells whether
 * more pages follow.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.MessageDetail;

import java.util.ArrayList;

public class GetMsgListRespBody extends BaseResponseBody {
    public ArrayList<MessageDetail> MsgItems;
    /**
     * 剩余页数，0 表示已是最后一页
     */
    public int RemainPage;
}
