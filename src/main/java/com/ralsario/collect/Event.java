/*
 * Serializable record of one analytics event, holding a key, two location-named strings, a
 * timestamp and a list of segment strings, each with a getter and setter. CountlyStore fills it
 * from addEvent arguments and reads it back when encoding it, reading segmentation directly as
 * well as through the getter.
 */
package com.ralsario.collect;

import java.io.Serializable;
import java.util.List;

public class Event implements Serializable {
	
	public String key;
	
	public String lng;
	public String lat;
	public String timestamp;
	public List<String> segmentation;
	
	public String getKey() {
		return key;
	}
	public String getLat() {
		return lat;
	}
	public String getLng() {
		return lng;
	}
	public List<String> getSegmentation() {
		return segmentation;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public void setSegmentation(List<String> segmentation) {
		this.segmentation = segmentation;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	

}
