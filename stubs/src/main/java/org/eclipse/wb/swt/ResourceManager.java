/*
 * Stand-in for WindowBuilder's helper class org.eclipse.wb.swt.ResourceManager (normally generated
 * into projects by WindowBuilder, served by no registry). Only the members the project calls:
 * images read from a bundle and scaled images, cached; colours and fonts are inherited.
 */
package org.eclipse.wb.swt;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.osgi.framework.Bundle;

public class ResourceManager extends SWTResourceManager {

	private static final Map<String, Image> pluginImageMap = new HashMap<String, Image>();

	private static final Map<String, ImageDescriptor> pluginDescriptorMap = new HashMap<String, ImageDescriptor>();

	private static final Map<Image, Map<String, Image>> scaledImageMap = new HashMap<Image, Map<String, Image>>();

	/**
	 * The URL of a file of the given bundle (path with or without a leading '/'), or null when the
	 * bundle or the file does not exist.
	 */
	public static URL getPluginImageURL(String symbolicName, String path) {
		Bundle bundle = Platform.getBundle(symbolicName);
		if (bundle == null) {
			return null;
		}
		String entry = path.startsWith("/") ? path : "/" + path;
		URL url = bundle.getEntry(entry);
		if (url == null) {
			url = bundle.getResource(entry);
		}
		return url;
	}

	/**
	 * An image of the given bundle, loaded once per display (a RAP session); null when the file cannot be found or read.
	 */
	public static Image getPluginImage(String symbolicName, String path) {
		String key = System.identityHashCode(getDisplay()) + "|" + symbolicName + '|' + (path.startsWith("/") ? path : "/" + path);
		synchronized (pluginImageMap) {
			Image image = pluginImageMap.get(key);
			if (image == null) {
				URL url = getPluginImageURL(symbolicName, path);
				if (url == null) {
					return null;
				}
				try (InputStream in = url.openStream()) {
					image = new Image(getDisplay(), in);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
				pluginImageMap.put(key, image);
			}
			return image;
		}
	}

	/**
	 * A descriptor of an image of the given bundle; null when the file cannot be found.
	 */
	public static ImageDescriptor getPluginImageDescriptor(String symbolicName, String path) {
		String key = symbolicName + '|' + (path.startsWith("/") ? path : "/" + path);
		synchronized (pluginDescriptorMap) {
			ImageDescriptor descriptor = pluginDescriptorMap.get(key);
			if (descriptor == null) {
				URL url = getPluginImageURL(symbolicName, path);
				if (url == null) {
					return null;
				}
				descriptor = ImageDescriptor.createFromURL(url);
				pluginDescriptorMap.put(key, descriptor);
			}
			return descriptor;
		}
	}

	/**
	 * The image scaled to size x size.
	 */
	public static Image getScaledImage(Image image, int size) {
		return getScaledImage(image, size, size);
	}

	/**
	 * The image scaled to width x height, created once per image and size; null gives null.
	 */
	public static Image getScaledImage(Image image, int width, int height) {
		if (image == null) {
			return null;
		}
		Rectangle bounds = image.getBounds();
		if (bounds.width == width && bounds.height == height) {
			return image;
		}
		String key = width + "x" + height;
		synchronized (scaledImageMap) {
			Map<String, Image> sizeMap = scaledImageMap.get(image);
			if (sizeMap == null) {
				sizeMap = new HashMap<String, Image>();
				scaledImageMap.put(image, sizeMap);
			}
			Image scaled = sizeMap.get(key);
			if (scaled == null) {
				scaled = new Image(image.getDevice(), image.getImageData().scaledTo(width, height));
				sizeMap.put(key, scaled);
			}
			return scaled;
		}
	}
}
