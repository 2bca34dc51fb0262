/*
 * Launches Tutorial27 once through the desktop launcher with the JSR231 API and no launcher
 * window, then drives it with an AWT Robot, reading screen pixels relative to the canvas origin.
 * Drawing checks compare fixed pixel colours; picking checks click a point and read a pixel back,
 * expecting a repeated identical click to restore the colour.
 */
package org.daldador.tutorials;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

import org.daldador.application.IGLApplication;
import org.daldador.application.desktop.Launcher;
import org.daldador.application.desktop.LauncherSettings;
import org.daldador.opengl.GLApiName;
import org.junit.BeforeClass;
import org.junit.Test;

public class Tutorial27Test
{
	static Robot robot;
	static Point origin;
	
	@BeforeClass
	public static void launch() throws Exception
	{
		IGLApplication app = Launcher.launch(new LauncherSettings(GLApiName.JSR231).setGLScene(Tutorial27.class).setShowLauncherGUI(false));
		app.run();
		// Gives the scene time to appear and render before any pixel is read.
		Thread.sleep(4000);
		robot = new Robot();
		origin = ((Component)app.getSceneTarget().getComponent().getAwtComponent()).getLocationOnScreen();
	}
	
	static int px(int x, int y) { return robot.getPixelColor(origin.x + x, origin.y + y).getRGB(); }
	
	static int click(int x, int y, int readY)
	{
		robot.mouseMove(origin.x + x, origin.y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Lets the click be handled and a new frame drawn before sampling.
		robot.delay(1000);
		return px(400, readY);
	}
	
	@Test
	public void drawsGroundTargetsAndText()
	{
		assertEquals(0xFF000000, px(400, 100));
		assertNotEquals(0xFF000000, px(400, 550));
		assertNotEquals(px(400, 550), px(400, 360));
		int bright = 0;
		for(int x = 10; x < 260; x++)
			bright += px(x, 11) == -1 ? 1 : 0;
		assertTrue(bright > 10);
	}
	
	@Test
	public void picksTargetGroundAndSky()
	{
		assertNotEquals(px(400, 360), click(400, 360, 360));
		int ground = px(400, 550);
		assertNotEquals(ground, click(400, 550, 550));
		assertEquals(ground, click(400, 550, 550));
		// The sky toggles the fog on the centre target
		int fogged = px(400, 372);
		assertNotEquals(fogged, click(400, 100, 372));
		assertEquals(fogged, click(400, 100, 372));
	}
}
