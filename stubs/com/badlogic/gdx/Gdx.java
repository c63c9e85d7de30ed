// Stand-in for the engine's hub under its long name: the same fields as e_2.
package com.badlogic.gdx;

public class Gdx extends e_2 {
}
