/*
 * Response body holding the list of feedback types as FeedbackTypeItem entries.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.FeedbackTypeItem;

import java.util.ArrayList;

public class GetFeedbackTypesBody extends BaseResponseBody {
    public ArrayList<FeedbackTypeItem> FeedbackTypeItems;
}
