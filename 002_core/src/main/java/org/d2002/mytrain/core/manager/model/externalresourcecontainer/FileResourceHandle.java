/*
 * Gives access to a registered file resource and to its file on the server. The server-side file
 * is resolved through the external resource manager of the ModelManager singleton.
 */
package org.d2002.mytrain.core.manager.model.externalresourcecontainer;

import java.io.File;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.FileResourceDescriptor;

/**
 * Access to a registered file, including its file on the server.
 */
public class FileResourceHandle extends ExternalResourceHandle {

	public FileResourceHandle(FileResourceDescriptor descriptor) {
		super(descriptor);
	}

	@Override
	public FileResourceDescriptor getDescriptor() {
		// Narrows the return type; the cast relies on the descriptor passed to the constructor.
		return (FileResourceDescriptor) super.getDescriptor();
	}

	public File getServerSideFile() {
		// Looked up again on each call, never cached here.
		return ModelManager.getInstance().getResourceManager().getExternalResourceManager().getFile(getDescriptor());
	}
}
