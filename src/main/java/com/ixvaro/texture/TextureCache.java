/*
 * Builds file paths from prefix, frame name and suffix, hands them to the loader made in the
 * constructor, and derives display sizes from the first frame. The two constructors differ only in
 * how the loader's callback turns a name into a com.badlogic.gdx.c.a; the second returns an
 * AssetFileHandle that opens the named asset and skips offset bytes. load must run before getPath,
 * isLoaded, getTexture or unload, because those use the prefix, suffix and frameNames it sets, and
 * getTexture falls back to the first-frame object load keeps.
 */
package com.ixvaro.texture;

import android.content.Context;

import com.badlogic.gdx.a.a.o;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.e;

public class TextureCache implements e
{
	private com.badlogic.gdx.a.e loader;
	private k texture;
	private String prefix;
	private String suffix;
	public String[] frameNames;
	private String firstName;
	public float fitWidth = 1024.0f;
	public float fitHeight = 1024.0f;
	public float offsetX = 0.0f;
	public float offsetY = 0.0f;
	public int textureWidth = 1024;
	public int textureHeight = 1024;
	public float scaledWidth = 1024.0f;
	public float scaledHeight = 1024.0f;
	/**
	 * Creates a new texture loader for internal files and registers it with the texture class
	 */
	public TextureCache()
	{
		loader = new com.badlogic.gdx.a.e(new com.badlogic.gdx.a.a.e()
			{
				public com.badlogic.gdx.c.a a(String fileName) {
					return (Gdx.e.c(fileName));
				}
			});
		k.a(loader);
	}
	public TextureCache(final Context context, final int offset)
	{
		loader = new com.badlogic.gdx.a.e(new com.badlogic.gdx.a.a.e()
		{
								public com.badlogic.gdx.c.a a(String fileName) {
							return (new AssetFileHandle(fileName, context, offset));
						}
			});
		k.a(loader);

	}
	public void load(String prefix, String[] frameNames, String suffix, final float scale)
	{
		this.prefix = prefix;
		this.frameNames = frameNames;
		this.suffix = suffix;
		// frameNames needs at least one entry; an empty array throws here.
		firstName = frameNames[0];
		o.b parameters = new o.b();
		parameters.f = k.a.Nearest;
		parameters.g = k.a.Linear;
		// load first frame, wait to finish
		// remaining frames are only queued and loaded lazily
		for (int i = 0; i < frameNames.length; i++)
		{
			switch (i)
			{
				// Only the first path is followed by loader.b() and a fetch, so every size field
				// comes from that frame alone.
				case 0:
					loader.a(prefix + frameNames[0] + suffix, k.class, parameters);
					loader.b();
					texture = loader.a(prefix + frameNames[0] + suffix);
					textureWidth = texture.a();
					textureHeight = texture.b();
					// Both fit values use the larger factor, so the aspect ratio is kept and each
					// side reaches at least its Gdx.b value; 1024 by 1024 against 1080 and 1920
					// gives factors near 1.05 and 1.875, hence 1920 by 1920.
					fitWidth = computeFitWidth(textureWidth, textureHeight);
					fitHeight = computeFitHeight(textureWidth, textureHeight);
					scaledWidth = fitWidth * scale;
					scaledHeight = fitHeight * scale;
					// Each offset is half the growth from scaling: fit 1920 at scale 1.2 gives
					// 2304 and an offset of 192.
					offsetX = (scaledWidth - fitWidth) * 0.5f;
					offsetY = (scaledHeight - fitHeight) * 0.5f;
					break;
				default:
					loader.a(prefix + frameNames[i] + suffix, k.class, parameters);
					loader.a();
					break;
			}
		}
	}
	public float computeFitWidth(float normalWidth, float normalHeight)
	{
		float result;
		float widthFactor = Gdx.b.a() / normalWidth;
		float heightFactor = Gdx.b.b() / normalHeight;
		if (widthFactor > heightFactor)
		{
			result = widthFactor * normalWidth;
		} else
		{
			result = heightFactor * normalWidth;
		}
		return result;
	}
	public float computeFitHeight(float normalWidth, float normalHeight)
	{
		float result;
		float widthFactor = Gdx.b.a() / normalWidth;
		float heightFactor = Gdx.b.b() / normalHeight;
		if (widthFactor > heightFactor)
		{
			result = widthFactor * normalHeight;
		} else
		{
			result = heightFactor * normalHeight;
		}
		return result;
	}
	public String getPath(int index)
	{
		return(prefix + frameNames[index] + suffix);
	}
	/**
	 * A miss also makes one bare loader.a() call, so every false result carries that side effect.
	 */
	public boolean isLoaded(int index)
	{
		boolean result;
		if(loader.c(getPath(index)))
		{
			result = true;
		} else
		{
			loader.a();
			result = false;
		}
		return(result);
	}
	/**
	 * Any exception from the lookup leaves tex as the first-frame object, and the return in
	 * finally ends every throwable, so callers always get an object back.
	 */
	public k getTexture(int index)
	{
		k tex = texture;

		try
		{
			tex = loader.a(getPath(index), k.class);
		} catch (GdxRuntimeException ex)
		{
			tex = texture;
		} catch (Exception ex)
		{

		} finally
		{
			return(tex);
		}
	}
	/**
	 * Paths are rebuilt with the current prefix and suffix, so names must match the last load;
	 * null is ignored and paths loader.c rejects are skipped.
	 */
	public void unload(String[] frameNames)
	{
		String path;
		if(frameNames != null)
		{
			for (int i = 0; i < frameNames.length; i++)
			{
				path = prefix + frameNames[i] + suffix;
				if(loader.c(path))
				{
					loader.b(path);
				}
			}
		}
	}
	@Override
	public void c()
	{
		if (loader != null)
		{
			loader.c();
		}
	}
}
