/*
 * Serializable holder of a menu entry's title, content text and URL.
 */
package com.ralsario.models;

import java.io.Serializable;

public class Menu implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Title;
    public String Content;
    public String Url;
}
