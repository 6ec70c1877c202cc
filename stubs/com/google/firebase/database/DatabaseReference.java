// Stand-in for Firebase Realtime Database's node reference: reads and writes one node of the
// replacement's in-process tree; listeners hear back on the main thread, as the client does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
	private final FirebaseDatabase database;
	private final String path;

	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path;
	}

	public DatabaseReference child(String name) {
		// Firebase throws on names containing . # $ [ or ]; this stub accepts any name.
		return new DatabaseReference(database, path + "/" + name);
	}

	/**
	 * Gson serializes fields directly, unlike Firebase's getter-based mapping, and the write
	 * applies synchronously.
	 */
	public void setValue(Object value) {
		synchronized (database) {
			JsonObject node = database.root;
			String[] parts = parts();
			for (int i = 0; i < parts.length - 1; i++) {
				JsonElement next = node.get(parts[i]);
				if (next == null || !next.isJsonObject()) {
					if (value == null) return;
					next = new JsonObject();
					node.add(parts[i], next);
				}
				node = next.getAsJsonObject();
			}
			if (value == null) node.remove(parts[parts.length - 1]);
			else node.add(parts[parts.length - 1], new Gson().toJsonTree(value));
		}
	}

	public void addListenerForSingleValueEvent(final ValueEventListener listener) {
		final DataSnapshot snapshot;
		synchronized (database) {
			JsonElement node = database.root;
			for (String part : parts()) {
				node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(part) : null;
			}
			snapshot = new DataSnapshot(node == null ? null : node.deepCopy());
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onDataChange(snapshot);
			}
		});
	}

	private String[] parts() {
		return path.replaceAll("/+", "/").replaceAll("^/|/$", "").split("/");
	}
}
