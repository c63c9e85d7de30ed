// Stand-in for the engine's particle effect: reads the effect file's duration and image and keeps them.
// The file is plain text, a "key: value" line each; "duration" is in seconds, "image" names a file
// in the images folder.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class e {
	public float duration = 1;
	public Texture image;

	/** Loads the effect file, and its image from the folder. */
	public void a(com.badlogic.gdx.c.a effectFile, com.badlogic.gdx.c.a imagesDir) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(effectFile.b(), StandardCharsets.UTF_8))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				int colon = line.indexOf(':');
				String key = colon < 0 ? "" : line.substring(0, colon).trim();
				String value = line.substring(colon + 1).trim();
				if (key.equals("duration")) {
					duration = Float.parseFloat(value);
				} else if (key.equals("image")) {
					image = new Texture(imagesDir.child(value));
				}
			}
		} catch (IOException | NumberFormatException ex) {
			throw new GdxRuntimeException("Cannot read effect " + effectFile.path, ex);
		}
	}

	/** Disposes the image that it loaded. */
	public void c() {
		if (image != null) {
			image.dispose();
		}
	}
}
