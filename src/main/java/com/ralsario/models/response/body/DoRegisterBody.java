/*
 * Reply body adding a SplitCode string to the common status fields.
 */
package com.ralsario.models.response.body;

public class DoRegisterBody extends BaseResponseBody {
    public String SplitCode;
}
