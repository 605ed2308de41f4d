package com.ralsario.models.response.body;

import com.ralsario.models.CheckMembership;

/**
 * The CheckMembership reply body under the name its callbacks use. It adds no members.
 */
public class CheckMembershipBody extends CheckMembership {
}
