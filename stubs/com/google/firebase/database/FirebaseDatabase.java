// Stand-in for Firebase Realtime Database's client: a small working replacement that keeps one
// tree for the whole process instead of talking to a server.
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
	private static final FirebaseDatabase instance = new FirebaseDatabase();
	final JsonObject root = new JsonObject();

	public static FirebaseDatabase getInstance() {
		return instance;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, "").child(path);
	}
}
