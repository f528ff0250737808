package org.ralrovex.swt.widget.notifier;

import org.eclipse.swt.graphics.Image;
import org.eclipse.wb.swt.ResourceManager;

/**
 * Kind of a notification; each has its icon, resources/notifier/&lt;name&gt;.png in this bundle.
 */
public enum NotificationType {
	ALARM, DISCONNECTED, ERROR, INFO, SUCCESS, UNPLUGGED, WARN;

	public Image getImage() {
		return ResourceManager.getPluginImage("org.d2002.util", "/resources/notifier/" + name().toLowerCase() + ".png");
	}
}
