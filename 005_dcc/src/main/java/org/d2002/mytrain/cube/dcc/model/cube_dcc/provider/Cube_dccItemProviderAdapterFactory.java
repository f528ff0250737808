/*
 * Supplies edit-layer item providers for four cube_dcc classes: Decoder, Folder,
 * DecoderFunctionDescription and ConfigurationVariable. Each provider is created on first request,
 * shared by all objects of its class, and disposed with the factory. adapt accepts the eight
 * listed provider interfaces or whatever the superclass accepts, then keeps only adapters that
 * implement a requested Class. Notifications from the providers reach this factory's listeners and
 * then the parent composed factory. The parent is set by a composed factory through
 * setParentAdapterFactory, and until then the factory is its own root.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.util.Cube_dccAdapterFactory;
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
 * The factory of the item providers of the cube_dcc model. Its resource locator (through the
 * child creation extender manager) is that of {@link Cube_dccEditPlugin}; the item providers of
 * the package find their strings and icons through it.
 */
public class Cube_dccItemProviderAdapterFactory extends Cube_dccAdapterFactory
		implements ComposeableAdapterFactory, IChangeNotifier, IDisposable, IChildCreationExtender
{
	/**
	 * Null while the factory is used on its own. A composed factory fills it in when it takes this
	 * factory in.
	 */
	protected ComposedAdapterFactory parentAdapterFactory;

	/**
	 * Holds the listeners added through addListener. fireNotifyChanged sends events to them.
	 */
	protected IChangeNotifier changeNotifier = new ChangeNotifier();

	/**
	 * Looks up the child creation extenders registered for the cube_dcc namespace and also serves
	 * as the resource locator.
	 */
	protected ChildCreationExtenderManager childCreationExtenderManager = new ChildCreationExtenderManager(Cube_dccEditPlugin.INSTANCE,
			Cube_dccPackage.eNS_URI);

	/**
	 * The isFactoryForType check looks up requested type keys here with contains.
	 */
	protected Collection<Object> supportedTypes = new ArrayList<Object>();

	public Cube_dccItemProviderAdapterFactory()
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

	protected DecoderItemProvider decoderItemProvider;

	@Override
	public Adapter createDecoderAdapter()
	{
		// Each provider below follows the same pattern: it is created on first use and later
		// requests return the same instance.
		if (decoderItemProvider == null)
		{
			decoderItemProvider = new DecoderItemProvider(this);
		}
		return decoderItemProvider;
	}

	protected FolderItemProvider folderItemProvider;

	@Override
	public Adapter createFolderAdapter()
	{
		if (folderItemProvider == null)
		{
			folderItemProvider = new FolderItemProvider(this);
		}
		return folderItemProvider;
	}

	protected DecoderFunctionDescriptionItemProvider decoderFunctionDescriptionItemProvider;

	@Override
	public Adapter createDecoderFunctionDescriptionAdapter()
	{
		if (decoderFunctionDescriptionItemProvider == null)
		{
			decoderFunctionDescriptionItemProvider = new DecoderFunctionDescriptionItemProvider(this);
		}
		return decoderFunctionDescriptionItemProvider;
	}

	protected ConfigurationVariableItemProvider configurationVariableItemProvider;

	@Override
	public Adapter createConfigurationVariableAdapter()
	{
		if (configurationVariableItemProvider == null)
		{
			configurationVariableItemProvider = new ConfigurationVariableItemProvider(this);
		}
		return configurationVariableItemProvider;
	}

	public ComposeableAdapterFactory getRootAdapterFactory()
	{
		// With no parent, the factory is its own root; otherwise the parent's root is returned.
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory)
	{
		this.parentAdapterFactory = parentAdapterFactory;
	}

	@Override
	public boolean isFactoryForType(Object type)
	{
		// A listed provider interface is enough. Any other key is decided by the superclass.
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	@Override
	public Adapter adapt(Notifier notifier, Object type)
	{
		// Using the factory itself as the type key finds adapters this factory already attached,
		// so none are created twice.
		return super.adapt(notifier, this);
	}

	@Override
	public Object adapt(Object object, Object type)
	{
		if (isFactoryForType(type))
		{
			Object adapter = super.adapt(object, type);
			// A non-Class key passes through unchanged. A Class key passes only if the adapter
			// implements it, so a mismatched request gets null.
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
		// Strings and icons for the providers come through the extender manager, which is built on
		// Cube_dccEditPlugin.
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

	/**
	 * Passes the notification to the listeners of this factory and to the parent factory.
	 */
	public void fireNotifyChanged(Notification notification)
	{
		changeNotifier.fireNotifyChanged(notification);

		// Without this step, listeners on the enclosing composed factory would never see cube_dcc
		// changes.
		if (parentAdapterFactory != null)
		{
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}

	public void dispose()
	{
		// Providers that were never requested are still null and are skipped; each created
		// provider is disposed once here.
		if (decoderItemProvider != null)
			decoderItemProvider.dispose();
		if (folderItemProvider != null)
			folderItemProvider.dispose();
		if (decoderFunctionDescriptionItemProvider != null)
			decoderFunctionDescriptionItemProvider.dispose();
		if (configurationVariableItemProvider != null)
			configurationVariableItemProvider.dispose();
	}

}
