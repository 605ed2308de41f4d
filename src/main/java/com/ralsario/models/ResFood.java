/*
 * Serializable restaurant item data: a status, the server time, and two insertion-ordered maps of
 * DSFood keyed by string.
 */
package com.ralsario.models;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class ResFood implements Serializable {
    private static final long serialVersionUID = 1L;
    public int RestaurantStatus;
    /** 服务器时间，毫秒 */
    public long CurrentTime;
    public LinkedHashMap<String, DSFood> foodList;
    public LinkedHashMap<String, DSFood> waterList;
}
