package org.daldador.texture;

import org.daldador.opengl.IGL;

public class TextureParam
{
	public int magFilter = IGL.GL_LINEAR, minFilter = IGL.GL_LINEAR;
	public boolean mipmap;
}
