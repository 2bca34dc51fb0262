/*
 * Filter modes and the mipmap choice for loading; the filters start at 0 and mipmap at false.
 */
package org.daldador.texture;

public class TextureParam
{
	public int magFilter, minFilter;
	public boolean mipmap;
}
