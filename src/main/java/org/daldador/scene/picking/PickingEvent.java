/*
 * Kinds of mouse pick: a left click, a drag in progress, and the rectangle of a finished drag.
 */
package org.daldador.scene.picking;

public enum PickingEvent { LeftClick, Drag, Area }
