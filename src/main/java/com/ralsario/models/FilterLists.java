/*
 * A titled group of Filtrate items; Items is null until assigned.
 */
package com.ralsario.models;

import java.util.ArrayList;

public class FilterLists {
    public String Title;
    public ArrayList<Filtrate> Items;
}
