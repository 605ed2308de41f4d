package com.ralsario.db;

/**
 * Empty holder; the table and column names live in the DBContant$ classes.
 */
public class DBContant {
}
