/*
 * Uploads RGBA pictures as 2D textures with the given filters and optional mipmaps, and checks
 * texture names, all through the GL of the API it was built with.
 */
package org.daldador.texture;

import org.daldador.opengl.IGL;
import org.daldador.opengl.IGLApi;

public class TextureLoader
{
	private final IGL gl;
	
	public TextureLoader(IGLApi glApi) { gl = glApi.getGL(); }
	
	// Null for no picture
	public TextureID loadTexture2D(ITexture picture, TextureParam params)
	{
		if(picture == null) return null;
		int[] id = new int[1];
		gl.glGenTextures(1, id, 0);
		// Binding first makes the parameter and image calls below apply to the new texture, which
		// stays bound afterwards.
		gl.glBindTexture(IGL.GL_TEXTURE_2D, id[0]);
		gl.glTexParameteri(IGL.GL_TEXTURE_2D, IGL.GL_TEXTURE_MAG_FILTER, params.magFilter);
		gl.glTexParameteri(IGL.GL_TEXTURE_2D, IGL.GL_TEXTURE_MIN_FILTER, params.minFilter);
		gl.glTexImage2D(IGL.GL_TEXTURE_2D, 0, IGL.GL_RGBA, picture.getWidth(), picture.getHeight(), 0, IGL.GL_RGBA, IGL.GL_UNSIGNED_BYTE, picture.getPixels());
		// Mipmaps are built from level 0, and only when asked for.
		if(params.mipmap) gl.glGenerateMipmap(IGL.GL_TEXTURE_2D);
		return new TextureID(id[0]);
	}
	
	/**
	 * Null is never a texture; for anything else, GL is asked.
	 */
	public boolean isTexture(TextureID texture) { return texture != null && gl.glIsTexture(texture.id); }
}
