/*
 * Base scene holding the shared per-frame state: a model-view holder, a frame timer, the AWT input
 * and a list of pickables. reshape sets the viewport and a 45 degree perspective. render advances
 * the timer, then runs each pickable through GL selection mode for every picking event of the
 * frame and hands the decoded hit names back. Picking uses the viewport stored by reshape, so
 * reshape must run before render picks anything.
 */
package org.daldador.scene;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.daldador.io.input.AWTInput;
import org.daldador.io.input.IInput;
import org.daldador.math.Area;
import org.daldador.math.Matrix16f;
import org.daldador.opengl.IGL;
import org.daldador.opengl.IGLApi;
import org.daldador.scene.picking.DefaultPicking;
import org.daldador.scene.picking.PickingEvent;

import com.jogamp.common.nio.Buffers;

public class Scene
{
	public static class ModelView
	{
		public final Matrix16f modelView = new Matrix16f();
	}
	
	public static class Timer
	{
		/**
		 * All three start at the creation time; passed is the gap between the last two updates.
		 */
		private long last = System.currentTimeMillis(), second = last, passed;
		private int frames, fps;
		
		public long getTimePassedMillis() { return passed; }
		public int getFPS() { return fps; }
		
		private void update()
		{
			long now = System.currentTimeMillis();
			passed = now - last;
			last = now;
			frames++;
			// fps is the frame count of the last whole second, refreshed about once a second. For
			// example, 58 updates within 1000 ms give 58.
			if(now - second < 1000) return;
			fps = frames;
			frames = 0;
			second = now;
		}
	}
	
	private final ModelView modelView = new ModelView();
	private final Timer timer = new Timer();
	/**
	 * Made here; DesktopApplication casts it back to AWTInput to register it as the panel's
	 * listener.
	 */
	private final IInput input = new AWTInput();
	private final List<DefaultPicking> pickables = new ArrayList<>();
	private int[] viewport;
	
	public ModelView getModelView() { return modelView; }
	public IInput getInput() { return input; }
	public Timer getTimer() { return timer; }
	public void addPickable(DefaultPicking pickable) { pickables.add(pickable); }
	
	/**
	 * Resets last, so the first frame's elapsed time leaves out the setup time.
	 */
	public void init(IGLApi glApi) { timer.last = System.currentTimeMillis(); }
	
	public void reshape(IGLApi glApi, int x, int y, int width, int height)
	{
		IGL gl = glApi.getGL();
		// Kept because gluPickMatrix needs the viewport while picking.
		viewport = new int[] { x, y, width, height };
		gl.glViewport(x, y, width, height);
		gl.glMatrixMode(IGL.GL_PROJECTION);
		gl.glLoadIdentity();
		perspective(glApi);
		gl.glMatrixMode(IGL.GL_MODELVIEW);
	}
	
	private void perspective(IGLApi glApi)
	{
		// A height of at least 1 keeps the aspect finite when the window is zero high; near is 0.1
		// and far is 100.
		glApi.getGLU().gluPerspective(45, viewport[2] / (double)Math.max(1, viewport[3]), 0.1, 100);
	}
	
	// Advances the timer and picks with the mouse events of this frame
	public void render(IGLApi glApi)
	{
		timer.update();
		for(Map.Entry<PickingEvent, Area> event: input.getPickingEvents())
			for(DefaultPicking pickable: pickables)
				pick(glApi, pickable, event.getKey(), event.getValue());
	}
	
	private void pick(IGLApi glApi, DefaultPicking pickable, PickingEvent mode, Area region)
	{
		// When pickEvent returns false, selection is skipped and the event is reported as missed.
		if(!pickable.pickEvent(glApi, mode, region))
		{
			pickable.pickMissed(glApi, mode, region);
			return;
		}
		IGL gl = glApi.getGL();
		// A hit record holds 3 values and at least one name
		IntBuffer buffer = Buffers.newDirectIntBuffer(4 * pickable.getNameStackSize());
		// The buffer's capacity limits the hit records GL can store. On overflow glRenderMode
		// returns a negative count, and hits then finds none.
		gl.glSelectBuffer(buffer.capacity(), buffer);
		gl.glRenderMode(IGL.GL_SELECT);
		gl.glMatrixMode(IGL.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// The pick matrix comes before the perspective and narrows the view to the region around
		// its centre. For example, region 98,427 of 5 by 5 is centred on 100.5, 429.5.
		glApi.getGLU().gluPickMatrix(region.x + region.width / 2.0, region.y + region.height / 2.0, region.width, region.height, viewport, 0);
		perspective(glApi);
		gl.glMatrixMode(IGL.GL_MODELVIEW);
		// Saves the model view so renderObjects can change it freely.
		gl.glPushMatrix();
		pickable.renderObjects(glApi);
		gl.glPopMatrix();
		gl.glMatrixMode(IGL.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(IGL.GL_MODELVIEW);
		// Returning to render mode gives the number of hit records written.
		int count = gl.glRenderMode(IGL.GL_RENDER);
		// A click keeps only the nearest hit; drags and areas keep every hit.
		pickable.processPicked(glApi, mode, region, hits(buffer, count, mode == PickingEvent.LeftClick));
	}
	
	// The names of each hit record (only the nearest one's if asked), or null when none
	static List<int[]> hits(IntBuffer buffer, int count, boolean nearest)
	{
		List<int[]> selection = new ArrayList<>();
		int nearestDepth = 0;
		// Each record holds a name count, the min depth, the max depth, then the names.
		for(int i=0; i<count; i++)
		{
			int[] names = new int[buffer.get()];
			// Depths are unsigned
			int minDepth = buffer.get();
			buffer.get();
			buffer.get(names);
			// Only a strictly nearer record replaces the best so far, so ties keep the first. For
			// example, depths 7, 3, 3 keep the second record.
			if(nearest && !selection.isEmpty() && Integer.compareUnsigned(minDepth, nearestDepth) >= 0) continue;
			if(nearest) selection.clear();
			nearestDepth = minDepth;
			selection.add(names);
		}
		// Null rather than an empty list when nothing was hit, which is what processPicked's
		// selection takes.
		return selection.isEmpty() ? null : selection;
	}
}
