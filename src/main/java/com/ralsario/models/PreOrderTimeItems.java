/*
 * Groups the time strings offered under one date string.
 */
package com.ralsario.models;

import java.util.ArrayList;

public class PreOrderTimeItems {
    public String date;
    public ArrayList<String> time;
}
