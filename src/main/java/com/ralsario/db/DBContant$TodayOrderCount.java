package com.ralsario.db;

public final class DBContant$TodayOrderCount {
    public static final String tableName = "todayordercount";
    public static final String telephone = "telephone";
    public static final String todayOrderCount = "todayOrderCount";
    public static final String orderTime = "orderTime";
    /**
     * Added by ALTER in upgrade step 8; step 7 creates the table without it.
     */
    public static final String id = "id";
}
