/*
 * One suggestion entry: ID, type, word, link URL and an int link flag.
 */
package com.ralsario.models;

public class Suggest {
    public int ID;
    public String Type;
    public String SuggestWord;
    public String LinkUrl;
    public int LinkEnable;
}
