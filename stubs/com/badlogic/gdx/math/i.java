// Stand-in for the engine's 2D vector: a type only (the pinch gesture's points).
package com.badlogic.gdx.math;

public class i {
}
