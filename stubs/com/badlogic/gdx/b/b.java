// Stand-in for the engine's sound: a device, so it only counts its plays; the file must open.
package com.badlogic.gdx.b;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

public class b {
	public final String path;
	public int plays;
	public boolean disposed;

	public b(com.badlogic.gdx.c.a file) {
		path = file.path;
		try (InputStream in = file.b()) {
			if (in == null || in.read() < 0) {
				throw new GdxRuntimeException("Cannot read sound " + path);
			}
		} catch (IOException ex) {
			throw new GdxRuntimeException("Cannot read sound " + path, ex);
		}
	}

	/** Play. */
	public long a() {
		plays++;
		return plays;
	}

	/** Dispose. */
	public void c() {
		disposed = true;
	}
}
