/*
 * Pairs one DSComments with its DSReply; either field is null until set.
 */
package com.ralsario.models;

public class DSCommentsReply {
    public DSComments dsComments;
    public DSReply dsReply;
}
