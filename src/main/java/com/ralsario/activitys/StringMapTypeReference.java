/*
 * Fastjson TypeReference subclass that captures Map<String, String> as a generic type, so JSON can
 * be parsed into string maps.
 */
package com.ralsario.activitys;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class StringMapTypeReference extends TypeReference<Map<String, String>> {

    final SelectPayMethodActivity activity;

    StringMapTypeReference(SelectPayMethodActivity activity) {
        this.activity = activity;
    }

}
