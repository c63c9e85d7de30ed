/*
 * Draws one texture as an image with its own batch. The image is sized with the shorter Gdx.b
 * extent as width and the longer as height, then turned -90 when Gdx.b.a() is the larger.
 * setTexture must run before resize, and touches and render deltas are ignored.
 */
package com.ixvaro.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

public class TextureEffect implements Disposable, BackgroundSet {
    Image textureRenderer;
    Texture texture;
    k batch = new k();

    public void setTexture(Texture texture) {
        this.texture = texture;
        textureRenderer = new Image(texture);
    }

    @Override
    public void resize(int width, int height, Matrix4 projectionTrans) {
        // Min then max gives a portrait shape in either orientation: 1920 by 1080 gives width 1080
        // and height 1920.
        float w = Math.min(Gdx.b.a(), Gdx.b.b());
        float h = Math.max(Gdx.b.a(), Gdx.b.b());
        textureRenderer.b(w);
        textureRenderer.c(h);
        if (Gdx.b.b() > Gdx.b.a()) {
            textureRenderer.a(0,0);
            textureRenderer.e(0);
        } else {
            // landscape: rotate the portrait-sized image onto the screen
            textureRenderer.a(0,Gdx.b.b());
            textureRenderer.e(-90);
        }
        batch.h().a(0,0,Gdx.b.a(),Gdx.b.b());
    }

    @Override
    public void render(float deltaX, float deltaY) {
        batch.e();
        textureRenderer.a(batch, 1.0f);
        batch.f();
    }

    @Override
    public void onTouch(float x, float y) {
    }

    @Override
    public void dispose() {
        batch.dispose();
        if (texture != null) texture.dispose();
    }
}
