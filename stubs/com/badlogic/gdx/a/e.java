// Stand-in for the engine's asset manager, for textures: queues loads, loads them one at a time or all
// at once, and unloads and disposes them.
package com.badlogic.gdx.a;

import com.badlogic.gdx.a.a.o;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class e {
	private final com.badlogic.gdx.a.a.e resolver;
	private final Map<String, o.b> queue = new LinkedHashMap<String, o.b>();
	private final Map<String, k> loaded = new HashMap<String, k>();

	public e(com.badlogic.gdx.a.a.e resolver) {
		this.resolver = resolver;
	}

	/** Queues a load. */
	public <T> void a(String fileName, Class<T> type, o.b parameters) {
		// A file already loaded is not queued again or counted, so one unload disposes it; the
		// engine's asset manager counts references.
		if (!loaded.containsKey(fileName)) {
			queue.put(fileName, parameters);
		}
	}

	/** Loads the next queued asset; true when none is left. */
	public boolean a() {
		Iterator<Map.Entry<String, o.b>> next = queue.entrySet().iterator();
		if (next.hasNext()) {
			Map.Entry<String, o.b> entry = next.next();
			next.remove();
			k texture = new k(resolver.a(entry.getKey()));
			if (entry.getValue() != null) {
				texture.a(entry.getValue().f, entry.getValue().g);
			}
			loaded.put(entry.getKey(), texture);
		}
		return queue.isEmpty();
	}

	/** Loads all queued assets. */
	public void b() {
		while (!a()) {
		}
	}

	/** The loaded asset; GdxRuntimeException when it is not loaded. */
	@SuppressWarnings("unchecked")
	public <T> T a(String fileName) {
		k texture = loaded.get(fileName);
		if (texture == null) {
			throw new GdxRuntimeException("Asset not loaded: " + fileName);
		}
		return (T) texture;
	}

	public <T> T a(String fileName, Class<T> type) {
		return type.cast(a(fileName));
	}

	/** Loaded. */
	public boolean c(String fileName) {
		return loaded.containsKey(fileName);
	}

	/** Unloads and disposes. */
	public void b(String fileName) {
		queue.remove(fileName);
		k texture = loaded.remove(fileName);
		if (texture != null) {
			texture.dispose();
		}
	}

	/** Disposes all. */
	public void c() {
		queue.clear();
		for (k texture : loaded.values()) {
			texture.dispose();
		}
		loaded.clear();
	}
}
