/*
 * Gives the scene the component it draws on, the owning application, and the animator that drives
 * rendering.
 */
package org.daldador.scene;

import org.daldador.application.IGLApplication;

import com.jogamp.opengl.GLAnimatorControl;

public interface ISceneTarget
{
	IComponent getComponent();
	IGLApplication getGLApplication();
	GLAnimatorControl getRenderingLoop();
}
