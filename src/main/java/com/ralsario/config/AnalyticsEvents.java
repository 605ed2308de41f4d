/*
 * Holds one mutable static string that the whole process shares.
 */
package com.ralsario.config;

/**
 * 下单步骤统计事件的附加值：进入下单流程的入口（"restaurant"、"search"、"onemore"等），
 * 由入口处设置，下单各步骤上报时读取。
 */
public final class AnalyticsEvents {

    public static String emptyValue = "";

    private AnalyticsEvents() {
    }
}
