package org.d2002.mytrain.core.manager.model.preference;

import java.io.File;
import java.io.IOException;

import org.d2002.mytrain.core.Activator;

/**
 * Preference store of one bundle, kept in a properties file of the database folder. Defaults are
 * set by the bundle's preference initializers (see PreferenceManager).
 */
public class PreferenceStore extends org.eclipse.jface.preference.PreferenceStore {

	/**
	 * Loads the values of the file if it exists.
	 */
	public PreferenceStore(File file) {
		super(file.getAbsolutePath());
		if (file.exists()) {
			try {
				load();
			} catch (IOException e) {
				Activator.logger.error("Unable to load preferences [" + file + "]", e);
			}
		}
	}
}
