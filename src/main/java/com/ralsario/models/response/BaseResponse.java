package com.ralsario.models.response;

/**
 * One element of a reply array: {"Command":"XxxResp","Body":{...}}. Subclasses fix the Body type,
 * so fastjson parses Body into it.
 */
public class BaseResponse<T> {
    public T Body;
}
