/*
 * Hands out the edit-time item providers of the cab view model: the switch inherited from
 * CabviewAdapterFactory picks a create method by the object's class, and each create method here
 * builds its provider once and returns that same instance for every object of the class. Each
 * provider receives this factory, so its property descriptors and notifications reach the root of
 * a composed factory chain through getRootAdapterFactory and fireNotifyChanged. Listeners added
 * here and the parent set by setParentAdapterFactory together decide who hears a change. dispose
 * touches only providers that were actually created.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.util.CabviewAdapterFactory;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ChildCreationExtenderManager;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IChildCreationExtender;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;

/**
 * The item providers of the cab view model. A composed adapter factory does not fall back to another factory for
 * a class of this package, so every class gets a provider here: the simple value classes (bounds, ranges, frames,
 * values, messages, engine definition, stimulus) share one reflective provider.
 */
public class CabviewItemProviderAdapterFactory extends CabviewAdapterFactory implements ComposeableAdapterFactory, IChangeNotifier, IDisposable, IChildCreationExtender {
	/**
	 * Set by setParentAdapterFactory when this factory joins a ComposedAdapterFactory; while it is
	 * null this factory is its own root and notifications go no further than its own listeners.
	 */
	protected ComposedAdapterFactory parentAdapterFactory;

	/**
	 * Holds the listeners added through addListener; fireNotifyChanged informs them before the
	 * parent.
	 */
	protected IChangeNotifier changeNotifier = new ChangeNotifier();

	/**
	 * Finds the child creation extenders registered for this package's namespace URI, and also
	 * serves as the resource locator returned by getResourceLocator.
	 */
	protected ChildCreationExtenderManager childCreationExtenderManager = new ChildCreationExtenderManager(CabviewEditPlugin.INSTANCE, CabviewPackage.eNS_URI);

	/**
	 * The provider interfaces this factory answers for, on top of the package and model objects
	 * the superclass accepts; filled once by the constructor.
	 */
	protected Collection<Object> supportedTypes = new ArrayList<Object>();

	public CabviewItemProviderAdapterFactory() {
		// Without these entries isFactoryForType would reject the interface types viewers ask for,
		// because the superclass accepts only the package and objects of the model.
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
		supportedTypes.add(IItemPropertySource.class);
	}

	/**
	 * Created on the first request and then shared by every Cabview object; each provider field
	 * below follows the same lazy pattern.
	 */
	protected CabviewItemProvider cabviewItemProvider;

	@Override
	public Adapter createCabviewAdapter() {
		if (cabviewItemProvider == null) {
			cabviewItemProvider = new CabviewItemProvider(this);
		}
		return cabviewItemProvider;
	}

	protected DialItemProvider dialItemProvider;

	@Override
	public Adapter createDialAdapter() {
		if (dialItemProvider == null) {
			dialItemProvider = new DialItemProvider(this);
		}
		return dialItemProvider;
	}

	protected GaugeItemProvider gaugeItemProvider;

	@Override
	public Adapter createGaugeAdapter() {
		if (gaugeItemProvider == null) {
			gaugeItemProvider = new GaugeItemProvider(this);
		}
		return gaugeItemProvider;
	}

	protected MultiStateItemProvider multiStateItemProvider;

	@Override
	public Adapter createMultiStateAdapter() {
		if (multiStateItemProvider == null) {
			multiStateItemProvider = new MultiStateItemProvider(this);
		}
		return multiStateItemProvider;
	}

	/**
	 * Serves the controls without features of their own: Lever, CombinedControl, DigitalClock and CabSignal.
	 */
	protected ControlItemProvider controlItemProvider;

	@Override
	public Adapter createControlAdapter() {
		if (controlItemProvider == null) {
			controlItemProvider = new ControlItemProvider(this);
		}
		return controlItemProvider;
	}

	protected DecoderCabviewContributorItemProvider decoderCabviewContributorItemProvider;

	@Override
	public Adapter createDecoderCabviewContributorAdapter() {
		if (decoderCabviewContributorItemProvider == null) {
			decoderCabviewContributorItemProvider = new DecoderCabviewContributorItemProvider(this);
		}
		return decoderCabviewContributorItemProvider;
	}

	/**
	 * Generic provider that builds labels and properties from the object's EClass at run time.
	 */
	protected ReflectiveItemProvider reflectiveItemProvider;

	/**
	 * The provider of the classes the switch does not stop at before its default case.
	 */
	@Override
	public Adapter createEObjectAdapter() {
		if (reflectiveItemProvider == null) {
			reflectiveItemProvider = new ReflectiveItemProvider(this);
		}
		return reflectiveItemProvider;
	}

	public ComposeableAdapterFactory getRootAdapterFactory() {
		// Walks up the parents until it reaches a factory without one, e.g. this factory inside a
		// composed factory inside another returns the outermost; descriptors are built against
		// that root so that they can adapt objects of other packages.
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentAdapterFactory = parentAdapterFactory;
	}

	@Override
	public boolean isFactoryForType(Object type) {
		// Example: IItemLabelProvider.class matches the list, and a Cabview object or
		// CabviewPackage.eINSTANCE matches through the superclass; any other type gives false.
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	/**
	 * The item providers are shared by all objects of a class, so they are keyed on this factory.
	 */
	@Override
	public Adapter adapt(Notifier notifier, Object type) {
		return super.adapt(notifier, this);
	}

	@Override
	public Object adapt(Object object, Object type) {
		// A type this factory does not support gives null at once.
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			// A type that is not a Class, such as the package, returns the adapter as is; a Class
			// type must be implemented by the adapter, otherwise the result is null.
			if (!(type instanceof Class<?>) || (((Class<?>)type).isInstance(adapter))) {
				return adapter;
			}
		}

		return null;
	}

	public List<IChildCreationExtender> getChildCreationExtenders() {
		return childCreationExtenderManager.getChildCreationExtenders();
	}

	public Collection<?> getNewChildDescriptors(Object object, EditingDomain editingDomain) {
		return childCreationExtenderManager.getNewChildDescriptors(object, editingDomain);
	}

	public ResourceLocator getResourceLocator() {
		// Returns the extender manager itself, so strings and images are resolved through the edit
		// plugin and the registered extenders.
		return childCreationExtenderManager;
	}

	public void addListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.addListener(notifyChangedListener);
	}

	public void removeListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.removeListener(notifyChangedListener);
	}

	public void fireNotifyChanged(Notification notification) {
		// Local listeners are told first; the notification then goes to the parent, so a viewer
		// attached to the composed root sees changes coming from every child factory.
		changeNotifier.fireNotifyChanged(notification);

		if (parentAdapterFactory != null) {
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}

	public void dispose() {
		// A provider is disposed only if its create method has run, because providers that were
		// never requested are still null; a provider field added later needs its own line here.
		if (cabviewItemProvider != null) cabviewItemProvider.dispose();
		if (dialItemProvider != null) dialItemProvider.dispose();
		if (gaugeItemProvider != null) gaugeItemProvider.dispose();
		if (multiStateItemProvider != null) multiStateItemProvider.dispose();
		if (controlItemProvider != null) controlItemProvider.dispose();
		if (decoderCabviewContributorItemProvider != null) decoderCabviewContributorItemProvider.dispose();
		if (reflectiveItemProvider != null) reflectiveItemProvider.dispose();
	}

}
