/*
 * Tests Scene.hits on three packed hit records, in click mode, which keeps only the nearest, and
 * area mode, which keeps all; zero hits yields null.
 */
package org.daldador.scene;

import static org.junit.Assert.*;

import java.nio.IntBuffer;
import java.util.List;

import org.junit.Test;

public class SceneTest
{
	// Hit records: name count, min and max depth (unsigned), names
	static IntBuffer records() { return IntBuffer.wrap(new int[] { 1, 0x90000000, -1, 10, 2, 0x7FFFFFFF, -1, 20, 3, 2, 0x80000000, -1, 30, 1 }); }
	
	@Test
	public void keepsTheNearestHitForAClickAndAllForAnArea()
	{
		List<int[]> nearest = Scene.hits(records(), 3, true);
		assertEquals(1, nearest.size());
		// Depths compare unsigned: 0x7FFFFFFF is below 0x80000000 and 0x90000000, so the second
		// record wins.
		assertArrayEquals(new int[] { 20, 3 }, nearest.get(0));
		List<int[]> all = Scene.hits(records(), 3, false);
		assertEquals(3, all.size());
		assertArrayEquals(new int[] { 30, 1 }, all.get(2));
		assertNull(Scene.hits(records(), 0, true));
	}
}
