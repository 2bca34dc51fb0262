/*
 * Checks that the camera in terrain mode walks along +Z, puts the eye on the terrain, and refuses
 * steps past the terrain's bounds. Also checks that the wheel moves the eye back, with the offset
 * clamped at 10.
 */
package org.daldador.camera;

import static org.junit.Assert.*;

import java.awt.Label;
import java.awt.event.MouseWheelEvent;

import org.daldador.application.desktop.Launcher;
import org.daldador.application.desktop.LauncherSettings;
import org.daldador.io.input.AWTInput;
import org.daldador.math.Matrix16f;
import org.daldador.math.Vector3f;
import org.daldador.opengl.GLApiName;
import org.daldador.scene.Scene;
import org.daldador.terrain.ITerrain;
import org.daldador.visibility.BoundingBox;
import org.daldador.visibility.IBoundingVolume;
import org.junit.Test;

public class ViewerCameraTest
{
	@Test
	public void walksOnTheTerrainAndSeesFromBehind()
	{
		Viewer viewer = new Viewer(new BoundingBox(new Vector3f(-0.3f, -1.7f, -0.3f), new Vector3f(0.3f, 0.2f, 0.3f)));
		viewer.setPosition(new Vector3f(10f, 5f, 1f));
		// The launched application is never shown, and it supplies the scene target whose size the
		// camera reads.
		ViewerCamera camera = new ViewerCamera(Launcher.launch(new LauncherSettings(GLApiName.JSR231).setGLScene(Scene.class)).getSceneTarget());
		camera.attachMovable(viewer);
		camera.getBehavior().mode = MovableBehavior.CameraMode.TERRAIN;
		camera.terrain = new ITerrain()
		{
			public float getHeight(Vector3f pos) { return 0.5f; }
			public IBoundingVolume<?> getBoundingVolume(int bvOptions) { return new BoundingBox(new Vector3f(-1f, -9f, -1f), new Vector3f(21f, 9f, 21f)); }
		};
		// Along +Z, the eye 1.7 over the terrain, and not past its bounds
		camera.move(2f);
		// This step would reach z -17, outside the terrain's -1..21, so it is dropped and z stays
		// 3.
		camera.move(-20f);
		Vector3f p = viewer.getPosition(new Vector3f());
		assertArrayEquals(new float[] { 10f, 2.2f, 3f }, new float[] { p.x, p.y, p.z }, 1e-5f);
		AWTInput input = new AWTInput();
		Matrix16f view = new Matrix16f();
		// 4 steps give offset 2; 100 more would give 52, which clamps to 10.
		for(int wheel: new int[] { 4, 100 })
		{
			// The last constructor argument is the wheel rotation, delivered as one event.
			input.mouseWheelMoved(new MouseWheelEvent(new Label(), MouseWheelEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, wheel));
			// A null GL API is enough, because processInput never uses it.
			camera.processInput(null, input);
			input.clear();
			// Looking along +Z with no pitch, element 14 of the look-at matrix equals the eye's z.
			camera.lookAt(view);
			// The eye's z is 3 less the offset, at most 10
			assertEquals(3f - Math.min(10f, wheel / 2f), view.values[14], 1e-4f);
		}
	}
}
