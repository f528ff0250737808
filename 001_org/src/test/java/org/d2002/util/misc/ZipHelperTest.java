/*
 * Writes a zip in memory holding a directory and two files, then walks it with
 * ZipHelper.unzipFile. It checks that the visitor sees only the two files, under File-style paths.
 * One entry is read by the visitor from the ZipInputStream itself, which then returns null. The
 * other returns a stream, and the check is that this stream receives the entry's bytes.
 */
package org.d2002.util.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/**
 * MSTSImporter keys its ACE files by new File(parent of the cvf entry, name).getPath(), reads
 * each matching entry from zis itself and returns null.
 */
public class ZipHelperTest {

	@Test
	public void entriesMatchImporterKeysAndReturnedStreamGetsTheEntry() throws IOException {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream zos = new ZipOutputStream(zip)) {
			// A directory entry, which the visitor must not see.
			zos.putNextEntry(new ZipEntry("CABVIEW/"));
			zos.putNextEntry(new ZipEntry("CABVIEW/cab.ace"));
			zos.write("ace".getBytes(StandardCharsets.US_ASCII));
			zos.putNextEntry(new ZipEntry("CABVIEW/test.cvf"));
			zos.write("cvf".getBytes(StandardCharsets.US_ASCII));
		}
		// The key is built through File, so it uses the platform's separator, as the names passed
		// to the visitor must.
		final String aceKey = new File(new File("CABVIEW/test.cvf").getParentFile(), "cab.ace").getPath();
		final Map<String, String> read = new HashMap<String, String>();
		final ByteArrayOutputStream copy = new ByteArrayOutputStream();

		ZipHelper.unzipFile(new ZipInputStream(new ByteArrayInputStream(zip.toByteArray())), new ZipHelper.IZipVisitor() {
			public OutputStream visit(String fileName, ZipEntry entry, ZipInputStream zis) throws IOException {
				if (fileName.equals(aceKey)) {
					// The visitor reads the entry itself; returning null then leaves nothing more
					// to copy.
					read.put(fileName, new String(zis.readAllBytes(), StandardCharsets.US_ASCII));
					return null;
				}
				read.put(fileName, null);
				// A returned stream receives the entry's content, here "cvf".
				return copy;
			}
		});

		// The directory entry is not visited
		assertEquals(2, read.size());
		assertEquals("ace", read.get(aceKey));
		assertTrue(read.containsKey(new File("CABVIEW/test.cvf").getPath()));
		assertEquals("cvf", new String(copy.toByteArray(), StandardCharsets.US_ASCII));
	}
}
