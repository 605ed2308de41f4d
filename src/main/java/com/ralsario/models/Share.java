/*
 * Serializable share settings: a type code, title, text, picture, link, and validity start and end
 * held as strings.
 */
package com.ralsario.models;

import java.io.Serializable;

public class Share implements Serializable {
    private static final long serialVersionUID = 1L;
    public int shareType;
    public String shareTitle;
    public String shareContent;
    public String sharePic;
    public String shareUrl;
    public String shareValidityStart;
    public String shareValidityEnd;
}
