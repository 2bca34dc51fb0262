/*
 * Exposes the drawing component as an untyped AWT object, together with its current pixel size.
 */
package org.daldador.scene;

import org.daldador.math.Area;

public interface IComponent
{
	Object getAwtComponent();
	Area getSize();
}
