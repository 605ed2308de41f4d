/*
 * Serializable card record with category, creation and end dates, and int IsExpired and OwnedBy
 * fields.
 */
package com.ralsario.models;

import java.io.Serializable;

public class Card implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Card;
    public String Category;
    public String CreationDate;
    public String EndDate;
    public int IsExpired;
    public int OwnedBy;
}
