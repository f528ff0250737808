package org.d2002.mytrain.cube.sdmu.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.cube.sdmu.controller.exception.InvalidFrameContentException;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuFactory;
import org.junit.Test;

/**
 * The SDMU wagon's frames "E=<hex>;D=<hex>;T=<hex>;V=<text>" as the controller reads them: speed
 * from the wheel turns and the 34.5 µs ticks between two frames, mileage from the wheel turns,
 * and the frames that break the rules.
 */
public class SdmuFrameTest {

	/** 10 mm wheel: 31.4 mm a turn */
	private static final double TURN = Math.PI * 10 / 1000;
	/** 4000 ticks */
	private static final double SECONDS = 4000 * 34.5e-6;

	private Sdmu sdmu;
	private final List<Exception> rejected = new ArrayList<Exception>();

	/**
	 * The frames read by the controller of a new SDMU with a 10 mm wheel.
	 */
	private Sdmu1Controller read(String... frames) {
		sdmu = SdmuFactory.eINSTANCE.createSdmu();
		sdmu.setWheelDiameter(10);
		Sdmu1Controller controller = new Sdmu1Controller(sdmu) {
			@Override
			public void processException(Exception e) {
				rejected.add(e);
			}
		};
		for (String frame : frames) {
			controller.processMessage(frame);
		}
		return controller;
	}

	@Test
	public void framesGiveSpeedMileageErrorCodeAndFirmware() {
		Sdmu1Controller controller = read("E=00;D=0;T=F060;V=1.3");
		// no frame before the first one: no speed
		assertEquals(0, sdmu.getSpeed(), 0);
		assertEquals("1.3", sdmu.getFirmware());

		// 5 turns in 4000 ticks, the tick counter wrapping past FFFF
		controller.processMessage("D=5;T=0");
		assertEquals(5 * TURN / SECONDS * 3.6, sdmu.getSpeed(), 1e-9);
		assertEquals(5 * TURN, sdmu.getMileage(), 1e-9);
		assertEquals("no error code given", 0xFF, sdmu.getErrorCode());
		assertEquals("1.3", sdmu.getFirmware());

		// 10 turns in the next 4000 ticks: twice the speed, the gain in m/s as acceleration
		controller.processMessage("E=03;D=F;T=FA0");
		assertEquals(10 * TURN / SECONDS * 3.6, sdmu.getSpeed(), 1e-9);
		assertEquals(5 * TURN / SECONDS, sdmu.getAcceleration(), 1e-9);
		assertEquals(15 * TURN, sdmu.getMileage(), 1e-9);
		assertEquals(3, sdmu.getErrorCode());
		assertEquals(3, sdmu.getSampleCount());
		assertTrue(rejected.isEmpty());
	}

	@Test
	public void framesBreakingTheRulesAreRejected() {
		// 95 turns in 4000 ticks: 77.9 km/h is kept, a gain of 20.5 m/s in a frame is not
		read("D=0;T=0", "D=5;T=FA0", "D=64;T=1F40");
		assertEquals(95 * TURN / SECONDS * 3.6, sdmu.getSpeed(), 1e-9);
		assertEquals(0, sdmu.getAcceleration(), 0);
		assertEquals(1, rejected.size());

		// the wheel turns going down
		read("D=0;T=0", "D=5;T=FA0", "D=3;T=1F40");
		assertEquals(0, sdmu.getSpeed(), 0);
		assertEquals(3 * TURN, sdmu.getMileage(), 1e-9);
		assertEquals(2, rejected.size());

		// 4096 turns in one tick: far above 1000 km/h, and so is the gain
		read("D=0;T=0", "D=5;T=FA0", "D=1005;T=FA1");
		assertEquals(0, sdmu.getSpeed(), 0);
		assertEquals(0, sdmu.getAcceleration(), 0);
		assertEquals(4, rejected.size());
		for (Exception e : rejected) {
			assertTrue(e.toString(), e instanceof InvalidFrameContentException);
		}
	}
}
