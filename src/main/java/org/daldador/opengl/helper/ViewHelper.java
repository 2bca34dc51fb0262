/*
 * Switches GL to a 2D pixel projection for overlays and back again. beginOrtho and endOrtho must
 * be paired, because they push and pop the enable bits and both matrices.
 */
package org.daldador.opengl.helper;

import org.daldador.math.Area;
import org.daldador.opengl.IGL;
import org.daldador.opengl.IGLApi;

public class ViewHelper
{
	// A pixel view over the component, y up, without depth test
	public static void beginOrtho(IGLApi glApi)
	{
		IGL gl = glApi.getGL();
		Area size = glApi.getSceneTarget().getComponent().getSize();
		gl.glPushAttrib(IGL.GL_ENABLE_BIT);
		gl.glDisable(IGL.GL_DEPTH_TEST);
		gl.glMatrixMode(IGL.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// One unit per pixel with 0,0 at the bottom left, the same origin as the input's picking
		// regions.
		gl.glOrtho(0, size.width, 0, size.height, -1, 1);
		gl.glMatrixMode(IGL.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();
	}
	
	public static void endOrtho(IGLApi glApi)
	{
		IGL gl = glApi.getGL();
		// Pops in the reverse order of beginOrtho and leaves the modelview matrix current.
		gl.glPopMatrix();
		gl.glMatrixMode(IGL.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(IGL.GL_MODELVIEW);
		gl.glPopAttrib();
	}
}
