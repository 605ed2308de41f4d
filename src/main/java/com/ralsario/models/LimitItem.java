/*
 * Serializable limit record with day, order, user and price limits, required category ids, counts
 * and a tip. RequiredCategoryIDs is null until assigned.
 */
package com.ralsario.models;

import java.io.Serializable;
import java.util.List;

public class LimitItem implements Serializable{
    public int ActionID;
    public float DayLimit;
    public float OrderLimit;
    public float PriceDifferences;
    public float PriceLimit;
    public List<String> RequiredCategoryIDs;
    public int TodayNum;
    public int TotalNum;
    public float UserLimit;
    public String Tips;
}
