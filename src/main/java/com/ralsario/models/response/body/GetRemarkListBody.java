/*
 * Response body whose Tags field is a plain list of strings.
 */
package com.ralsario.models.response.body;

import java.util.ArrayList;

public class GetRemarkListBody extends BaseResponseBody {
    /**
     * 备注标签
     */
    public ArrayList<String> Tags;
}
