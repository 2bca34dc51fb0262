/*
 * A mutable 3D float vector. set returns the same vector, so it can be chained or used to fill an
 * out parameter.
 */
package org.daldador.math;

public class Vector3f
{
	/**
	 * A shared instance: changing its public fields changes the Y axis for everyone who uses it.
	 */
	public static final Vector3f axisY = new Vector3f(0f, 1f, 0f);
	
	public float x, y, z;
	
	public Vector3f() {}
	public Vector3f(float x, float y, float z) { set(x, y, z); }
	
	public float getX() { return x; }
	public float getY() { return y; }
	public float getZ() { return z; }
	
	public Vector3f set(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}
	
	public void addY(float dy) { y += dy; }
}
