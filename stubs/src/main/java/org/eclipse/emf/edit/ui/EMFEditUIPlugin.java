/*
 * Stand-in for org.eclipse.emf.edit.ui.EMFEditUIPlugin of EMF's edit UI bundle, which no registry
 * serves: only the strings of the edit menu items that the project shows.
 */
package org.eclipse.emf.edit.ui;

import java.util.HashMap;
import java.util.Map;

public final class EMFEditUIPlugin {

	public static final EMFEditUIPlugin INSTANCE = new EMFEditUIPlugin();

	private final Map<String, String> strings = new HashMap<String, String>();

	private EMFEditUIPlugin() {
		strings.put("_UI_Copy_menu_item", "&Copy");
		strings.put("_UI_Paste_menu_item", "&Paste");
		strings.put("_UI_Delete_menu_item", "&Delete");
	}

	/**
	 * The text of the key, or the key itself when it is not known.
	 */
	public String getString(String key) {
		String value = strings.get(key);
		return value != null ? value : key;
	}
}
