/*
 * Subclassing captures Map<String, String> so fastjson parses a reply Body into string pairs.
 */
package com.ralsario.adapter;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class PayStatusTypeReference extends
        TypeReference<Map<String, String>> {

    final PaymentStatusListener owner;

    PayStatusTypeReference(PaymentStatusListener owner) {
        this.owner = owner;
    }
}
