package org.d2002.mytrain.core.mynet;

/**
 * Table driven CRC-32 on a reflected polynomial (0xedb88320 gives the usual CRC-32), starting from
 * 0xFFFFFFFF and inverted at the end.
 */
public class CRC32X {

	private final int[] table = new int[256];

	private int crc;

	public CRC32X(int polynomial) {
		for (int n = 0; n < 256; n++) {
			int c = n;
			for (int k = 0; k < 8; k++) {
				c = (c & 1) != 0 ? polynomial ^ (c >>> 1) : c >>> 1;
			}
			table[n] = c;
		}
		reset();
	}

	public void reset() {
		crc = 0xFFFFFFFF;
	}

	public void update(byte[] bytes) {
		for (byte b : bytes) {
			crc = table[(crc ^ b) & 0xFF] ^ (crc >>> 8);
		}
	}

	public long getValue() {
		return (crc ^ 0xFFFFFFFFL) & 0xFFFFFFFFL;
	}
}
