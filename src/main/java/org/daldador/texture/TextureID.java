/*
 * Wraps a GL texture name made by glGenTextures.
 */
package org.daldador.texture;

public class TextureID
{
	public final int id;
	
	public TextureID(int id) { this.id = id; }
}
