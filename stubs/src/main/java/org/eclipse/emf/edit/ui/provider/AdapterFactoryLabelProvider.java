/*
 * Stand-in for org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider (and its nested
 * FontAndColorProvider) of EMF's edit UI bundle, which no registry serves. Written from the
 * project's callers: text and image from the item providers of an adapter factory, colours and
 * fonts from their IItemColorProvider / IItemFontProvider.
 */
package org.eclipse.emf.edit.ui.provider;

import java.net.URL;
import java.util.List;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemFontProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Gives viewer labels from an adapter factory: getText and getImage adapt the element to
 * IItemLabelProvider. Without a provider, getText falls back to toString (empty text for null) and
 * getImage gives no image. getImageFromObject, also used by PropertyDescriptor, turns the
 * provider's image object into an SWT image. The nested provider gets colours and fonts the same
 * way and turns an RGB into a new Color.
 */
public class AdapterFactoryLabelProvider implements ILabelProvider {

	protected AdapterFactory adapterFactory;

	private final ListenerList<ILabelProviderListener> listeners = new ListenerList<ILabelProviderListener>();

	public AdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
	}

	@Override
	public String getText(Object object) {
		Object provider = object == null ? null : adapterFactory.adapt(object, IItemLabelProvider.class);
		if (provider instanceof IItemLabelProvider) {
			return ((IItemLabelProvider) provider).getText(object);
		}
		return object == null ? "" : object.toString();
	}

	@Override
	public Image getImage(Object object) {
		Object provider = object == null ? null : adapterFactory.adapt(object, IItemLabelProvider.class);
		if (provider instanceof IItemLabelProvider) {
			return getImageFromObject(((IItemLabelProvider) provider).getImage(object));
		}
		return null;
	}

	/**
	 * Turns the image object of an item provider (an URL, a composed image, an image descriptor or
	 * an image) into an SWT image of the current session. Of a composed image only its first
	 * layer is shown.
	 */
	static Image getImageFromObject(Object imageObject) {
		if (imageObject instanceof Image) {
			return (Image) imageObject;
		}
		if (imageObject instanceof ComposedImage) {
			List<Object> images = ((ComposedImage) imageObject).getImages();
			return images.isEmpty() ? null : getImageFromObject(images.get(0));
		}
		ImageDescriptor descriptor = null;
		if (imageObject instanceof ImageDescriptor) {
			descriptor = (ImageDescriptor) imageObject;
		} else if (imageObject instanceof URL) {
			descriptor = ImageDescriptor.createFromURL((URL) imageObject);
		}
		if (descriptor == null) {
			return null;
		}
		// the session's resource manager keeps one image per descriptor
		return JFaceResources.getResources().createImage(descriptor);
	}

	@Override
	public void addListener(ILabelProviderListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
		listeners.remove(listener);
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		return true;
	}

	@Override
	public void dispose() {
		listeners.clear();
	}

	/**
	 * Label provider that also gives the colours and fonts of the item providers.
	 */
	public static class FontAndColorProvider extends AdapterFactoryLabelProvider
			implements IColorProvider, IFontProvider, ITableColorProvider, ITableFontProvider {

		/**
		 * The viewer argument is ignored here, and the table variants ignore the column index.
		 * EMF's class instead takes its default font and colours from the viewer.
		 */
		public FontAndColorProvider(AdapterFactory adapterFactory, Viewer viewer) {
			super(adapterFactory);
		}

		@Override
		public Color getForeground(Object object) {
			Object provider = adapterFactory.adapt(object, IItemColorProvider.class);
			return provider instanceof IItemColorProvider ? getColor(((IItemColorProvider) provider).getForeground(object)) : null;
		}

		@Override
		public Color getForeground(Object object, int columnIndex) {
			return getForeground(object);
		}

		@Override
		public Color getBackground(Object object) {
			Object provider = adapterFactory.adapt(object, IItemColorProvider.class);
			return provider instanceof IItemColorProvider ? getColor(((IItemColorProvider) provider).getBackground(object)) : null;
		}

		@Override
		public Color getBackground(Object object, int columnIndex) {
			return getBackground(object);
		}

		@Override
		public Font getFont(Object object) {
			Object provider = adapterFactory.adapt(object, IItemFontProvider.class);
			if (provider instanceof IItemFontProvider) {
				Object font = ((IItemFontProvider) provider).getFont(object);
				return font instanceof Font ? (Font) font : null;
			}
			return null;
		}

		@Override
		public Font getFont(Object object, int columnIndex) {
			return getFont(object);
		}

		private Color getColor(Object color) {
			if (color instanceof Color) {
				return (Color) color;
			}
			if (color instanceof RGB) {
				return new Color(Display.getCurrent(), (RGB) color);
			}
			return null;
		}
	}
}
