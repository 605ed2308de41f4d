/*
 * Plain data holder for one message: its ID, texts, display time, icon, URL and an int read
 * marker.
 */
package com.ralsario.models;

public class MessageDetail {
    public String MsgID;
    public String Title;
    public String Summary;
    public String ShowTime;
    public String Icon;
    public String Url;
    public int HasRead;
}
