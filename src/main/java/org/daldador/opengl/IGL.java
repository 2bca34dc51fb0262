/*
 * Extends JOGL's GL2 with short overloads that forward to its typed calls, so rendering code can
 * call glVertex or glColor without suffixes or array offsets.
 */
package org.daldador.opengl;

import org.daldador.math.Area;
import org.daldador.math.Matrix16f;

import com.jogamp.opengl.GL2;

// GL2, with the short forms of its calls
public interface IGL extends GL2
{
	default void glFog(int pname, float[] params) { glFogfv(pname, params, 0); }
	default void glFog(int pname, int param) { glFogi(pname, param); }
	default void glFog(int pname, float param) { glFogf(pname, param); }
	/**
	 * Loads the 16 floats in their stored order, starting at offset 0.
	 */
	default void glLoadMatrix(Matrix16f m) { glLoadMatrixf(m.values, 0); }
	default void glNormal(float x, float y, float z) { glNormal3f(x, y, z); }
	default void glTexCoord(float s, float t) { glTexCoord2f(s, t); }
	default void glVertex(float x, float y, float z) { glVertex3f(x, y, z); }
	default void glColor(float r, float g, float b) { glColor3f(r, g, b); }
	default void glColor(float r, float g, float b, float a) { glColor4f(r, g, b, a); }
	default void glTranslate(float x, float y, float z) { glTranslatef(x, y, z); }
	default void glRotate(float angle, float x, float y, float z) { glRotatef(angle, x, y, z); }
	/**
	 * The area's x, y is one corner and x + width, y + height the opposite one. For example, (2,
	 * 3, 4, 5) fills from 2,3 to 6,8.
	 */
	default void glRect(Area a) { glRecti(a.x, a.y, a.x + a.width, a.y + a.height); }
}
