package org.d2002.mytrain.core.manager.model.preference;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.d2002.mytrain.core.Activator;
import org.d2002.swt.util.ComposedStatus;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

/**
 * Preference stores of the MyTrain bundles, one file per bundle symbolic name in the preference
 * folder. Eclipse's default scope does not feed these stores, so the bundle's
 * org.eclipse.core.runtime.preferences initializers are run when its store is created.
 */
public class PreferenceManager {

	/** Extension point of the preference initializers */
	private static final String PREFERENCES_EXTENSION_POINT = "org.eclipse.core.runtime.preferences"; //$NON-NLS-1$
	/** File extension of the preference files */
	public static final String FILE_EXTENSION = "prefs"; //$NON-NLS-1$

	private final File folder;
	private final Map<String, PreferenceStore> storeMap = new HashMap<String, PreferenceStore>();

	/**
	 * @param folder folder of the preference files
	 */
	public PreferenceManager(File folder) {
		this.folder = folder;
		// a store saves on its own (OK of a preference page), so its folder must exist
		folder.mkdirs();
	}

	/**
	 * Store of the plugin's bundle, created on first use.
	 */
	public synchronized PreferenceStore getPreferenceStore(Plugin plugin) {
		String bundleId = plugin.getBundle().getSymbolicName();
		PreferenceStore store = storeMap.get(bundleId);
		if (store == null) {
			store = new PreferenceStore(new File(folder, bundleId + "." + FILE_EXTENSION));
			// Kept before the initializers run, since they ask the plugin for this store.
			storeMap.put(bundleId, store);
			initializeDefaultPreferences(bundleId);
		}
		return store;
	}

	/**
	 * Runs the preference initializers declared by the bundle.
	 */
	private void initializeDefaultPreferences(String bundleId) {
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(PREFERENCES_EXTENSION_POINT)) {
			if (bundleId.equals(element.getNamespaceIdentifier()) && "initializer".equals(element.getName())) { //$NON-NLS-1$
				try {
					((AbstractPreferenceInitializer) element.createExecutableExtension("class")).initializeDefaultPreferences(); //$NON-NLS-1$
				} catch (Exception e) {
					Activator.logger.error("Unable to initialize preferences of " + bundleId, e);
				}
			}
		}
	}

	/**
	 * Writes the stores that changed.
	 */
	public synchronized IStatus save() {
		ComposedStatus res = new ComposedStatus("Sauvegarde des préférences");
		for (Map.Entry<String, PreferenceStore> entry : storeMap.entrySet()) {
			if (entry.getValue().needsSaving()) {
				try {
					entry.getValue().save();
				} catch (Exception e) {
					res.add(Activator.logger.createERRORStatus("Sauvegarde des préférences de " + entry.getKey() + " impossible", e));
				}
			}
		}
		return res;
	}
}
