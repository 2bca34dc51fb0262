/*
 * Holds how the camera moves its viewer: freely, or held on a terrain.
 */
package org.daldador.camera;

public class MovableBehavior
{
	public enum CameraMode { FREE, TERRAIN }
	
	public CameraMode mode = CameraMode.FREE;
}
