/*
 * Checks the static encoders of CommandStationSPROG2Controller and its reply parser: speedPacket,
 * functionPacket, accessoryPacket and pomPacket build DCC packets, and packetCommand turns each
 * one into the SPROG's "O" command text of hex bytes that ends with the XOR error byte. parseReply
 * maps the SPROG's reply text to a value, to NO_ACK or NO_VALUE, or throws a MessageException.
 */
package org.d2002.mytrain.cube.sprog.controller.commandstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.d2002.messagemanager.messages.MessageException;
import org.d2002.mytrain.cube.dcc.controller.util.DccAddress;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.junit.Test;

/**
 * The DCC packets the controller sends to the SPROG ("O" commands) and how it reads the SPROG's
 * replies.
 */
public class CommandStationSPROG2ControllerTest {

	private static final DccAddress SHORT = new DccAddress("3");
	private static final DccAddress LONG = new DccAddress("2002L");

	/**
	 * Encodes the speed packet and returns it as command text, so each assertion compares whole
	 * strings.
	 */
	private static String speed(DccAddress address, int step, DccDirection direction) {
		return CommandStationSPROG2Controller.packetCommand(CommandStationSPROG2Controller.speedPacket(address, step, direction));
	}

	@Test
	public void speedPacketsOfShortAndLongAddressesWithTheirErrorByte() {
		// 01DCSSSS: step 1 is CSSSS 00010, step 2 10010, step 28 11111; D set forward
		assertEquals("O 03 62 61", speed(SHORT, 1, DccDirection.NORMAL));
		// Step 2 forward at address 3 gives 0x40|0x20|0x12 = 0x72, and the error byte is 0x03 XOR
		// 0x72 = 0x71.
		assertEquals("O 03 72 71", speed(SHORT, 2, DccDirection.NORMAL));
		// Long address 2002 = 0x7D2 goes out as 0xC0|0x07 = C7 and then D2; step 28 reverse is
		// 0x5F, and C7^D2^5F = 4A.
		assertEquals("O C7 D2 5F 4A", speed(LONG, 28, DccDirection.REVERSE));
		assertEquals("O 03 60 63", speed(SHORT, 0, DccDirection.NORMAL));
		// Step -1 gives the speed bits 00001, so reverse yields 0x41 rather than a normal step.
		assertEquals("O 03 41 42", speed(SHORT, -1, DccDirection.REVERSE));
	}

	@Test
	public void functionGroupsFromTheStateOfAllFunctions() {
		// F0, F3, F6, F10, F13, F28 on
		int state = 1 | 1 << 3 | 1 << 6 | 1 << 10 | 1 << 13 | 1 << 28;
		// Group 0 holds F0 in bit 4 and F1 to F4 in bits 0 to 3, so F0 and F3 give 0x80|0x10|0x04
		// = 0x94. Groups 3 and 4 use the two-byte forms DE and DF, with F13 in bit 0 (01) and F28
		// in bit 7 (80).
		String[] expected = { "O 03 94 97", "O 03 B2 B1", "O 03 A2 A1", "O C7 D2 DE 01 CA", "O C7 D2 DF 80 4A" };
		DccAddress[] addresses = { SHORT, SHORT, SHORT, LONG, LONG };
		for (int group = 0; group < expected.length; group++) {
			assertEquals(expected[group], CommandStationSPROG2Controller
					.packetCommand(CommandStationSPROG2Controller.functionPacket(addresses[group], group, state)));
		}
	}

	/**
	 * Decoder 2 with output 3 on: the low six bits 000010 give 0x82, and the high bits 000
	 * complemented give 111, so the second byte is FB. Decoder 300 has 101100, giving AC, and 100
	 * complemented to 011, giving B0.
	 */
	@Test
	public void basicAccessoryPacketCarriesTheComplementedHighAddressBits() {
		// decoder 2: 10000010 1111CDDD
		assertEquals("O 82 FB 79", CommandStationSPROG2Controller
				.packetCommand(CommandStationSPROG2Controller.accessoryPacket(DccAddress.getBA9Address(2), 3, true)));
		// decoder 300 = 100 101100: 10101100 1011CDDD
		assertEquals("O AC B0 1C", CommandStationSPROG2Controller
				.packetCommand(CommandStationSPROG2Controller.accessoryPacket(DccAddress.getBA9Address(300), 0, false)));
	}

	@Test
	public void mainTrackWriteAddressesCvMinusOne() {
		// The CV goes out as CV-1, spread over the low two bits of EC and the next byte: CV 3
		// becomes 02, and CV 1000 becomes 999 = 0x3E7, giving EF E7.
		assertEquals("O 03 EC 02 07 EA",
				CommandStationSPROG2Controller.packetCommand(CommandStationSPROG2Controller.pomPacket(SHORT, 3, 7)));
		assertEquals("O C7 D2 EF E7 FF E2",
				CommandStationSPROG2Controller.packetCommand(CommandStationSPROG2Controller.pomPacket(LONG, 1000, 255)));
	}

	@Test
	public void repliesGiveTheValueNoAckOrAnError() throws Exception {
		// The value is read as hex after the h of the "= h" line.
		assertEquals(0x1F, CommandStationSPROG2Controller.parseReply("\r\n= h1F\r\nP> "));
		assertEquals(CommandStationSPROG2Controller.NO_ACK, CommandStationSPROG2Controller.parseReply("\r\nNo Ack\r\nP> "));
		assertEquals(CommandStationSPROG2Controller.NO_VALUE, CommandStationSPROG2Controller.parseReply("\r\nP> "));
		try {
			CommandStationSPROG2Controller.parseReply("!O\r\nP> ");
			fail("overload not reported");
		} catch (MessageException e) {
			// The overload reply "!O" carries the OVERLOAD text as the exception's message, while
			// "!E" only has to throw.
			assertEquals(CommandStationSPROG2Controller.OVERLOAD, e.getMessage());
		}
		try {
			CommandStationSPROG2Controller.parseReply("\r\n!E\r\nP> ");
			fail("error not reported");
		} catch (MessageException e) {
			// refused
		}
	}
}
