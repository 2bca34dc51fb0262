package org.daldador.scene.picking;

import java.util.List;

import org.daldador.math.Area;
import org.daldador.opengl.IGLApi;

public abstract class DefaultPicking
{
	public abstract boolean pickEvent(IGLApi glApi, PickingEvent mode, Area region);
	public abstract void pickMissed(IGLApi glApi, PickingEvent mode, Area region);
	public abstract void renderObjects(IGLApi glApi);
	// selection: each hit's names, or null
	public abstract void processPicked(IGLApi glApi, PickingEvent mode, Area region, List<int[]> selection);
	// Names that all hit records may hold together
	public abstract int getNameStackSize();
}
