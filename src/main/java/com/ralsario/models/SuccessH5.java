/*
 * Serializable holder of a URL with its height and width, all kept as strings.
 */
package com.ralsario.models;

import java.io.Serializable;

public class SuccessH5 implements Serializable {
    public String Url;
    public String Height;
    public String Width;
}
