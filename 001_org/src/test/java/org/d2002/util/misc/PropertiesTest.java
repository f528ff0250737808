package org.d2002.util.misc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * SDMU frames are read as SdmuXController does: new Properties(line, ";") then hex fields with
 * defaults.
 */
public class PropertiesTest {

	@Test
	public void sdmuFrameFieldsAndDefaults() {
		Properties data = new Properties("E=00;D=1A2;T=9C4F;V=1.3\r", ";");
		assertEquals(0, Integer.parseInt(data.getProperty("E", "FF"), 16));
		assertEquals(0x1A2L, Long.parseLong(data.getProperty("D", "0"), 16));
		assertEquals(0x9C4F, Integer.parseInt(data.getProperty("T", "0"), 16));
		assertEquals("1.3", data.getProperty("V", "old"));

		// Absent fields take the caller's defaults: no error code, previous firmware
		Properties partial = new Properties("D=5;T=10", ";");
		assertEquals(0xFF, Integer.parseInt(partial.getProperty("E", "FF"), 16));
		assertEquals("old", partial.getProperty("V", "old"));
	}
}
