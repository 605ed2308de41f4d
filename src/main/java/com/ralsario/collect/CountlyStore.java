/*
 * Persists two CRLF-joined lists in a private SharedPreferences file: pending upload batches under
 * CONNECTIONS and encoded events under EVENTS. eventToString encodes each event into one line,
 * which is appended to the event list. EventQueue later reads and clears that list and hands it on
 * as a single batch. Every write uses commit, so the value is saved before the method returns.
 */
package com.ralsario.collect;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class CountlyStore {

	private static final String TAG = "COUNTLY_STORE";
	private static final String PREFERENCES = "COUNTLY_STORE";
	private static final String CONNECTIONS_PREFERENCE = "CONNECTIONS";
	private static final String EVENTS_PREFERENCE = "EVENTS";
	private SharedPreferences preferences;
	private static final String DELIMITER = "\r\n";

	protected CountlyStore(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/**
	 * Appends with the delimiter. An empty new value yields null instead of the old list.
	 */
	private static String joinConnection(String connections, String newConnection, String delimiter) {
		return (!TextUtils.isEmpty(newConnection)) ? connections + delimiter + newConnection : null;
	}

	/**
	 * Same join as joinConnection, except that an empty new value keeps the old list unchanged.
	 */
	private String joinEvents(String connections, String newConnection, String delimiter) {
		return (!TextUtils.isEmpty(newConnection)) ? connections + delimiter + newConnection : connections;
	}

	public void addConnection(String connection) {
		String connections = connections();
		// With no stored list the batch is stored alone, so the list never starts with a
		// delimiter.
		if (connections != null && connections.length() > 0) {
			preferences.edit().putString(CONNECTIONS_PREFERENCE, joinConnection(connections, connection, DELIMITER)).commit();
		}
		else {
			preferences.edit().putString(CONNECTIONS_PREFERENCE, connection).commit();
		}

	}

	public void addEvent(Event event) {
		String encodedEvent = eventToString(event);
		Log.e("event", encodedEvent);
		Log.e("isEmptyEvents()", isEmptyEvents() + "");
		// Same first-entry rule as addConnection. An event that encodes to empty is stored as
		// empty when it comes first and is skipped by joinEvents otherwise.
		if (isEmptyEvents()) {
			preferences.edit().putString(EVENTS_PREFERENCE, encodedEvent).commit();
		}

		else {
			String events = events();
			Log.e("events", events);
			preferences.edit().putString(EVENTS_PREFERENCE, joinEvents(events, encodedEvent, DELIMITER)).commit();
		}

	}


	/**
	 * startTime goes into lng and endTime into lat. The timestamp is whole seconds: 1700000000123
	 * ms becomes "1700000000".
	 */
	public void addEvent(String key, String startTime, String endTime, List<String> segments) {
		Event event = new Event();
		event.setKey(key);
		event.setLng(startTime);
		event.setLat(endTime);
		event.setSegmentation(segments);
		event.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
		addEvent(event);
	}

	public String connections() {
		return preferences.getString(CONNECTIONS_PREFERENCE, null);
	}

	/**
	 * For key k, timestamp 100, lng a, lat b and segments [x, y], the result is "k#100,a;b,x,y".
	 * Null or empty fields keep their separator. A null event or an absent or empty segment list
	 * gives "".
	 */
	protected String eventToString(Event event) {

		if (event != null) {
			StringBuilder builder = new StringBuilder();
			if (event.getKey() != null) {
				builder.append(event.getKey());
				builder.append("#");
			}
			else {
				builder.append("");
				builder.append("#");
			}

			if (!TextUtils.isEmpty(event.getTimestamp())) {
				builder.append(event.getTimestamp());
				builder.append(",");
			}
			else {
				builder.append("");
				builder.append(",");
			}

			if (!TextUtils.isEmpty(event.getLng())) {
				builder.append(event.getLng());
				builder.append(";");
			}
			else {
				builder.append("");
				builder.append(";");
			}

			if (!TextUtils.isEmpty(event.getLat())) {
				builder.append(event.getLat());
				builder.append(",");
			}
			else {
				builder.append("");
				builder.append(",");
			}

			if (event.segmentation != null && event.segmentation.size() > 0) {
				for (int i = 0; i < event.getSegmentation().size(); i++) {
					builder.append(event.getSegmentation().get(i));
					if (i + 1 < event.getSegmentation().size()) {
						builder.append(",");
					}

				}
			}
			else {
				return "";
			}

			return builder.toString();
		}
		else {
			return "";
		}

	}

	public String events() {
		return preferences.getString(EVENTS_PREFERENCE, null);
	}

	public boolean isEmptyEvents() {
		return TextUtils.isEmpty(events());
	}

	/**
	 * Stores an empty string instead of removing the key, so connections() then returns "" rather
	 * than null.
	 */
	public void removeAllConnection() {
		preferences.edit().putString(CONNECTIONS_PREFERENCE, "").commit();
	}

	/**
	 * Drops the uploaded batches, which stand at the start of the list; batches added since stay.
	 */
	public void removeConnections(String uploaded) {
		String connections = connections();
		// Example: stored "A\r\nB" with uploaded "A" leaves "B". When the stored text is no longer
		// than uploaded, the list becomes "".
		preferences.edit().putString(CONNECTIONS_PREFERENCE, connections != null && connections.length() > uploaded.length()
				? connections.substring(uploaded.length() + DELIMITER.length()) : "").commit();
	}

	/**
	 * EventQueue.events uses this commit result to decide whether the text it read may be passed
	 * on.
	 */
	public boolean removeEvents() {
		return preferences.edit().putString(EVENTS_PREFERENCE, "").commit();
	}

}
