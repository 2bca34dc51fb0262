/*
 * The GLU calls the code uses, with the quadric passed as a plain Object so callers need no JOGL
 * GLU type. The JOGL binding casts it back.
 */
package org.daldador.opengl;

public interface IGLU
{
	Object gluNewQuadric();
	void gluCylinder(Object quadric, double base, double top, double height, int slices, int stacks);
	void gluSphere(Object quadric, double radius, int slices, int stacks);
	void gluPerspective(double fovy, double aspect, double zNear, double zFar);
	void gluPickMatrix(double x, double y, double width, double height, int[] viewport, int offset);
}
