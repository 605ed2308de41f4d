/*
 * Serializable announcement made only of title and content strings.
 */
package com.ralsario.models;

import java.io.Serializable;

public class DSAnnouncement implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Title;
    public String Content;
}
