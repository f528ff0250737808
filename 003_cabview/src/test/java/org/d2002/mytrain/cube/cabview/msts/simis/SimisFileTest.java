package org.d2002.mytrain.cube.cabview.msts.simis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.d2002.mytrain.cube.cabview.model.Cabview.ControlStyle;
import org.d2002.mytrain.cube.cabview.model.Cabview.ControlType;
import org.d2002.mytrain.cube.cabview.model.Cabview.Direction;
import org.d2002.mytrain.cube.cabview.model.Cabview.ImageBound;
import org.junit.Test;

/**
 * The SIMIS reader's rules, on files the tests write themselves: JINX text tokens, compressed SIMIS data, ACE
 * channels and the formats it refuses.
 */
public class SimisFileTest {
	private static final String JINX_HEADER = "JINX0h0t______\r\n\r\n";

	private static final String CVF = "Tr_CabViewFile (\r\n"
			+ "\tCabViewType ( 1 )\r\n"
			+ "\tCabViewFile ( cab.ace )\r\n"
			+ "\tCabViewWindow ( 0 0 640 480 )\r\n"
			+ "\tCabViewWindowFile ( \"\" )\r\n"
			+ "\tcomment ( a comment ( nested ) \")\" )\r\n"
			+ "\tCabViewControls ( 2\r\n"
			+ "\t\tDial( Type ( SPEEDOMETER DIAL ) Position ( 1 2.5 3 4 ) Graphic ( \"my \\\"needle\\\".ace\" ) Style ( needle ) Pivot ( 18.5 ) )\r\n"
			+ "\t\tTwoState ( Type ( HORN TWO_STATE) Skip ( Style ( PRESSED ) ) DirIncrease ( 1 ) )\r\n"
			+ "\t)\r\n";	// Tr_CabViewFile is never closed

	// ---------------------------------------------------------------- JINX text

	@Test
	public void unicodeCabViewTextIsReadAsNodes() throws IOException {
		SimisFile file = read(unicode("SIMISA@@@@@@@@@@" + JINX_HEADER + CVF));
		assertEquals(SimisFileType.JINX, file.getType());
		assertEquals(SimisJinxFileType.CVF, file.getJinxFile().getType());
		assertNull(file.getAceFile());

		JINXElment cvf = file.getJinxFile().getRoot().getInner("tr_cabviewfile");
		assertNotNull(cvf);
		// The comment block, with its parenthesis in quotes, is left out
		assertEquals(Arrays.asList("CabViewType", "CabViewFile", "CabViewWindow", "CabViewWindowFile", "CabViewControls"), values(cvf));
		// An empty quoted string is one leaf
		assertEquals("", cvf.getInner("CabViewWindowFile").getValue(0));
		assertEquals(1, cvf.getInner("CabViewWindowFile").getInner().size());

		JINXElment controls = cvf.getInner("CabViewControls");
		assertEquals(3, controls.getInner().size());
		JINXElment dial = controls.getInner(1);
		// A token glued to its parenthesis still names the block
		assertEquals("Dial", dial.getValue());
		assertEquals("my \"needle\".ace", dial.getInner("Graphic").getValue(0));
		assertEquals(19, dial.getInner("Pivot").getIntValue(0));
		assertEquals(ControlType.SPEEDOMETER, dial.getInner("Type").getEnumeratorByLiteral(0, ControlType.class));
		assertEquals(ControlStyle.NEEDLE, dial.getInner("Style").getEnumeratorByLiteral(0, ControlStyle.class));
		assertNull(dial.getInner("Type").getEnumeratorByLiteral(1, ControlStyle.class));
		ImageBound position = dial.getInner("Position").getImageBound();
		assertEquals(Arrays.asList(1, 3, 3, 4), Arrays.asList(position.getX(), position.getY(), position.getWidth(), position.getHeight()));
		assertNotSame(position, dial.getInner("Position").getImageBound());

		JINXElment twoState = controls.getInner(2);
		// A parenthesis glued to a value closes the block; the skip block is left out
		assertEquals(Arrays.asList("HORN", "TWO_STATE"), values(twoState.getInner("Type")));
		assertEquals(Arrays.asList("Type", "DirIncrease"), values(twoState));
		assertEquals(Direction.REVERSED, twoState.getInner("DirIncrease").getEnumeratorByValue(0, Direction.class));
	}

	@Test
	public void compressedData() throws IOException {
		// Single-byte JINX text, compressed
		SimisFile jinx = read(compressed((JINX_HEADER + CVF).getBytes(StandardCharsets.ISO_8859_1)));
		assertEquals(SimisFileType.JINX, jinx.getType());
		assertEquals(SimisJinxFileType.CVF, jinx.getJinxFile().getType());
		assertEquals("cab.ace", jinx.getJinxFile().getRoot().getInner(0).getInner("CabViewFile").getValue(0));

		// A compressed ACE picture, read from a stream that must stay open
		byte[] picture = ace(0, 2, 1, new int[][] { { 8, 3 }, { 8, 4 }, { 8, 5 } }, new int[] { 0xFF, 0x00, 0x00, 0x00, 0x00, 0xFF });
		ClosingWatchStream in = new ClosingWatchStream(compressed(picture));
		SimisFile ace = new SimisFile(null, "tiny.ace", in);
		assertFalse(in.closed);
		assertEquals(SimisFileType.ACE, ace.getType());
		assertNotNull(ace.getJinxFile());
		assertEquals(SimisJinxFileType.UNKNOWN, ace.getJinxFile().getType());
		BufferedImage image = ace.getAceFile().getImages().iterator().next();
		assertEquals(0xFFFF0000, image.getRGB(0, 0));
		assertEquals(0xFF0000FF, image.getRGB(1, 0));

		// Damaged compressed data
		byte[] damaged = compressed(picture);
		Arrays.fill(damaged, 18, damaged.length, (byte)0x55);
		assertEquals(SimisFileType.UNKNOWN, read(damaged).getType());
	}

	// ---------------------------------------------------------------- ACE

	@Test
	public void aceAlphaMaskAndMipmaps() throws IOException {
		// 8-bit alpha: 2x1, red then green, alpha 0x80 and 0x00
		SimisAceFile alpha = read(simis(ace(0, 2, 1, new int[][] { { 8, 3 }, { 8, 4 }, { 8, 5 }, { 8, 6 } },
				new int[] { 0xFF, 0x00, 0x00, 0xFF, 0x00, 0x00, 0x80, 0x00 }))).getAceFile();
		assertEquals(0x80FF0000, alpha.getImages().get(0).getRGB(0, 0));
		assertEquals(0x0000FF00, alpha.getImages().get(0).getRGB(1, 0));

		// 1-bit mask, most significant bit first: 10 pixels in 2 bytes, only pixels 0 and 9 shown
		int[] row = new int[3 * 10 + 2];
		Arrays.fill(row, 0, 10, 0x20);
		row[30] = 0x80;
		row[31] = 0x40;
		SimisAceFile mask = read(simis(ace(0, 10, 1, new int[][] { { 8, 3 }, { 8, 4 }, { 8, 5 }, { 1, 2 } }, row))).getAceFile();
		BufferedImage masked = mask.getImages().get(0);
		assertEquals(0xFF200000, masked.getRGB(0, 0));
		assertEquals(0x00200000, masked.getRGB(1, 0));
		assertEquals(0xFF200000, masked.getRGB(9, 0));

		// Mipmaps: the row tables of the 4x4, 2x2 and 1x1 pictures all come before the first picture's rows
		int[] rows = new int[4 * 3 * 4 + 2 * 3 * 2 + 3];
		for (int y = 0; y < 4; y++) Arrays.fill(rows, y * 12, y * 12 + 4, 0x10 * (y + 1));
		Arrays.fill(rows, 48, rows.length, 0xEE);
		SimisAceFile mipmaps = read(simis(ace(1, 4, 4, new int[][] { { 8, 3 }, { 8, 4 }, { 8, 5 } }, rows))).getAceFile();
		assertEquals(4, mipmaps.getWidth());
		assertEquals(4, mipmaps.getHeight());
		assertEquals(1, mipmaps.getImages().size());
		assertEquals(0xFF100000, mipmaps.getImages().get(0).getRGB(3, 0));
		assertEquals(0xFF400000, mipmaps.getImages().get(0).getRGB(0, 3));
	}

	// ---------------------------------------------------------------- refused formats

	@Test
	public void unknownFormats() throws IOException {
		SimisFile text = read("Tr_CabViewFile ( )".getBytes(StandardCharsets.ISO_8859_1));
		assertEquals(SimisFileType.UNKNOWN, text.getType());
		assertEquals(SimisJinxFileType.UNKNOWN, text.getJinxFile().getType());
		assertTrue(text.getJinxFile().getRoot().getInner().isEmpty());
		assertNull(text.getAceFile());

		// JINX whose root is not a cab view, and binary JINX
		assertEquals(SimisJinxFileType.UNKNOWN, read(unicode("SIMISA@@@@@@@@@@" + JINX_HEADER + "Wagon ( Tr_CabViewFile )")).getJinxFile().getType());
		SimisFile binary = read(simis("JINX0h0b______\u0000\u0000\u0001\u0000".getBytes(StandardCharsets.ISO_8859_1)));
		assertEquals(SimisFileType.JINX, binary.getType());
		assertEquals(SimisJinxFileType.UNKNOWN, binary.getJinxFile().getType());

		// ACE pictures that cannot be read are ACE files without picture
		int[][] rgb = { { 8, 3 }, { 8, 4 }, { 8, 5 } };
		assertUnreadableAce(ace(0x10, 4, 4, rgb, new int[64]));										// raw DXT data
		assertUnreadableAce(ace(0, 4, 4, new int[][] { { 5, 3 }, { 6, 4 }, { 5, 5 } }, new int[48]));	// RGB565 channels
		assertUnreadableAce(ace(0, 4, 4, new int[][] { { 8, 3 }, { 8, 4 } }, new int[32]));			// no blue
		assertUnreadableAce(ace(0, 4, 4, rgb, new int[47]));											// one byte short
	}

	private static void assertUnreadableAce(byte[] data) throws IOException {
		SimisFile file = read(simis(data));
		assertEquals(SimisFileType.ACE, file.getType());
		assertNull(file.getAceFile());
	}

	// ---------------------------------------------------------------- inputs

	private static SimisFile read(byte[] data) throws IOException {
		return new SimisFile(null, "test", new ByteArrayInputStream(data));
	}

	private static List<String> values(JINXElment element) {
		List<String> values = new ArrayList<String>();
		for (JINXElment inner : element.getInner()) values.add(inner.getValue());
		return values;
	}

	private static byte[] unicode(String text) {
		byte[] body = text.getBytes(StandardCharsets.UTF_16LE);
		byte[] data = new byte[body.length + 2];
		data[0] = (byte)0xFF;
		data[1] = (byte)0xFE;
		System.arraycopy(body, 0, data, 2, body.length);
		return data;
	}

	private static byte[] simis(byte[] inner) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes("SIMISA@@@@@@@@@@".getBytes(StandardCharsets.ISO_8859_1));
		out.writeBytes(inner);
		return out.toByteArray();
	}

	private static byte[] compressed(byte[] inner) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes("SIMISA@F".getBytes(StandardCharsets.ISO_8859_1));
		out.writeBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(inner.length).array());
		out.writeBytes("@@@@".getBytes(StandardCharsets.ISO_8859_1));
		try (DeflaterOutputStream zlib = new DeflaterOutputStream(out)) {
			zlib.write(inner);
		}
		return out.toByteArray();
	}

	/**
	 * A structured ACE: header, channels as {bits, type}, the row tables of every picture, then the given bytes.
	 */
	private static byte[] ace(int options, int width, int height, int[][] channels, int[] data) {
		int levels = (options & 1) != 0 ? 1 + Integer.numberOfTrailingZeros(width) : 1;
		int tables = 0;
		for (int level = 0; level < levels; level++) tables += height >> level;
		ByteBuffer out = ByteBuffer.allocate(152 + 16 * channels.length + 4 * tables + data.length).order(ByteOrder.LITTLE_ENDIAN);
		out.putInt(1).putInt(options).putInt(width).putInt(height).putInt(0x0E).putInt(channels.length);
		out.position(152);
		for (int[] channel : channels) out.putLong(channel[0]).putLong(channel[1]);
		for (int i = 0; i < tables; i++) out.putInt(0x7F7F7F7F);
		for (int b : data) out.put((byte)b);
		return out.array();
	}

	private static class ClosingWatchStream extends ByteArrayInputStream {
		boolean closed;

		ClosingWatchStream(byte[] data) {
			super(data);
		}

		@Override
		public void close() throws IOException {
			closed = true;
			super.close();
		}
	}

}
