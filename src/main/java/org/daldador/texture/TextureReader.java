/*
 * Decodes a class-path picture with ImageIO into a direct RGBA byte buffer, with rows from the
 * top.
 */
package org.daldador.texture;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.daldador.io.Stream;

import com.jogamp.common.nio.Buffers;

public class TextureReader
{
	// Null when the picture cannot be read
	public ITexture readTexture(Stream stream)
	{
		try(InputStream in = stream.open())
		{
			BufferedImage image = ImageIO.read(in);
			int width = image.getWidth(), height = image.getHeight();
			// Four bytes per pixel: 256 by 128 takes 131072 bytes.
			ByteBuffer pixels = Buffers.newDirectByteBuffer(width * height * 4);
			// getRGB gives packed ARGB ints, and each is written as R, G, B then A by shifting, so
			// the bytes match GL_RGBA.
			for(int argb: image.getRGB(0, 0, width, height, null, 0, width))
				pixels.put((byte)(argb >> 16)).put((byte)(argb >> 8)).put((byte)argb).put((byte)(argb >> 24));
			// Flip sets the limit to the written data and rewinds for reading.
			pixels.flip();
			return new ITexture()
			{
				public int getWidth() { return width; }
				public int getHeight() { return height; }
				public ByteBuffer getPixels() { return pixels; }
			};
		}
		catch(Exception e)
		{
			// A missing resource, a format ImageIO cannot read (read returns null) or any other
			// failure gives null.
			return null;
		}
	}
}
