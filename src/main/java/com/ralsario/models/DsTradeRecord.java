/*
 * Trade entry with name, time and amount as strings, and an int Mode.
 */
package com.ralsario.models;

public class DsTradeRecord {
    public String Name;
    public String ConsumptionTime;
    public int Mode;
    public String Amount;
}
