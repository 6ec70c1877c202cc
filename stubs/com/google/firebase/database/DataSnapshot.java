// Stand-in for Firebase Realtime Database's snapshot: what the replacement's tree held at one
// node when it was read.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
	private final JsonElement value;

	DataSnapshot(JsonElement value) {
		this.value = value;
	}

	public <T> T getValue(Class<T> type) {
		return value == null ? null : new Gson().fromJson(value, type);
	}
}
