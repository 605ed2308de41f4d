/*
 * Feedback type pairing a description with an id, both set by the constructor.
 */
package com.ralsario.models;

public class FeedbackTypeItem {
    public String Desc;
    public int Id;

    public FeedbackTypeItem(String desc, int id) {
        Desc = desc;
        Id = id;
    }
}
