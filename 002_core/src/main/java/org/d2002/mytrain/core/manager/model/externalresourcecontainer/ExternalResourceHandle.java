package org.d2002.mytrain.core.manager.model.externalresourcecontainer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.eclipse.rap.rwt.RWT;

/**
 * Access to a registered external resource.
 */
public class ExternalResourceHandle {

	/** Prefix of the RWT resources that publish the external resources */
	private static final String RWT_PATH = "mytrain/externalresources/"; //$NON-NLS-1$

	private final ExternalResourceDescriptor descriptor;

	public ExternalResourceHandle(ExternalResourceDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public ExternalResourceDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * URL under which the browser gets the resource: the file is published as an RWT resource
	 * (a new one each time the file changes). Must be called in a UI session.
	 */
	public String getClientSideURL() throws IOException {
		File file = ModelManager.getInstance().getResourceManager().getExternalResourceManager().getFile(descriptor);
		// The file extension is kept, for the content type.
		String name = descriptor.getName();
		String extension = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')).toLowerCase().replaceAll("[^.a-z0-9]", ""); //$NON-NLS-1$ //$NON-NLS-2$
		String rwtPath = RWT_PATH + descriptor.getId() + "/" + file.lastModified() + extension; //$NON-NLS-1$
		org.eclipse.rap.rwt.service.ResourceManager resourceManager = RWT.getResourceManager();
		if (!resourceManager.isRegistered(rwtPath)) {
			try (InputStream in = new FileInputStream(file)) {
				resourceManager.register(rwtPath, in);
			}
		}
		return resourceManager.getLocation(rwtPath);
	}
}
