package com.ixvaro.texture;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * File handle that reads from the Android assets folder, starting at a fixed byte offset.
 */
public final class AssetFileHandle extends com.badlogic.gdx.c.a
{
	private String fileName;
	private Context context;
	private int offset;
	public AssetFileHandle(String fileName, Context context, int offset){
		super(fileName);
		this.fileName = fileName;
		this.context = context;
		this.offset = offset;
	}
	/**
	 * Opens the file from the assets folder and skips the first offset bytes
	 */
	@Override
	public InputStream b()
	{
		// This returns null if the asset cannot be opened. A failed skip returns the stream at
		// whatever position skip reached.
		InputStream in = null;
		try
		{
			in = context.getAssets().open(fileName);
			in.skip(offset);
		} catch (IOException ex)
		{
			
		}
		return in;
	}
	
}
