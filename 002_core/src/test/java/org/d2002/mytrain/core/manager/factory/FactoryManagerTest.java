/*
 * Queries the FactoryManager of the running program. The tests check the order of the factories by
 * bundle, which factories serve a given implementation class, and how contributors are added to an
 * item and given controllers. describe turns each factory into a "bundle:SimpleName" string, so
 * the results can be compared as text.
 */
package org.d2002.mytrain.core.manager.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.core.InProgram;
import org.d2002.mytrain.core.manager.model.contributor.AbstractContributorController;
import org.d2002.mytrain.core.model.MyTrain.ContributedItem;
import org.d2002.mytrain.core.model.MyTrain.ContributorItem;
import org.d2002.mytrain.core.model.MyTrain.impl.ContributedItemImpl;
import org.d2002.mytrain.core.model.MyTrain.impl.MyNetBasicDeviceImpl;
import org.d2002.mytrain.core.model.MyTrain.impl.MyNetDeviceImpl;
import org.d2002.mytrain.core.testbundle.SampleContributor;
import org.junit.Test;
import org.osgi.framework.FrameworkUtil;

/**
 * The factories come from the core bundle and from the test bundles of CoreBundleTest: test.a
 * (needs the core; SupportFactory for MyNetDevice and subclasses, SampleContributionFactory) and
 * test.b (needs the core and test.a; ExactSupportFactory for MyNetDevice only).
 */
public class FactoryManagerTest extends InProgram {

	/**
	 * The test's own ContributedItem type, which is used to see what the factories add to an item.
	 */
	private static class Item extends ContributedItemImpl implements ContributedItem {
	}

	private static List<String> describe(List<?> factories) {
		List<String> names = new ArrayList<String>();
		for (Object factory : factories) {
			// For example, SupportFactory loaded from test.a gives "test.a:SupportFactory".
			names.add(FrameworkUtil.getBundle(factory.getClass()).getSymbolicName() + ":" + factory.getClass().getSimpleName());
		}
		return names;
	}

	@Test
	public void factoriesOfTheCoreComeFirstThenThoseOfTheBundlesNeedingThem() {
		List<String> bundles = new ArrayList<String>();
		for (String factory : describe(List.of(FactoryManager.getInstance().getFactories()))) {
			String bundle = factory.substring(0, factory.indexOf(':'));
			// Consecutive factories from the same bundle are recorded once, so core, core, test.a,
			// test.b collapses to core, test.a, test.b. A bundle that appeared again after another
			// one would be listed twice and fail the check.
			if (bundles.isEmpty() || !bundles.get(bundles.size() - 1).equals(bundle)) {
				bundles.add(bundle);
			}
		}
		assertEquals(List.of("org.d2002.mytrain.core", "test.a", "test.b"), bundles);
	}

	@Test
	public void factoriesServeTheModelInterfaceOfAnImplementationAndItsSubclassesUnlessExact() {
		// MyNetBasicDeviceImpl is a subclass case: MyNetFactory and SupportFactory serve it, and
		// ExactSupportFactory, which takes MyNetDevice only, does not.
		List<String> forBasicDevice = describe(FactoryManager.getInstance().getFactories(IFactoryClassSupport.class, MyNetBasicDeviceImpl.class));
		assertTrue(forBasicDevice.toString(), forBasicDevice.contains("org.d2002.mytrain.core:MyNetFactory"));
		assertTrue(forBasicDevice.toString(), forBasicDevice.contains("test.a:SupportFactory"));
		assertTrue(forBasicDevice.toString(), !forBasicDevice.contains("test.b:ExactSupportFactory"));

		List<String> forDevice = describe(FactoryManager.getInstance().getFactories(IFactoryClassSupport.class, MyNetDeviceImpl.class));
		// For MyNetDeviceImpl itself, MyNetFactory is absent while both test factories serve it.
		assertTrue(forDevice.toString(), !forDevice.contains("org.d2002.mytrain.core:MyNetFactory"));
		assertTrue(forDevice.toString(), forDevice.containsAll(List.of("test.a:SupportFactory", "test.b:ExactSupportFactory")));
	}

	@Test
	public void contributorsAreAddedOnceWithTheirControllerAndUnknownOnesDeleted() {
		Item item = new Item();
		ContributorItem unknown = new SampleContributor();
		// The ID "Gone" is known to no factory, so this contributor must be removed by the call
		// below.
		unknown.setContributionID("Gone");
		item.getContributor().add(unknown);

		FactoryManager.getInstance().getController(item, true, true);
		// The unknown contributor is gone and exactly one contributor was added in its place.
		assertEquals(1, item.getContributor().size());
		ContributorItem contributor = item.getContributor().get(0);
		// without an ID from its factory, the contributor is known by its EClass name
		assertEquals("ContributorItem", contributor.getContributionID());
		Object controller = FactoryManager.getInstance().getController(contributor, false);
		assertTrue(controller instanceof AbstractContributorController);

		// Contributing again must leave the same single contributor and must not replace its
		// controller, which assertSame checks by identity.
		FactoryManager.getInstance().contributeToContributedItem(item);
		assertEquals(List.of(contributor), item.getContributor());
		assertSame(controller, FactoryManager.getInstance().getController(contributor, false));
	}
}
