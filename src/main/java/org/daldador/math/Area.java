/*
 * A rectangle in integer pixels: x and y of one corner, plus width and height, in public mutable
 * fields.
 */
package org.daldador.math;

public class Area
{
	public int x, y, width, height;
	
	public Area(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	public int getWidth() { return width; }
	public int getHeight() { return height; }
}
