/*
 * Loads a bitmap font from its binary descriptor and page picture, and draws strings as textured
 * quads in immediate mode. init parses the descriptor into the line height, the page size and a
 * glyph table by character code, then uploads the picture as a nearest-filtered texture.
 * drawTextAt uses the GL and the texture that init stores, so init must succeed first. Only codes
 * below 256 keep a glyph; any other character draws as an empty quad that does not advance.
 */
package org.daldador.font;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.daldador.io.Stream;
import org.daldador.math.Vector3f;
import org.daldador.opengl.IGL;
import org.daldador.opengl.IGLApi;
import org.daldador.texture.TextureID;
import org.daldador.texture.TextureLoader;
import org.daldador.texture.TextureParam;
import org.daldador.texture.TextureReader;

// An AngelCode bitmap font: the .fnt in its binary form, and its page picture
public class BMFont implements IFont
{
	private final Stream fnt, picture;
	private IGL gl;
	private TextureID texture;
	private int lineHeight, scaleW, scaleH;
	// Per character code: x, y, width, height, xoffset, yoffset, xadvance
	private final int[][] chars = new int[256][];
	
	public BMFont(Stream fnt, Stream picture)
	{
		this.fnt = fnt;
		this.picture = picture;
	}
	
	public int getLineHeight() { return lineHeight; }
	
	public boolean init(IGLApi glApi)
	{
		try(InputStream in = fnt.open())
		{
			ByteBuffer data = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
			// Three header letters and format version 3; any other header makes init return false.
			if(data.get() != 'B' || data.get() != 'M' || data.get() != 'F' || data.get() != 3) return false;
			// Blocks: type, size, content
			while(data.hasRemaining())
			{
				// Each block is a type byte followed by a 32-bit little-endian size; at is where
				// the block's content starts.
				int type = data.get(), size = data.getInt(), at = data.position();
				if(type == 2)
				{
					// Fixed offsets in the common block: line height at 0, page width at 4 and
					// page height at 6, each read as unsigned 16 bits.
					lineHeight = data.getChar(at);
					scaleW = data.getChar(at + 4);
					scaleH = data.getChar(at + 6);
				}
				// The character block holds 20-byte records: a 32-bit id, four unsigned 16-bit
				// fields, then three signed ones. A partial trailing record is skipped, and ids of
				// 256 or more are dropped.
				for(int i = at; type == 4 && i + 20 <= at + size; i += 20)
					if(data.getInt(i) < chars.length)
						chars[data.getInt(i)] = new int[] { data.getChar(i + 4), data.getChar(i + 6), data.getChar(i + 8), data.getChar(i + 10), data.getShort(i + 12), data.getShort(i + 14), data.getShort(i + 16) };
				// Jumps to the next block by the declared size, so block types that are not
				// handled are skipped.
				data.position(at + size);
			}
		}
		catch(Exception e)
		{
			// Any read or parse failure fails init, including a missing resource or a truncated
			// block.
			return false;
		}
		gl = glApi.getGL();
		TextureParam params = new TextureParam();
		// Nearest filtering samples glyph texels without blending them with their neighbours.
		params.magFilter = params.minFilter = IGL.GL_NEAREST;
		texture = new TextureLoader(glApi).loadTexture2D(new TextureReader().readTexture(picture), params);
		// False when the picture cannot be read, because readTexture and then loadTexture2D both
		// return null.
		return texture != null;
	}
	
	/**
	 * An unknown character gets all-zero fields: a zero-size quad with no advance.
	 */
	private int[] glyph(char c) { return c < chars.length && chars[c] != null ? chars[c] : new int[7]; }
	
	public void drawTextAt(String text, FontAlign align, int count, Vector3f position)
	{
		// A negative count draws the whole text, and a count above its length is cut to the
		// length.
		char[] drawn = text.substring(0, count < 0 ? text.length() : Math.min(count, text.length())).toCharArray();
		// position.y is the bottom of the line, so the top is one line height above it.
		float x = position.x, top = position.y + lineHeight;
		if(align == FontAlign.BotRight)
			for(char c: drawn) x -= glyph(c)[6];
		gl.glEnable(IGL.GL_TEXTURE_2D);
		gl.glEnable(IGL.GL_BLEND);
		gl.glBlendFunc(IGL.GL_SRC_ALPHA, IGL.GL_ONE_MINUS_SRC_ALPHA);
		gl.glBindTexture(IGL.GL_TEXTURE_2D, texture.id);
		gl.glBegin(IGL.GL_QUADS);
		for(char c: drawn)
		{
			int[] g = glyph(c);
			// The picture's y counts down from its top
			float left = x + g[4], right = left + g[2], y1 = top - g[5], y0 = y1 - g[3];
			// Texture coordinates are the glyph's pixel rectangle divided by the page size. v1 is
			// the lower edge because the uploaded rows run from the top.
			float u0 = g[0] / (float)scaleW, u1 = (g[0] + g[2]) / (float)scaleW, v0 = g[1] / (float)scaleH, v1 = (g[1] + g[3]) / (float)scaleH;
			gl.glTexCoord(u0, v1);
			gl.glVertex(left, y0, 0f);
			gl.glTexCoord(u1, v1);
			gl.glVertex(right, y0, 0f);
			gl.glTexCoord(u1, v0);
			gl.glVertex(right, y1, 0f);
			gl.glTexCoord(u0, v0);
			gl.glVertex(left, y1, 0f);
			x += g[6];
		}
		gl.glEnd();
		// Blending and texturing are switched off afterwards, not restored to their earlier state.
		gl.glDisable(IGL.GL_BLEND);
		gl.glDisable(IGL.GL_TEXTURE_2D);
	}
}
