package org.d2002.util.misc;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Walks the entries of a ZIP stream
 */
public class ZipHelper {

	public interface IZipVisitor {
		/**
		 * Called for each file entry, with the entry name as a local path. The visitor may read
		 * the entry from zis itself; if it returns a stream, the entry is copied into it and the
		 * stream is closed.
		 */
		OutputStream visit(String fileName, ZipEntry entry, ZipInputStream zis) throws IOException;
	}

	/**
	 * Hands each file entry of zis to the visitor; directories are skipped. zis is not closed.
	 */
	public static void unzipFile(ZipInputStream zis, IZipVisitor visitor) throws IOException {
		ZipEntry entry;
		while ((entry = zis.getNextEntry()) != null) {
			if (!entry.isDirectory()) {
				String fileName = new File(entry.getName()).getPath();
				OutputStream out = visitor.visit(fileName, entry, zis);
				if (out != null) {
					try {
						byte[] buffer = new byte[8192];
						int count;
						while ((count = zis.read(buffer)) != -1) {
							out.write(buffer, 0, count);
						}
					} finally {
						out.close();
					}
				}
			}
			zis.closeEntry();
		}
	}
}
