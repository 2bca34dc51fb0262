/*
 * A movable viewer made of a position, a rotation, and a box used as its bounding volume.
 * setPosition copies the values in and getPosition copies them into the caller's vector, so no
 * caller shares the stored position. The rotation is stored and returned by reference.
 */
package org.daldador.camera;

import org.daldador.math.Quaternion4f;
import org.daldador.math.Vector3f;
import org.daldador.visibility.BoundingBox;
import org.daldador.visibility.IBoundingVolume;

public class Viewer
{
	// Box around the eye; its min y is minus the eye height
	private final BoundingBox box;
	private final Vector3f position = new Vector3f();
	private Quaternion4f rotation = new Quaternion4f();
	
	public Viewer(BoundingBox box) { this.box = box; }
	
	public void setPosition(Vector3f p) { position.set(p.x, p.y, p.z); }
	public Vector3f getPosition(Vector3f out) { return out.set(position.x, position.y, position.z); }
	public void setRotation(Quaternion4f rotation) { this.rotation = rotation; }
	public Quaternion4f getRotation() { return rotation; }
	public IBoundingVolume<?> getBoundingVolume(int bvOptions) { return box; }
}
