/*
 * Checks two lifecycle rules of the hardware platform layer. A runnable registered with
 * HWPlatformManager for a state already reached runs during registration, one for a later state
 * runs when that state arrives, and it runs only once even if the notification repeats. A platform
 * that became ready before a listener was added still reports readiness to that listener.
 */
package org.d2002.mytrain.core.manager.platform;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.core.InProgram;
import org.junit.Test;

public class LifeCycleTest extends InProgram {

	@Test
	public void runnablesRegisteredAfterTheirStateRunAtOnceTheOthersWhenItComes() {
		// the core bundle start has told the platform that the core is ready
		assertEquals(EHWPlatformLifeCyleState.PLATFORM_CORE_READY, HWPlatformManager.getInstance().getLifeCycleState());
		List<String> ran = new ArrayList<String>();
		// Registered for a state not reached yet, this runnable waits; the next one names the
		// current state and so runs inside the registration call, which leaves ran holding just
		// "core".
		HWPlatformManager.addRunnableOnLifeCycleChange2(EHWPlatformLifeCyleState.APPLICATIONWINDOW_READY, () -> ran.add("window"));
		HWPlatformManager.addRunnableOnLifeCycleChange2(EHWPlatformLifeCyleState.PLATFORM_CORE_READY, () -> ran.add("core"));
		assertEquals(List.of("core"), ran);

		HWPlatformManager.getInstance().notifyApplicationWindowReady();
		// The second notification must not run the window runnable again, so ran ends with a
		// single "window".
		HWPlatformManager.getInstance().notifyApplicationWindowReady();
		assertEquals(List.of("core", "window"), ran);
	}

	@Test
	public void listenerAddedAfterThePlatformIsReadyIsToldSo() {
		List<String> events = new ArrayList<String>();
		AbstractHWPlatform platform = new AbstractHWPlatform() {
			{
				// The instance initializer declares the platform ready while it is still being
				// constructed, before any listener can exist.
				notifyReady();
			}

			@Override
			protected void haltImpl(boolean b) {
			}

			@Override
			protected void turnOutputImpl(EHWPlatformOutput output, boolean on) {
			}

			@Override
			protected void blinkOutputImpl(EHWPlatformOutput output, long periode) {
			}

			@Override
			protected boolean getInputStateImpl(EHWPlatformInput input) {
				return false;
			}

			@Override
			public String getSerial() {
				return null;
			}

			@Override
			public int buildUSBDeviceIPRelay(int port, String usbDeviceId) {
				return 0;
			}

			@Override
			public String[] getConnectedUSBDeviceIds() {
				return null;
			}
		};
		// The listener is added to an already ready platform, and onHardwareReady has run by the
		// time addListener returns.
		platform.addListener(new IHWPlatformListener() {
			@Override
			public void onInputStateChange(EHWPlatformInput input, boolean on) {
			}

			@Override
			public void onHardwareReady() {
				events.add("ready");
			}

			@Override
			public void onHardwareShutdown() {
			}
		});
		assertEquals(List.of("ready"), events);
	}
}
