package org.d2002.mytrain.cube.cabview.msts.simis;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.InflaterInputStream;

/**
 * A file of Microsoft Train Simulator in the SIMIS format, read at once into JINX nodes or an ACE picture.
 * <p>
 * Three outer forms are recognised: <code>SIMISA@@@@@@@@@@</code> followed by the data; <code>SIMISA@F</code>,
 * the data size (int), <code>@@@@</code> and the data compressed with zlib; and Unicode text, a UTF-16LE byte
 * order mark followed by the whole file, header included. The data is JINX when it starts with <code>JINX0</code>
 * (as single-byte or UTF-16LE text), and an ACE picture when it starts with the int 1.
 * <p>
 * Data that cannot be read is not an error here: the file is UNKNOWN, or an ACE file without picture, and the
 * caller reports it.
 */
public class SimisFile {
	private static final String SIMIS_HEADER = "SIMISA@@@@@@@@@@";
	private static final String SIMIS_COMPRESSED_HEADER = "SIMISA@F";
	private static final int SIMIS_HEADER_LENGTH = 16;

	private SimisFileType type = SimisFileType.UNKNOWN;
	private SimisJinxFile jinxFile = new SimisJinxFile();
	private SimisAceFile aceFile;

	/**
	 * Reads a file. The owner is the object the caller reports the file's problems to; the reader only tells what
	 * the file holds.
	 */
	public SimisFile(Object owner, File file) throws IOException {
		read(Files.readAllBytes(file.toPath()));
	}

	/**
	 * Reads the stream to its end without closing it, so the current entry of a ZipInputStream can be read and
	 * the iteration go on.
	 */
	public SimisFile(Object owner, String fileName, InputStream in) throws IOException {
		read(in.readAllBytes());
	}

	/**
	 * JINX, ACE or UNKNOWN; never null.
	 */
	public SimisFileType getType() {
		return type;
	}

	/**
	 * The JINX content; never null: a file that is not JINX gives an UNKNOWN one without nodes.
	 */
	public SimisJinxFile getJinxFile() {
		return jinxFile;
	}

	/**
	 * The picture of an ACE file, or null when the file is not ACE or its picture cannot be read.
	 */
	public SimisAceFile getAceFile() {
		return aceFile;
	}

	private void read(byte[] data) {
		if (isUnicode(data, 'S')) {
			String text = decode(data, true);
			if (text.startsWith(SIMIS_HEADER)) readText(text.substring(SIMIS_HEADER_LENGTH));
		}
		else if (startsWith(data, SIMIS_COMPRESSED_HEADER)) {
			try (InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(data, SIMIS_HEADER_LENGTH, data.length - SIMIS_HEADER_LENGTH))) {
				readData(in.readAllBytes());
			}
			catch (IOException e) {
				// Damaged compressed data: the file stays UNKNOWN
			}
		}
		else if (startsWith(data, SIMIS_HEADER)) {
			readData(Arrays.copyOfRange(data, SIMIS_HEADER_LENGTH, data.length));
		}
	}

	private void readData(byte[] data) {
		if (isUnicode(data, 'J') || startsWith(data, SimisJinxFile.HEADER)) {
			readText(decode(data, isUnicode(data, 'J')));
		}
		else if (data.length >= 4 && (data[0] & 0xFF | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 24) == 1) {
			type = SimisFileType.ACE;
			try {
				aceFile = new SimisAceFile(data);
			}
			catch (IOException e) {
				aceFile = null;
			}
		}
	}

	private void readText(String text) {
		if (text.startsWith(SimisJinxFile.HEADER)) {
			type = SimisFileType.JINX;
			jinxFile = new SimisJinxFile(text);
		}
	}

	/**
	 * UTF-16LE text: a byte order mark, or the expected first character followed by a zero byte.
	 */
	private static boolean isUnicode(byte[] data, char first) {
		if (data.length < 2) return false;
		return (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE || data[0] == first && data[1] == 0;
	}

	private static String decode(byte[] data, boolean unicode) {
		if (!unicode) return new String(data, StandardCharsets.ISO_8859_1);
		if ((data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE) return new String(data, 2, data.length - 2, StandardCharsets.UTF_16LE);
		return new String(data, StandardCharsets.UTF_16LE);
	}

	private static boolean startsWith(byte[] data, String ascii) {
		if (data.length < ascii.length()) return false;
		for (int i = 0; i < ascii.length(); i++) {
			if (data[i] != ascii.charAt(i)) return false;
		}
		return true;
	}

}
