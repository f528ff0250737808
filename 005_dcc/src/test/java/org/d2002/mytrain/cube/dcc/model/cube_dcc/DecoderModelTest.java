/*
 * Unit tests of the EMF decoder model, run without any UI. Each test builds a DecoderImpl through
 * the factory and checks three things: how derived attributes (address, user ID, CV29 flags,
 * programmed address) map onto numbered CVs; how a CV's status follows from its value, its decoder
 * value, its read flag and its error; and which notifications adapters receive. The helper read
 * mimics a value read back from the decoder, and record attaches an adapter that logs one
 * feature's changes. newResourceSet registers XMI so that a folder and a station can be saved to a
 * temp file and loaded back.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.impl.DecoderImpl;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.CommandStationNMRA;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.NmraFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

/**
 * The decoder model as DecoderController, the wizard pages and the bound widgets use it: the
 * derived attributes read and written through the CVs, the CV status rule and the notifications
 * the widgets follow.
 */
public class DecoderModelTest
{
	private static DecoderImpl newDecoder()
	{
		// The cast relies on the factory building DecoderImpl instances.
		return (DecoderImpl) Cube_dccFactory.eINSTANCE.createDecoder();
	}

	/**
	 * Reads a CV the way DecoderController.readCV stores a value read from the decoder.
	 */
	private static void read(DecoderImpl decoder, int number, int value)
	{
		// getCV(number) creates the CV on first use and returns the same one afterwards.
		ConfigurationVariable cv = decoder.getCV(number);
		// With read set and value equal to decoder value, the CV ends SYNCHRONIZED. A value set
		// without read gives CONFLICT instead.
		cv.setRead(true);
		cv.setValue(value);
		cv.setDecoderValue(value);
	}

	/**
	 * Records the notifications of one feature of the decoder as "old>new".
	 */
	private static List<String> record(Decoder decoder, final int featureID)
	{
		final List<String> changes = new ArrayList<String>();
		// The adapter receives every notification of the decoder, and only those matching
		// featureID are kept. The list keeps growing for the rest of the test.
		decoder.eAdapters().add(new AdapterImpl()
		{
			@Override
			public void notifyChanged(Notification notification)
			{
				if (notification.getFeatureID(Decoder.class) == featureID)
				{
					// A null old value prints as "null", as in "null>4".
					changes.add(notification.getOldValue() + ">" + notification.getNewValue());
				}
			}
		});
		return changes;
	}

	private static ResourceSet newResourceSet()
	{
		ResourceSet set = new ResourceSetImpl();
		// Outside Eclipse the registry starts empty, and createResource needs a factory for the
		// xmi extension to build a resource.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());
		return set;
	}

	@Test
	public void shortAndLongAddressAreWrittenToAndReadFromTheCVs()
	{
		DecoderImpl decoder = newDecoder();

		decoder.setAddress("3");
		assertEquals(3, decoder.getCV(1).getValue());
		// A short address leaves CV29 bit 0x20 clear.
		assertEquals(0, decoder.getCV(29).getValue() & 0x20);
		assertEquals("3", decoder.getAddress());

		decoder.setAddress("2002L");
		// 2002 = 7 × 256 + 210, so CV17 = 192 + 7 = 199 and CV18 = 210, with CV29 bit 0x20 set.
		assertEquals(199, decoder.getCV(17).getValue());
		assertEquals(210, decoder.getCV(18).getValue());
		assertEquals(0x20, decoder.getCV(29).getValue() & 0x20);
		assertEquals("2002L", decoder.getAddress());

		// back to the short address kept in CV1
		decoder.setAddress("3");
		assertEquals("3", decoder.getAddress());

		// as read from a decoder: CV29 = 54 selects the long address
		DecoderImpl read = newDecoder();
		read(read, 1, 2);
		read(read, 17, 199);
		read(read, 18, 210);
		// 54 is 0x36, which has bit 0x20 set. The address therefore comes from CV17/CV18, and CV1
		// = 2 is ignored.
		read(read, 29, 54);
		assertEquals("2002L", read.getAddress());
	}

	@Test
	public void userIDAndCV29FlagsGoThroughTheirCVs()
	{
		DecoderImpl decoder = newDecoder();
		decoder.setUserID(0x1405);
		// 0x1405 splits into a high byte 0x14 = 20 in CV105 and a low byte 0x05 = 5 in CV106.
		assertEquals(20, decoder.getCV(105).getValue());
		assertEquals(5, decoder.getCV(106).getValue());
		assertEquals(0x1405, decoder.getUserID());

		decoder.getCV(29).setValue(54); // 0x36: long address, speed table, DC, 28 steps
		assertTrue(decoder.isDcEnabled());
		assertTrue(decoder.isSpeedTableEnabled());
		assertFalse(decoder.isInvertedDirection());
		assertFalse(decoder.isBidirEnabled());

		decoder.setInvertedDirection(true);
		decoder.setSpeedTableEnabled(false);
		decoder.setBidirEnabled(true);
		// The expected value works out as 0x36 | 0x09 = 0x3F, then with 0x10 cleared, 0x2F = 47.
		assertEquals((0x36 | 0x01 | 0x08) & ~0x10, decoder.getCV(29).getValue());

		decoder.setVhigh(200);
		decoder.setAcceleration(7);
		// Vhigh maps to CV5 and acceleration to CV3.
		assertEquals(200, decoder.getCV(5).getValue());
		assertEquals(7, decoder.getCV(3).getValue());
	}

	@Test
	public void programmedAddressComesFromTheDecoderValues()
	{
		DecoderImpl decoder = newDecoder();
		decoder.setAddress("3");
		// never read nor written: the decoder values are unknown
		assertNull(decoder.getProgrammedAddress());

		read(decoder, 1, 5);
		read(decoder, 29, 0);
		// Only decoder values count: CV1 = 5 with CV29 = 0 gives the short address "5".
		assertEquals("5", decoder.getProgrammedAddress());

		// a long address needs CV17 and CV18 known too
		decoder.getCV(29).setDecoderValue(0x20);
		assertNull(decoder.getProgrammedAddress());
		read(decoder, 17, 192);
		read(decoder, 18, 100);
		// CV17 = 192 gives a high part of 0, so the address is 0 × 256 + 100 = "100L".
		assertEquals("100L", decoder.getProgrammedAddress());

		// changing the wanted address leaves what the decoder holds
		decoder.setAddress("7");
		assertEquals("7", decoder.getAddress());
		assertEquals("100L", decoder.getProgrammedAddress());
	}

	@Test
	public void cvStatusFollowsReadValueAndDecoderValue()
	{
		DecoderImpl decoder = newDecoder();
		ConfigurationVariable cv = decoder.getCV(8);
		assertEquals(ConfigurationVariableStatus.NOT_READ, cv.getStatus());
		// The literal is the status text, in French.
		assertEquals("non lue", cv.getStatus().getLiteral());

		cv.setValue(3);
		// A value with no read yet conflicts with the unknown decoder value.
		assertEquals(ConfigurationVariableStatus.CONFLICT, cv.getStatus());

		read(decoder, 8, 151);
		assertEquals(ConfigurationVariableStatus.SYNCHRONIZED, cv.getStatus());

		// 150 now differs from the decoder value 151.
		cv.setValue(150);
		assertEquals(ConfigurationVariableStatus.MODIFIED, cv.getStatus());

		cv.setRWException("No Ack");
		// An error message overrides the status, and clearing it brings back the one derived from
		// the values.
		assertEquals(ConfigurationVariableStatus.ERROR, cv.getStatus());
		cv.setRWException(null);
		assertEquals(ConfigurationVariableStatus.MODIFIED, cv.getStatus());

		// created CVs are kept sorted by number, and asking again gives the same CV
		decoder.getCV(1);
		decoder.getCV(29);
		decoder.getCV(3);
		assertSame(cv, decoder.getCV(8));
		int previous = 0;
		for (ConfigurationVariable each : decoder.getCV())
		{
			assertTrue(each.getNumber() > previous);
			previous = each.getNumber();
		}
		// The four CVs are 1, 3, 8 and 29.
		assertEquals(4, decoder.getCV().size());
	}

	@Test
	public void derivedAttributesAreNotifiedWhenTheirCVsChange()
	{
		DecoderImpl decoder = newDecoder();
		// Setting these before the adapters are added makes the recorded lists start from the
		// known values 3 and 0.
		decoder.setAddress("3");
		decoder.setUserID(0);
		List<String> address = record(decoder, Cube_dccPackage.DECODER__ADDRESS);
		List<String> userID = record(decoder, Cube_dccPackage.DECODER__USER_ID);
		List<String> inverted = record(decoder, Cube_dccPackage.DECODER__INVERTED_DIRECTION);
		List<String> programmed = record(decoder, Cube_dccPackage.DECODER__PROGRAMMED_ADDRESS);
		List<String> lastModified = record(decoder, Cube_dccPackage.DECODER__LAST_MODIFIED_CV);

		// Writing a CV directly also notifies the derived attribute: CV1 4 gives "3>4", and CV106
		// 9 with CV105 0 gives "0>9".
		decoder.getCV(1).setValue(4);
		decoder.getCV(106).setValue(9);
		// a CV29 change that keeps bit 5 does not change the address
		decoder.setInvertedDirection(true);
		assertEquals("[3>4]", address.toString());
		assertEquals("[0>9]", userID.toString());
		assertEquals("[false>true]", inverted.toString());

		decoder.setAddress("2002L");
		assertEquals("[3>4, 4>2002L]", address.toString());

		read(decoder, 1, 4);
		read(decoder, 29, 0);
		// One notification only, after both CVs read back.
		assertEquals("[null>4]", programmed.toString());

		// the same CV changed twice still yields a new value each time
		decoder.getCV(3).setValue(1);
		decoder.getCV(3).setValue(2);
		assertEquals(3, decoder.getLastModifiedCV());
		String last = lastModified.get(lastModified.size() - 1);
		// The notified value flips between 3 and -3, so old and new differ even for the same CV;
		// the test accepts either order.
		assertTrue(last, last.equals("3>-3") || last.equals("-3>3"));
	}

	@Test
	public void programmingTrackLinksStationAndDecoderBothWays()
	{
		CommandStationNMRA station = NmraFactory.eINSTANCE.createCommandStationNMRA();
		// A new NMRA station starts DEACTIVATED.
		assertEquals(CommandStationStatus.DEACTIVATED, station.getStatus());
		DecoderImpl decoder = newDecoder();

		// Setting one end of the programming-track link sets the other, and clearing it from the
		// decoder side clears the station side.
		station.setDecoderOnProgrammingTrack(decoder);
		assertSame(station, decoder.getProgrammingCommandStation());

		decoder.setProgrammingCommandStation(null);
		assertNull(station.getDecoderOnProgrammingTrack());
	}

	@Test
	public void decoderWithFunctionsAndCVsIsSavedAndLoaded() throws Exception
	{
		Folder folder = Cube_dccFactory.eINSTANCE.createFolder();
		folder.setName("Vapeur");
		DecoderImpl decoder = newDecoder();
		decoder.setName("231 K 8");
		folder.getItems().add(decoder);
		decoder.setAddress("2002L");
		decoder.setUserID(0x1414);
		read(decoder, 8, 151);
		// 151 read and then 150 set makes CV8 MODIFIED before the save.
		decoder.getCV(8).setValue(150);
		decoder.setKph("42");
		// Kph and transcient are transient, so the load shows their defaults.
		decoder.setTranscient(true);
		decoder.setDirection(DccDirection.REVERSE);
		for (int i = 0; i < 3; i++)
		{
			DecoderFunctionDescription fd = Cube_dccFactory.eINSTANCE.createDecoderFunctionDescription();
			fd.setNumber(i);
			fd.setActivated(i != 1);
			fd.setName("F" + i);
			decoder.getFunctionDescription().add(fd);
		}
		decoder.getFunctionDescription().get(0).setAction(DecoderActionType.LIGHTS_WHITE_RED);
		decoder.getFunctionDescription().get(2).setAction(DecoderActionType.HORN2);
		decoder.getFunctionDescription().get(2).setBehavior(DccFunctionBehavior.PUSH);
		CommandStationNMRA station = NmraFactory.eINSTANCE.createCommandStationNMRA();
		station.setName("D\u00e9monstrateur");
		station.setDelay(2000);

		URI uri = URI.createFileURI(File.createTempFile("decoder", ".xmi").getAbsolutePath());
		Resource resource = newResourceSet().createResource(uri);
		resource.getContents().add(folder);
		resource.getContents().add(station);
		// A null option map saves with the default options.
		resource.save(null);

		// A separate resource set makes this read the file instead of returning the resource
		// already in memory.
		Resource loaded = newResourceSet().getResource(uri, true);
		// The file can be deleted once loaded, since the contents are now in memory.
		new File(uri.toFileString()).delete();
		Folder folder2 = (Folder) loaded.getContents().get(0);
		DecoderImpl decoder2 = (DecoderImpl) folder2.getItems().get(0);
		assertSame(folder2, decoder2.getParent());
		assertEquals("231 K 8", decoder2.getName());
		assertEquals(decoder.getId(), decoder2.getId());
		assertEquals("2002L", decoder2.getAddress());
		assertEquals(0x1414, decoder2.getUserID());
		assertEquals(DccDirection.REVERSE, decoder2.getDirection());
		assertEquals(ConfigurationVariableStatus.MODIFIED, decoder2.getCV(8).getStatus());
		// CV105 was written by setUserID and never read, so it stays CONFLICT after the load.
		assertEquals(ConfigurationVariableStatus.CONFLICT, decoder2.getCV(105).getStatus());
		// transient attributes start again from their defaults
		assertEquals("- - -", decoder2.getKph());
		assertFalse(decoder2.isTranscient());

		assertEquals(3, decoder2.getFunctionDescription().size());
		DecoderFunctionDescription f1 = decoder2.getFunctionDescription().get(1);
		assertFalse(f1.isActivated());
		// F1 never got an action, so it loads with the UNKNOWN action and the AUXILLIARY type.
		assertEquals(DecoderActionType.UNKNOWN, f1.getAction());
		assertEquals(DccFunctionType.AUXILLIARY, f1.getType());
		assertEquals(DecoderActionType.LIGHTS_WHITE_RED, decoder2.getFunctionDescription().get(0).getAction());
		assertEquals(DecoderActionType.HORN2, decoder2.getFunctionDescription().get(2).getAction());
		assertEquals(DccFunctionBehavior.PUSH, decoder2.getFunctionDescription().get(2).getBehavior());
		// HORN2's value taken modulo 1000 maps back to HORN.
		assertEquals(DecoderActionType.HORN, DecoderActionType.get(DecoderActionType.HORN2.getValue() % 1000));

		CommandStationNMRA station2 = (CommandStationNMRA) loaded.getContents().get(1);
		assertEquals(2000, station2.getDelay());
		assertEquals("D\u00e9monstrateur", station2.getName());

		// the loaded CVs notify the derived attributes too
		List<String> address = record(decoder2, Cube_dccPackage.DECODER__ADDRESS);
		decoder2.setAddress("10");
		assertEquals("[2002L>10]", address.toString());
	}
}
