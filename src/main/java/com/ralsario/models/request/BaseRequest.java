package com.ralsario.models.request;

/**
 * One command of a request list; the subclasses add its Body.
 */
public class BaseRequest {
    public String Command;
}
