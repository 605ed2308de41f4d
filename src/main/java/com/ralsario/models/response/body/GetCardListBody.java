/*
 * Reply body adding a list of Card items to the common status fields.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.Card;

import java.util.ArrayList;

public class GetCardListBody extends BaseResponseBody {
    public ArrayList<Card> CardItems;
}
