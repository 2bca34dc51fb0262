/*
 * Square root passed straight through to Math.sqrt.
 */
package org.daldador.math;

public class InlineMath
{
	public static double sqrt(double value) { return Math.sqrt(value); }
}
