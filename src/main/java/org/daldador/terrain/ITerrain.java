/*
 * A terrain the camera walks on: the ground height at a position, and its bounding volume.
 */
package org.daldador.terrain;

import org.daldador.math.Vector3f;
import org.daldador.visibility.IBoundingVolume;

public interface ITerrain
{
	float getHeight(Vector3f position);
	IBoundingVolume<?> getBoundingVolume(int bvOptions);
}
