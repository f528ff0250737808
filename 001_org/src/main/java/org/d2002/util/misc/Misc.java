package org.d2002.util.misc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Small static helpers
 */
public class Misc {

	/**
	 * Sleeps ms milliseconds. An interrupt ends the wait early and the thread keeps its interrupted
	 * flag.
	 */
	public static void waitTimeout(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static String join(String separator, String[] items) {
		return String.join(separator, items);
	}

	public static String join(String separator, double[] items) {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (i > 0) {
				buffer.append(separator);
			}
			buffer.append(items[i]);
		}
		return buffer.toString();
	}

	/**
	 * The elements separated by ", "
	 */
	public static String toString(Collection<?> collection) {
		StringBuilder buffer = new StringBuilder();
		for (Object item : collection) {
			if (buffer.length() > 0) {
				buffer.append(", ");
			}
			buffer.append(item);
		}
		return buffer.toString();
	}

	/**
	 * value, or ifNull when value is null
	 */
	public static <T> T Nz(T value, T ifNull) {
		return value == null ? ifNull : value;
	}

	/**
	 * The arrays one after the other in a single array
	 */
	public static int[] mergeArrays(int[][] arrays) {
		int length = 0;
		for (int[] array : arrays) {
			length += array.length;
		}
		int[] res = new int[length];
		int offset = 0;
		for (int[] array : arrays) {
			System.arraycopy(array, 0, res, offset, array.length);
			offset += array.length;
		}
		return res;
	}

	/**
	 * equals that accepts null on both sides; two nulls are equal
	 */
	public static boolean equalsNullObject(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * true when bit number 'bit' of mask is set
	 */
	public static boolean Bit(int mask, int bit) {
		return (mask & (1 << bit)) != 0;
	}

	/**
	 * initial with the bits of mask replaced by those of value
	 */
	public static int ModifiyBits(int initial, int value, int mask) {
		return (initial & ~mask) | (value & mask);
	}

	/**
	 * A copy of the elements, so the source can be modified while the copy is iterated
	 */
	public static <T> List<T> copyList(Collection<?> source, Class<T> type) {
		List<T> res = new ArrayList<T>(source.size());
		for (Object item : source) {
			res.add(type.cast(item));
		}
		return res;
	}

	/**
	 * InetAddress.getByName for literal addresses, usable in static initializers: an unknown host
	 * is rethrown unchecked.
	 */
	public static InetAddress getInetAddressByName(String host) {
		try {
			return InetAddress.getByName(host);
		} catch (UnknownHostException e) {
			throw makeRuntimeException(e);
		}
	}

	/**
	 * Copies in to out, then closes in. out stays open: the caller goes on writing to it or closes
	 * it.
	 */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Deletes a file, or a folder with everything in it; with contentOnly the folder itself stays.
	 */
	public static void deleteFile(File file, boolean contentOnly) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child, false);
			}
		}
		if (!contentOnly) {
			file.delete();
		}
	}

	/**
	 * String.format that never throws: without arguments the format is returned as it is (messages
	 * may hold '%'), and a format that does not fit its arguments gives the format followed by the
	 * arguments.
	 */
	public static String format(String format, Object... args) {
		if (args == null || args.length == 0) {
			return format;
		}
		try {
			return String.format(format, args);
		} catch (Exception e) {
			StringBuilder buffer = new StringBuilder(String.valueOf(format));
			for (Object arg : args) {
				buffer.append(' ').append(arg);
			}
			return buffer.toString();
		}
	}

	/**
	 * The exception itself when it is unchecked, otherwise wrapped in a RuntimeException
	 */
	public static RuntimeException makeRuntimeException(Throwable e) {
		if (e instanceof RuntimeException) {
			return (RuntimeException) e;
		}
		return new RuntimeException(e);
	}
}
