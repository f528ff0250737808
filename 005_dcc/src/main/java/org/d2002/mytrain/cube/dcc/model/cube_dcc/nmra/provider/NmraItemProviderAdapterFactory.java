/*
 * Supplies the edit-layer item provider for CommandStationNMRA objects and plugs it into composed
 * adapter factories. One provider is created when first needed and shared by all adapted objects.
 * adapt accepts the listed provider interfaces or whatever the superclass accepts, then checks
 * that the adapter implements the requested interface. Notifications reach this factory's
 * listeners and then go up to the parent factory. getRootAdapterFactory walks the parent chain so
 * that descriptors are built against the outermost factory. Strings and child creation extenders
 * come from the DCC edit plugin, keyed by the nmra namespace.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.NmraPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.util.NmraAdapterFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.provider.Cube_dccEditPlugin;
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
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITableItemColorProvider;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * The factory of the item providers of the nmra model; its resource locator is that of the DCC
 * edit plugin.
 */
public class NmraItemProviderAdapterFactory extends NmraAdapterFactory
		implements ComposeableAdapterFactory, IChangeNotifier, IDisposable, IChildCreationExtender
{
	/**
	 * Null while the factory is used on its own. A composed factory sets it through
	 * setParentAdapterFactory.
	 */
	protected ComposedAdapterFactory parentAdapterFactory;

	protected IChangeNotifier changeNotifier = new ChangeNotifier();

	protected ChildCreationExtenderManager childCreationExtenderManager = new ChildCreationExtenderManager(Cube_dccEditPlugin.INSTANCE,
			NmraPackage.eNS_URI);

	/**
	 * The provider interfaces this factory answers for. The constructor fills in all eight of
	 * them.
	 */
	protected Collection<Object> supportedTypes = new ArrayList<Object>();

	public NmraItemProviderAdapterFactory()
	{
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
		supportedTypes.add(IItemPropertySource.class);
		supportedTypes.add(ITableItemLabelProvider.class);
		supportedTypes.add(ITableItemColorProvider.class);
		supportedTypes.add(IItemColorProvider.class);
	}

	protected CommandStationNMRAItemProvider commandStationNMRAItemProvider;

	@Override
	public Adapter createCommandStationNMRAAdapter()
	{
		// Built on the first request and then handed out for every CommandStationNMRA object.
		if (commandStationNMRAItemProvider == null)
		{
			commandStationNMRAItemProvider = new CommandStationNMRAItemProvider(this);
		}
		return commandStationNMRAItemProvider;
	}

	public ComposeableAdapterFactory getRootAdapterFactory()
	{
		// Example: if this factory sits inside composed factory C, and C sits inside D, the result
		// is D.
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory)
	{
		this.parentAdapterFactory = parentAdapterFactory;
	}

	@Override
	public boolean isFactoryForType(Object type)
	{
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	@Override
	public Adapter adapt(Notifier notifier, Object type)
	{
		// Passing the factory itself as the type key lets adapters this factory already attached
		// be found and reused instead of creating duplicates.
		return super.adapt(notifier, this);
	}

	@Override
	public Object adapt(Object object, Object type)
	{
		if (isFactoryForType(type))
		{
			Object adapter = super.adapt(object, type);
			// A type key that is not a Class passes through unchanged. A Class key passes only if
			// the adapter is an instance of it; otherwise null is returned.
			if (!(type instanceof Class<?>) || (((Class<?>) type).isInstance(adapter)))
			{
				return adapter;
			}
		}

		return null;
	}

	public List<IChildCreationExtender> getChildCreationExtenders()
	{
		return childCreationExtenderManager.getChildCreationExtenders();
	}

	public Collection<?> getNewChildDescriptors(Object object, EditingDomain editingDomain)
	{
		return childCreationExtenderManager.getNewChildDescriptors(object, editingDomain);
	}

	public ResourceLocator getResourceLocator()
	{
		// The extender manager, built on Cube_dccEditPlugin, also acts as the resource locator for
		// strings.
		return childCreationExtenderManager;
	}

	public void addListener(INotifyChangedListener notifyChangedListener)
	{
		changeNotifier.addListener(notifyChangedListener);
	}

	public void removeListener(INotifyChangedListener notifyChangedListener)
	{
		changeNotifier.removeListener(notifyChangedListener);
	}

	public void fireNotifyChanged(Notification notification)
	{
		changeNotifier.fireNotifyChanged(notification);

		// The notification also goes up the chain, so listeners on the composed factory see nmra
		// changes too.
		if (parentAdapterFactory != null)
		{
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}

	public void dispose()
	{
		// The provider is disposed only if it was ever created.
		if (commandStationNMRAItemProvider != null)
			commandStationNMRAItemProvider.dispose();
	}

}
