package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * The backend stand-in's records (see Server): the tables of data.json, each an array of objects,
 * read at start and kept in memory while the server runs; nothing is written back to the file.
 * Handlers run one at a time, so the tree needs no lock.
 */
public class Store {

	private final JsonObject root;

	Store(String file) throws IOException {
		try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
			root = JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	/** The table's records; a table the file lacks starts empty. */
	public JsonArray table(String name) {
		if (!root.has(name)) {
			root.add(name, new JsonArray());
		}
		return root.getAsJsonArray(name);
	}

	/** The first record of the table whose key has that value (compared as text), or null. */
	public JsonObject find(String table, String key, String value) {
		for (JsonElement e : table(table)) {
			JsonElement v = e.getAsJsonObject().get(key);
			if (v != null && v.isJsonPrimitive() && v.getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Adds the record with the next free id of the table and returns it. */
	public JsonObject add(String table, JsonObject record) {
		long id = 0;
		for (JsonElement e : table(table)) {
			JsonElement v = e.getAsJsonObject().get("id");
			id = Math.max(id, v == null ? 0 : v.getAsLong());
		}
		record.addProperty("id", id + 1);
		table(table).add(record);
		return record;
	}

	/** Whether some record holds an address whose path after /bmw/ is this one (an image). */
	boolean holdsUrl(String path) {
		return holds(root, "/bmw/" + path);
	}

	private static boolean holds(JsonElement e, String tail) {
		if (e.isJsonPrimitive()) {
			return e.getAsString().endsWith(tail);
		}
		if (e.isJsonArray()) {
			for (JsonElement c : e.getAsJsonArray()) {
				if (holds(c, tail)) {
					return true;
				}
			}
		}
		if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
				if (holds(c.getValue(), tail)) {
					return true;
				}
			}
		}
		return false;
	}
}
