/*
 * Immutable wrapper around one received message body string.
 */
package com.ralsario.receiver;

/**
 * 收到的一条短信（长短信的各段已拼好）
 */
public class SmsInfo {
    private final String body;

    public SmsInfo(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
