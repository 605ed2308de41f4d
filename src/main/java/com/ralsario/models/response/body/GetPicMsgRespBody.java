/*
 * Body with an int status and an image carried as a string.
 */
package com.ralsario.models.response.body;

public class GetPicMsgRespBody extends BaseResponseBody{
    public int Status;
    public String  Image;
}
