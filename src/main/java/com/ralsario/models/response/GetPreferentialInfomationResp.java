/*
 * Response type binding BaseResponse to GetPreferentialInfomationBody.
 */
package com.ralsario.models.response;

import com.ralsario.models.response.body.GetPreferentialInfomationBody;

public class GetPreferentialInfomationResp extends BaseResponse<GetPreferentialInfomationBody> {

}
