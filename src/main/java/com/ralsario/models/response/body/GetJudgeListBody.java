/*
 * Paged response body for reviews: one page of JudgeBean entries, the page count and an int
 * HasContent.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.JudgeBean;

import java.util.ArrayList;

public class GetJudgeListBody extends BaseResponseBody {
    public int TotalPage;
    public ArrayList<JudgeBean> CommentItems;
    /**
     * 有内容的评价所在的标签
     */
    public int HasContent;
}
