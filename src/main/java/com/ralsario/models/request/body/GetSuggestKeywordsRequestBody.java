/*
 * Body with int city and area IDs plus the keyword typed so far.
 */
package com.ralsario.models.request.body;

public class GetSuggestKeywordsRequestBody {
    public int CityID;
    public int AreaID;
    public String Keyword;
}
