/*
 * Serializable delivery-cost rule with a type, title and content.
 */
package com.ralsario.models;

import java.io.Serializable;

public class DeliveryCostRules implements Serializable {
       public int Type;
       public String Title;
       public String Content;
}
