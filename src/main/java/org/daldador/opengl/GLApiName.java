/*
 * Names the GL bindings a launcher can be set up with; there is one.
 */
package org.daldador.opengl;

public enum GLApiName { JSR231 }
