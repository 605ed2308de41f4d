/*
 * Serializable description string paired with an int Mode.
 */
package com.ralsario.models;

import java.io.Serializable;

public class Favorable implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Description;
    public int Mode;
}
