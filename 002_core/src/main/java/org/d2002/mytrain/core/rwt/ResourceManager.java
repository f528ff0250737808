/*
 * Extends the plugin image and colour helper with corner overlays. A named overlay maps to a PNG
 * in the core bundle. getOverlayImage draws up to four corner images on a base image through a
 * composite descriptor and caches the result per combination of images. The descriptor variant
 * builds an uncached descriptor from image descriptors.
 */
package org.d2002.mytrain.core.rwt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * Plugin images and colours, plus small images laid over a corner of a base image (status of a
 * command station, of a device...).
 */
public class ResourceManager extends org.eclipse.wb.swt.ResourceManager {

	/** The overlay images of the core bundle: icons/overlays/&lt;NAME&gt;16.PNG */
	public enum Overlay {
		/**
		 * Every name starts with "OVL_", which getPath strips. For example, OVL_FLASH maps to
		 * "icons/overlays/FLASH16.PNG".
		 */
		OVL_OFF, OVL_ON, OVL_FLASH, OVL_CONF, OVL_WARNING, OVL_EDIT, OVL_PLAY, OVL_STOP, OVL_READ, OVL_WRITE;

		private String getPath() {
			return "icons/overlays/" + name().substring(4) + "16.PNG";
		}

		public Image getImage() {
			return getPluginImage("org.d2002.mytrain.core", getPath());
		}

		public ImageDescriptor getImageDescriptor() {
			return getPluginImageDescriptor("org.d2002.mytrain.core", getPath());
		}

		/**
		 * This is a null-tolerant helper: a null overlay gives a null image, which means an empty
		 * corner.
		 */
		public static Image getImage(final Overlay overlay) {
			return overlay == null ? null : overlay.getImage();
		}
	}

	/**
	 * The cache is keyed by the identities of the base and corner images. Access is synchronized
	 * on the map itself.
	 */
	private static final Map<String, Image> overlayImageMap = new HashMap<String, Image>();

	/**
	 * The base image with the given images in its corners (top left, top right, bottom left,
	 * bottom right); null corners are left empty.
	 */
	public static Image getOverlayImage(final Image base, final Image topLeft, final Image topRight, final Image bottomLeft, final Image bottomRight) {
		if (base == null)
			return null;
		// System.identityHashCode(null) is 0, so an empty corner adds "0" to the key. A base with
		// only a top-right overlay gives a key like "b|0|t|0|0".
		final String key = System.identityHashCode(base) + "|" + System.identityHashCode(topLeft) + "|" + System.identityHashCode(topRight) + "|"
				+ System.identityHashCode(bottomLeft) + "|" + System.identityHashCode(bottomRight);
		synchronized (overlayImageMap) {
			Image result = overlayImageMap.get(key);
			// A cached image is rebuilt if it was disposed or was made for another device than the
			// base. Callers with the same key get the same Image instance.
			if (result == null || result.isDisposed() || result.getDevice() != base.getDevice()) {
				result = new OverlayImageDescriptor(base.getImageData(), data(topLeft), data(topRight), data(bottomLeft), data(bottomRight)).createImage();
				overlayImageMap.put(key, result);
			}
			return result;
		}
	}

	public static Image getOverlayImage(final Image base, final Overlay topLeft, final Overlay topRight, final Overlay bottomLeft, final Overlay bottomRight) {
		return getOverlayImage(base, Overlay.getImage(topLeft), Overlay.getImage(topRight), Overlay.getImage(bottomLeft), Overlay.getImage(bottomRight));
	}

	public static ImageDescriptor getOverlayImageDescriptor(final ImageDescriptor base, final Overlay topLeft, final Overlay topRight, final Overlay bottomLeft,
			final Overlay bottomRight) {
		if (base == null)
			return null;
		// Unlike the Image variant, this builds a new descriptor on every call and caches nothing.
		return new OverlayImageDescriptor(base.getImageData(), data(topLeft), data(topRight), data(bottomLeft), data(bottomRight));
	}

	private static ImageData data(final Image image) {
		return image == null ? null : image.getImageData();
	}

	private static ImageData data(final Overlay overlay) {
		return overlay == null ? null : overlay.getImageDescriptor().getImageData();
	}

	private static class OverlayImageDescriptor extends CompositeImageDescriptor {
		private final ImageData base;
		private final ImageData[] corners;

		/**
		 * The corners are in the order top left, top right, bottom left, bottom right.
		 * drawCompositeImage uses each index to place its image.
		 */
		OverlayImageDescriptor(final ImageData base, final ImageData... corners) {
			this.base = base;
			this.corners = corners;
		}

		@Override
		protected void drawCompositeImage(final int width, final int height) {
			drawImage(base, 0, 0);
			for (int i = 0; i < corners.length; i++) {
				final ImageData corner = corners[i];
				// Even indexes go to the left edge and odd ones to the right. Indexes 0 and 1 go
				// to the top and 2 and 3 to the bottom. For a 32x32 base, a 16x16 corner at index
				// 3 is drawn at (16,16).
				if (corner != null)
					drawImage(corner, i % 2 == 0 ? 0 : width - corner.width, i < 2 ? 0 : height - corner.height);
			}
		}

		@Override
		protected Point getSize() {
			// The composite takes the base's size, so corners are drawn inside the base bounds.
			return new Point(base.width, base.height);
		}

		@Override
		public boolean equals(final Object obj) {
			// Equality is by identity, so two descriptors built from the same data are never equal
			// and are not merged by descriptor-keyed caches.
			return this == obj;
		}

		@Override
		public int hashCode() {
			return System.identityHashCode(this);
		}
	}
}
