/*
 * Static helpers over fastjson that parse a JSON string into an instance of a given class and
 * serialize any object back to JSON text.
 */
package com.ralsario.network;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

    public static <T> T parseObject(String responseString, Class<T> clazz){
        return JSON.parseObject(responseString, clazz);
    }

    public static String toJsonString(Object obj){
        return JSON.toJSONString(obj);
    }
}
