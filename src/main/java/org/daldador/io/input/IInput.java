package org.daldador.io.input;

import java.awt.Point;
import java.util.List;
import java.util.Map;

import org.daldador.math.Area;
import org.daldador.scene.picking.PickingEvent;

// What happened since the last frame
public interface IInput
{
	// Presses of the key (AWT key code)
	int isKeyClicked(int keyCode);
	boolean isKeyDown(int keyCode);
	// Left-button drag, in pixels
	Point getDrag();
	int getWheelRotation();
	// Regions in GL window pixels
	List<Map.Entry<PickingEvent, Area>> getPickingEvents();
}
