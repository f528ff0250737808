/*
 * Static helpers that turn model objects into labels, icons and debug strings for the UI. Text and
 * plain images come from the label provider held by the ModelManager singleton, and the shared
 * comparator sorts objects by that text. The reflective getImage fetches an icon through a
 * no-argument getter named by the caller, fits it into a 16-pixel box and falls back to a default.
 * Both results then pass through overlayImage, which adds the controlled-object overlay when the
 * editing domain reports the object as controlled.
 */
package org.d2002.mytrain.core.emf;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.EMFEditPlugin;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class EMFHelper {
	/**
	 * Orders by label text ignoring case, so a null object sorts as the empty label; any exception
	 * while fetching a label is printed and the pair is reported as less-than (-1).
	 */
	public static final Comparator<EObject> comparator = new Comparator<EObject>() {
		@Override
		public int compare(EObject o1, EObject o2) {
			try {
				return getText(o1).compareToIgnoreCase(getText(o2));
			}
			catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		}
	};

	public static Object getImage(Object object, String imageFeature, Object defaultImage) {
		Image image = null;
		try {
			// Any failure below is caught, such as no such method, a null or non-Image result, or
			// unreadable image data. If the getter returned no usable image, image stays null and
			// the default is used; if only the scaling failed, the unscaled icon is kept.
			Method method = object.getClass().getMethod(imageFeature);
			image = (Image) method.invoke(object);
			// Transform to an image with 16x16 scale

			double ratioX = 16 / (double) image.getImageData().width;
			double ratioY = 16 / (double) image.getImageData().height;
			// The smaller ratio keeps the aspect ratio inside 16x16: a 32x24 icon gives ratios 0.5
			// and 0.667, so ratio 0.5 yields 16x12, while an 8x8 icon is enlarged to 16x16.
			double ratio = Math.min(ratioX, ratioY);
			int x = (int) (image.getImageData().width * ratio);
			int y = (int) (image.getImageData().height * ratio);

			image = new Image(Display.getDefault(), image.getImageData().scaledTo(x, y));
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		if (image == null) {
			return overlayImage(object, defaultImage);
		}

		return overlayImage(object, image);
	}

	protected static Object overlayImage(Object object, Object image) {
		// The overlay is drawn on top of the base image, which is listed first in the composed
		// image.
		if (AdapterFactoryEditingDomain.isControlled(object)) {
			List<Object> images = new ArrayList<Object>(2);
			images.add(image);
			images.add(EMFEditPlugin.INSTANCE.getImage("full/ovr16/ControlledObject"));
			image = new ComposedImage(images);
		}

		return image;
	}

	public static String toString(org.eclipse.emf.common.notify.Notification notification) {
		StringBuilder result = new StringBuilder();
		result.append(notificationEvenTypeToString(notification.getEventType()));
		result.append(" ");
		result.append(notification.getNotifier());
		result.append(" ");
		result.append(notification.getFeature());
		result.append(" ");
		result.append(notification.getPosition());
		return result.toString();
	}

	public static String getText(Object object) {
		if (object == null) {
			return "";
		}
		else {
			return ModelManager.getInstance().getLabelProvider().getText(object);
		}
	}

	public static Image getImage(Object object) {
		if (object == null) {
			return null;
		}

		return ModelManager.getInstance().getLabelProvider().getImage(object);
	}

	public static String notificationEvenTypeToString(int eventType) {
		switch (eventType) {
			case Notification.ADD:
				return "ADD";
			case Notification.ADD_MANY:
				return "ADD_MANY";
			case Notification.CREATE:
				return "CREATE";
			case Notification.MOVE:
				return "MOVE";
			case Notification.REMOVE:
				return "REMOVE";
			case Notification.REMOVE_MANY:
				return "REMOVE_MANY";
			case Notification.REMOVING_ADAPTER:
				return "REMOVING_ADAPTER";
			case Notification.RESOLVE:
				return "RESOLVE";
			case Notification.SET:
				return "SET";
			case Notification.UNSET:
				return "UNSET";
			default:
				// Unknown codes keep their number, e.g. 42 becomes "EVENT TYPE #42".
				return "EVENT TYPE #".concat(Integer.toString(eventType));
		}
	}

	/**
	 * This returns information about an enumeration instance to use in a property sheet.
	 */
	public static String convertEnumeratorToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue instanceof Enumerator) {
			return ((Enumerator) instanceValue).getName();
		}

		return null;
	}
}
