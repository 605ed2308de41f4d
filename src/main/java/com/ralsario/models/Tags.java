/*
 * Serializable tag: name, color text, description and an int action type.
 */
package com.ralsario.models;

import java.io.Serializable;

public class Tags implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Name;
    public String Color;
    public String Description;
    public int ActionType;
}
