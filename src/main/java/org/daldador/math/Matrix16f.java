package org.daldador.math;

public class Matrix16f
{
	// Column-major, as glLoadMatrix takes it
	public final float[] values = new float[16];
}
