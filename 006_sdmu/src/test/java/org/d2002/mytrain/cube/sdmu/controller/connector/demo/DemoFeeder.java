/*
 * Connects a DemoConnector to the controller's model, marks the model connected and starts a
 * thread that calls tick and then sleeps periodMs, again and again. close clears the running flag,
 * waits for the thread to end and marks the model disconnected. An interrupt during the sleep also
 * ends the thread.
 */
package org.d2002.mytrain.cube.sdmu.controller.connector.demo;

import java.net.URI;

import org.d2002.mytrain.cube.sdmu.controller.ISdmuController;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;

/**
 * Test help (in the SDMU bundle's package): the demo SDMU connected, its simulation run a period
 * every few milliseconds instead of every second.
 */
public class DemoFeeder implements AutoCloseable {

	private final ISdmuController<Sdmu> controller;
	private final DemoConnector connector;
	private final Thread thread;
	/**
	 * Volatile so that the loop thread sees the false written by close on another thread.
	 */
	private volatile boolean running = true;

	@SuppressWarnings("unchecked")
	public DemoFeeder(ISdmuController<? extends Sdmu> controller, final long periodMs) {
		this.controller = (ISdmuController<Sdmu>) controller;
		connector = new DemoConnector(controller, URI.create("demo://localhost"));
		controller.getModel().setConnected(true);
		thread = new Thread("demo feeder") {
			@Override
			public void run() {
				while (running) {
					connector.tick();
					try {
						Thread.sleep(periodMs);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		thread.start();
	}

	@Override
	public void close() throws InterruptedException {
		running = false;
		thread.join();
		controller.getModel().setConnected(false);
	}
}
