/*
 * Holds the launch options, set through chained setters that return the same object. Width and
 * height default to 800 by 600, and the launcher's size dialog overwrites them.
 */
package org.daldador.application.desktop;

import org.daldador.opengl.GLApiName;
import org.daldador.scene.Scene;

public class LauncherSettings
{
	final GLApiName api;
	Class<? extends Scene> scene;
	boolean showLauncherGUI;
	String title = "";
	int width = 800, height = 600;
	
	public LauncherSettings(GLApiName api) { this.api = api; }
	
	public LauncherSettings setGLScene(Class<? extends Scene> scene)
	{
		this.scene = scene;
		return this;
	}
	
	public LauncherSettings setShowLauncherGUI(boolean show)
	{
		showLauncherGUI = show;
		return this;
	}
	
	public LauncherSettings setTitle(String title)
	{
		this.title = title;
		return this;
	}
}
