package org.d2002.mytrain.cube.cabview.msts.simis;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * An ACE picture, read from the data that follows the SIMIS header (little-endian):
 * <pre>
 *   int 1, int options (1: mipmaps, 0x10: raw DXT data), int width, int height, int surface format,
 *   int channel count, 128 bytes, then per channel: long bits per pixel, long type (2 mask, 3 red, 4 green,
 *   5 blue, 6 alpha)
 *   structured data: for each picture (1, or 1 + log2(width) with mipmaps) a table of (height &gt;&gt; level) int
 *   row offsets, then the rows of each picture top first, each row holding every channel in turn: width bytes
 *   for an 8-bit channel, (width + 7) / 8 bytes for a 1-bit channel, most significant bit first
 * </pre>
 * Only structured pictures with 8-bit red, green and blue channels are read, with an 8-bit alpha or a 1-bit mask
 * channel or neither; anything else is refused with an IOException. Only the full-size picture is kept.
 */
public class SimisAceFile {
	private static final int OPTION_MIPMAPS = 0x01;
	private static final int OPTION_RAW = 0x10;
	private static final int CHANNEL_MASK = 2;
	private static final int CHANNEL_RED = 3;
	private static final int CHANNEL_GREEN = 4;
	private static final int CHANNEL_BLUE = 5;
	private static final int CHANNEL_ALPHA = 6;

	private final int width;
	private final int height;
	private final List<BufferedImage> images = new ArrayList<BufferedImage>();

	SimisAceFile(byte[] data) throws IOException {
		ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		try {
			if (in.getInt() != 1) throw new IOException("Not an ACE picture");
			int options = in.getInt();
			width = in.getInt();
			height = in.getInt();
			in.getInt(); // surface format, only meaningful for raw data
			int channelCount = in.getInt();
			in.position(in.position() + 128);
			if ((options & OPTION_RAW) != 0) throw new IOException("Raw (DXT) ACE pictures are not supported");
			if (width <= 0 || height <= 0) throw new IOException("Invalid ACE picture size " + width + "x" + height);
			if (channelCount <= 0 || channelCount > 6) throw new IOException("Invalid ACE channel count " + channelCount);

			int[] types = new int[channelCount];
			int[] bits = new int[channelCount];
			boolean red = false, green = false, blue = false, alpha = false;
			long rowLength = 0;
			for (int c = 0; c < channelCount; c++) {
				long size = in.getLong();
				long type = in.getLong();
				if (size == 8 && type >= CHANNEL_RED && type <= CHANNEL_ALPHA || size == 1 && type == CHANNEL_MASK) {
					bits[c] = (int)size;
					types[c] = (int)type;
				}
				else throw new IOException("Unsupported ACE channel: " + size + " bit(s) of type " + type);
				red |= type == CHANNEL_RED;
				green |= type == CHANNEL_GREEN;
				blue |= type == CHANNEL_BLUE;
				alpha |= type == CHANNEL_ALPHA;
				rowLength += size == 8 ? width : (width + 7) / 8;
			}
			if (!red || !green || !blue) throw new IOException("ACE picture without red, green and blue channels");

			// The row offset tables of every picture come before the rows of the first one
			int imageCount = (options & OPTION_MIPMAPS) != 0 ? 1 + 31 - Integer.numberOfLeadingZeros(width) : 1;
			for (int level = 0; level < imageCount; level++) {
				in.position(in.position() + 4 * (height >> level));
			}
			if (in.remaining() < rowLength * height) throw new IOException("Truncated ACE picture");

			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			byte[][] planes = new byte[CHANNEL_ALPHA + 1][width];
			byte[] mask = new byte[(width + 7) / 8];
			int[] argb = new int[width];
			for (int y = 0; y < height; y++) {
				boolean masked = false;
				for (int c = 0; c < channelCount; c++) {
					if (bits[c] == 8) in.get(planes[types[c]]);
					else {
						in.get(mask);
						masked = true;
					}
				}
				for (int x = 0; x < width; x++) {
					int a = 0xFF;
					if (alpha) a = planes[CHANNEL_ALPHA][x] & 0xFF;
					else if (masked) a = (mask[x >> 3] & (0x80 >> (x & 7))) != 0 ? 0xFF : 0;
					argb[x] = a << 24 | (planes[CHANNEL_RED][x] & 0xFF) << 16 | (planes[CHANNEL_GREEN][x] & 0xFF) << 8 | planes[CHANNEL_BLUE][x] & 0xFF;
				}
				image.setRGB(0, y, width, 1, argb, 0, width);
			}
			images.add(image);
		}
		catch (BufferUnderflowException | IllegalArgumentException e) {
			throw new IOException("Truncated ACE picture", e);
		}
	}

	/**
	 * The pictures read, the full-size one first.
	 */
	public List<BufferedImage> getImages() {
		return images;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

}
