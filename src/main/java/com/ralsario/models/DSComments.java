/*
 * Serializable comment with int service and quality levels, raw tag, image and like strings, and
 * list forms of the tags and liked dishes.
 */
package com.ralsario.models;

import java.io.Serializable;
import java.util.ArrayList;

public class DSComments implements Serializable {
    private static final long serialVersionUID = 1L;
    public int ServiceLevel;
    public int QualityLevel;
    public String Contents;
    public String ServiceTags;
    public String FoodTags;
    public String Images;
    public String Likes;
    public String RestName;
    public ArrayList<String> serviceTagsList;
    public ArrayList<String> foodTagsList;
    public ArrayList<CommentFood> likedishsList;
}
