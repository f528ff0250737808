package org.d2002.bluetooth;

/**
 * A Bluetooth operation run by BTManager's worker thread. The caller queues it with
 * BTManager.addRequest and then blocks in waitForCompletion, which throws what the operation
 * threw.
 */
public abstract class AbstractRequest {

	private final String name;

	private boolean completed = false;

	private Exception exception;

	public AbstractRequest(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Runs the operation on the worker thread and returns when it is over.
	 */
	protected abstract void execute() throws Exception;

	/**
	 * Called by the worker: runs the operation, keeps its failure and wakes the waiting callers.
	 */
	void run() {
		try {
			execute();
		} catch (Exception e) {
			exception = e;
		} finally {
			synchronized (this) {
				completed = true;
				notifyAll();
			}
		}
	}

	/**
	 * Blocks until the worker has run this request.
	 * 
	 * @throws Exception
	 *             the failure of the operation, or InterruptedException
	 */
	public void waitForCompletion() throws Exception {
		synchronized (this) {
			while (!completed) {
				wait();
			}
		}
		if (exception != null) {
			throw exception;
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + name;
	}
}
