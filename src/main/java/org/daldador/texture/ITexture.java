package org.daldador.texture;

import java.nio.ByteBuffer;

public interface ITexture
{
	int getWidth();
	int getHeight();
	// RGBA, rows from the top
	ByteBuffer getPixels();
}
