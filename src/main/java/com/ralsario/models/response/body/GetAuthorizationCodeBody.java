package com.ralsario.models.response.body;

import com.ralsario.models.GetAuthorizationCode;

/**
 * The GetAuthorizationCode reply body under the name its callbacks use. It adds no members.
 */
public class GetAuthorizationCodeBody extends GetAuthorizationCode {
}
