/*
 * Creates and caches one item provider per model type and acts as the MyTrain part of a composed
 * adapter factory. Each create method builds its provider on first use and returns the same
 * instance afterwards, so one provider serves every object of that type. Viewers call adapt with
 * one of the five supported provider interfaces. Notifications fired by providers reach this
 * factory's listeners and then the parent composed factory. Strings, icons and new-child
 * descriptors all come from the ChildCreationExtenderManager, and dispose releases whichever
 * providers were created.
 */
package org.d2002.mytrain.core.model.MyTrain.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.util.MyTrainAdapterFactory;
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

/**
 * Item providers of the MyTrain model. Its resource locator (strings of plugin.properties, icons/)
 * is the one the providers answer from getResourceLocator(), so providers of other bundles that
 * extend IdentifiableItemItemProvider or ContributorItemItemProvider read their strings and icons
 * through the adapter factory of their own bundle.
 */
public class MyTrainItemProviderAdapterFactory extends MyTrainAdapterFactory implements ComposeableAdapterFactory, IChangeNotifier, IDisposable, IChildCreationExtender {
	/**
	 * Set by setParentAdapterFactory when this factory joins a composed factory. It stays null
	 * while the factory stands alone, and the factory is then its own root.
	 */
	protected ComposedAdapterFactory parentAdapterFactory;

	/**
	 * Holds the listeners registered directly on this factory; fireNotifyChanged informs them
	 * before the parent.
	 */
	protected IChangeNotifier changeNotifier = new ChangeNotifier();

	/**
	 * Built from MyTrainEditPlugin.INSTANCE and the package namespace URI, the manager gathers the
	 * child creation extenders registered for that URI. It also serves as this factory's resource
	 * locator.
	 */
	protected ChildCreationExtenderManager childCreationExtenderManager = new ChildCreationExtenderManager(MyTrainEditPlugin.INSTANCE, MyTrainPackage.eNS_URI);

	/**
	 * The provider interfaces that isFactoryForType accepts, filled once in the constructor.
	 */
	protected Collection<Object> supportedTypes = new ArrayList<Object>();

	public MyTrainItemProviderAdapterFactory() {
		// These are the five interfaces that the item providers implement, so adapt can return a
		// provider for any of them.
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
		supportedTypes.add(IItemPropertySource.class);
	}

	/**
	 * Shared by every IdentifiableItem this factory adapts, so state the provider caches, such as
	 * its property descriptor list, is shared by all of them too.
	 */
	protected IdentifiableItemItemProvider identifiableItemItemProvider;

	@Override
	public Adapter createIdentifiableItemAdapter() {
		// Created only on the first request; later calls return the same object, and dispose()
		// releases it. Each create method below follows this pattern.
		if (identifiableItemItemProvider == null) {
			identifiableItemItemProvider = new IdentifiableItemItemProvider(this);
		}

		return identifiableItemItemProvider;
	}

	protected ObjectFolderItemProvider objectFolderItemProvider;

	@Override
	public Adapter createObjectFolderAdapter() {
		if (objectFolderItemProvider == null) {
			objectFolderItemProvider = new ObjectFolderItemProvider(this);
		}

		return objectFolderItemProvider;
	}

	protected FolderedObjectContainerDescriptorItemProvider folderedObjectContainerDescriptorItemProvider;

	@Override
	public Adapter createFolderedObjectContainerDescriptorAdapter() {
		if (folderedObjectContainerDescriptorItemProvider == null) {
			folderedObjectContainerDescriptorItemProvider = new FolderedObjectContainerDescriptorItemProvider(this);
		}

		return folderedObjectContainerDescriptorItemProvider;
	}

	protected ObjectReferenceListItemProvider objectReferenceListItemProvider;

	@Override
	public Adapter createObjectReferenceListAdapter() {
		if (objectReferenceListItemProvider == null) {
			objectReferenceListItemProvider = new ObjectReferenceListItemProvider(this);
		}

		return objectReferenceListItemProvider;
	}

	protected ExternalResourceDescriptorItemProvider externalResourceDescriptorItemProvider;

	@Override
	public Adapter createExternalResourceDescriptorAdapter() {
		if (externalResourceDescriptorItemProvider == null) {
			externalResourceDescriptorItemProvider = new ExternalResourceDescriptorItemProvider(this);
		}

		return externalResourceDescriptorItemProvider;
	}

	protected FileResourceDescriptorItemProvider fileResourceDescriptorItemProvider;

	@Override
	public Adapter createFileResourceDescriptorAdapter() {
		if (fileResourceDescriptorItemProvider == null) {
			fileResourceDescriptorItemProvider = new FileResourceDescriptorItemProvider(this);
		}

		return fileResourceDescriptorItemProvider;
	}

	protected MyNetDeviceItemProvider myNetDeviceItemProvider;

	@Override
	public Adapter createMyNetDeviceAdapter() {
		if (myNetDeviceItemProvider == null) {
			myNetDeviceItemProvider = new MyNetDeviceItemProvider(this);
		}

		return myNetDeviceItemProvider;
	}

	protected MyNetBasicDeviceItemProvider myNetBasicDeviceItemProvider;

	@Override
	public Adapter createMyNetBasicDeviceAdapter() {
		if (myNetBasicDeviceItemProvider == null) {
			myNetBasicDeviceItemProvider = new MyNetBasicDeviceItemProvider(this);
		}

		return myNetBasicDeviceItemProvider;
	}

	protected ReportItemProvider reportItemProvider;

	@Override
	public Adapter createReportAdapter() {
		if (reportItemProvider == null) {
			reportItemProvider = new ReportItemProvider(this);
		}

		return reportItemProvider;
	}

	protected ReportEntryItemProvider reportEntryItemProvider;

	@Override
	public Adapter createReportEntryAdapter() {
		if (reportEntryItemProvider == null) {
			reportEntryItemProvider = new ReportEntryItemProvider(this);
		}

		return reportEntryItemProvider;
	}

	protected AlarmCollectorItemProvider alarmCollectorItemProvider;

	@Override
	public Adapter createAlarmCollectorAdapter() {
		if (alarmCollectorItemProvider == null) {
			alarmCollectorItemProvider = new AlarmCollectorItemProvider(this);
		}

		return alarmCollectorItemProvider;
	}

	protected AlarmItemProvider alarmItemProvider;

	@Override
	public Adapter createAlarmAdapter() {
		if (alarmItemProvider == null) {
			alarmItemProvider = new AlarmItemProvider(this);
		}

		return alarmItemProvider;
	}

	protected AlarmOccurenceItemProvider alarmOccurenceItemProvider;

	@Override
	public Adapter createAlarmOccurenceAdapter() {
		if (alarmOccurenceItemProvider == null) {
			alarmOccurenceItemProvider = new AlarmOccurenceItemProvider(this);
		}

		return alarmOccurenceItemProvider;
	}

	@Override
	public ComposeableAdapterFactory getRootAdapterFactory() {
		// Walks up the parent chain: standalone, it returns this factory; inside a composed
		// factory, it returns the root of that composition. Descriptors built with the root can
		// then reach providers from every factory in the composition.
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	@Override
	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentAdapterFactory = parentAdapterFactory;
	}

	@Override
	public boolean isFactoryForType(Object type) {
		// Accepts any of the five provider interfaces, or any type the inherited factory accepts.
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	@Override
	public Adapter adapt(Notifier notifier, Object type) {
		// The factory itself is passed as the type, so the adapter on a notifier is found again by
		// factory identity and not by interface. Asking for IItemLabelProvider and then
		// ITreeItemContentProvider therefore returns the same provider instance.
		return super.adapt(notifier, this);
	}

	@Override
	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			// For a notifier this goes through adapt(Notifier, Object) above; for any other object
			// the base implementation returns the object itself.
			Object adapter = super.adapt(object, type);
			// The result is returned only if the requested type is not a Class, or if the result
			// really is an instance of that class. For example, a request for IItemPropertySource
			// returns the item provider, while a plain object that does not implement it yields
			// null.
			if (!(type instanceof Class<?>) || (((Class<?>)type).isInstance(adapter))) {
				return adapter;
			}
		}

		// Unsupported types give null rather than an exception, so callers must check the result.
		return null;
	}

	public List<IChildCreationExtender> getChildCreationExtenders() {
		return childCreationExtenderManager.getChildCreationExtenders();
	}

	@Override
	public Collection<?> getNewChildDescriptors(Object object, EditingDomain editingDomain) {
		// New-child descriptors come from the registered extenders alone; this factory adds none
		// of its own.
		return childCreationExtenderManager.getNewChildDescriptors(object, editingDomain);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// The manager is a ResourceLocator itself, and the item providers' getResourceLocator
		// casts the factory and returns this value.
		return childCreationExtenderManager;
	}

	@Override
	public void addListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.addListener(notifyChangedListener);
	}

	@Override
	public void removeListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.removeListener(notifyChangedListener);
	}

	@Override
	public void fireNotifyChanged(Notification notification) {
		// Own listeners come first, then the parent composed factory, so listeners on the whole
		// composition also see every provider's changes.
		changeNotifier.fireNotifyChanged(notification);

		if (parentAdapterFactory != null) {
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}

	@Override
	public void dispose() {
		// Providers that were never requested are still null and are skipped. A new model type
		// needs a field, a create method and a line here.
		if (identifiableItemItemProvider != null) identifiableItemItemProvider.dispose();
		if (objectFolderItemProvider != null) objectFolderItemProvider.dispose();
		if (folderedObjectContainerDescriptorItemProvider != null) folderedObjectContainerDescriptorItemProvider.dispose();
		if (objectReferenceListItemProvider != null) objectReferenceListItemProvider.dispose();
		if (externalResourceDescriptorItemProvider != null) externalResourceDescriptorItemProvider.dispose();
		if (fileResourceDescriptorItemProvider != null) fileResourceDescriptorItemProvider.dispose();
		if (myNetDeviceItemProvider != null) myNetDeviceItemProvider.dispose();
		if (myNetBasicDeviceItemProvider != null) myNetBasicDeviceItemProvider.dispose();
		if (reportItemProvider != null) reportItemProvider.dispose();
		if (reportEntryItemProvider != null) reportEntryItemProvider.dispose();
		if (alarmCollectorItemProvider != null) alarmCollectorItemProvider.dispose();
		if (alarmItemProvider != null) alarmItemProvider.dispose();
		if (alarmOccurenceItemProvider != null) alarmOccurenceItemProvider.dispose();
	}
}
