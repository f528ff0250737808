/*
 * Stand-in for org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider of EMF's edit UI
 * bundle (org.eclipse.emf.edit.ui), which no registry serves. Written from the project's callers:
 * tree content from the item providers of an adapter factory, viewer refresh on model
 * notifications, and property sources for the property sheet.
 */
package org.eclipse.emf.edit.ui.provider;

import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.IViewerNotification;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

/**
 * Feeds a tree viewer and the property sheet from an adapter factory. Each content call adapts the
 * element to the matching item provider interface, and gives an empty array, false or null when
 * the factory has none. The constructor registers with a factory that is an IChangeNotifier, and
 * dispose unregisters. inputChanged keeps the viewer that notifyChanged refreshes: directly when
 * the call is already on the viewer's display thread, otherwise through asyncExec. A notification
 * that is not an IViewerNotification refreshes the whole viewer.
 */
public class AdapterFactoryContentProvider implements ITreeContentProvider, IPropertySourceProvider, INotifyChangedListener {

	protected AdapterFactory adapterFactory;

	protected Viewer viewer;

	public AdapterFactoryContentProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).addListener(this);
		}
	}

	@Override
	public Object[] getElements(Object object) {
		Object provider = adapterFactory.adapt(object, IStructuredItemContentProvider.class);
		if (provider instanceof IStructuredItemContentProvider) {
			return toArray(((IStructuredItemContentProvider) provider).getElements(object));
		}
		return new Object[0];
	}

	@Override
	public Object[] getChildren(Object object) {
		Object provider = adapterFactory.adapt(object, ITreeItemContentProvider.class);
		if (provider instanceof ITreeItemContentProvider) {
			return toArray(((ITreeItemContentProvider) provider).getChildren(object));
		}
		return new Object[0];
	}

	@Override
	public boolean hasChildren(Object object) {
		Object provider = adapterFactory.adapt(object, ITreeItemContentProvider.class);
		if (provider instanceof ITreeItemContentProvider) {
			return ((ITreeItemContentProvider) provider).hasChildren(object);
		}
		return false;
	}

	@Override
	public Object getParent(Object object) {
		Object provider = adapterFactory.adapt(object, ITreeItemContentProvider.class);
		if (provider instanceof ITreeItemContentProvider) {
			return ((ITreeItemContentProvider) provider).getParent(object);
		}
		return null;
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
	}

	@Override
	public void dispose() {
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).removeListener(this);
		}
		viewer = null;
	}

	/**
	 * Refreshes the viewer for a model change; the viewer is touched on its own UI thread.
	 */
	@Override
	public void notifyChanged(final Notification notification) {
		final Viewer currentViewer = viewer;
		if (currentViewer == null) {
			return;
		}
		Control control = currentViewer.getControl();
		if (control == null || control.isDisposed()) {
			return;
		}
		Runnable refresh = new Runnable() {
			@Override
			public void run() {
				Control c = currentViewer.getControl();
				if (c == null || c.isDisposed()) {
					return;
				}
				if (notification instanceof IViewerNotification && currentViewer instanceof StructuredViewer) {
					IViewerNotification viewerNotification = (IViewerNotification) notification;
					StructuredViewer structuredViewer = (StructuredViewer) currentViewer;
					Object element = viewerNotification.getElement();
					if (viewerNotification.isContentRefresh()) {
						if (element == null) {
							structuredViewer.refresh(viewerNotification.isLabelUpdate());
						} else {
							structuredViewer.refresh(element, viewerNotification.isLabelUpdate());
						}
					} else if (viewerNotification.isLabelUpdate() && element != null) {
						structuredViewer.update(element, null);
					}
				} else {
					currentViewer.refresh();
				}
			}
		};
		Display display = control.getDisplay();
		if (Display.getCurrent() == display) {
			refresh.run();
		} else {
			display.asyncExec(refresh);
		}
	}

	@Override
	public IPropertySource getPropertySource(Object object) {
		if (object instanceof IPropertySource) {
			return (IPropertySource) object;
		}
		Object source = adapterFactory.adapt(object, IItemPropertySource.class);
		if (source instanceof IItemPropertySource) {
			return createPropertySource(object, (IItemPropertySource) source);
		}
		return null;
	}

	protected IPropertySource createPropertySource(Object object, IItemPropertySource itemPropertySource) {
		return new PropertySource(object, itemPropertySource);
	}

	private static Object[] toArray(Collection<?> collection) {
		return collection == null ? new Object[0] : collection.toArray();
	}
}
