package org.d2002.util.misc;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.d2002.util.Activator;

/*
 * Thread wrapper that tracks its state and waits for the start of the runnable
 */
public abstract class ExtendedThread {

	/**
	 * Milliseconds; used both for the start wait and as the default join delay of stop().
	 */
	public static final int DEFAULT_TIMEOUT = 5000; // 5 Seconds

	public enum eState {
		// starting : during the start
		starting,
		// running : during the execution of the runnable
		running,
		// stopping : during the stop
		stopping,
		// stopped : before the start or after the run of the runnable
		stopped,
		// terminated: after a stop
		terminated;
	}

	private volatile eState state = eState.stopped;

	/**
	 * No permits at first, so start() blocks until the new thread releases the single permit.
	 */
	private Semaphore startSemaphore = new Semaphore(0, true);

	private int timeout;

	private String name;

	/*
	 * the running thread
	 */
	private Thread runningThread;

	/*
	 * this is the method to override to put thread logic
	 */
	protected abstract void run() throws InterruptedException;
	
	/*
	 * in case of InterruptedException occurs
	 */
	protected void interrupted() {
		// trace it
		Activator.logger.debug(1, "Thread " + name + " interrupted");
	}
	
	/*
	 * in case of other expcetion occurs
	 */
	protected void interruptedOnException(Throwable t) {
		// trace it
		Activator.logger.error("Thread " + name + " interrupted on exception",t);
	}

	/*
	 * Constructor give name for thread;
	 */
	public ExtendedThread(String name, int timeout) {

		// Milliseconds, the same unit as DEFAULT_TIMEOUT.
		this.timeout = timeout;

		this.name = name;

	}
	
	public ExtendedThread(String name) {
		this (name, DEFAULT_TIMEOUT);
	}

	/*
	 * return the current state
	 */
	synchronized public eState getState() {
		return this.state;
	}

	/*
	 * Start the thread additionally with name for easily log and debug
	 */
	public void start() throws Exception {

		Activator.logger.debug(0, "Start thread " + name);

		// start process
		this.state = eState.starting;
		Activator.logger.debug(1, "Thread " + name + " state: " + this.state);

		// Inside the anonymous Runnable, this is the Runnable, so the outer instance is captured
		// here.
		final ExtendedThread owner = this;

		// create the thread
		this.runningThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// The state becomes running and start() is released before run() is entered, so
				// start() returns once the body has begun, not when it ends.
				try {

					// check id
					if (Thread.currentThread().getId() != owner.runningThread
							.getId()) {
						Activator.logger.error("Current thread and thread "
								+ owner.name + " mismatch");
						System.exit(1);
					}

					//
					// Here we are in the running thread
					//

					// set the state as running
					owner.state = eState.running;
					Activator.logger.debug(1, "Thread " + owner.name
							+ " state: " + owner.state);

					// release the start() thread
					owner.startSemaphore.release();

					// pass the execution to the contained code
					owner.run();

				} catch (InterruptedException ie) {

					// handle thread interruption
					interrupted();

				} catch (Throwable e) {

					// handle other exceptions
					interruptedOnException(e);

				}

				// set the state as stopped
				owner.state = eState.stopped;
				// Reached whether run() returns, is interrupted or throws; stop() later overwrites
				// this with terminated.
				Activator.logger.debug(1, "Thread " + owner.name + " state: "
						+ owner.state);

			}
		});
		this.runningThread.setName(name);
		// runningThread is assigned before the thread starts, so the id check inside it sees the
		// field set.
		this.runningThread.start();

		// surround with try-catch
		try {

			// A timeout or an interrupt makes start() throw while the thread may still be running.
			Activator.logger.debug(1, "Wait for Thread " + name + " start");

			// attempt to pick the notification, within a predefined timeout
			if (!this.startSemaphore.tryAcquire(timeout, TimeUnit.MILLISECONDS))
				throw new Exception("Semaphore aquisition timeout.");

		} catch (Exception e) {

			// pass the exception
			throw new Exception(
					"Unable to acquire semaphare indicating start of XN3TxThread.",
					e);
		}

		// log
		Activator.logger.debug(0, "Thread " + name + " started");

	}

	/*
	 * Stop the thread.
	 */
	public void stop() throws Exception {

		// stop with timeout
		stop(timeout);
	}

	/*
	 * Stop the thread.
	 */
	public void stop(int timeout) throws Exception {

		// check state before stoping
		synchronized (this) {
			if (this.state != eState.running) {
				// Starting, stopping, stopped and terminated all return silently; only a running
				// thread is stopped.
				return;
			}

			Activator.logger.debug(0, "Stop thread " + name);

			// change state
			this.state = eState.stopping;
		}
		Activator.logger.debug(1, "Thread " + name + " state: " + this.state);

		// Stopping depends on run() reacting to the interrupt; an InterruptedException goes to
		// interrupted().
		this.runningThread.interrupt();

		try {

			// wait thread death
			this.runningThread.join(timeout);

			// check that no longe alive
			if (this.runningThread.isAlive()) {
				// On this path runningThread is kept and the state is not set to terminated.
				throw new Exception("Thread has not stop in "
						+ "the required delay.");
			}

		} catch (Exception e) {

			// pass the exception
			throw new Exception("Unable to stop thread " + name, e);

		}
		// release the thread
		this.runningThread = null;
		// Terminated is only set after the thread has been seen dead.
		this.state = eState.terminated;
		Activator.logger.debug(0, "Thread " + name + " state: " + this.state);
	}

}
