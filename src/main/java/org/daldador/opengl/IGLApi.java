/*
 * Gives rendering code the current GL, the GLU helpers and the scene target.
 */
package org.daldador.opengl;

import org.daldador.scene.ISceneTarget;

public interface IGLApi
{
	IGL getGL();
	IGLU getGLU();
	ISceneTarget getSceneTarget();
}
