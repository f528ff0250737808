package org.d2002.mytrain.core.manager.model.externalresourcecontainer;

import java.awt.Dimension;
import java.io.File;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;

/**
 * Sizes and display of the external resources.
 */
public class ExternalResourceHelper {

	/** Maximum size of a stamp image */
	public static Dimension STAMP_SIZE = new Dimension(256, 256);
	/** Maximum size of the other images */
	public static Dimension DEFAULT_MAXIMAGESIZE = new Dimension(1024, 1024);

	/** Picture shown for a resource whose file is missing, in the core bundle */
	private static final String MISSING_IMAGE_PATH = "/icons/MissingImage.png"; //$NON-NLS-1$

	/**
	 * Browser URL of the picture shown for a missing resource.
	 */
	public static String getURLForMissingImage() {
		return Activator.getDefault().registerPluginResource(MISSING_IMAGE_PATH);
	}

	/**
	 * Shows the resource as an image in the browser. Without resource, shows noResourceURL (blank
	 * page if null); when the file of the resource is missing, shows missingURL.
	 * @param hAlign SWT.FILL, SWT.CENTER, SWT.LEFT or SWT.RIGHT
	 * @param vAlign SWT.FILL, SWT.CENTER, SWT.TOP or SWT.BOTTOM
	 */
	public static void displayInBrowser(ExternalResourceDescriptor descriptor, Browser browser, int hAlign, int vAlign,
			String missingURL, String noResourceURL) {
		String url;
		if (descriptor == null) {
			url = noResourceURL;
		} else {
			url = missingURL;
			if (!descriptor.eIsProxy()) {
				try {
					ExternalResourceManager manager = ModelManager.getInstance().getResourceManager().getExternalResourceManager();
					File file = manager.getFile(descriptor);
					if (file.isFile()) {
						url = new ExternalResourceHandle(descriptor).getClientSideURL();
					}
				} catch (Exception e) {
					Activator.logger.error(e);
				}
			}
		}
		if (url == null) {
			browser.setText("<html><body></body></html>"); //$NON-NLS-1$
			return;
		}
		try {
			// the page of the browser has no base: the resource URL is made absolute from the request's
			url = new java.net.URL(new java.net.URL(org.eclipse.rap.rwt.RWT.getRequest().getRequestURL().toString()), url).toString();
		} catch (Exception e) {
			Activator.logger.error(e);
		}
		String justify = hAlign == SWT.LEFT ? "flex-start" : hAlign == SWT.RIGHT ? "flex-end" : "center"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String align = vAlign == SWT.TOP ? "flex-start" : vAlign == SWT.BOTTOM ? "flex-end" : "center"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String size = (hAlign == SWT.FILL ? "width:100%;" : "max-width:100%;") //$NON-NLS-1$ //$NON-NLS-2$
				+ (vAlign == SWT.FILL ? "height:100%;" : "max-height:100%;") + "object-fit:contain;"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		browser.setText("<html style=\"height:100%\"><body style=\"margin:0;height:100%;overflow:hidden\">" //$NON-NLS-1$
				+ "<div style=\"display:flex;width:100%;height:100%;justify-content:" + justify + ";align-items:" + align + "\">" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ "<img src=\"" + url.replace("\"", "&quot;") + "\" style=\"" + size + "\"/></div></body></html>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}
}
