/*
 * GL API for JOGL. The class is its own GLU, inheriting GLU's methods that match IGLU, and it
 * hands out the context's GL2 wrapped in a debug layer that also meets IGL. getGL returns null
 * until setGL has been given a context.
 */
package org.daldador.opengl.jsr231;

import org.daldador.opengl.IGL;
import org.daldador.opengl.IGLApi;
import org.daldador.opengl.IGLU;
import org.daldador.scene.ISceneTarget;

import com.jogamp.opengl.DebugGL2;
import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;
import com.jogamp.opengl.glu.GLU;
import com.jogamp.opengl.glu.GLUquadric;

// The GL API over JOGL, the JSR-231 binding
public class JSR231Api extends GLU implements IGLApi, IGLU
{
	// The context's GL2, each call checked for GL errors
	static class JSR231GL extends DebugGL2 implements IGL
	{
		JSR231GL(GL2 gl) { super(gl); }
	}
	
	private final ISceneTarget sceneTarget;
	private IGL gl;
	
	public JSR231Api(ISceneTarget sceneTarget) { this.sceneTarget = sceneTarget; }
	
	/**
	 * Wraps the GL again on each call, so a new context replaces the old GL.
	 */
	public void setGL(GL gl) { this.gl = new JSR231GL(gl.getGL2()); }
	
	public IGL getGL() { return gl; }
	public IGLU getGLU() { return this; }
	public ISceneTarget getSceneTarget() { return sceneTarget; }
	
	public void gluCylinder(Object quadric, double base, double top, double height, int slices, int stacks)
	{
		// The cast picks GLU's own overload; the quadric must be one made by gluNewQuadric.
		gluCylinder((GLUquadric)quadric, base, top, height, slices, stacks);
	}
	
	public void gluSphere(Object quadric, double radius, int slices, int stacks)
	{
		gluSphere((GLUquadric)quadric, radius, slices, stacks);
	}
}
