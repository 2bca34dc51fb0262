/*
 * A volume that can tell whether a point lies inside it.
 */
package org.daldador.visibility;

import org.daldador.math.Vector3f;

public interface IBoundingVolume<T>
{
	boolean contains(Vector3f point);
}
