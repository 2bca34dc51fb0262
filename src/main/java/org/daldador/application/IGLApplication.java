/*
 * Defines a GL window application: its scene target, showing the window, and exiting.
 */
package org.daldador.application;

import org.daldador.scene.ISceneTarget;

public interface IGLApplication
{
	ISceneTarget getSceneTarget();
	// Shows the window
	void run();
	void exit();
}
