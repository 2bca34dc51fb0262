/*
 * Builds a Swing window around a JOGL panel and drives a scene from it through an FPSAnimator. The
 * same object is the application, the scene target, the component and the GL event listener, so
 * scene code reaches the panel, its size and the animator through it. JOGL calls init when the
 * context is made, then reshape and display. display renders the scene and then clears the
 * per-frame input, so the next frame starts counting from zero.
 */
package org.daldador.application.desktop;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.RepaintManager;

import org.daldador.application.IGLApplication;
import org.daldador.io.input.AWTInput;
import org.daldador.math.Area;
import org.daldador.opengl.jsr231.JSR231Api;
import org.daldador.scene.IComponent;
import org.daldador.scene.ISceneTarget;
import org.daldador.scene.Scene;

import com.jogamp.opengl.GLAnimatorControl;
import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLEventListener;
import com.jogamp.opengl.GLProfile;
import com.jogamp.opengl.awt.GLJPanel;
import com.jogamp.opengl.util.FPSAnimator;

// A window holding the GL panel, and the rendering loop
public class DesktopApplication implements IGLApplication, ISceneTarget, IComponent, GLEventListener
{
	private final JFrame frame;
	/**
	 * A GL2 profile is used because IGL extends GL2 and setGL takes the context's GL2.
	 */
	private final GLJPanel panel = new GLJPanel(new GLCapabilities(GLProfile.get(GLProfile.GL2)));
	/**
	 * Drives the panel at up to 60 frames a second. It is handed out as the rendering loop and
	 * stopped in exit.
	 */
	private final FPSAnimator animator = new FPSAnimator(panel, 60);
	private final Scene scene;
	private final AWTInput input;
	/**
	 * Holds no GL until init calls setGL, so getGL returns null before the panel's context exists.
	 */
	private final JSR231Api glApi = new JSR231Api(this);
	
	DesktopApplication(LauncherSettings settings, Scene scene)
	{
		this.scene = scene;
		// The cast needs the scene's input to be an AWTInput, because it is registered as the
		// panel's listener and display clears it.
		input = (AWTInput)scene.getInput();
		frame = new JFrame(settings.title);
		// Lets a message shown from a GL callback paint
		RepaintManager.currentManager(frame).setDoubleBufferingEnabled(false);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With a preferred size, pack gives the panel the chosen width and height.
		panel.setPreferredSize(new Dimension(settings.width, settings.height));
		panel.addGLEventListener(this);
		// The listeners sit on the panel, so keys arrive only while it has focus, which run
		// requests.
		panel.addKeyListener(input);
		panel.addMouseListener(input);
		panel.addMouseMotionListener(input);
		panel.addMouseWheelListener(input);
		frame.add(panel);
		frame.pack();
	}
	
	public ISceneTarget getSceneTarget() { return this; }
	public IComponent getComponent() { return this; }
	public IGLApplication getGLApplication() { return this; }
	public GLAnimatorControl getRenderingLoop() { return animator; }
	public Object getAwtComponent() { return panel; }
	/**
	 * Origin 0,0 and the panel's current size in pixels, read on each call so it follows resizes.
	 */
	public Area getSize() { return new Area(0, 0, panel.getWidth(), panel.getHeight()); }
	
	public void run()
	{
		frame.setVisible(true);
		panel.requestFocusInWindow();
	}
	
	// Not from the animator's own thread, which would wait for itself
	public void exit()
	{
		new Thread(() ->
		{
			animator.stop();
			frame.dispose();
			System.exit(0);
		}).start();
	}
	
	public void init(GLAutoDrawable drawable)
	{
		// The new context's GL must be set before scene.init so the scene reaches it through
		// glApi.
		glApi.setGL(drawable.getGL());
		scene.init(glApi);
	}
	
	public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) { scene.reshape(glApi, x, y, width, height); }
	
	public void display(GLAutoDrawable drawable)
	{
		scene.render(glApi);
		// Clearing after render drops this frame's clicks, drag, wheel and picking events, so each
		// frame sees only what came since the last one.
		input.clear();
	}
	
	public void dispose(GLAutoDrawable drawable) {}
}
