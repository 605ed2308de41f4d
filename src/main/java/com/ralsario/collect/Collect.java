/*
 * Lazily created singleton that, on init, wires one CountlyStore into a ConnectionQueue and an
 * EventQueue, then forwards recorded events into that store. init must run before recordEvent.
 * upLoadRecords moves all stored event text into the connection queue as one batch for upload.
 */
package com.ralsario.collect;

import android.content.Context;

import java.util.List;

// 统计库SDK,单例模式
public class Collect {

	private CountlyStore countlyStore_;
	private static Collect sharedInstance_;
	private ConnectionQueue queue_;
	private EventQueue eventQueue_;

	private Collect() {

	}

	public static Collect sharedInstance() {
		if (sharedInstance_ == null) {
			sharedInstance_ = new Collect();
		}
		return sharedInstance_;
	}

	public void init(Context context, String serverURL) {
		countlyStore_ = new CountlyStore(context);
		queue_ = new ConnectionQueue(context, serverURL, countlyStore_);
		eventQueue_ = new EventQueue(countlyStore_);
	}

	public void recordEvent(String key, String startTime, String endTime, List<String> segments) {
		eventQueue_.recordEvent(key, startTime, endTime, segments);
	}

	public void upLoadRecords() {
		// The null check makes an upload before init do nothing. size counts characters of the
		// stored text, and events() also clears that text.
		if (eventQueue_ != null && eventQueue_.size() > 0) {
			queue_.recordEvents(eventQueue_.events());
		}
	}

}
