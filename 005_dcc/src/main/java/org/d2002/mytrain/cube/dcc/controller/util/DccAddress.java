package org.d2002.mytrain.cube.dcc.controller.util;

/**
 * DCC address of a decoder. The text form is "N" for a short address (1 to 127) and "NL" for a
 * long address (1 to 10239, CV17/CV18), the 'L' being upper case. Basic accessory decoders have a
 * 9 bit address, built by getBA9Address only.
 */
public class DccAddress {

	public enum Type {
		SHORT, LONG, BASIC_ACCESSORY
	}

	private static final int MAX_SHORT_ADDRESS = 127;

	private static final int MAX_LONG_ADDRESS = 10239;

	private static final int MAX_BASIC_ACCESSORY_DECODER = 512;

	private final Type type;

	private final int address;

	/**
	 * @param address
	 *            "N" or "NL", for example "3" or "2002L"
	 * @throws IllegalArgumentException
	 *             (or NumberFormatException) when the text is not a valid address
	 */
	public DccAddress(String address) {
		String text = (address == null) ? "" : address.trim();
		if (!text.matches("[0-9]+L?")) {
			throw new IllegalArgumentException("Adresse DCC invalide: " + address);
		}
		if (text.endsWith("L")) {
			this.type = Type.LONG;
			this.address = Integer.parseInt(text.substring(0, text.length() - 1));
			check(this.address, MAX_LONG_ADDRESS, address);
		} else {
			this.type = Type.SHORT;
			this.address = Integer.parseInt(text);
			check(this.address, MAX_SHORT_ADDRESS, address);
		}
	}

	private DccAddress(Type type, int address) {
		this.type = type;
		this.address = address;
	}

	private static void check(int value, int max, String text) {
		if ((value < 1) || (value > max)) {
			throw new IllegalArgumentException("Adresse DCC hors limites (1.." + max + "): " + text);
		}
	}

	/**
	 * Address of a basic accessory decoder. Decoders 1 to 511 keep their number as 9 bit address,
	 * decoder 512 takes address 0.
	 * 
	 * @param decoder
	 *            1 to 512
	 */
	public static DccAddress getBA9Address(int decoder) {
		check(decoder, MAX_BASIC_ACCESSORY_DECODER, Integer.toString(decoder));
		return new DccAddress(Type.BASIC_ACCESSORY, decoder & 0x1FF);
	}

	public Type getType() {
		return type;
	}

	/**
	 * The number of the address: 1..127 (short), 1..10239 (long), 0..511 (basic accessory)
	 */
	public int getAddress() {
		return address;
	}

	/**
	 * "N" for a short address, "NL" for a long one, "AN" for a basic accessory decoder.
	 */
	@Override
	public String toString() {
		switch (type) {
		case LONG:
			return address + "L";
		case BASIC_ACCESSORY:
			return "A" + address;
		default:
			return Integer.toString(address);
		}
	}
}
