/*
 * Reply text and reply time, both kept as strings.
 */
package com.ralsario.models;

public class DSReply {
    public String ReplyContent;
    public String ReplyTime;
}
