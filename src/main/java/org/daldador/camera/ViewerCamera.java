/*
 * Drives a Viewer from keyboard, mouse and wheel input and builds the view matrix that follows it.
 * processInput stores the frame's input and applies the C toggle, the wheel zoom and mouse-drag
 * turning. update applies the held arrow keys, scaled by the elapsed time. lookAt turns the
 * viewer's position, the yaw, the pitch and the offset into a look-at matrix. Yaw is kept here and
 * written to the viewer as a rotation about Y, while pitch only tilts the view. A viewer must be
 * attached before anything turns or moves it.
 */
package org.daldador.camera;

import java.awt.event.KeyEvent;

import org.daldador.io.input.IInput;
import org.daldador.math.Area;
import org.daldador.math.Matrix16f;
import org.daldador.math.Quaternion4f;
import org.daldador.math.Vector3f;
import org.daldador.opengl.IGLApi;
import org.daldador.scene.ISceneTarget;
import org.daldador.terrain.ITerrain;
import org.daldador.visibility.BoundingBox;

import com.jogamp.math.FloatUtil;

public class ViewerCamera
{
	/**
	 * Used only in TERRAIN mode, where move reads its bounds and its height.
	 */
	public ITerrain terrain;
	private final MovableBehavior behavior = new MovableBehavior();
	private Viewer movable;
	private boolean mouseControlled;
	private int width, height;
	private IInput input;
	// Heading about Y (0 looks along +Z) and tilt, in radians
	private float yaw, pitch;
	// Distance of the eye behind the viewer
	private float cameraOffset;
	
	public ViewerCamera(ISceneTarget sceneTarget)
	{
		Area size = sceneTarget.getComponent().getSize();
		// The size is read once here; later resizes take effect only when reshape is called.
		reshape(0, 0, size.width, size.height);
	}
	
	public void attachMovable(Viewer viewer)
	{
		movable = viewer;
		Vector3f heading = viewer.getRotation().rotate(new Vector3f(0f, 0f, 1f));
		// Yaw comes from the viewer's forward vector: facing +Z gives atan2(0, 1) = 0, and facing
		// +X gives pi/2.
		yaw = (float)Math.atan2(heading.x, heading.z);
		pitch = 0f;
	}
	
	public Viewer getMovable() { return movable; }
	public void setMouseControlled(boolean mouseControlled) { this.mouseControlled = mouseControlled; }
	public boolean isMouseControlled() { return mouseControlled; }
	public MovableBehavior getBehavior() { return behavior; }
	public float getCameraOffset() { return cameraOffset; }
	
	public void reshape(int x, int y, int width, int height)
	{
		this.width = width;
		this.height = height;
	}
	
	public void processInput(IGLApi glApi, IInput input)
	{
		this.input = input;
		// An odd number of C presses this frame flips the mode, so two presses cancel out.
		if(input.isKeyClicked(KeyEvent.VK_C) % 2 == 1) mouseControlled = !mouseControlled;
		// Each wheel step moves the eye back half a unit, clamped to 0..10. For example, 4 steps
		// from 0 give 2.
		cameraOffset = Math.max(0f, Math.min(10f, cameraOffset + input.getWheelRotation() * 0.5f));
		if(mouseControlled)
		{
			// A drag across the whole view turns by half a turn, or tilts by a quarter
			turn(-input.getDrag().x * FloatUtil.PI / width);
			// A downward drag (positive y) lowers the pitch, so the view looks down. Pitch is held
			// within ±1.4 rad, short of straight up or down.
			pitch = Math.max(-1.4f, Math.min(1.4f, pitch - input.getDrag().y * FloatUtil.HALF_PI / height));
		}
	}
	
	// Applies the held arrow keys for the time passed
	public void update(long millis)
	{
		// Does nothing until the first processInput has stored an input.
		if(input == null) return;
		float seconds = millis / 1000f;
		// Turns at 1.5 rad per second and walks at 4 units per second. For example, 500 ms with Up
		// held walks 2 units.
		turn((key(KeyEvent.VK_LEFT) - key(KeyEvent.VK_RIGHT)) * 1.5f * seconds);
		float step = (key(KeyEvent.VK_UP) - key(KeyEvent.VK_DOWN)) * 4f * seconds;
		// Opposite keys cancel to a zero step, and a zero step skips move.
		if(step != 0f) move(step);
	}
	
	private int key(int code) { return input.isKeyDown(code) ? 1 : 0; }
	
	private void turn(float angle)
	{
		// Skipping a zero angle leaves the viewer's rotation object as it is.
		if(angle == 0f) return;
		yaw += angle;
		// The rotation is rebuilt from the whole yaw each time rather than composed, so errors do
		// not build up.
		movable.setRotation(new Quaternion4f().fromAxisAngle(Vector3f.axisY, yaw));
	}
	
	// Walks along the heading; on a terrain, the feet stay on it, within its bounds
	void move(float distance)
	{
		Vector3f p = movable.getPosition(new Vector3f());
		// Forward is (sin yaw, 0, cos yaw). For example, yaw 0 and distance 2 add 2 to z.
		p.set(p.x + distance * (float)Math.sin(yaw), p.y, p.z + distance * (float)Math.cos(yaw));
		if(behavior.mode == MovableBehavior.CameraMode.TERRAIN)
		{
			// A step that would leave the terrain's volume is dropped entirely, and the viewer
			// stays where it was.
			if(!terrain.getBoundingVolume(0).contains(p)) return;
			// The box's min y is minus the eye height, so subtracting it raises the eye above the
			// ground. Height 0.5 and min y -1.7 give y 2.2.
			p.y = terrain.getHeight(p) - ((BoundingBox)movable.getBoundingVolume(0)).getMin().y;
		}
		movable.setPosition(p);
	}
	
	public void lookAt(Matrix16f modelView)
	{
		Vector3f p = movable.getPosition(new Vector3f());
		// Unit view direction from yaw and pitch; yaw 0 and pitch 0 give (0, 0, 1).
		float[] dir = { (float)(Math.cos(pitch) * Math.sin(yaw)), (float)Math.sin(pitch), (float)(Math.cos(pitch) * Math.cos(yaw)) };
		// The eye sits cameraOffset behind the viewer along that direction. At offset 0 it is the
		// viewer's own position.
		float[] eye = { p.x - dir[0] * cameraOffset, p.y - dir[1] * cameraOffset, p.z - dir[2] * cameraOffset };
		// The center is one unit ahead of the eye, which only fixes the viewing direction.
		float[] center = { eye[0] + dir[0], eye[1] + dir[1], eye[2] + dir[2] };
		// Up is +Y, and the last array is scratch space that makeLookAt needs.
		FloatUtil.makeLookAt(modelView.values, 0, eye, 0, center, 0, new float[] { 0f, 1f, 0f }, 0, new float[16]);
	}
}
