// Stand-in for the engine's texture region: a type only (the wallpaper makes none).
package com.badlogic.gdx.graphics.g2d;

public class m {
}
