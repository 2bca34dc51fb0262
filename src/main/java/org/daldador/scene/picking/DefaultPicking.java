package org.daldador.scene.picking;

import java.util.List;

import org.daldador.math.Area;
import org.daldador.opengl.IGLApi;

public abstract class DefaultPicking
{
	// True when the event should pick in the region
	public abstract boolean pickEvent(IGLApi glApi, PickingEvent mode, Area region);
	public abstract void pickMissed(IGLApi glApi, PickingEvent mode, Area region);
	// Draws the pickable objects with their GL names
	public abstract void renderObjects(IGLApi glApi);
	// selection: the names of each hit, or null when nothing was hit
	public abstract void processPicked(IGLApi glApi, PickingEvent mode, Area region, List<int[]> selection);
	// Names that all hit records may hold together
	public abstract int getNameStackSize();
}
