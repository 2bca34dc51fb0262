package org.daldador.font;

import org.daldador.math.Vector3f;
import org.daldador.opengl.IGLApi;

public interface IFont
{
	// Which corner of the text the position is
	enum FontAlign { BotLeft, BotRight }
	
	// False when the font cannot be loaded
	boolean init(IGLApi glApi);
	int getLineHeight();
	// count: characters to draw, -1 for all
	void drawTextAt(String text, FontAlign align, int count, Vector3f position);
	
	default void drawTextAt(String text, Vector3f position) { drawTextAt(text, FontAlign.BotLeft, -1, position); }
}
