/*
 * Data for a pickable cylinder: a fixed position, plus a colour, radius and height drawn once at
 * construction from a shared Random.
 */
package org.daldador.tutorials;

import java.util.Random;

import org.daldador.math.Vector3f;

// A cylinder to pick, of random colour and size
public class Target
{
	private static final Random random = new Random();
	
	private final Vector3f position;
	/**
	 * Each channel lies between 0.3 and 1.0, so no target is near black.
	 */
	private final float[] color = { 0.3f + 0.7f * random.nextFloat(), 0.3f + 0.7f * random.nextFloat(), 0.3f + 0.7f * random.nextFloat() };
	/**
	 * The radius lies between 0.3 and 0.6, and the height between 1.0 and 2.5.
	 */
	private final float radius = 0.3f + 0.3f * random.nextFloat();
	private final float height = 1f + 1.5f * random.nextFloat();
	
	public Target(Vector3f position) { this.position = position; }
	
	public Vector3f getPosition() { return position; }
	public float[] getColor() { return color; }
	public float getRadius() { return radius; }
	public float getHeight() { return height; }
}
