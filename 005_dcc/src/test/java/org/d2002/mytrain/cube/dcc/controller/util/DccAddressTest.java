package org.d2002.mytrain.cube.dcc.controller.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The address text of a decoder as the wizard, DecoderController.setAddress and the command
 * stations read it.
 */
public class DccAddressTest {

	@Test
	public void shortAndLongAddresses() {
		DccAddress s = new DccAddress("3");
		assertEquals(DccAddress.Type.SHORT, s.getType());
		assertEquals(3, s.getAddress());
		assertEquals("3", s.toString());
		assertEquals("127", new DccAddress("127").toString());
		// the stored form is the normalized one
		assertEquals("5", new DccAddress(" 005 ").toString());

		DccAddress l = new DccAddress("2002L");
		assertEquals(DccAddress.Type.LONG, l.getType());
		assertEquals(2002, l.getAddress());
		assertEquals("2002L", l.toString());
		assertEquals("3L", new DccAddress("3L").toString());
		assertEquals("10239L", new DccAddress("10239L").toString());
	}

	@Test
	public void invalidTextsThrow() {
		for (String text : new String[] { null, "", "0", "128", "-3", "+3", "2002l", "L", "0L", "10240L", "3 L", "x", "99999999999" }) {
			try {
				new DccAddress(text);
				fail("accepted: " + text);
			} catch (IllegalArgumentException e) {
				// expected
			}
		}
	}
}
