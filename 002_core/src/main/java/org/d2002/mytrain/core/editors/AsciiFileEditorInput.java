/*
 * Wraps a File as editor input. The name, tooltip and existence are read from the file on each
 * call. Inputs for equal files are equal.
 */
package org.d2002.mytrain.core.editors;

import java.io.File;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Input of the AsciiFileEditor: a text file of the server.
 */
public class AsciiFileEditorInput implements IEditorInput {

	private final File file;

	public AsciiFileEditorInput(File file) {
		this.file = file;
	}

	@Override
	public boolean exists() {
		return file.exists();
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public String getName() {
		return file.getName();
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		return file.getAbsolutePath();
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		// Only File adapts; any other class gives null.
		return adapter == File.class ? adapter.cast(file) : null;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof AsciiFileEditorInput && ((AsciiFileEditorInput) obj).file.equals(file);
	}

	@Override
	public int hashCode() {
		// File.hashCode matches the File.equals used in equals.
		return file.hashCode();
	}
}
