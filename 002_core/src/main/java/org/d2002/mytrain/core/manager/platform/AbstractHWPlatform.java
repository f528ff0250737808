package org.d2002.mytrain.core.manager.platform;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the hardware platforms: the public calls delegate to the *Impl methods. "Ready" is
 * remembered, so a listener added after notifyReady (a platform may signal it in its constructor,
 * before anyone could listen) is told at once.
 */
public abstract class AbstractHWPlatform implements IHWPlatform
{
	private final List<IHWPlatformListener> listeners = new CopyOnWriteArrayList<IHWPlatformListener>();
	private volatile boolean ready = false;

	protected abstract void haltImpl(boolean b) throws Exception;

	protected abstract void turnOutputImpl(EHWPlatformOutput output, boolean on);

	protected abstract void blinkOutputImpl(EHWPlatformOutput output, long periode);

	protected abstract boolean getInputStateImpl(EHWPlatformInput input);

	@Override
	public void turnOutput(EHWPlatformOutput output, boolean on)
	{
		turnOutputImpl(output, on);
	}

	@Override
	public void blinkOutput(EHWPlatformOutput output, long periode)
	{
		blinkOutputImpl(output, periode);
	}

	@Override
	public boolean getInputState(EHWPlatformInput input)
	{
		return getInputStateImpl(input);
	}

	@Override
	public void shutdown(boolean b) throws Exception
	{
		haltImpl(b);
	}

	@Override
	public void addListener(IHWPlatformListener listener)
	{
		listeners.add(listener);
		if (ready)
		{
			listener.onHardwareReady();
		}
	}

	/**
	 * Tells the listeners, and those added later, that the hardware is ready.
	 */
	protected void notifyReady()
	{
		ready = true;
		for (IHWPlatformListener listener : listeners)
		{
			listener.onHardwareReady();
		}
	}
}
