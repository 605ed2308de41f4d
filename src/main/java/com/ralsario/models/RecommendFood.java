/*
 * Serializable pair of a food id and a name.
 */
package com.ralsario.models;

import java.io.Serializable;

/**
 * 推荐菜
 *
 */
public class RecommendFood implements Serializable {
    public int FoodID;
    public String Name;
}
