/*
 * Guards the event list in CountlyStore with this object's lock. Callers can record one event,
 * measure the stored text, or take all of it at once.
 */
package com.ralsario.collect;

import android.util.Log;

import java.util.List;

public class EventQueue {

	private CountlyStore countlyStore_;

	public EventQueue(CountlyStore store) {
		countlyStore_ = store;
	}

	/**
	 * Reads the stored events, then clears them. If the clear fails to commit, "" is returned so
	 * the same events are not handed on twice. The result is null when nothing was ever stored.
	 */
	public String events() {
		synchronized (this) {

			String events = countlyStore_.events();
			Log.e("events", events);
			boolean isremove = countlyStore_.removeEvents();
			Log.e("isremove", isremove + "");
			if (!isremove) {
				events = "";

			}
			return events;
		}
	}

	public void recordEvent(final String key, final String startTime, final String endTime, final List<String> segments) {
		synchronized (this) {
			countlyStore_.addEvent(key, startTime, endTime, segments);
		}

	}

	/**
	 * Counts characters of the stored text, not events, and gives 0 when nothing is stored.
	 */
	public int size() {
		synchronized (this) {

			return (countlyStore_ != null && countlyStore_.events() != null) ? countlyStore_.events().length() : 0;
		}
	}

}
