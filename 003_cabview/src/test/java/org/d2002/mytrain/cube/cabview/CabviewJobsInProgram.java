/*
 * Tests that run inside the started program. Each test builds a ZIP in a temp file from
 * alternating name and content pairs, imports it with CabviewObjectFactory.importCabview starting
 * at the first entry, and checks the resulting Cabview's name, type, window, controls, pictures
 * and import messages. The byte helpers build contents in memory: ace lays out a picture body,
 * simis or compressed wraps it behind a header, and unicode wraps text as UTF-16LE. The restart
 * test saves the model and replaces ModelManager's singleton through reflection, so it needs the
 * program's managers to be running already.
 */
package org.d2002.mytrain.cube.cabview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.model.contributor.ContributionHelper;
import org.d2002.mytrain.core.model.MyTrain.FileResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.d2002.mytrain.cube.cabview.factory.CabviewObjectFactory;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabType;
import org.d2002.mytrain.cube.cabview.model.Cabview.Cabview;
import org.d2002.mytrain.cube.cabview.model.Cabview.Control;
import org.d2002.mytrain.cube.cabview.model.Cabview.DecoderCabviewContributor;
import org.d2002.mytrain.cube.cabview.model.Cabview.Message;
import org.d2002.mytrain.cube.dcc.factory.DecoderFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.junit.Test;

/**
 * The cab-view jobs inside the started program (run by CabviewBundleTest): ZIPs imported as the
 * new-object view's button imports them, and a decoder's cab-view settings kept after a restart.
 */
public class CabviewJobsInProgram {

	/**
	 * Four controls. The DigitalClock has no Graphic, which the first test expects as a warning
	 * and a null picture. The window 0 0 8 4 matches the 8x4 cab.ace built for it.
	 */
	private static final String CVF = "Tr_CabViewFile (\r\n"
			+ "\tCabViewType ( 1 )\r\n"
			+ "\tCabViewFile ( cab.ace )\r\n"
			+ "\tCabViewWindow ( 0 0 8 4 )\r\n"
			+ "\tCabViewWindowFile ( \"\" )\r\n"
			+ "\tPosition ( 0 2.5 5 )\r\n"
			+ "\tDirection ( 0 0 0 )\r\n"
			+ "\tEngineData ( test )\r\n"
			+ "\tCabViewControls ( 4\r\n"
			+ "\t\tDial ( Type ( SPEEDOMETER DIAL ) Position ( 1 1 2 2 ) Graphic ( needle.ace ) Style ( NEEDLE ) ScaleRange ( 0 160 ) Pivot ( 1 ) )\r\n"
			+ "\t\tGauge ( Type ( AMMETER GAUGE ) Position ( 0 3 4 1 ) Graphic ( GAUGE.ACE ) Style ( POINTER ) Area ( 0 0 4 1 ) )\r\n"
			+ "\t\tTwoState ( Type ( PANTOGRAPH TWO_STATE ) Position ( 4 0 2 2 ) Graphic ( panto.ace ) NumFrames ( 2 2 1 ) Style ( ONOFF ) )\r\n"
			+ "\t\tDigitalClock ( Type ( CLOCK DIGITAL_CLOCK ) Position ( 6 3 2 1 ) Style ( 24HOUR ) Accuracy ( 1 ) )\r\n"
			+ "\t)\r\n"
			+ ")\r\n";

	@Test
	public void cabViewZipIsImported() throws Exception {
		// The pictures vary in kind: cab and needle are plain with 3 channels, GAUGE.ACE has 4
		// channels, and panto.ace is compressed.
		Cabview cabview = importZip("CABVIEW/test.cvf", unicode(CVF), "CABVIEW/cab.ace", simis(ace(8, 4, 3)), "CABVIEW/needle.ace",
				simis(ace(2, 2, 3)), "CABVIEW/GAUGE.ACE", simis(ace(4, 1, 4)), "CABVIEW/panto.ace", compressed(ace(4, 2, 3)));

		assertEquals("test", cabview.getName());
		// The CVF's CabViewType ( 1 ) is expected to come back as ELECTRIQUE.
		assertEquals(CabType.ELECTRIQUE, cabview.getType());
		assertEquals(List.of(0, 0, 8, 4), Arrays.asList(cabview.getBound().getX(), cabview.getBound().getY(), cabview.getBound().getWidth(),
				cabview.getBound().getHeight()));
		List<String> controls = new ArrayList<String>();
		// The cab picture goes first, so the list lines up as the cab followed by each control in
		// file order.
		List<String> pictures = new ArrayList<String>(List.of(picture(cabview.getACEFile())));
		for (Control control : cabview.getControl()) {
			controls.add(control.eClass().getName() + " " + control.getType() + " " + messages(control.getImportMessage()));
			pictures.add(picture(control.getACEFile()));
		}
		// The file's TwoState control is expected as a MultiState object.
		assertEquals(List.of("Dial SPEEDOMETER []", "Gauge AMMETER []", "MultiState PANTOGRAPH []",
				"DigitalClock CLOCK [WARNING Unable to find Graphic element]"), controls);
		// the pictures as PNG images, the upper-case name too; the clock has none
		assertEquals(Arrays.asList("cab.1.png 8x4", "needle.1.png 2x2", "GAUGE.1.png 4x1", "panto.1.png 4x2", null), pictures);
		// one frame of the two in the compressed picture
		assertEquals(2, cabview.getControl().get(2).getImageSize().getWidth());
		// The clock's warning stays on its control, so the cab view's own message list is empty.
		assertEquals("[]", messages(cabview.getImportMessage()));
	}

	@Test
	public void notACabViewAndBrokenPicturesAreReported() throws Exception {
		Cabview wagon = importZip("wagon/wagon.cvf", unicode("Wagon ( Name ( test ) )\r\n"));
		assertEquals("[ERROR File is not a CVF file [UNKNOWN]]", messages(wagon.getImportMessage()));
		assertTrue(wagon.getControl().isEmpty());

		// Dropping the last byte leaves the needle one byte short of its pixel data.
		byte[] needle = simis(ace(2, 2, 3));
		Cabview cabview = importZip("CABVIEW/test.cvf", unicode(CVF), "CABVIEW/cab.ace", simis(ace(8, 4, 3)), "CABVIEW/needle.ace",
				Arrays.copyOf(needle, needle.length - 1), "CABVIEW/GAUGE.ACE", "not a picture".getBytes(StandardCharsets.ISO_8859_1),
				"CABVIEW/panto.ace", compressed(ace(4, 2, 3)));
		// The expected title keeps the reader's double space. messages() has already cut off any "
		// of [" suffix.
		assertEquals("[ERROR Invalid  ACE file [needle.ace]]", messages(cabview.getControl().get(0).getImportMessage()));
		assertEquals("[ERROR File is not an ACE file [UNKNOWN]]", messages(cabview.getControl().get(1).getImportMessage()));
		assertNull(cabview.getControl().get(0).getACEFile());
		assertEquals("panto.1.png 4x2", picture(cabview.getControl().get(2).getACEFile()));
	}

	@Test
	public void decoderCabviewSettingsAreKeptAfterARestart() throws Exception {
		Cabview cabview = importZip("CABVIEW/test.cvf", unicode(CVF));
		Decoder decoder = Cube_dccFactory.eINSTANCE.createDecoder();
		container(DecoderFactory.OBJECT_CONTAINER_ID).getItems().add(decoder);
		// opening a decoder builds its controller and contributors
		FactoryManager.getInstance().getController(decoder, true);
		DecoderCabviewContributor contributor = ContributionHelper.getContributorByClass(decoder, DecoderCabviewContributor.class);
		contributor.setCabview(cabview);
		contributor.setSeatHeight(150);
		contributor.setCancelInertia(true);

		// what the program does at shutdown and at its next start
		ModelManager.getInstance().getResourceManager().save(new NullProgressMonitor(), false, true);
		// Saving first matters: clearing the static instance and calling createInstance builds a
		// new manager that reloads the saved files, as at a restart.
		Field instance = ModelManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		ModelManager.createInstance();

		// The reloaded decoder is a new object, so it is found again by id and its controller is
		// rebuilt before its contributor is read.
		for (EObject item : container(DecoderFactory.OBJECT_CONTAINER_ID).getItems()) {
			if (item instanceof Decoder && ((Decoder) item).getId().equals(decoder.getId())) {
				FactoryManager.getInstance().getController(item, true);
				contributor = ContributionHelper.getContributorByClass((Decoder) item, DecoderCabviewContributor.class);
			}
		}
		// Ids are compared because the cab view is reloaded as a new instance as well.
		assertEquals(cabview.getId(), contributor.getCabview().getId());
		assertEquals(150, contributor.getSeatHeight());
		assertTrue(contributor.isCancelInertia());
	}

	// ---------------------------------------------------------------- inputs and results

	private static ObjectFolder container(String name) {
		// Finds the container registered under this name and returns the folder that holds its
		// items.
		return ModelManager.getInstance().getResourceManager().getObjectContainerManager2().getObjectContainerByName(name).getModel();
	}

	/**
	 * A ZIP of the given names and contents, imported from its first entry.
	 */
	private static Cabview importZip(Object... entries) throws IOException {
		// The temp file is removed when the JVM exits.
		File zip = File.createTempFile("cabview", ".zip");
		zip.deleteOnExit();
		// Closing the stream writes the ZIP's directory before importCabview reads the file.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// Entries must come in name and bytes pairs. An odd count fails with
			// ArrayIndexOutOfBoundsException on entries[i + 1].
			for (int i = 0; i < entries.length; i += 2) {
				out.putNextEntry(new ZipEntry((String) entries[i]));
				out.write((byte[]) entries[i + 1]);
			}
		}
		// Entry 0 is the file imported; the other entries are reached only through references from
		// it.
		return CabviewObjectFactory.importCabview(new NullProgressMonitor(), zip, (String) entries[0]);
	}

	private static String messages(EList<Message> messages) {
		List<String> texts = new ArrayList<String>();
		for (Message message : messages) {
			// Everything from the first " of [" onward is removed, so the expected texts do not
			// depend on that suffix.
			texts.add(message.getType() + " " + message.getTitle().replaceAll(" of \\[.*", ""));
		}
		return texts.toString();
	}

	private static String picture(FileResourceDescriptor descriptor) {
		// A null descriptor gives a null entry, as the clock does in the first test.
		return descriptor == null ? null : descriptor.getName() + " " + descriptor.getWidth() + "x" + descriptor.getHeight();
	}

	private static byte[] unicode(String text) {
		return ("\uFEFFSIMISA@@@@@@@@@@JINX0h0t______\r\n\r\n" + text).getBytes(StandardCharsets.UTF_16LE);
	}

	private static byte[] simis(byte[] inner) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// ISO_8859_1 writes each header character as exactly one byte.
		out.writeBytes("SIMISA@@@@@@@@@@".getBytes(StandardCharsets.ISO_8859_1));
		out.writeBytes(inner);
		return out.toByteArray();
	}

	private static byte[] compressed(byte[] inner) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes("SIMISA@F".getBytes(StandardCharsets.ISO_8859_1));
		// The uncompressed length sits as a little-endian int between the two header strings. For
		// example, ace(4, 2, 3) is 232 bytes.
		out.writeBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(inner.length).array());
		out.writeBytes("@@@@".getBytes(StandardCharsets.ISO_8859_1));
		// Closing the deflater finishes the zlib stream into out; toByteArray called before the
		// close would return incomplete data.
		try (DeflaterOutputStream zlib = new DeflaterOutputStream(out)) {
			zlib.write(inner);
		}
		return out.toByteArray();
	}

	/**
	 * A grey structured ACE picture with 8-bit red, green, blue (and alpha when 4 channels).
	 */
	private static byte[] ace(int width, int height, int channels) {
		// The size is the header, 16 bytes per channel, a 4-byte row entry per row, and the
		// pixels. For example, 8x4 with 3 channels gives 152 + 48 + 16 + 96 = 312.
		ByteBuffer out = ByteBuffer.allocate(152 + 16 * channels + 4 * height + channels * width * height).order(ByteOrder.LITTLE_ENDIAN);
		// Six little-endian ints: 1, options 0, width, height, 0x0E and the channel count. The
		// bytes up to 152 stay zero.
		out.putInt(1).putInt(0).putInt(width).putInt(height).putInt(0x0E).putInt(channels);
		out.position(152);
		for (int channel = 0; channel < channels; channel++) {
			// Each channel is two longs: 8 bits, then type 3, 4, 5 and, with 4 channels, 6.
			out.putLong(8).putLong(3 + channel);
		}
		// The row table is skipped and left as zeros.
		out.position(out.position() + 4 * height);
		while (out.hasRemaining()) {
			// Every remaining byte becomes 0x80, so each channel is mid-value and, with 4
			// channels, alpha is 0x80.
			out.put((byte) 0x80);
		}
		return out.array();
	}
}
