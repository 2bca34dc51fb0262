/*
 * Collects AWT key, mouse and wheel events from the GL component into per-frame state that
 * rendering reads. Events come on the AWT event thread and reads happen while rendering, so every
 * method that touches shared state locks the object. Clicks, drag, wheel and picking events build
 * up until clear ends a frame. Held keys and a pending left press survive clear.
 */
package org.daldador.io.input;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.daldador.math.Area;
import org.daldador.scene.picking.PickingEvent;

// Listens on the GL component
public class AWTInput extends MouseAdapter implements IInput, KeyListener
{
	/**
	 * Presses per key code since the last clear. Auto-repeat adds none, because a press counts
	 * only when it adds the key to down.
	 */
	private final Map<Integer, Integer> clicks = new HashMap<>();
	private final Set<Integer> down = new HashSet<>();
	/**
	 * Picking events in arrival order, each with its region in GL pixels.
	 */
	private final List<Map.Entry<PickingEvent, Area>> picking = new ArrayList<>();
	private Point drag = new Point();
	private int wheel;
	// Left button: where it was pressed (null when up), the last pointer, moved since the press
	private Point press, last;
	private boolean dragged;
	
	public synchronized int isKeyClicked(int keyCode) { return clicks.getOrDefault(keyCode, 0); }
	public synchronized boolean isKeyDown(int keyCode) { return down.contains(keyCode); }
	public synchronized Point getDrag() { return drag; }
	public synchronized int getWheelRotation() { return wheel; }
	/**
	 * Returns a copy, so callers can iterate while new events keep arriving.
	 */
	public synchronized List<Map.Entry<PickingEvent, Area>> getPickingEvents() { return new ArrayList<>(picking); }
	
	// Ends a frame
	public synchronized void clear()
	{
		clicks.clear();
		picking.clear();
		// A new Point replaces the old one instead of zeroing it, so a point already returned by
		// getDrag keeps its values.
		drag = new Point();
		wheel = 0;
	}
	
	public synchronized void keyPressed(KeyEvent e)
	{
		if(down.add(e.getKeyCode())) clicks.merge(e.getKeyCode(), 1, Integer::sum);
	}
	
	public synchronized void keyReleased(KeyEvent e) { down.remove(e.getKeyCode()); }
	public void keyTyped(KeyEvent e) {}
	
	public synchronized void mousePressed(MouseEvent e)
	{
		// Only the left button starts a press.
		if(e.getButton() != MouseEvent.BUTTON1) return;
		press = last = e.getPoint();
		dragged = false;
	}
	
	public synchronized void mouseDragged(MouseEvent e)
	{
		// Drags with no left press pending are ignored.
		if(press == null) return;
		// Adds the motion since the previous event, so several drag events in one frame add up.
		drag.translate(e.getX() - last.x, e.getY() - last.y);
		last = e.getPoint();
		dragged = true;
		// Each drag event records the rectangle from the press point to where the pointer is now.
		picking.add(Map.entry(PickingEvent.Drag, region(e)));
	}
	
	public synchronized void mouseReleased(MouseEvent e)
	{
		if(e.getButton() != MouseEvent.BUTTON1 || press == null) return;
		// A click picks a few pixels around the pointer
		Area click = new Area(e.getX() - 2, e.getComponent().getHeight() - e.getY() - 3, 5, 5);
		// A release after movement reports the dragged rectangle; otherwise it reports a click.
		picking.add(dragged ? Map.entry(PickingEvent.Area, region(e)) : Map.entry(PickingEvent.LeftClick, click));
		// Clearing press ends the drag, so later motion is not recorded.
		press = null;
	}
	
	public synchronized void mouseWheelMoved(MouseWheelEvent e) { wheel += e.getWheelRotation(); }
	
	// From the press point to the pointer, origin bottom left
	private Area region(MouseEvent e)
	{
		int width = Math.abs(e.getX() - press.x), height = Math.abs(e.getY() - press.y);
		// For example, a press at (10, 20) and the pointer at (40, 5) in a panel 100 high give x
		// 10, y 80, 30 by 15. Each size is at least 1.
		return new Area(Math.min(e.getX(), press.x), e.getComponent().getHeight() - Math.max(e.getY(), press.y), Math.max(1, width), Math.max(1, height));
	}
}
