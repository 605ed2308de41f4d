/*
 * Holds one invoice Content string.
 */
package com.ralsario.models;

public class Invoices {
    public String Content;
}
