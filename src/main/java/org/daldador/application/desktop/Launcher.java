/*
 * Builds a DesktopApplication from launcher settings, first asking for the window size in a Swing
 * choice dialog when that is enabled. The scene is made from its class by its no-argument
 * constructor.
 */
package org.daldador.application.desktop;

import javax.swing.JOptionPane;

import org.daldador.application.IGLApplication;

public class Launcher
{
	// The window is not shown yet
	public static IGLApplication launch(LauncherSettings settings)
	{
		if(settings.showLauncherGUI)
		{
			String[] sizes = { "640x480", "800x600", "1024x768" };
			Object size = JOptionPane.showInputDialog(null, "Window size", settings.title, JOptionPane.QUESTION_MESSAGE, null, sizes, sizes[1]);
			// Cancel or close: no window
			if(size == null) System.exit(0);
			// For example "1024x768" splits into width 1024 and height 768.
			String[] wh = size.toString().split("x");
			settings.width = Integer.parseInt(wh[0]);
			settings.height = Integer.parseInt(wh[1]);
		}
		try
		{
			return new DesktopApplication(settings, settings.scene.getDeclaredConstructor().newInstance());
		}
		catch(ReflectiveOperationException e)
		{
			// Reached when the scene class has no accessible no-argument constructor, is abstract,
			// or its constructor throws.
			throw new IllegalArgumentException(e);
		}
	}
}
