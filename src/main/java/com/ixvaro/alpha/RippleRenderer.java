/*
 * Drives a live wallpaper scene: preferences are read into flags and numbers, textures and effects
 * are rebuilt from them, layers are drawn in a fixed order, and touch, drag and fling input is
 * forwarded to the effects and the scroller. onSharedPreferenceChanged only updates fields and
 * sets firstFrame; the next a(int,int) call sees that flag and runs rebuildScene, which loads the
 * selected backgrounds, computes scroll stops and creates, reuses or disposes each effect from its
 * enabled and needsInit flags. b() limits the frame rate, advances the scroller and tilt,
 * cross-fades between loaded backgrounds and renders ripple, light, particles, ice and foreground
 * in that order.
 */
package com.ixvaro.alpha;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.preference.PreferenceManager;

import com.badlogic.gdx.b.b;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.i;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ixvaro.effects.ParticleEffect;
import com.ixvaro.effects.ParticleSystem;
import com.ixvaro.effects.RippleEffect;
import com.ixvaro.effects.TextureEffect;
import com.ixvaro.effects.WaterDropTransition;
import com.ixvaro.texture.AssetFileHandle;
import com.ixvaro.texture.ColorBlindMatrix;
import com.ixvaro.texture.TextureCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Main renderer that controls various aspects of the wallpaper. 
 * 
 */
public class RippleRenderer implements SharedPreferences.OnSharedPreferenceChangeListener, b_2,com.badlogic.gdx.d.a.a_2 {

	public static boolean ready = false;
	public static String sceneName = "";
	public static String texturePrefix = "texture/a";
	/**
	 * Passed together with the selected icon names to wallpaperTextures.load in rebuildScene.
	 */
	public static String textureExtension = ".jpg";
	
	/**
	 * Filled by onSharedPreferenceChanged; the drawn scene only reflects a change after the next
	 * rebuildScene.
	 */
	boolean scrollEnabled;
	boolean parallaxEnabled;
	boolean rippleEnabled;
	boolean lightEnabled;
	boolean particleEnabled;
	boolean fgEnabled;
	boolean iceFrameEnabled;
	boolean invertColor;
	boolean autoColor;
	boolean slideshowEnabled;
	/**
	 * Set to true whenever the matching toggle key is read, so the next rebuild disposes and
	 * reloads that layer's texture instead of reusing the old object.
	 */
	boolean lightNeedsInit;
	boolean fgNeedsInit;
	boolean iceNeedsInit;
	/**
	 * Values 1, 2 and 3 pick a sound file in rebuildScene; any other value leaves no sound.
	 */
	int rippleSound;
	int colorSelect;
	float rippleSize;
	float lightQuantity;
	float lightSize;
	float lightSpeed;

	
	/** Enable tinting only if color conversion is needed. */
	boolean tintEnabled;
	
	/** Used for limiting CPU time. */
	private long lastFrameTime;
	
	/** Loaded background textures. */
	TextureCache wallpaperTextures;
	
	/** Enabled effects. */
	ParticleSystem particles;
	WaterDropTransition fgLayer;
	TextureEffect iceLayer;
	RippleEffect rippleEffect;
	ParticleEffect lightEffect;
	/**
	 * Before each rebuild, c() is called on the previous instance, and then it is replaced or set
	 * to null.
	 */
	b dropSound;
	
	/**
	 * Last applied size; a(int,int) compares against it to decide whether a rebuild is needed.
	 */
	int screenWidth,screenHeight;

	Context context;

	/**
	 * Registered in the constructor and unregistered in e().
	 */
	SharedPreferences prefs;

	/** Cross-fade timer between backgrounds. Negative value delays the first fade. */
	float fadeTime = -1;
	
	/** Time between frames. */
	float frameDelta = 0.02f;

	/** Touch x position and scroll offset saved when finger touches screen. */
	float touchDownX = 0.0f;
	/**
	 * Drag positions are computed relative to this value and to touchDownX, both captured at
	 * touch-down.
	 */
	float scrollStartX = 0.0f;

	
	/** Tilt related. */
	float tiltX = 0f;
	/**
	 * Smoothed tilt readings updated by updateTilt while parallax is on.
	 */
	float tiltY = 0f;
	
	/** Parallax background/front layer offset. */
	float offsetX = 0f;
	float offsetY = 0f;

	/**
	 * firstFrame is set by every preference change, so the next a(int,int) rebuilds even when the
	 * size is unchanged.
	 */
	boolean needsRedraw = false,firstFrame = true;
	
	/** Parallax bg scaling. */
	Matrix4 projMatrix = new Matrix4();
	
	/** Scroll actor and its snap positions. */
	com.badlogic.gdx.f.a.b_2 scroller;
	/**
	 * Ascending stops symmetric around 0; the fling handler uses scrollStops[1] - scrollStops[0]
	 * as the stop spacing.
	 */
	int[] scrollStops;
	
	/**
	 * unselectedIcons stays null when all 23 backgrounds are selected, so nothing is unloaded.
	 */
	String[] selectedIcons = {"0"}, unselectedIcons = null;
	int currentIndex=0;
	/**
	 * Name of the background on screen, used to keep showing the same one when the selection
	 * changes.
	 */
	String currentName = "0";
	
	/**
	 * 1.0 without parallax and 1.15 with it; touch coordinates are divided by it around the
	 * centre.
	 */
	float zoom;
	
	/**
	 * Only registers the listener; settings are first read when a() calls
	 * onSharedPreferenceChanged with an empty key.
	 */
	RippleRenderer(Context c) {
		scroller = new com.badlogic.gdx.f.a.b_2();
		zoom = 1.0f;
		scrollStops = new int[3];
		context = c;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Initializing assets/gl, only for the expected package name length.
	 */
	@Override
	public void a() {
		// All setup below runs only when the package name is exactly 27 characters long; that
		// length is also passed to TextureCache.
		if (context.getPackageName().length() == 27) {
			wallpaperTextures = new TextureCache(context, context.getPackageName().length());
			// An empty key makes every branch of onSharedPreferenceChanged read its preference, so
			// the full settings are loaded once.
			onSharedPreferenceChanged(prefs, "");
			Gdx.g.glEnable(GLES20.GL_TEXTURE_2D);
			Gdx.g.glEnable(GLES20.GL_CULL_FACE);
			Gdx.g.glCullFace(GLES20.GL_FRONT);
			Gdx.d.a(new com.badlogic.gdx.d.a(this));
		}

	}

	/**
	 * Whenever a new background is selected or screen resolution changes, everything needs to be rebuilt.
	 */
	public void rebuildScene(int width, int height) {
		
		/** Refresh scroller. */
		scroller.a();
		scroller.a(0.0f,0.0f);
		
		// Selected backgrounds are loaded before the unselected ones are released.
		wallpaperTextures.load(texturePrefix,selectedIcons,textureExtension,zoom);
		wallpaperTextures.unload(unselectedIcons);
		
		if (scrollEnabled) {
			// Example: fitWidth 2160 and width 720 give screens = 1440/720 + 1 = 3, step = 1440/6
			// = 240, seven stops -720, -480, -240, 0, 240, 480, 720, matching the drag limit of
			// ±720.
			int screens = (int) ((wallpaperTextures.fitWidth - width) / width)+1;
			float step = (wallpaperTextures.fitWidth - width) / (screens * 2);
			scrollStops = new int[screens * 2 + 1];
			for (int i = scrollStops.length - 1; i >= 0; i--) {
				scrollStops[i] = (int) ((i - (scrollStops.length - 1) / 2) * step);
			}
		}
		
		// Unlike the light, ice and foreground layers, the ripple effect is created anew on every
		// rebuild.
		rippleEffect = new RippleEffect( (selectedIcons.length>1) ,tintEnabled,rippleEnabled);
		rippleEffect.setTexture(wallpaperTextures.getTexture(0));
		if(rippleEnabled)rippleEffect.setParameters(new float[] {rippleSize});
		rippleEffect.resize(wallpaperTextures.textureWidth, wallpaperTextures.textureHeight, projMatrix);	
		
		// The old light effect is disposed only if it will be replaced or turned off; otherwise it
		// is kept and just gets fresh parameters and size.
		if (lightEffect != null && (lightNeedsInit || !lightEnabled)) lightEffect.dispose();
		if (lightEnabled) {
			if(lightNeedsInit) {
			AssetFileHandle lightFile = new AssetFileHandle("item/light.png", context, 17);
			k tex = new k(lightFile);
			tex.a(k.a.Linear, k.a.Linear);
			lightEffect = new ParticleEffect();
			lightEffect.setTexture(tex);
			lightNeedsInit=false;
			}
			// Parameters and size are reapplied on every rebuild, even when the texture is reused.
			lightEffect.setParameters(new float[]{lightQuantity,lightSize,lightSpeed});				
			lightEffect.resize((int) wallpaperTextures.scaledWidth, (int) wallpaperTextures.scaledHeight, null);
			lightEffect.applyEffect(ParticleEffect.ParticleType.LIGHT, wallpaperTextures.scaledWidth, wallpaperTextures.scaledHeight, 3, 0.3f);		
		} else {
			lightEffect = null;
		}
		
		
		
		if (dropSound != null) dropSound.c();
		if(rippleEnabled) {
			// Maps 1, 2 and 3 to three sound files; other values mean no sound.
			switch(rippleSound){
			case 1:
				dropSound = Gdx.c.a(Gdx.e.b("sound/drop1.ogg"));
				break;
			case 2:
				dropSound = Gdx.c.a(Gdx.e.b("sound/drop2.ogg"));				
				break;
			case 3:
				dropSound = Gdx.c.a(Gdx.e.b("sound/pan.ogg"));	
				break;
			default :
				dropSound = null;
				break;
			}		
		} else {
			dropSound = null;
		}
		
		// Particles are rebuilt from scratch whenever they are enabled.
		if (particles != null) particles.c();
		if (particleEnabled) {
			particles = new ParticleSystem();
			particles.resize(width, height, null);
		} else {
			particles = null;
		}

		// Same reuse rule as the light effect: dispose only when reinitialising or switching off.
		if (iceLayer != null && (iceNeedsInit || !iceFrameEnabled)) iceLayer.dispose();
		if (iceFrameEnabled) {
			if(iceNeedsInit) {
			AssetFileHandle iceFile = new AssetFileHandle("texture/ice.png", context, 17);
			k tex = new k(iceFile);
			iceLayer = new TextureEffect();
			iceLayer.setTexture(tex);
			iceNeedsInit=false;
			}
			iceLayer.resize(0, 0, null);
		} else {
			iceLayer = null;
		}

		// The foreground layer is released with c() rather than dispose() before being replaced or
		// dropped.
		if (fgLayer != null && (fgNeedsInit || !fgEnabled)) fgLayer.c();
		if (fgEnabled) {
			if(fgNeedsInit) {
			AssetFileHandle fgFile = new AssetFileHandle("texture/g.png", context, 17);
			k tex = new k(fgFile);
			tex.a(k.a.Linear, k.a.Linear);
			fgLayer = new WaterDropTransition();
			fgLayer.setTexture(tex);
			fgNeedsInit=false;
			
			}
			// Sized to a fixed 1024 by 1024, independent of the screen.
			fgLayer.resize(1024, 1024, null);
		} else {
			fgLayer = null;
		}
	}
	
	/**
	 * Set screen resolution uniform, allow recreate everything. 
	 */
	@Override
	public void a(int width, int height) {
		Gdx.g.glViewport(0, 0, width, height);
		if(firstFrame) {
			needsRedraw=true;
			firstFrame = false;
		}

		// A size change or a pending firstFrame triggers one rebuild, after which needsRedraw is
		// cleared.
		if(screenWidth != width || screenHeight != height) {
			needsRedraw=true;
			screenWidth = width;
			screenHeight = height;		
		}
		
		if(needsRedraw) {
			rebuildScene(width,height);
			needsRedraw = false;
		}

	}

	/**
	 * Example: with minFrameMillis 20 and 8 ms since the last frame, it sleeps 12 ms;
	 * lastFrameTime is taken after the sleep, so the next frame is measured from that point. An
	 * interrupted sleep is printed and the frame continues.
	 */
	private void limitFrameRate(long minFrameMillis) {
		// Sleeps out the rest of minFrameMillis since the previous frame.
		long elapsed = System.currentTimeMillis() - lastFrameTime;
		if (minFrameMillis > elapsed) {
			try {
				Thread.sleep(minFrameMillis - elapsed);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		lastFrameTime = System.currentTimeMillis();
	}
	
	/**
	 * Main drawing loop. 
	 */
	@Override
	public void b() {
		//Clear the entire frame, setup pipeline state and prepare camera
		Gdx.g.glClearColor(0.0f,0.0f,0.0f,1);
		Gdx.g.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		limitFrameRate(20); // at least 20 ms per frame
		// frameDelta also scales snap animation durations in computeSnapDuration.
		frameDelta = Gdx.b.c();
		
		if(scrollEnabled)this.scroller.a(frameDelta);	
		if(parallaxEnabled) updateTilt();

		if (rippleEffect != null) {
			// Cross-fade between the selected backgrounds
			if (wallpaperTextures.frameNames.length > 1) {
				// Starting from the initial -1, fadeTime needs about 4 / 0.0067 ≈ 597 frames
				// before it exceeds 3, so the first fade comes later than the following ones.
				fadeTime += 0.0067f;
				// The fade only starts once the next two frames are loaded, and fadeTime must
				// exceed 3; at 0.0067 per frame that is about 450 frames after a reset to 0.
				if(wallpaperTextures.isLoaded((currentIndex + 1) % wallpaperTextures.frameNames.length) && wallpaperTextures.isLoaded((currentIndex + 2) % wallpaperTextures.frameNames.length) &&fadeTime > 3) {
					fadeTime = 0;
					currentIndex = (currentIndex + 1) % wallpaperTextures.frameNames.length;
					rippleEffect.startTransition(slideshowEnabled);
				}
				
				// Falls back to 0 when the selection shrank below currentIndex or that frame is
				// not loaded yet.
				if (currentIndex >= wallpaperTextures.frameNames.length || !wallpaperTextures.isLoaded(currentIndex)) currentIndex = 0;
				int textureA=currentIndex,textureB=currentIndex,nextIndex = (currentIndex + 1) % wallpaperTextures.frameNames.length;

				// If the next frame is not loaded, both textures are the same, so the fade shows
				// no change.
				if(wallpaperTextures.isLoaded(nextIndex))  textureB = nextIndex;		
				currentName = wallpaperTextures.frameNames[currentIndex];				
				rippleEffect.setTextures(wallpaperTextures.getTexture(textureA),wallpaperTextures.getTexture(textureB));
				// fadeTime runs past 1 to hold the finished image; the progress is clamped to
				// 0..1 and reads 0 while the initial -1 counts up.
				rippleEffect.setProgress(fadeTime>1?1:(fadeTime<0?0:fadeTime));
		
			} else {
				// With a single background the progress is held at 0.
				currentName = wallpaperTextures.frameNames[0];
				fadeTime = 0;
				rippleEffect.setTexture(wallpaperTextures.getTexture(0));
				rippleEffect.setProgress(fadeTime);
			}
			
			// The colour matrix is fetched again on every frame while tinting is enabled.
			if(tintEnabled) rippleEffect.setColorMatrix(ColorBlindMatrix.getMatrix(colorSelect, invertColor,autoColor));
			
			// The ripple offset is scroller.h() plus the parallax offset, divided by fitWidth or
			// fitHeight; the light effect below gets a negated scroller value and unscaled
			// offsets.
			rippleEffect.render((this.scroller.h()+offsetX)/wallpaperTextures.fitWidth,
					 (this.scroller.i() + offsetY) / wallpaperTextures.fitHeight);
		}

		if (lightEffect != null) {
			lightEffect.render(	-this.scroller.h()+offsetX, 
								-this.scroller.i() + offsetY);
		}
				
		// Layers are rendered in the order ripple, light, particles, ice, foreground.
		if (particles != null) {
			particles.render(0,0);
		}
		
		//render Ice
		if (iceLayer != null) {
			iceLayer.render(0, 0);
		}
	
		// render foreground at the top
		if (fgLayer != null) {
			fgLayer.render(0, 0);
		}
		
	
	}

	/**
	 * Touch-down: saves the start point for dragging and maps the touch through zoom for the
	 * ripple. Example: zoom 1.15, width 1080, x = 1080 gives (1 - 0.5) / 1.15 + 0.5 ≈ 0.935, which
	 * is ≈ 1010 px. Light and foreground receive unmapped coordinates; the drop sound plays if one
	 * is loaded.
	 */
	@Override
	public boolean a(float x, float y, int pointer, int button) {
		
		touchDownX = x;
		if (scrollEnabled) {
			scrollStartX = this.scroller.h();
			this.scroller.a();	
		}
		
		float touchX = (x/Gdx.b.a() - 0.5f) / zoom + 0.5f;
		float touchY = (y/Gdx.b.b() - 0.5f) / zoom + 0.5f;	
		touchX *= Gdx.b.a();
		touchY *= Gdx.b.b();
		
		//screen pointer
		if (rippleEffect!=null) {
			rippleEffect.onTouch(touchX,touchY);
		}
		
		if (lightEffect != null) {
			lightEffect.onTouch(x, y);
		}

		if (fgLayer != null) {
			fgLayer.onTouch(x, y);
		}		
		
		if(dropSound!= null)dropSound.a();
		return false;
	}

	/**
	 * Drag: the scroll follows half the finger movement, e.g. start 0 and a 300 px move give 150.
	 * Outside ±(fitWidth - Gdx.b.a()) / 2 the position is left as it was rather than clamped.
	 */
	@Override
	public boolean a(float x, float y, float deltaX, float deltaY) {
		
		if (scrollEnabled) {
			float scrollX=scrollStartX+(x-touchDownX)/2.0f;
			if(Math.abs(scrollX) <= (wallpaperTextures.fitWidth - Gdx.b.a()) / 2.0f ) {
				scroller.a(scrollX, 0.0f);
			}		
		}

		float touchX = (x/Gdx.b.a() - 0.5f) / zoom + 0.5f;
		float touchY = (y/Gdx.b.b() - 0.5f) / zoom + 0.5f;	
		touchX *= Gdx.b.a();
		touchY *= Gdx.b.b();
		
		//screen pointer
		if (rippleEffect!=null) {
			rippleEffect.onTouch(touchX,touchY);
		}

		// Particles react only to drags, not to the first touch.
		if (particles != null) {
			particles.onTouch(x, y);
		}	

		if (fgLayer != null) {
			fgLayer.onTouch(x, y);
		}
	
		return false;
	}

	/**
	 * Fling: indexL becomes the last stop strictly below scroller.h(), indexR the one after it.
	 * Example: stops -240, 0, 240 and position 100 give 0 and 240; velocity 1500 snaps to 240,
	 * -1500 to 0, and anything in between snaps to the nearer stop, 0, since 100 < 140.
	 */
	@Override
	public boolean a(float velocityX, float velocityY, int button) {
		if (scrollEnabled) {
			int indexL= 0;
			for (int i = 0; i < scrollStops.length; i++) {
				if (scroller.h() > scrollStops[i]) {
					indexL = i;
				}
			}
			int indexR = (indexL+1)<scrollStops.length ? (indexL+1) :indexL ; //no more Right
			if (velocityX > 1200) {
				scroller.a(Actions.a( scrollStops[indexR], 0f,computeSnapDuration(scroller.h(), scrollStops[indexR], scrollStops[1] - scrollStops[0]), com.badlogic.gdx.math.c.q));
			} else if (velocityX < -1200) {
				scroller.a(Actions.a(scrollStops[indexL], 0f,computeSnapDuration(scroller.h(), scrollStops[indexL], scrollStops[1] - scrollStops[0]), com.badlogic.gdx.math.c.q));
			} else {
				int tarX = (Math.abs(scroller.h()-scrollStops[indexL]) < Math.abs(scroller.h()-scrollStops[indexR])) ?  scrollStops[indexL] : scrollStops[indexR];
				scroller.a(Actions.a( tarX, 0f,computeSnapDuration(scroller.h(), tarX,scrollStops[1] - scrollStops[0]), com.badlogic.gdx.math.c.q));		
			}				
		}
		return false;
	}

	/**
	 * Duration of the snap animation, proportional to the distance to the stop.
	 */
	private float computeSnapDuration(float currentScroll,int stop,int stopSpacing) {
		if(stopSpacing==0)return 0;
		return frameDelta*30.0f*Math.abs(currentScroll-stop)/stopSpacing;				
	}
	
	/**
	 * Update screen tilt state.
	 */
	private void updateTilt() {
		// Exponential smoothing that keeps 90% of the old value, so a steady reading of 5 starting
		// from 0 moves to 0.5, then 0.95, and so on toward 5.
		tiltX = Gdx.d.a()*0.1f+tiltX*0.9f;
		tiltY = Gdx.d.b()*0.1f+tiltY*0.9f;
		float offsetFactor = 0.1f;
		// When Gdx.b.a() is less than Gdx.b.b(), tiltX drives the horizontal offset; otherwise the
		// axes swap. Example: |tiltY| = 9 and a texture offsetY of 100 give (10 - 9) * 100 * 0.1 =
		// 10.
		if (Gdx.b.a() < Gdx.b.b()) {
			offsetX = tiltX*wallpaperTextures.offsetX*offsetFactor;
			offsetY = (10.0f - Math.abs(tiltY))*wallpaperTextures.offsetY*offsetFactor;
		} else {
			offsetX = tiltY*wallpaperTextures.offsetX*offsetFactor;
			offsetY = (10.0f - Math.abs(tiltX))*wallpaperTextures.offsetY*offsetFactor;
		}
}
	
	/**
	 * These remaining gesture callbacks have no effect and return false.
	 */
	@Override
	public boolean b(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean a(float x, float y) {
		return false;
	}

	@Override
	public boolean c(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean b(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean a(i initialPointer1,
			i initialPointer2, i pointer1, i pointer2) {
		return false;
	}


	@Override
	public void c() {}
	
	/**
	 * Sets the foreground progress to 0.618 when a foreground layer exists.
	 */
	@Override
	public void d() {
		if(fgLayer!=null) {
			fgLayer.setProgress(0.618f);
		}	
	}
	

	/**
	 * Null checks cover the case where a() skipped setup and wallpaperTextures was never created.
	 */
	@Override
	public void e() {
		if (prefs != null)
			prefs.unregisterOnSharedPreferenceChangeListener(this);
		if (dropSound != null)
			dropSound.c();
		if (wallpaperTextures != null)
			wallpaperTextures.c();
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Forces the next a(int,int) to rebuild the scene with the new values.
		firstFrame = true;
		
		if(key.equals("")|| key.equals("settings_scroll_key")) scrollEnabled = sharedPreferences.getBoolean("settings_scroll_key", true);
		
		if(key.equals("")|| key.equals("settings_parallax_key")) {
			parallaxEnabled = sharedPreferences.getBoolean("settings_parallax_key", true);
			
			// With parallax on, the matrix scales x and y by 1.15; turning it off resets the
			// offsets, since updateTilt no longer runs.
			if(parallaxEnabled){
				
				zoom = 1.15f;
				float[] values = {zoom,0,0,0,0,zoom,0,0,0,0,0,0,0,0,0,1};
				projMatrix.a(values);
		

			} else {
				offsetX=0;
				offsetY=0;
				zoom = 1.0f;
				float[] values = {zoom,0,0,0,0,zoom,0,0,0,0,0,0,0,0,0,1};
				projMatrix.a(values);
			}
			
			
		}
		

		if (key.equals("")|| key.equals("settings_ripple_key")) rippleEnabled = sharedPreferences.getBoolean("settings_ripple_key", true);
		// Size and sound are reread on any key change while ripples are on; unparsable strings
		// fall back to 30 and 0.
		if(rippleEnabled) {
			try{
				rippleSize=Float.parseFloat(sharedPreferences.getString("settings_ripple_size_key", "30"));
			} catch (NumberFormatException e) {
				rippleSize = 30;
			}
			try{
				rippleSound = Integer.parseInt(sharedPreferences.getString("settings_ripple_sound_select", "0"));		
			} catch (NumberFormatException e) {
				rippleSound = 0;
			}			
		} 
		
		if (key.equals("")|| key.equals("settings_light_key")) {
			lightEnabled = sharedPreferences.getBoolean("settings_light_key", false);
			lightNeedsInit=true;
		}
		// Unparsable strings fall back to quantity 50, size 1 and speed 5.
		if(lightEnabled) {
			try{
				lightQuantity=Float.parseFloat(sharedPreferences.getString("settings_light_quantity", "50"));
				}catch(NumberFormatException e){
					lightQuantity=50;
				}
			try{
				lightSize=Float.parseFloat(sharedPreferences.getString("settings_light_size", "1.0"));

				}catch(NumberFormatException e){
					lightSize=1;
				}
			try{
				lightSpeed=Float.parseFloat(sharedPreferences.getString("settings_light_speed", "5"));
				
				}catch(NumberFormatException e){
					lightSpeed=5;
				}	
		}	

		
	
		if (key.equals("")|| key.equals("settings_particle_key")) particleEnabled = sharedPreferences.getBoolean("settings_particle_key", true);
	
		// As with light, each read of the foreground or ice toggle marks its texture for
		// reloading.
		if (key.equals("")|| key.equals("settings_fg_key")) {
			fgEnabled = sharedPreferences.getBoolean("settings_fg_key", false);
			fgNeedsInit=true;
		}

		if (key.equals("")|| key.equals("settings_ice_frame_key")){
			iceFrameEnabled = sharedPreferences.getBoolean("settings_ice_frame_key", false);
			iceNeedsInit=true;
		} 

		if (key.equals("")|| key.equals("settings_invert_color_key")) invertColor = sharedPreferences.getBoolean("settings_invert_color_key", false);
		if (key.equals("")|| key.equals("settings_auto_color_key")) autoColor = sharedPreferences.getBoolean("settings_auto_color_key", false);
		if (key.equals("")|| key.equals("settings_color_select_key")) {
			try{
				colorSelect =  Integer.parseInt(sharedPreferences.getString("settings_color_select_key", "0"));
				}catch(NumberFormatException e){
					colorSelect=0;
				}
				
			}
		if (key.equals("")|| key.equals("settings_slideshow_key")) slideshowEnabled = sharedPreferences.getBoolean("settings_slideshow_key", false);
	
		
		// Example: "10,2,5" sorts to "2", "5", "10", and 10 < 23 keeps the list. An empty string,
		// more than 23 entries or a largest number of 23 or more selects all 0..22.
		if (key.equals("")|| key.equals("settings_bg_iconselect_key")) {
			selectedIcons = sharedPreferences.getString("settings_bg_iconselect_key", "").split(",");
			// Shorter first, then by string: numbers sort in numeric order, so the last entry is the
			// largest number. A non-numeric entry makes parseInt throw here.
			Arrays.sort(selectedIcons, Comparator.comparingInt(String::length).thenComparing(Comparator.<String>naturalOrder()));
			
			if (selectedIcons[0].equals("") || selectedIcons.length > 23 || Integer.parseInt(selectedIcons[selectedIcons.length-1]) >= 23) {
				selectedIcons =	new String[23];
				for (int i = 0; i < 23; i++) {
					selectedIcons[i] = Integer.toString(i);
				}
			} 
			// Unselected names are the 23 names minus the selected ones; "2,5,10" leaves 20 to
			// unload.
			if(selectedIcons.length<23) {
				String[] icons =	new String[23];
				for (int i = 0; i < 23; i++) {
					icons[i] = Integer.toString(i);
				}
				unselectedIcons = excludeItems(selectedIcons,icons);
			} else {
				unselectedIcons = null;
			}

			// Keeps the same background on screen if its name is still selected, otherwise starts
			// at index 0.
			currentIndex = 0;			
			for(int i=0;i<selectedIcons.length;i++) {
				if(currentName.equals(selectedIcons[i])) {
					currentIndex=i;
					break;
				}			
			}

		}

		
		// Tinting is needed only when inversion, auto colour or a non-zero colour choice is set.
		tintEnabled= invertColor||autoColor||colorSelect!=0;
		
	}

	/**
	 * Returns the entries of target not in exclude, keeping target's order; the first loop removes
	 * duplicates, so each remove() takes out the only copy.
	 */
	public String[] excludeItems(String[] exclude, String[] target) {
	    ArrayList<String> result = new ArrayList<String>();
	    
	    for(String s : target) {
	        if (!result.contains(s))
	            result.add(s);
	        
	    }

	    for(String exc: exclude) {
	        if (result.contains(exc))
	            result.remove(exc);
	    }

	    return result.toArray(new String[]{});
	}

}
