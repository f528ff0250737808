/*
 * Stand-in for sun.misc.Timer, removed from the JDK after version 8 (the JDK refuses classes in
 * package sun.misc). Only the members the project calls: a periodic timer that calls its owner's
 * tick every interval on a daemon thread while it runs.
 */
package stubs.sunmisc;

public class Timer {

	private final Timeable owner;

	private long interval;

	private boolean stopped = true;

	/**
	 * While running: the time of the next tick. While stopped: unused.
	 */
	private long nextTick;

	/**
	 * While stopped: the time left before the next tick, taken up again by cont().
	 */
	private long remaining;

	/**
	 * The ticking thread; it ends when the timer stops and cont() starts a new one.
	 */
	private Thread thread;

	/**
	 * The timer is created stopped, with a full interval to run.
	 */
	public Timer(Timeable owner, long interval) {
		this.owner = owner;
		this.interval = interval;
		this.remaining = interval;
	}

	/**
	 * Stops the countdown and keeps the time left.
	 */
	public synchronized void stop() {
		if (!stopped) {
			remaining = Math.max(0, nextTick - System.currentTimeMillis());
			stopped = true;
			notifyAll();
		}
	}

	/**
	 * Resumes a stopped timer with the time it had left.
	 */
	public synchronized void cont() {
		if (stopped) {
			stopped = false;
			nextTick = System.currentTimeMillis() + remaining;
			if (thread == null) {
				thread = new Thread(this::runTicks, "Timer-" + owner.getClass().getName());
				thread.setDaemon(true);
				thread.start();
			}
			notifyAll();
		}
	}

	/**
	 * Restarts the countdown at a full interval; a stopped timer stays stopped.
	 */
	public synchronized void reset() {
		remaining = interval;
		nextTick = System.currentTimeMillis() + interval;
		notifyAll();
	}

	public synchronized boolean isStopped() {
		return stopped;
	}

	public synchronized long getInterval() {
		return interval;
	}

	/**
	 * Takes effect from the next countdown (after a tick or a reset).
	 */
	public synchronized void setInterval(long interval) {
		this.interval = interval;
	}

	private void runTicks() {
		while (true) {
			synchronized (this) {
				long now = System.currentTimeMillis();
				if (stopped) {
					thread = null;
					return;
				}
				if (now < nextTick) {
					try {
						wait(nextTick - now);
					} catch (InterruptedException e) {
						thread = null;
						return;
					}
					continue;
				}
				nextTick = now + interval;
			}
			// Outside the lock, so tick may stop, reset or restart this timer.
			try {
				owner.tick(this);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
