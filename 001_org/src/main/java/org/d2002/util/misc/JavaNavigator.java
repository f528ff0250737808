package org.d2002.util.misc;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads and writes one member of an object named by a path: "name" is a field, "getName()" a
 * getter whose value is written through the matching setter (setName).
 */
public class JavaNavigator {

	private Object target;
	private Field field;
	private Method getter;
	private boolean accessible;

	/**
	 * Throws NoSuchFieldException or NoSuchMethodException when the object has no such member.
	 */
	public JavaNavigator(Object target, String path) throws Exception {
		this.target = target;
		if (path.endsWith("()")) {
			getter = Classes.getDeclaredMethod(target.getClass(), path.substring(0, path.length() - 2));
			if (getter == null) {
				throw new NoSuchMethodException(path + " on " + target.getClass());
			}
			accessible = getter.trySetAccessible();
		} else {
			field = Classes.getDeclaredField(target.getClass(), path);
			if (field == null) {
				throw new NoSuchFieldException(path + " on " + target.getClass());
			}
			accessible = field.trySetAccessible();
		}
	}

	public boolean isAccessible() {
		return accessible;
	}

	public Class<?> getType() {
		return field != null ? field.getType() : getter.getReturnType();
	}

	public Object getValue() throws Exception {
		return field != null ? field.get(target) : getter.invoke(target);
	}

	public void setValue(Object value) throws Exception {
		if (field != null) {
			field.set(target, value);
		} else {
			// getName -> setName
			String setterName = "set" + getter.getName().substring(getter.getName().startsWith("is") ? 2 : 3);
			Method setter = Classes.getDeclaredMethod(target.getClass(), setterName, getter.getReturnType());
			if (setter == null) {
				throw new NoSuchMethodException(setterName + " on " + target.getClass());
			}
			setter.setAccessible(true);
			setter.invoke(target, value);
		}
	}
}
