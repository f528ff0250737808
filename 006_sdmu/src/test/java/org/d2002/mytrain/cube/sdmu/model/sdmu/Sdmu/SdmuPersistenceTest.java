/*
 * Builds an Sdmu2 with stored settings, an update report and live readings, and attaches a
 * DecoderMesuredItem to it. The two objects go into two XMI resources of one resource set, and
 * each resource is saved to bytes. Both are then loaded into a second resource set and every value
 * is checked. The SDMU file is loaded first, into the same set as the decoder file. This lets the
 * decoder's link to the unit resolve to the unit just loaded under SDMUs.xmi.
 */
package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.d2002.mytrain.core.model.MyTrain.MyNetDeviceStatus;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.Report;
import org.d2002.mytrain.core.model.MyTrain.ReportEntry;
import org.d2002.mytrain.core.model.MyTrain.Scale;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

/**
 * A MySDMU paired over MyNet is kept in the SDMU file and the calibration of a decoder attached
 * to it in the decoder's file: both must come back as they were saved, each value in its own
 * feature, and the unit must know again which decoder it measures.
 */
public class SdmuPersistenceTest {

	/**
	 * Maps the "xmi" extension to the XMI factory so that createResource on the .xmi URIs below
	 * gives XMI resources. Each call returns a separate set, which keeps the saved objects apart
	 * from the reloaded ones.
	 */
	private static ResourceSet newResourceSet() {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());
		return resourceSet;
	}

	/**
	 * Saves with no options into memory, so the round trip needs no file on disk.
	 */
	private static byte[] save(Resource resource) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		resource.save(out, null);
		return out.toByteArray();
	}

	/**
	 * The resource is created under the given URI before it is filled. That URI is the location
	 * that links from the other file point to.
	 */
	private static Resource load(ResourceSet resourceSet, String uri, byte[] content) throws Exception {
		Resource resource = resourceSet.createResource(URI.createURI(uri));
		resource.load(new ByteArrayInputStream(content), null);
		return resource;
	}

	@Test
	public void sdmu2WithMyNetFeaturesAndCalibrationSurviveSaveAndLoad() throws Exception {
		Sdmu2 sdmu = SdmuFactory.eINSTANCE.createSdmu2();
		sdmu.setDeviceID("mysdmu.1A2B3C");
		sdmu.setName("Wagon de mesure");
		sdmu.setDeviceStatus(MyNetDeviceStatus.PAIRED);
		sdmu.setUrl1("ws://127.0.0.1:81");
		sdmu.setUrl4("http://127.0.0.1/update");
		sdmu.setAddress("ws://127.0.0.1:81");
		sdmu.setWheelDiameter(10.5);
		sdmu.setScale(Scale.N);
		sdmu.setReconnect(true);
		Report report = MyTrainFactory.eINSTANCE.createReport();
		ReportEntry entry = MyTrainFactory.eINSTANCE.createReportEntry();
		entry.setText("firmware 1.2");
		report.getEntry().add(entry);
		sdmu.setUpdateReport(report);
		// live values, not saved
		sdmu.setSpeed(42.0);
		sdmu.setBatteryVoltage(3.7);
		sdmu.setConnected(true);

		DecoderMesuredItem dmi = SdmuFactory.eINSTANCE.createDecoderMesuredItem();
		// Setting the unit on the item also puts the item in the unit's getMesuredItem list, as
		// the assertion below checks.
		dmi.setSdmu(sdmu);
		dmi.setMaxKph(160.0);
		dmi.setFallbackMode(KphMode.CALIBRATION);
		dmi.setKphTableMain("5.7;11.4");
		dmi.setReport(SdmuFactory.eINSTANCE.createDMIReporting());
		assertTrue(sdmu.getMesuredItem().contains(dmi));

		ResourceSet resourceSet = newResourceSet();
		Resource sdmus = resourceSet.createResource(URI.createURI("SDMUs.xmi"));
		sdmus.getContents().add(sdmu);
		Resource decoders = resourceSet.createResource(URI.createURI("Decoders.xmi"));
		// The item goes into a second resource, so its link to the unit crosses from one file to
		// the other.
		decoders.getContents().add(dmi);
		byte[] sdmusFile = save(sdmus);
		byte[] decodersFile = save(decoders);

		ResourceSet loaded = newResourceSet();
		Sdmu2 sdmu2 = (Sdmu2) load(loaded, "SDMUs.xmi", sdmusFile).getContents().get(0);
		assertEquals(sdmu.getId(), sdmu2.getId());
		assertEquals("mysdmu.1A2B3C", sdmu2.getDeviceID());
		assertEquals("Wagon de mesure", sdmu2.getName());
		assertEquals(MyNetDeviceStatus.PAIRED, sdmu2.getDeviceStatus());
		assertEquals("ws://127.0.0.1:81", sdmu2.getUrl1());
		// url2 was never set, so it must still be null after the load.
		assertNull(sdmu2.getUrl2());
		assertEquals("http://127.0.0.1/update", sdmu2.getUrl4());
		assertEquals("firmware 1.2", sdmu2.getUpdateReport().getEntry().get(0).getText());
		assertEquals("ws://127.0.0.1:81", sdmu2.getAddress());
		assertEquals(10.5, sdmu2.getWheelDiameter(), 0);
		assertEquals(Scale.N, sdmu2.getScale());
		assertTrue(sdmu2.isReconnect());
		// The speed, voltage and connected values set before saving come back at 0.0 and false.
		assertEquals(0.0, sdmu2.getSpeed(), 0);
		assertEquals(0.0, sdmu2.getBatteryVoltage(), 0);
		assertEquals(false, sdmu2.isConnected());
		// MyNet code reads the device through MyNetDevice's own features
		assertEquals("mysdmu.1A2B3C", sdmu2.eGet(MyTrainPackage.Literals.MY_NET_DEVICE__DEVICE_ID));
		assertEquals(MyNetDeviceStatus.PAIRED, sdmu2.eGet(MyTrainPackage.Literals.MY_NET_DEVICE__DEVICE_STATUS));

		DecoderMesuredItem dmi2 = (DecoderMesuredItem) load(loaded, "Decoders.xmi", decodersFile).getContents().get(0);
		// assertSame: the reference resolves to the very object loaded from the SDMU bytes, not to
		// a copy.
		assertSame(sdmu2, dmi2.getSdmu());
		assertTrue(sdmu2.getMesuredItem().contains(dmi2));
		assertEquals(160.0, dmi2.getMaxKph(), 0);
		assertEquals(KphMode.CALIBRATION, dmi2.getFallbackMode());
		assertEquals("5.7;11.4", dmi2.getKphTableMain());
		// The DMIReporting set before saving is expected not to come back.
		assertNull(dmi2.getReport());
	}
}
