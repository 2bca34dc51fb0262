/*
 * A rotation quaternion built from an axis and an angle; it rotates vectors into new ones and
 * starts as the identity.
 */
package org.daldador.math;

public class Quaternion4f
{
	// Identity rotation
	private float x, y, z, w = 1f;
	
	public Quaternion4f fromAxisAngle(Vector3f axis, float angle)
	{
		// Uses the half angle, and the axis must be unit length for the result to be a unit
		// quaternion.
		float s = (float)Math.sin(angle / 2);
		x = axis.x * s;
		y = axis.y * s;
		z = axis.z * s;
		w = (float)Math.cos(angle / 2);
		return this;
	}
	
	// Rotated copy of v
	public Vector3f rotate(Vector3f v)
	{
		// t = 2 (q × v), and the result is v + w t + q × t. For example, a quarter turn about Y
		// maps +Z to +X.
		float tx = 2 * (y * v.z - z * v.y), ty = 2 * (z * v.x - x * v.z), tz = 2 * (x * v.y - y * v.x);
		return new Vector3f(v.x + w * tx + y * tz - z * ty, v.y + w * ty + z * tx - x * tz, v.z + w * tz + x * ty - y * tx);
	}
}
