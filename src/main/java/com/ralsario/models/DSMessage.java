/*
 * Message title, content and issue date, all kept as strings.
 */
package com.ralsario.models;

public class DSMessage {
    public String Title;
    public String Content;
    public String IssuedDate;
}
