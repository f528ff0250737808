package org.d2002.mytrain.cube.sdmu.controller.connector;

import org.d2002.mytrain.cube.sdmu.controller.ISdmuController;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Base of the connectors whose device gives a speed rather than the SDMU wagon's frame. Each
 * speed, one every MESSAGE_PRERIODICITY, becomes the frame "E=<hex>;D=<hex>;T=<hex>;V=<text>"
 * that the wagon would send at that speed: D the wheel turns since open, T the 34.5 µs tick
 * counter (16 bits) at the last turn, so that the controller reads that speed back from it.
 */
public abstract class AbstractSDMUConnectorExtended extends AbstractSDMUConnector {

	/**
	 * Distance run and not yet counted as wheel turns (m); below zero when turns were counted
	 * ahead.
	 */
	private double distanceAcc;
	private long turns;
	private int ticks;

	protected AbstractSDMUConnectorExtended(ISdmuController sdmu) {
		super(sdmu);
	}

	@Override
	public void open(IProgressMonitor pm) throws Exception {
		resetCounters();
	}

	/**
	 * disconnect SDMU model(s)
	 */
	@Override
	public void close(IProgressMonitor pm) {
		((Sdmu) getSDMUController().getModel()).setConnected(false);
	}

	/**
	 * Wheel turns and ticks back to zero, as the wagon does on a distance reset.
	 */
	protected synchronized void resetCounters() {
		distanceAcc = 0;
		turns = 0;
		ticks = 0;
	}

	/**
	 * Sends the frame of one period run at speedMPS (m/s, full scale).
	 */
	protected void processMessage(double speedMPS, int errorCode, String firmware) {
		String frame;
		synchronized (this) {
			double distancePerTurn = getSDMUController().getDistancePerWheelTurnMeter();
			if (speedMPS > 0 && distancePerTurn > 0) {
				distanceAcc += speedMPS * ISdmuController.MESSAGE_PRERIODICITY / 1000.0;
				// At least one turn per frame, so that each frame tells the speed; the mileage is
				// then ahead below one turn per period, and catches up later.
				long count = Math.max(1, (long) Math.floor(distanceAcc / distancePerTurn));
				long tickStep = Math.round(count * distancePerTurn / speedMPS / (ISdmuController.USECPERTICK / 1000000.0));
				if (tickStep > 0xFFFF) {
					// too slow to be told by 16 bits of ticks: the turns are counted when run
					count = (long) Math.floor(distanceAcc / distancePerTurn);
					tickStep = 0xFFFF;
				}
				if (count > 0) {
					distanceAcc -= count * distancePerTurn;
					turns += count;
					ticks = (int) ((ticks + tickStep) & 0xFFFF);
				}
			}
			frame = String.format("E=%02X;D=%X;T=%X;V=%s", errorCode, turns, ticks, firmware);
		}
		getSDMUController().processMessage(frame);
	}
}
