/*
 * A mouse-picking demo scene: the user clicks the ground, five upright cylinder targets or three
 * viewer figures, and each pick changes the scene. main chooses the GL API, launches the
 * application, swaps the cursor and starts it. init builds the viewers, a camera bound to a flat
 * terrain box, the textures, the font and the targets, then registers the picking object. render
 * draws everything each frame. The picking object redraws the same ground, target and viewer
 * methods under the OpenGL name stack, so each hit reports a category ID followed by an index.
 * processPicked turns those hits back into changes to the shared fields textureIndex, targets, fog
 * and the camera's attached viewer.
 */
package org.daldador.tutorials;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.daldador.application.IGLApplication;
import org.daldador.application.desktop.Launcher;
import org.daldador.application.desktop.LauncherSettings;
import org.daldador.camera.MovableBehavior;
import org.daldador.camera.Viewer;
import org.daldador.camera.ViewerCamera;
import org.daldador.font.BMFont;
import org.daldador.font.IFont;
import org.daldador.io.Stream;
import org.daldador.io.input.IInput;
import org.daldador.math.Area;
import org.daldador.math.InlineMath;
import org.daldador.math.Matrix16f;
import org.daldador.math.Quaternion4f;
import org.daldador.math.Vector3f;
import org.daldador.opengl.GLApiName;
import org.daldador.opengl.IGL;
import org.daldador.opengl.IGLApi;
import org.daldador.opengl.IGLU;
import org.daldador.opengl.helper.ViewHelper;
import org.daldador.scene.IComponent;
import org.daldador.scene.ISceneTarget;
import org.daldador.scene.Scene;
import org.daldador.scene.picking.DefaultPicking;
import org.daldador.scene.picking.PickingEvent;
import org.daldador.terrain.ITerrain;
import org.daldador.texture.ITexture;
import org.daldador.texture.TextureID;
import org.daldador.texture.TextureLoader;
import org.daldador.texture.TextureParam;
import org.daldador.texture.TextureReader;
import org.daldador.visibility.BoundingBox;
import org.daldador.visibility.IBoundingVolume;

public class Tutorial27 extends Scene
{
	/**
	 * An optional first argument names the GL API; otherwise JSR231 is used.
	 */
	public static void main(String args[]) 
	{
		// Default GL API
		GLApiName api = GLApiName.JSR231;
		
		if(args.length > 0)
		{
			try
			{
				// An unrecognised name makes valueOf throw, and the empty catch keeps the default
				// API.
				GLApiName glApi = GLApiName.valueOf(args[0]);
				if(glApi != null) api = glApi;
			}
			catch(Exception e) {}
		}
		
		LauncherSettings settings = new LauncherSettings(api);
		settings.setGLScene(Tutorial27.class);
        settings.setShowLauncherGUI(true).setTitle("Object selection");
        
        // Launch the application
        IGLApplication app = Launcher.launch(settings);
        
        // Changes Display cursor
        URL url = Tutorial27.class.getResource("/datas/textures/Cross2.png");
        if(url != null)
        {
	        try 
	        {
	        	// Cursor from texture
	        	Image image = Toolkit.getDefaultToolkit().getImage(url);
	    		// The hotspot (16, 16) is the point of the cursor image that marks the click
	    		// position.
	    		Cursor cursor = Toolkit.getDefaultToolkit().createCustomCursor(image, new Point(16, 16), "Cross2");
	    		// Catching Error as well as Exception means a cursor that cannot be built leaves
	    		// the default cursor, and the application still runs.
	    		Component component = (Component)app.getSceneTarget().getComponent().getAwtComponent();
	    		if(component != null)
	    			component.setCursor(cursor);
			}
	        catch(Exception e) {}
	        catch(Error e) {}
        }
        
        // Start the rendering
        app.run();
	}
	
	
	/**
	 * The camera gets the new viewport too, so its projection follows window resizes.
	 */
	public void reshape(IGLApi glApi, int x, int y, int width, int height)
	{
		super.reshape(glApi, x, y, width, height);
		camera.reshape(x, y, width, height);
	}
	
	
	// Ground's dimension
	private Dimension groundSize = new Dimension(20, 20);
	// Viewers in the scene
	private Vector<Viewer> viewers = new Vector<Viewer>();
	// Scene camera
	private ViewerCamera camera;
	// Fog enabled in the scene ?
	private boolean fog = true;
	/**
	 * Set whenever fog is toggled, so render applies glEnable or glDisable on its next frame; it
	 * starts true so the first frame enables fog.
	 */
	private boolean fogChange = true;
	// Current drag region
	private Area dragRegion = null;
	
	// Type of picked object
	private static final int GROUND_ID = 10;
	/**
	 * These IDs are loaded as the first name on the selection stack, and processPicked switches on
	 * them to tell the ground, targets and viewers apart.
	 */
	private static final int OBJECT_ID = 20;
	private static final int VIEWER_ID = 30;
	
	
	/**
	 * Setup order matters: viewers exist before the camera attaches to one, and textures must load
	 * before anything is drawn.
	 */
	public void init(IGLApi glApi)
	{
		super.init(glApi);
		
		IGL gl = glApi.getGL();
		IGLU glu = glApi.getGLU();
		ISceneTarget sceneTarget = glApi.getSceneTarget();
		
		// Determine viewers dimensions
		Viewer viewer1 = new Viewer(new BoundingBox(new Vector3f(-0.3f, -1.7f, -0.3f), new Vector3f(0.3f, 0.2f, 0.3f)));
		// The eye sits at (10, 1.7, 1); with a box bottom of -1.7, the box reaches the ground at y
		// = 0.
		viewer1.setPosition(new Vector3f(groundSize.width / 2, 1.7f, 1f));
		viewers.add(viewer1);
		
		Viewer viewer2 = new Viewer(new BoundingBox(new Vector3f(-0.3f, -2f, -0.3f), new Vector3f(0.3f, 0.2f, 0.3f)));
		// Viewers two and three stand at opposite sides of the ground, x = 19 and x = 1, at z =
		// 10, turned a quarter turn about Y in opposite directions.
		viewer2.setPosition(new Vector3f(groundSize.width - 1f, 2f, groundSize.height / 2));
		viewer2.setRotation(new Quaternion4f().fromAxisAngle(Vector3f.axisY, (float)-Math.PI/2));
		viewers.add(viewer2);
		
		Viewer viewer3 = new Viewer(new BoundingBox(new Vector3f(-0.3f, -1.2f, -0.3f), new Vector3f(0.3f, 0.2f, 0.3f)));
		viewer3.setPosition(new Vector3f(1f, 1.2f, groundSize.height / 2));
		viewer3.setRotation(new Quaternion4f().fromAxisAngle(Vector3f.axisY, (float)Math.PI/2));
		viewers.add(viewer3);
		
		// Setup camera: mouse control will be enabled as an example.
		camera = new ViewerCamera(sceneTarget);
		// The camera starts on viewer1; F1 to F3, or picking a viewer, moves it to another.
		camera.attachMovable(viewer1);
		camera.setMouseControlled(true);
		// Build terrain bounding volume to define camera's limits.
		camera.getBehavior().mode = MovableBehavior.CameraMode.TERRAIN;
		// The terrain has height 0 everywhere, and its bounds span -1 to 21 in x and z, the 20 by
		// 20 ground plus a one-unit margin, with no limit in y.
		camera.terrain = new ITerrain() 
		{
			IBoundingVolume<?> bounds = new BoundingBox(new Vector3f(-1f, -Float.MAX_VALUE, -1f),
														new Vector3f(21f, Float.MAX_VALUE, 21f));
			
			public float getHeight(Vector3f pos)
			{
				return 0.0f;
			}
			public IBoundingVolume<?> getBoundingVolume(int bvOptions)
			{
				return bounds;
			}
		};
		
		// Load textures
		if(!loadTextures(glApi))
		{
			// On failure the application exits, and the return skips the remaining GL setup.
			JOptionPane.showMessageDialog(null, "FAILED TO LOAD TEXTURES !");
			sceneTarget.getGLApplication().exit();
			return;
		}
		
		// Create a quadric to render objects
		quadric = glu.gluNewQuadric();
		
		// Load font
        font = new BMFont(new Stream("/datas/fonts/CourrierNew__14.fnt"), new Stream("/datas/fonts/CourrierNew__14.png"));
		// A font that fails to initialise is dropped, and drawInfos then draws only the drag
		// region.
		if(!font.init(glApi)) font = null;
		
		// Create targets
		targets = new Vector<Target>(maxTargets);
		for(int i=0; i<maxTargets; i++)
			targets.add(createTarget(i));
		
		// Add a picking object
		addPickable(pickable);
		
		// Setup fog
		float[] fogColor = { 0f, 0f, 0f, 0f };
		// The fog colour matches the black clear colour, so distant geometry fades into the
		// background; GL_EXP2 with density 0.05 thickens the fog with the square of the distance.
		gl.glFog(IGL.GL_FOG_COLOR, fogColor);
		gl.glFog(IGL.GL_FOG_MODE, IGL.GL_EXP2);
		gl.glFog(IGL.GL_FOG_DENSITY, 0.05f);
		gl.glHint(IGL.GL_FOG_HINT, IGL.GL_DONT_CARE);
		gl.glShadeModel(IGL.GL_SMOOTH);
		
		// Setup OpenGL
		gl.glClearColor(0f, 0f, 0f, 0f);
		gl.glClearDepth(1f);
		gl.glDepthFunc(IGL.GL_LEQUAL);
		gl.glEnable(IGL.GL_DEPTH_TEST);
		gl.glHint(IGL.GL_PERSPECTIVE_CORRECTION_HINT, IGL.GL_NICEST);
		
		// Start the rendering loop
		sceneTarget.getRenderingLoop().start();		
	}
	// Targets to be selected in the scene
	private Vector<Target> targets;
	/**
	 * Instance initialisers run in textual order, so groundSize is already set here and this gives
	 * 20 - 4 = 16.
	 */
	private final float targetDistance = groundSize.height - 4f;
	private static final int maxTargets = 5;
	/**
	 * Targets are spaced 3 units apart along x at z = 16: x = 10 + (2 - i) * 3 gives 16, 13, 10, 7
	 * and 4 for i = 0 to 4.
	 */
	private Target createTarget(int i)
	{
		return new Target(new Vector3f(groundSize.width / 2 + (2 - i) * 3f, 0f, targetDistance));
	}
	
	// Texture for ground
	private TextureID[] textures;
	private int textureIndex = 0;
	
	/**
	 * Both ground textures share linear, mipmapped parameters. The method returns false if either
	 * result is not a valid texture, and the array length of 2 sets the cycle used by
	 * processPicked.
	 */
	private boolean loadTextures(IGLApi glApi)
	{
		textures = new TextureID[2];
		
		TextureParam params = new TextureParam();
		params.magFilter = IGL.GL_LINEAR;
		params.minFilter = IGL.GL_LINEAR_MIPMAP_NEAREST;
		params.mipmap = true;
		
		TextureReader textureReader = new TextureReader();
		TextureLoader textureLoader = new TextureLoader(glApi);
		
		ITexture picture = textureReader.readTexture(new Stream("/textures/Walkway4.png"));
		textures[0] = textureLoader.loadTexture2D(picture, params);
		
		picture = textureReader.readTexture(new Stream("/textures/Walkway7.png"));
		textures[1] = textureLoader.loadTexture2D(picture, params);
		
		if(!textureLoader.isTexture(textures[0]) || !textureLoader.isTexture(textures[1])) return false;
		
		return true;
	}
	
	
	// Object creation
	private Object quadric;
	
	// Bitmap font
	private IFont font;
	
	
	/**
	 * Per-frame order: handle input, clear, advance the camera by the elapsed time, load its
	 * modelview, apply any pending fog change, then draw. drawInfos comes last because it switches
	 * to an orthographic projection.
	 */
	public void render(IGLApi glApi)
	{
		super.render(glApi);
		
		// Render with helpers: OpenGL matrices are updated with select modelview matrix
		IGL gl = glApi.getGL();
		Matrix16f modelView = getModelView().modelView;
		
		processInput(glApi, getInput());
		camera.processInput(glApi, getInput());
		
		gl.glClear(IGL.GL_COLOR_BUFFER_BIT | IGL.GL_DEPTH_BUFFER_BIT);
		
		camera.update(getTimer().getTimePassedMillis());
		camera.lookAt(modelView);
		gl.glLoadMatrix(modelView);
		
		// Test if fog change was requested (fog on/off)
		if(fogChange)
		{
			// Fog change done
			fogChange = false;
			
			if(fog) gl.glEnable(IGL.GL_FOG);
			else gl.glDisable(IGL.GL_FOG);
		}
		
		// Draw ground
		drawGround(gl);
		
		// Draw targets
		drawTargets(glApi);
		
		// Draw viewers
		drawViewers(glApi);
		
		// Render info
		drawInfos(glApi);
	}
	
	
	/**
	 * Draws a 20 by 20 quad in the y = 0 plane. Loading GROUND_ID replaces the top of the name
	 * stack, so a ground hit reports that ID alone.
	 */
	private void drawGround(IGL gl)
	{
		gl.glEnable(IGL.GL_TEXTURE_2D);
		gl.glBindTexture(IGL.GL_TEXTURE_2D, textures[textureIndex].id);
			
		// Set ground picking ID
		gl.glLoadName(GROUND_ID);
			
		// Draw a ground (show texture)
		float sizeX = groundSize.width;
		float sizeZ = groundSize.height;
		// Texture coordinates run from 0 to 50 across each side, so the image tiles 50 times along
		// each edge.
		float texRepeat = 50f;
		gl.glBegin(IGL.GL_TRIANGLE_FAN);
		{
			gl.glNormal(0f, 1f, 0f);
			gl.glTexCoord(0.0f, texRepeat);
			gl.glVertex(0f, 0f, 0f);
			
			gl.glTexCoord(0.0f, 0.0f);
			gl.glVertex(0f, 0f, sizeZ);
			
			gl.glTexCoord(texRepeat, 0.0f);
			gl.glVertex(sizeX, 0f, sizeZ);
			
			gl.glTexCoord(texRepeat, texRepeat);
			gl.glVertex(sizeX, 0f, 0f);
			
		}gl.glEnd();
		
		gl.glDisable(IGL.GL_TEXTURE_2D);
	}
	
	
	/**
	 * Loading OBJECT_ID sets the first name and pushName(0) adds a second slot, which each target
	 * overwrites with its list index. A hit therefore reads [OBJECT_ID, i], and popName restores
	 * the stack depth for the next draw method.
	 */
	private void drawTargets(IGLApi glApi)
	{
		IGL gl = glApi.getGL();
		IGLU glu = glApi.getGLU();
		
		// Set targets picking ID
		gl.glLoadName(OBJECT_ID);
		gl.glPushName(0);
		
		// Draw objects
		for(int i=0; i<targets.size(); i++)
		{
			Target target = targets.get(i);
			gl.glColor(target.getColor()[0], target.getColor()[1], target.getColor()[2]);
			
			gl.glPushMatrix();
			{
				gl.glTranslate(target.getPosition().getX(), target.getPosition().getY(), target.getPosition().getZ());
				// gluCylinder extends along +z; turning -90° about x makes the target stand up
				// along +y.
				gl.glRotate(-90f, 1f, 0f, 0f); // Change cylinder orientation
				// Define target ID in the model to know which target as been picked
				gl.glLoadName(i);
				glu.gluCylinder(quadric, target.getRadius(), target.getRadius(), target.getHeight(), 20, 20);
			}
			gl.glPopMatrix();
		}
		
		gl.glPopName();
		
		gl.glColor(1f, 1f, 1f);
	}
	
	
	/**
	 * Viewers are numbered like the targets, as [VIEWER_ID, index]. A viewer is skipped only when
	 * the camera is attached to it with an offset of 0.5 or less, so the camera does not sit
	 * inside its own model.
	 */
	private void drawViewers(IGLApi glApi)
	{
		IGL gl = glApi.getGL();
		
		// Set viewer picking ID
		gl.glLoadName(VIEWER_ID);
		gl.glPushName(0);
		
		for(Viewer viewer: viewers)
		{
			// Viewer is not visible when camera is attached to him and is very near
			if((camera.getMovable().equals(viewer) && camera.getCameraOffset() > 0.5f)
				|| (!camera.getMovable().equals(viewer)) )
			{
				drawViewer(glApi, viewer);
			}
		}
		
		gl.glPopName();
	}
	
	
	private void drawViewer(IGLApi glApi,  Viewer viewer)
	{
		IGL gl = glApi.getGL();
		IGLU glu = glApi.getGLU();
		
		Vector3f position = viewer.getPosition(new Vector3f());
		float height = getViewerHeight(viewer);
		
		gl.glColor(0.5f, 0.5f, 0.5f);
		gl.glPushMatrix();
		{
			// The second name is the list index, which processPicked passes back to viewers.get.
			gl.glLoadName(viewers.indexOf(viewer));
			gl.glTranslate(position.getX(), position.getY(), position.getZ());
			glu.gluSphere(quadric, 0.15f, 15, 15);
			// This is a very basic render model, you can replace this with
			// a 3D model, for example
			gl.glTranslate(0f, -height, 0f);
			drawPyramid(gl, 1f, height);
		}
		gl.glPopMatrix();
		
		gl.glColor(1f, 1f, 1f);
	}
	
	
	/**
	 * The figure height is the depth of the bounding box below the eye, capped by the eye's height
	 * above y = 0. For viewer2 the box gives 2; at y = 1.5 the result would be 1.5, which keeps
	 * the pyramid from sinking below the ground.
	 */
	private float getViewerHeight(Viewer viewer)
	{
		BoundingBox bbox = (BoundingBox) viewer.getBoundingVolume(145);
		Vector3f position = viewer.getPosition(new Vector3f());
		
		float initialHeight = -bbox.getMin().getY();
		
		// Height is limited by the viewer's position above the ground
		return initialHeight<=position.getY() ? initialHeight : position.getY();
	}
	
	
	/**
	 * Draws four side triangles that share the apex (0, height, 0) over a square base of side
	 * width centred on the origin; no base face is drawn.
	 */
	public static void drawPyramid(IGL gl, float width, float height)
	{
		// Dividing by norm makes each normal unit length: for width 1 and height 2, norm ≈ 2.236
		// and the first normal is (0, 0.447, 0.894).
		double norm = InlineMath.sqrt(width * width + height * height);
		
		gl.glBegin(IGL.GL_TRIANGLES);
		{
			gl.glNormal(0f, (float)(width / norm), (float)(height / norm));
			gl.glTexCoord(0.5f, 1.0f);
			gl.glVertex(0f, height, 0f);
			
			gl.glTexCoord(0.0f, 0.0f);
			gl.glVertex(-width / 2, 0f, width / 2);
			
			gl.glTexCoord(1.0f, 0.0f);
			gl.glVertex(width / 2, 0f, width / 2);
			
			gl.glNormal((float)(height / norm), (float)(width / norm), 0f);
			gl.glTexCoord(0.5f, 1.0f);
			gl.glVertex(0f, height, 0f);
			
			gl.glTexCoord(1.0f, 0.0f);
			gl.glVertex(width / 2, 0f, width / 2);
			
			gl.glTexCoord(1.0f, 0.0f);
			gl.glVertex(width / 2, 0f, -width / 2);
			
			gl.glNormal(0f, (float)(width / norm), -(float)(height / norm));
			gl.glTexCoord(0.5f, 1.0f);
			gl.glVertex(0f, height, 0f);
			
			gl.glTexCoord(1.0f, 0.0f);
			gl.glVertex(width / 2, 0f, -width / 2);
			
			gl.glTexCoord(1.0f, 0.0f);
			gl.glVertex(-width / 2, 0f, -width / 2);
			
			gl.glNormal(-(float)(height / norm), (float)(width / norm), 0f);
			gl.glTexCoord(0.5f, 1.0f);
			gl.glVertex(0f, height, 0f);
			
			gl.glTexCoord(1.0f, 0.0f);
			gl.glVertex(-width / 2, 0f, -width / 2);
			
			gl.glTexCoord(0.0f, 0.0f);
			gl.glVertex(-width / 2, 0f, width / 2);
			
		}gl.glEnd();
	}
	
	
	private void drawInfos(IGLApi glApi)
	{
		IGL gl = glApi.getGL();
		IComponent c = glApi.getSceneTarget().getComponent();
		int width = c.getSize().getWidth();
		int height = c.getSize().getHeight();
		
		ViewHelper.beginOrtho(glApi);
		{
			// Without a font, only the drag region is drawn.
			if(font != null)
			{
				// Text starts at height - 20, so y grows upward here; the negated line height
				// moves each following line down.
				int lineHeight = -font.getLineHeight();
				Vector3f position = new Vector3f(10f, height-20, 0f);
				font.drawTextAt("Click on an object to select it.", position);
				position.addY(lineHeight);
				font.drawTextAt("For multiple selection, disable mouse control (C)", position);
				position.addY(lineHeight);
			
				position.set(width-10, height-20, 0f);
				font.drawTextAt("FPS = " + getTimer().getFPS(), IFont.FontAlign.BotRight, -1, position);
				position.addY(lineHeight);
			}
			
			if(dragRegion != null)
			{
				{
					// The region is filled as a 25% opaque blue rectangle, then outlined by
					// switching the front polygon mode to lines. Fill mode and white colour are
					// restored afterwards for later drawing.
					gl.glEnable(IGL.GL_BLEND);
					gl.glBlendFunc(IGL.GL_SRC_ALPHA, IGL.GL_ONE_MINUS_SRC_ALPHA);
					
					gl.glColor(0f, 0f, 1f, 0.25f);
					gl.glRect(dragRegion);
					gl.glDisable(IGL.GL_BLEND);
					gl.glPolygonMode(IGL.GL_FRONT, IGL.GL_LINE);
					gl.glRect(dragRegion);
					
					gl.glPolygonMode(IGL.GL_FRONT, IGL.GL_FILL);
					
					gl.glColor(1f, 1f, 1f, 1f);
					
				}
			}
		}
		ViewHelper.endOrtho(glApi);
	}
	
	
	/**
	 * The F1 to F3 keys rely on init having added exactly three viewers, at indices 0 to 2.
	 */
	public void processInput(IGLApi glApi, IInput input)
	{
		// Escape
		if(input.isKeyClicked(KeyEvent.VK_ESCAPE) > 0)
		{
			IGLApplication glApplication = glApi.getSceneTarget().getGLApplication();
			glApplication.exit();
		}
		
		// Camera link (F1, F2, F3)
		if(input.isKeyClicked(KeyEvent.VK_F1) > 0) camera.attachMovable(viewers.get(0));
		if(input.isKeyClicked(KeyEvent.VK_F2) > 0) camera.attachMovable(viewers.get(1));
		if(input.isKeyClicked(KeyEvent.VK_F3) > 0) camera.attachMovable(viewers.get(2));
	}
	
	
	/**
	 * Picking callbacks share the scene's fields and camera and use the same draw methods as
	 * render.
	 */
	private DefaultPicking pickable = new DefaultPicking()
	{
		
		public boolean pickEvent(IGLApi glApi, PickingEvent mode, Area region)
		{
			// The region is cleared on every event, so it stays visible only while Drag events
			// keep arriving.
			dragRegion = null;
			
			switch(mode)
			{
				case LeftClick:
					return true;
					
				case Drag:
					// Keep the drag region only when mouse control is disabled
					if(!camera.isMouseControlled()) dragRegion = region;
					// A drag with mouse control enabled leaves no region, because the mouse is
					// then steering the camera.
					return false;
					
				case Area:
					return !camera.isMouseControlled();
					
				default:
					return false;
			}
		}
		
		public void pickMissed(IGLApi glApi, PickingEvent mode, Area region)
		{
			
		}
		
		// Repeats render's camera setup and draw calls, without fog changes or text. glInitNames
		// followed by pushName(0) gives the stack an entry that the first glLoadName in drawGround
		// can replace.
		public void renderObjects(IGLApi glApi)
		{
			IGL gl = glApi.getGL();
			// Render with helpers: OpenGL matrices are updated with select modelview matrix
			Matrix16f modelView = getModelView().modelView;
			
			gl.glClear(IGL.GL_COLOR_BUFFER_BIT | IGL.GL_DEPTH_BUFFER_BIT);
			
			camera.update(getTimer().getTimePassedMillis());
			camera.lookAt(modelView);
			gl.glLoadMatrix(modelView);
			
			// Reset the name stack
			gl.glInitNames();
			
			// Always at least 1 name (index 0)
			gl.glPushName(0);
			
			// Render objects to be selected (ID names are set to IDs)
			drawGround(gl);
			drawTargets(glApi);
			drawViewers(glApi);
		}
		
		// A null selection toggles fog through the fogChange flag, so render makes the GL call on
		// its next frame. Otherwise each record's first name picks the action and its second name
		// is the index.
		public void processPicked(IGLApi glApi, PickingEvent mode, Area region, List<int[]> selection)
		{
			// No selection: toggle fog
			if(selection == null)
			{
				fogChange = true;
				fog = !fog;
			}
			else
			{
				// If we have a selection now
				Iterator<int[]> iterator = selection.iterator();
				while(iterator.hasNext())
				{
					int[] select = iterator.next();
					
					switch(select[0]) 
					{
					case GROUND_ID: textureIndex++;
									// With two textures the index cycles 0, 1, 0, so each ground
									// click swaps the texture.
									if(textureIndex >= textures.length) textureIndex = 0;
									break;
									
					case OBJECT_ID: if(select.length > 0)
									{
										int targetID = select[1];
										// A new Target built at the same index's original position
										// replaces the picked one.
										targets.set(targetID, createTarget(targetID));
									}
									break;
									
					case VIEWER_ID: if(select.length > 0)
									{
										int viewerID = select[1];
										// Picking a viewer moves the camera onto it, like the F
										// keys.
										camera.attachMovable(viewers.get(viewerID));
									}
									break;
					}
				}
			}
		}
		
		public int getNameStackSize()
		{
			// Two names per target, per viewer and for the ground: 2 * (5 + 3 + 1) = 18 with the
			// counts created in init.
			return 2 * (targets.size() + viewers.size() + 1);
		}
		
	};
}
