/*
 * Names a UI contribution location by its type and by a dotted string built from a class name,
 * that type and a suffix.
 */
package org.d2002.mytrain.core.manager.factory;

public class UWL implements Comparable<UWL> {
	public enum UWLType {
		MENU, TOOLBAR, COOLBAR, COMPOSITE, WIZARD
	}

	private String location;
	private UWLType type;

	public UWL(Class clazz, UWLType type, String location) {
		// For class a.b.Foo, TOOLBAR and "main", the location is a.b.Foo.TOOLBAR.main.
		this.location = clazz.getCanonicalName() + "." + type + "." + location;
		this.type = type;
	}

	public String getLocation() {
		return location;
	}

	public UWLType getType() {
		return type;
	}

	public boolean isMenu() {
		return type.equals(UWLType.MENU);
	}

	public boolean isToolBar() {
		return type.equals(UWLType.TOOLBAR);
	}

	public boolean isCoolBar() {
		return type.equals(UWLType.COOLBAR);
	}

	public boolean isContribution() {
		// True for menu, toolbar and coolbar; false for composite and wizard.
		if (isMenu() || isToolBar() || isCoolBar())
		return true;
		else return false;
	}

	public boolean isComposite() {
		return type.equals(UWLType.COMPOSITE);
	}

	public boolean isWizard() {
		return type.equals(UWLType.WIZARD);
	}

	@Override
	public int compareTo(UWL o) {
		// Orders by the full location string alone, so the type counts only through its name
		// inside that string.
		return location.compareTo(o.location);
	}

	@Override
	public String toString() {
		return location;
	}

}
