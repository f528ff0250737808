package org.d2002.mytrain.cube.sdmu.controller.connector.demo;

import java.net.URI;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.sdmu.controller.ISdmuController;
import org.d2002.mytrain.cube.sdmu.controller.connector.AbstractSDMUConnectorExtended;
import org.d2002.mytrain.cube.sdmu.controller.exception.ConnectionLostException;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DecoderMesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.MesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Simulation of a measured train, with no device. Once a period its speed moves toward the
 * target at demoAcceleration (km/h per second) and is sent as an SDMU frame; demoConnectionLost
 * cuts the connection.
 * 
 * The target is demoSpeed when the SDMU measures no decoder. When it measures decoders, the
 * train is the one that moves: demoSpeed times the part of full speed that its decoder gives
 * to its speed step, from its speed table (CV 67-94) when the table is enabled, else from the
 * step and Vhigh (CV5); 0 when none moves.
 */
public class DemoConnector extends AbstractSDMUConnectorExtended implements Runnable {

	/** URI Scheme for this connector */
	public static final String URL_SCHEME = "demo";

	private Thread thread = null;
	private double currentKmh = 0.0;

	public DemoConnector(ISdmuController controller, URI uri) {
		super(controller);
	}

	@Override
	public void open(IProgressMonitor monitor) throws Exception {
		super.open(monitor);
		currentKmh = 0.0;
		thread = new Thread(this, "SDMU demo");
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public void close(IProgressMonitor monitor) {
		Thread running = thread;
		thread = null;
		if (running != null) {
			running.interrupt();
		}
		super.close(monitor);
	}

	@Override
	public boolean isOpen() {
		Thread running = thread;
		return running != null && running.isAlive();
	}

	@Override
	public void resetError() {
	}

	@Override
	public void resetDistance() {
		resetCounters();
	}

	@Override
	public void run() {
		while (thread == Thread.currentThread()) {
			try {
				Thread.sleep(ISdmuController.MESSAGE_PRERIODICITY);
			} catch (InterruptedException e) {
				return;
			}
			if (thread == Thread.currentThread()) {
				tick();
			}
		}
	}

	/**
	 * One period of the simulation.
	 */
	void tick() {
		Sdmu sdmu = (Sdmu) getSDMUController().getModel();
		if (sdmu.isDemoConnectionLost()) {
			thread = null;
			getSDMUController().processException(new ConnectionLostException(new Exception("Perte de connexion simulée")));
			return;
		}
		double target = getTargetSpeed(sdmu);
		double step = sdmu.getDemoAcceleration() * ISdmuController.MESSAGE_PRERIODICITY / 1000.0;
		if (currentKmh < target) {
			currentKmh = Math.min(target, currentKmh + step);
		} else {
			currentKmh = Math.max(target, currentKmh - step);
		}
		processMessage(currentKmh / 3.6, 0, "DEMO");
	}

	private static double getTargetSpeed(Sdmu sdmu) {
		boolean measuresDecoder = false;
		for (MesuredItem item : sdmu.getMesuredItem()) {
			if (item instanceof DecoderMesuredItem && ((DecoderMesuredItem) item).eContainer() instanceof Decoder) {
				measuresDecoder = true;
				Decoder decoder = (Decoder) ((DecoderMesuredItem) item).eContainer();
				int step = Math.min(decoder.getSpeed(), 28);
				if (step > 0) {
					double part;
					if (decoder.isSpeedTableEnabled()) {
						part = getCVValue(decoder, 66 + step) / 255.0;
					} else {
						part = step / 28.0 * (decoder.getVhigh() == 0 ? 1.0 : decoder.getVhigh() / 255.0);
					}
					return sdmu.getDemoSpeed() * part;
				}
			}
		}
		return measuresDecoder ? 0.0 : sdmu.getDemoSpeed();
	}

	private static int getCVValue(Decoder decoder, int number) {
		for (ConfigurationVariable cv : decoder.getCV()) {
			if (cv.getNumber() == number) {
				return cv.getValue();
			}
		}
		return 0;
	}
}
