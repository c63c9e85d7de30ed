/*
 * Builds a group of image particles from a texture or from regions, gives them per-type actions,
 * and draws the group with its own batch, offset by deltas the caller passes to render. resize
 * must run before render, onTouch or applyEffect, because it creates the group and the spawner
 * whose particles those methods use. The particle count and size come from setParameters, so they
 * take effect only at the next resize. Each render positions the group, recycles particles that
 * left the view on some frames, and draws. A touch pushes nearby particles away from the touch
 * point.
 */
package com.ixvaro.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

public class ParticleEffect implements Disposable, BackgroundSet{

    /**
     * Recreated on every resize, so particles and actions from an earlier size are dropped.
     */
    Group particleGroup;
    ParticleSpawner spawner;
    float viewWidth, viewHeight;
    float minDimension;
    /**
     * hitScale, hitX and hitY are outputs of checkCollision, read by onTouch right after each call
     * and overwritten for every particle.
     */
    public float hitScale;
    public float hitX;
    public float hitY;
    Texture texture = null;
    /**
     * Divides the random drift bounds in applyEffect, so a larger value gives smaller drift
     * amounts; it also scales the third argument of the push action in onTouch.
     */
    float speed = 5;
    /**
     * Defaults to 50; setParameters changes it, but the spawner only uses it when resize rebuilds
     * the particles.
     */
    int particleCount = 50;
    float particleSize = 1;
    m[] regions = null;
    public enum ParticleType {
        LIGHT,
        SNOW,
        RAIN,
        STAR
    }
    /**
     * Set by applyEffect and read by recycleParticles to pick which edge a particle is recycled
     * from.
     */
    ParticleType type = ParticleType.STAR;
    float offsetX = 0;
    float offsetY = 0;
    /**
     * Reflects only the most recent checkCollision call, so it is valid for one particle at a
     * time.
     */
    public boolean hit = false;
    /**
     * Starts at 1; recycleParticles increments it on calls 1 to 9 and scans on the call where it
     * reaches 10, so a scan happens every tenth render.
     */
    int frameCounter = 1;
    k batch = new k();

    public void setTexture(Texture texture){
        this.texture = texture;
    }

    @Override
    public void resize(int width, int height, Matrix4 projectionTrans) {
        viewWidth = width;
        viewHeight = height;
        particleGroup = new Group();
        // The texture is checked first, so regions are used only when no texture is set.
        if (texture != null) {
            spawner = new ParticleSpawner(texture, particleGroup);
            spawner.spawn(particleCount, particleSize);
        } else if (regions != null) {
            spawner = new ParticleSpawner(regions, particleGroup);
            spawner.spawn(particleCount, particleSize);
        }
        // Collision radii are fractions of this smaller extent, so the touch area scales with the
        // screen.
        minDimension = Math.min(Gdx.b.a(), Gdx.b.b());
        offsetX = (Gdx.b.a() - viewWidth)/2;
        offsetY = (Gdx.b.b() - viewHeight)/2;
        batch.h().a(0,0,Gdx.b.a(),Gdx.b.b());
    }

    @Override
    public void render(float deltaX, float deltaY) {
        // The group is given the centring offset minus the caller's deltas.
        particleGroup.a(offsetX-deltaX, offsetY-deltaY);
        particleGroup.a(Gdx.b.c());
        // Recycling runs before drawing, so a particle moved back this frame is drawn at its new
        // spot.
        recycleParticles();
        batch.e();
        particleGroup.a(batch, 1f);
        batch.f();
    }

    @Override
    public void onTouch(float x, float y) {
        // Each particle is tested independently; a hit queues an action toward hitX and hitY minus
        // half of j() and k(), matching the half-extents used for centerX and centerY.
        for(Image p: spawner.particles) {
            float touchX = x - particleGroup.h();
            // Touch y is measured from the other edge by subtracting it from Gdx.b.b() before the
            // group offset is removed.
            float touchY = Gdx.b.b() - y - particleGroup.i();
            float centerX = p.h() + p.j()/2;
            float centerY = p.i() + p.k()/2;
            // Radius 0.2 is a fraction of minDimension: with minDimension 1000 the hit circle is
            // 200 units.
            checkCollision(0.2f, touchX, touchY, centerX, centerY);
            if (hit)
                p.a(Actions.a(hitX-p.j()/2, hitY - p.k()/2, speed * 4 * Gdx.b.c()));
        }
    }

    /**
     * Expects at least three values: count (truncated to int), size and speed; a shorter array
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setParameters(float[] params) {
        particleCount = (int)params[0];
        particleSize = params[1];
        speed = params[2];
    }

    /**
     * Compares squared distance to the squared threshold (radius times minDimension), so a miss
     * needs no square root. Example: radius 0.2 and minDimension 1000 give a 200 threshold; a
     * centre 100 units right of the touch is a hit.
     */
    private void checkCollision(float radius, float x1, float y1, float x2, float y2) {
        if ((x2-x1)*(x2-x1) + (y2-y1)*(y2-y1) <= radius*radius * minDimension * minDimension) {
            hit = true;
            // push the particle out to a random distance around the touch point
            hitScale = MathUtils.a(radius * minDimension * 0.8f, radius * minDimension * 1.2f)
                     / (float)Math.sqrt((x2-x1)*(x2-x1) + (y2-y1)*(y2-y1));
            // hitScale is the chosen distance over the current distance, and adding 1 keeps the
            // current offset: with dx 100 and a chosen distance of 200, hitScale is 2 and hitX is
            // x1 + 300.
            hitX = (x2-x1) * (hitScale+1) + x1;
            hitY = (y2-y1) * (hitScale+1) + y1;
        } else
            hit = false;
    }

    /**
     * Stores the type for recycleParticles, then calls p.a() on each particle before attaching new
     * actions and a start position bounded by maxDeltaX and maxDeltaY. Speed bounds are multiplied
     * by Gdx.b.d() and divided by speed.
     */
    public void applyEffect(ParticleType type, float maxDeltaX, float maxDeltaY, float maxRotation, float maxScale) {
        this.type = type;
        float speedScale = Gdx.b.d();
        switch (type) {
            case LIGHT:
                // LIGHT has positive vertical bounds (3 to 6), matching recycleParticles, which
                // resets LIGHT particles once they pass viewHeight.
                float minSpeedX = -3 * speedScale;
                float maxSpeedX = 3 * speedScale;
                float minSpeedY = 3 * speedScale;
                float maxSpeedY = 6 * speedScale;
                for (Image p : spawner.particles) {
                    float delay = MathUtils.a(1f, 4);
                    p.a();
                    p.a(Actions.a(Actions.a(MathUtils.a(-maxRotation, maxRotation))));
                    p.a(Actions.a(Actions.a(Actions.c(p.p() * (1 - maxScale), p.q() * (1 - maxScale), delay), Actions.c(p.p() * (1 + maxScale), p.q() * (1 + maxScale), delay))));
                    p.a(Actions.a(Actions.a(Actions.b(delay), Actions.c(delay))));
                    p.a(MathUtils.a(0, maxDeltaX), MathUtils.a(0, maxDeltaY));
                    p.a(Actions.a(Actions.b(MathUtils.a(minSpeedX, maxSpeedX) / speed, MathUtils.a(minSpeedY, maxSpeedY) / speed, 1f / 60f)));
                }
                break;
            case SNOW:
                // SNOW uses negative vertical bounds (-3 to -6), and recycleParticles resets these
                // particles once they drop below zero.
                minSpeedX = -3f * speedScale;
                maxSpeedX = 3f * speedScale;
                minSpeedY = -3f * speedScale;
                maxSpeedY = -6f * speedScale;
                for (Image p : spawner.particles) {
                    float delay = MathUtils.a(1f, 4);
                    p.a();
                    p.a(Actions.a(Actions.a(MathUtils.a(-maxRotation, maxRotation))));
                    p.a(Actions.a(Actions.a(Actions.c(p.p() * (1 - maxScale), p.q() * (1 - maxScale), delay), Actions.c(p.p() * (1 + maxScale), p.q() * (1 + maxScale), delay))));
                    p.a(Actions.a(Actions.a(Actions.b(delay), Actions.c(delay))));
                    p.a(MathUtils.a(0, maxDeltaX), MathUtils.a(0, maxDeltaY));
                    p.a(Actions.a(Actions.b(MathUtils.a(minSpeedX, maxSpeedX) / speed, MathUtils.a(minSpeedY, maxSpeedY) / speed, 1f / 60f)));
                }
                break;
            case RAIN:
                minSpeedX = -3f * speedScale;
                maxSpeedX = 3f * speedScale;
                minSpeedY = -3f * speedScale;
                maxSpeedY = -6f * speedScale;
                for (Image p : spawner.particles) {
                    p.a();
                    p.a(MathUtils.a(0, maxDeltaX), MathUtils.a(0, maxDeltaY));
                    // Rain has no horizontal part and ten times the snow amount over speed: with
                    // Gdx.b.d() at 1 and speed 5, the bounds are -6 and -12.
                    p.a(Actions.a(Actions.b(0, MathUtils.a(minSpeedY, maxSpeedY) * 10f / speed, 1f / 60f)));
                }
                break;
            // STAR adds no drift action, and recycleParticles has no STAR case; the missing break
            // falls into default, which only breaks.
            case STAR:
                for (Image p : spawner.particles) {
                    float delay = MathUtils.a(1f, 4);
                    p.a();
                    p.a(Actions.a(Actions.a(Actions.c(p.p() * (1 - maxScale), p.q() * (1 - maxScale), delay), Actions.c(p.p() * (1 + maxScale), p.q() * (1 + maxScale), delay))));
                    p.a(Actions.a(Actions.a(Actions.b(delay), Actions.c(delay))));
                    p.a(MathUtils.a(0, maxDeltaX), MathUtils.a(0, maxDeltaY));
                }
            default:
                break;
        }
    }

    public void recycleParticles() {
        // Only LIGHT, SNOW and RAIN particles are scanned; the counter still advances for other
        // types.
        if (frameCounter >= 10) {
            frameCounter = 1;
            switch (type) {
                case LIGHT:
                    for(Image p: spawner.particles){
                        if (p.i() > viewHeight) {
                            // A LIGHT particle above viewHeight restarts with bounds 0 to
                            // viewWidth and -10% of viewHeight to 0, just under the bottom edge.
                            p.a(MathUtils.a(0,viewWidth), MathUtils.a(-viewHeight*0.1f, 0));
                        }
                    }
                    break;
                case SNOW:
                    for(Image p: spawner.particles){
                        if (p.i()<0) {
                            // SNOW and RAIN particles below zero restart with bounds viewHeight to
                            // 110% of viewHeight, just above the top edge.
                            p.a(MathUtils.a(0, viewWidth), MathUtils.a(viewHeight, viewHeight*1.1f));
                        }
                    }
                    break;
                case RAIN:
                    for(Image p: spawner.particles){
                        if (p.i()<0) {
                            p.a(MathUtils.a(0, viewWidth), MathUtils.a(viewHeight, viewHeight*1.1f));
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            frameCounter ++;
        }
    }

    @Override
    public void dispose() {
        spawner.dispose();
        batch.dispose();
        if (texture != null) texture.dispose();
    }

    /**
     * Creates the images for one group from regions, a single region or a texture, then scales and
     * colours each and adds it to the group; the enclosing class reads the particles array
     * directly.
     */
    class ParticleSpawner implements Disposable {

        public Image[] particles;
        private m[] regions = null;
        private m region = null;
        private Texture texture = null;
        private Group group;

        public ParticleSpawner(Texture texture, Group group) {
            this.texture = texture;
            this.group = group;
        }
        public ParticleSpawner(m[] regions, Group group) {
            this.regions = regions;
            this.group = group;
        }

        public void spawn(int count, float size) {
            // With count 0 the array is empty and nothing is added to the group.
            particles = new Image[count];
            if (regions != null) {
                for(int i = 0; i < count; i ++) {
                    particles[i] = new Image(regions[MathUtils.a(regions.length-1)]);
                }
            } else if (region !=null) {
                for(int i = 0; i < count; i ++) {
                    particles[i] = new Image(region);
                }
            } else if (texture!=null) {
                for(int i = 0; i < count; i ++) {
                    particles[i] = new Image(texture);
                }
            }
            // Base is Gdx.b.d() times size: with both at 2 and 1, the rotation below yields about
            // 1.6 to 1.8, 2.2 to 2.4, and exactly 2.
            float baseScale = Gdx.b.d() * size;
            for(int i = 0; i< particles.length; i ++) {
                float scale;
                // Scales are assigned in rotation: 0.8 to 0.9 times, 1.1 to 1.2 times, then
                // exactly 1 times the base, so the particles differ in size.
                switch (i%3) {
                    case 0:
                        scale = MathUtils.a(0.8f, 0.9f) * baseScale;
                        break;
                    case 1:
                        scale = MathUtils.a(1.1f, 1.2f) * baseScale;
                        break;
                    default:
                        scale = baseScale;
                        break;
                }
                // All particles get the same four components, 240, 222 and 91 over 255, with 1 as
                // the last.
                particles[i].a(240 / 255f, 222 / 255f, 91 / 255f, 1);
                particles[i].d(particles[i].j()/2, particles[i].k()/2);
                particles[i].d(scale);
                group.b(particles[i]);
            }
        }

        @Override
        public void dispose() {
            // Only a texture-backed spawner disposes anything; regions are not disposed here.
            if (texture!=null) texture.dispose();
        }
    }
}
