/*
 * Public-field holder for URL, Version and UpgradeLog strings plus an int IsForced.
 */
package com.ralsario.models;

public class APKInfo {
    public String URL;
    public String Version;
    public String UpgradeLog;
    public int IsForced;
}
