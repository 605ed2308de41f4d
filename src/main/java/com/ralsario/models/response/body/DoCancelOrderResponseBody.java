/*
 * Adds nothing: this reply carries only the common status fields.
 */
package com.ralsario.models.response.body;

public class DoCancelOrderResponseBody extends BaseResponseBody {
}
