/*
 * Serializable pair of a food ID and name, as listed in DSComments.likedishsList.
 */
package com.ralsario.models;

import java.io.Serializable;

public class CommentFood implements Serializable {
    private static final long serialVersionUID = 1L;
    public int FoodID;
    public String FoodName;
}
