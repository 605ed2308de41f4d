/*
 * Filter option with type ID, name, icon and selected icon, restaurant count and a SubItems list.
 */
package com.ralsario.models;

import java.util.ArrayList;

public class Filtrate {
    public int TypeID;
    public String Name;
    public String Icon;
    public String SelectedIcon;
    public int RestaurantsTotal;
    public ArrayList<SubItems> SubItems;
}
