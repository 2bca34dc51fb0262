/*
 * Axis-aligned box between a min and a max corner, both kept by reference.
 */
package org.daldador.visibility;

import org.daldador.math.Vector3f;

public class BoundingBox implements IBoundingVolume<BoundingBox>
{
	private final Vector3f min, max;
	
	public BoundingBox(Vector3f min, Vector3f max)
	{
		this.min = min;
		this.max = max;
	}
	
	public Vector3f getMin() { return min; }
	
	public boolean contains(Vector3f p)
	{
		// Inclusive on every face, so a point exactly on a face counts as inside.
		return p.x >= min.x && p.y >= min.y && p.z >= min.z && p.x <= max.x && p.y <= max.y && p.z <= max.z;
	}
}
