package org.d2002.util.misc;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;

import javax.swing.SwingWorker;

import org.d2002.crossplatform.CrossPlatformHelper;
import org.d2002.util.Activator;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.internal.framework.ContextFinder;
import org.osgi.framework.wiring.BundleWiring;

/**
 * Utilities for Java introspection.
 * These methods provide easy access to private attributes and methods with the Java Reflection.
 *
 */
public class Classes {
	
	private static boolean log=false;
	
	/**
	 * Retrieves the given annotation reached via reflexion.
	 * If the annotation is not located directly on the clazz the annotation is searched in the super classes.
	 * @param clazz 
	 * @param annotationClass
	 * @return The given annotation or null.
	 */
	public static <A extends Annotation> A getAnnotation(Class clazz, Class<A> annotationClass) {
		// Superclasses are searched for every annotation, not just @Inherited ones. Interfaces are
		// not searched.
		A ann = (A) clazz.getAnnotation(annotationClass);
		if(ann==null) {
			if(clazz.getSuperclass()!=null) {
				return getAnnotation(clazz.getSuperclass(), annotationClass);
			}
			else {
				return null;
			}
		}
		else {
			return ann;
		}
	}
	
	
	/**
	 * Retrieves a declared attribute "name" of the given class or one of its superclasses.
	 *
	 * @param clazz the class.
	 * @param name the name of the attribute.
	 * @return The field or null.
	 */
	public static Field getDeclaredField(Class clazz, String name) {
		try {
			clazz.getDeclaredFields();
			
			// A missing field throws NoSuchFieldException, and the catch moves the search to the
			// superclass. Interfaces are not searched. Null is returned once Object has been
			// searched.
			Field field = clazz.getDeclaredField(name);
			return field;
		} catch (Exception e) {
			if (clazz.getSuperclass() != null) {
				return getDeclaredField(clazz.getSuperclass(), name);
			} else {
				return null;
			}
		}
	}

	/**
	 * Walks up the superclasses of the given class without producing any output.
	 *
	 * @param clazz
	 */
	public static void showDeclaredFields(Class clazz) {
		if (clazz == null) {
			return;
		}
		showDeclaredFields(clazz.getSuperclass());
	}

	/**
	 * Retrieves all declared fields of the class and its superclasses.
	 *
	 * @param clazz the specified class.
	 * @return An array of fields declared in this class.
	 */
	public static Field[] getDeclaredFields(Class clazz) {
		ArrayList<Field> fields = new ArrayList<Field>();
		getDeclaredFields(clazz, fields);
		return (Field[]) fields.toArray(new Field[0]);
	}

	/**
	 * Internal recursive mehtod used by getDeclaredFields(Class)
	 * @param clazz
	 * @param array
	 */
	private static void getDeclaredFields(Class clazz, List<Field> array) {
		// Fields of the class come before those of its superclasses. A shadowed field appears once
		// for each class that declares it.
		Field fields[] = clazz.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			array.add(fields[i]);
		}
		if (clazz.getSuperclass() != null) {
			getDeclaredFields(clazz.getSuperclass(), array);
		}
	}

	/**
	 * Retrieves a private field value of the object.
	 * @param object the object.
	 * @param name the name of the field on the object or a subobject.
	 * @return The value of the field.
	 */
	public static <T extends Object> T getPrivateField(Object object, String name, Class<T> clazz) {
		// clazz only fixes T. The cast is unchecked, so a wrong type fails with ClassCastException
		// at the caller's assignment, not here.
		return (T) getPrivateField(object,name);
	}

	/**
	 * Retrieves a static private field value of the class.
	 * @param clazz the class.
	 * @param name the name of the field on the class or a superclass.
	 * @return The value of the field.
	 */
	public static Object getStaticPrivateField(Class clazz, String name) {
		Field field = Classes.getDeclaredField(clazz,name);
		// The field must exist in clazz or one of its superclasses; otherwise getDeclaredField
		// returns null here.
		field.setAccessible(true);
		try {
			return field.get(null);
		} catch (Exception e) {
			throw Misc.makeRuntimeException(e);
		}
	}

	/**
	 * Retrieves a private field value of the object.
	 * @param object the object.
	 * @param name the name of the field on the object or a subobject.
	 * @return The value of the field.
	 */
	public static Object getPrivateField(Object object, String name) {
		Field field = Classes.getDeclaredField(object.getClass(),name);
		field.setAccessible(true);
		try {
			return field.get(object);
		} catch (Exception e) {
			throw Misc.makeRuntimeException(e);
		}
	}

	/**
	 * Modifies the value of the field on the object.
	 * typicaly used to set field with null values.
	 * It support static fields. if the object is a class instance, then the static field is used.
	 * @param object the object or a class
	 * @param name the name of the field.
	 * @param value the new value. (null if it must be set to null)
	 */
	public static void setPrivateField(Object object, String name, Object value) {
		Class classObject=null;
		// When a Class is passed, the static field of that class is set. The receiver becomes null
		// because Field.set ignores it for static fields.
		if (object instanceof Class) {
			classObject=(Class) object;
			object=null;
		} else {
			classObject=object.getClass();
		}
		Field field = Classes.getDeclaredField(classObject,name);
		field.setAccessible(true);
		try {
			field.set(object, value);
		} catch (Exception e) {
			throw Misc.makeRuntimeException(e);
		}
	}

	/**
	 * Helper method to initialize a field from a string representation (typicaly in a casper file)
	 * @param object
	 * @param name
	 * @param value
	 */
	public static void setPrivateField(Object object, String name, String value) {
		Class classObject=null;
		if (object instanceof Class) {
			classObject=(Class) object;
			object=null;
		} else {
			classObject=object.getClass();
		}
		Field field = Classes.getDeclaredField(classObject,name);
		field.setAccessible(true);
		try {
			// The text is converted according to the field's declared type using fromString, so
			// arrays, enums and primitives are handled there.
			Object val=fromString(field.getType(),value);
			field.set(object, val);
		} catch (Exception e) {
			throw Misc.makeRuntimeException(e);
		}
	}

	/**
	 * Helper method to initialize a field from a string representation (typicaly in a casper file)
	 * @param clazz
	 * @param value
	 * @return
	 * @throws Exception
	 */
	public static Object fromString(Class clazz, String value) throws Exception {
		//basic case
		if (clazz.equals(String.class)) {
			return value;
		}

		//array case
		if (clazz.isArray()) {
			// Elements are separated by ';' and an empty element becomes null; "a;;b" gives {"a",
			// null, "b"}. String.split drops trailing empty elements, so "a;b;" gives length 2.
			// The component type must be a reference type for the Object[] cast to succeed.
			String[] values=value.split(";");
			Object objects[] = (Object[]) Array.newInstance(clazz.getComponentType(), values.length);
			for (int i=0; i < values.length; i++) {
				if (values[i].length()==0) {
					objects[i]=null;
				} else {
					objects[i]=fromString(clazz.getComponentType(),values[i]);
				}
			}
			return objects;
		}

		// primitive cases
		if (clazz.isPrimitive()) {
			if (clazz.equals(int.class)) {
				return Integer.valueOf(value);
			}
			if (clazz.equals(boolean.class)) {
				// Any text other than "true" (ignoring case) gives false rather than an error.
				return Boolean.valueOf(value);
			}
			if (clazz.equals(byte.class)) {
				return Byte.valueOf(value);
			}
			if (clazz.equals(double.class)) {
				return Double.valueOf(value);
			}
			if (clazz.equals(float.class)) {
				return Float.valueOf(value);
			}
			if (clazz.equals(short.class)) {
				return Short.valueOf(value);
			}
			if (clazz.equals(long.class)) {
				return Long.valueOf(value);
			}
		}

		//enum cae
		if (clazz.isEnum()) {
			Object objects[]=clazz.getEnumConstants();
			for (Object obj :objects) {
				Enum e=((Enum) obj);
				// Enum constants are matched on the exact name(). When nothing matches, the code
				// falls through to the String constructor lookup.
				if(e.name().equals(value)) {
					return e;
				}
			}
		}

		//General case use constructor which take a string as parameter
		Constructor constructor=clazz.getConstructor(String.class);
		return constructor.newInstance(value);
	}

	/**
	 * Retrieves a declared method called "name" of the given class or one of its superclasses.
	 *
	 * @param clazz the class.
	 * @param name the name of the method.
	 * @param the parameter class types, null if none
	 * @return The Method or null.
	 */
	public static Method getDeclaredMethod(Class clazz, String name, Class... classes) {
		try {
			// Parameter types must match exactly; no boxing or widening is applied. Failure on one
			// class moves the search to its superclass.
			Method method = clazz.getDeclaredMethod(name, classes);
			return method;
		} catch (Exception e) {
			if (clazz.getSuperclass() != null) {
				return getDeclaredMethod(clazz.getSuperclass(), name, classes);
			} else {
				return null;
			}
		}
	}

	/**
	 * Retrives all decalred methodes of the given class or one of its superclasses.
	 * @param clazz
	 * @param list
	 */
	public static void getDeclaredMethods(Class clazz,List<Method> list) {
		if(list==null) {
			throw new InvalidParameterException("list cannot be null");
		}
		// The list is appended to and never cleared. Subclass methods come first, and an
		// overridden method appears once for each class that declares it.
		list.addAll(Arrays.asList(clazz.getDeclaredMethods()));
		if (clazz.getSuperclass() != null) {
			getDeclaredMethods(clazz.getSuperclass(), list);
		}
	}

	/**
	 * Retrieve a private method of the object
	 * @param object the object on which the method must be found
	 * @param name the name of the method
	 * @param paremeters an array of  parameters.
	 * @return the method or null if it is not found.
	 */
	public static Method getPrivateMethod(Object object, String name, Object ...parameters) {
		return getPrivateMethodWithArrayParameter(object, name, parameters);
	}

	/**
	 * Retrieve a private method on the object
	 * Two parameters of type Double and double are considered as a match.
	 * @param object the object on which the method must be found
	 * @param name the name of the method
	 * @param paremeters an array of parameters.
	 * @return the method or null if it is not found.
	 */
	@SuppressWarnings("unchecked")
	public static Method getPrivateMethodWithArrayParameter(Object object, String name, Object[] paremeters) {
		// A null argument leaves a null slot, and that slot acts as a wildcard for reference
		// parameters below.
		Class[] parameterTypes=new Class[paremeters.length];
		for (int i=0; i < paremeters.length; i++) {
			if (paremeters[i]==null) {
				parameterTypes[i]=null;
			} else {
				parameterTypes[i]=paremeters[i].getClass();
			}
		}
		if(log) {
			System.out.println("getPrivateMethodWithArrayParameter---");
		}
		List<Method> methods=new ArrayList<Method>();
		Classes.getDeclaredMethods(object.getClass(), methods);
		// The first match is returned. Methods of the object's own class come before superclass
		// methods, so an overriding method is found before the one it overrides.
		for (Method method : methods) {
			Class []methodeParameterTypes=method.getParameterTypes();
			if(log) {
				System.out.println(name+" ("+parameterTypes.length+") "+method.getName()+" ("+methodeParameterTypes.length+")");
			}
			if (method.getName().equals(name)&&methodeParameterTypes.length == parameterTypes.length) {
				boolean hit=true;
				for (int i=0; i < parameterTypes.length; i++) {
					if(log) {
						System.out.println(parameterTypes[i]+" "+methodeParameterTypes[i]);
					}
					if (methodeParameterTypes[i].isPrimitive()) {
						try {
							// A primitive parameter is matched through the static TYPE field of
							// the argument's wrapper class; for example, Double.TYPE is
							// double.class, so a Double argument matches a double parameter. A
							// null argument makes the lookup throw, and the catch below turns that
							// into a mismatch.
							Field primitiveTypeField=Classes.getDeclaredField(parameterTypes[i],"TYPE");
							if(primitiveTypeField!=null) {
								primitiveTypeField.setAccessible(true);
								Class primitiveClass=(Class) primitiveTypeField.get(null);
								if(!primitiveClass.equals(methodeParameterTypes[i])) {
									hit=false;
									break;
								}
							} else {
								hit=false;
								break;
							}
						} catch (Exception e) {
							hit=false;
							break;
						}
					} else {
						// A null argument has no type, so it matches any reference parameter.
						if(parameterTypes[i]!=null && !methodeParameterTypes[i].isAssignableFrom(parameterTypes[i])) {
							hit=false;
							break;
						}
					}
				}
				if (hit) {
					return method;
				}
			}
		}
		return null;
	}

	/**
	 * Invokes a method on the given object in a background worker.
	 * @param object the object that owns the private method.
	 * @param name the name of the method.
	 * @param parameters the parameter of the given method.
	 */
	public static  void invokePrivateMethodInSwingWorker(final Object object, final String name, final Object ...parameters ) {

		// The call returns at once. The method's result is discarded, and failures are only logged
		// on the worker thread.
		SwingWorker worker = new SwingWorker<Object, Object>() {
			@Override
			protected Object doInBackground() throws Exception {
				try {
					return Classes.invokePrivateMethodWithArrayParameter(object, name, parameters);
				} catch (Exception e) {
					Activator.logger.warn("Unable to invoke private methode " + name + " on class " + object.getClass().getCanonicalName(),e);
					return null;
				}
			}
		};
		worker.execute();
	}

	/**
	 * Invokes a method on the given object.
	 * @param object the object that owns the private method.
	 * @param name the name of the method.
	 * @param parameters the parameter of the given method.
	 */
	public static Object invokePrivateMethod(final Object object, final String name, final Object ...parameters ) throws Exception {
		return Classes.invokePrivateMethodWithArrayParameter(object, name, parameters);
	}

	/**
	 * Invokes a method on the given object.
	 * @param logException true if the exception caught should be logged as a warning in the logs.
	 * @param object the object that owns the private method.
	 * @param name the name of the method.
	 * @param parameters the parameter of the given method.
	 * @return the value returned by the method (or null if the method is void, or if the method throws an exception.)
	 */
	public static Object invokePrivateMethodNoException(boolean logException, final Object object, final String name, final Object ...parameters ) {
		try {
			// Null is returned both for failures and for methods that return null or void, so
			// callers cannot tell these cases apart.
			return Classes.invokePrivateMethodWithArrayParameter(object, name, parameters);
		} catch (Exception e) {
			if(logException) {
			Activator.logger.warn("Unable to invoke private methode " + name + " on class " + object.getClass().getCanonicalName(),e);
			}
			return null;
		}
	}

	/**
	 * Invokes a method: Two parameters of type Double and double are considered as a match
	 * @param object the object that owns the private method.
	 * @param name the name of the method.
	 * @param parameters the parameter of the given method.
	 * @return the value returned by the method or void.
	 */
	public static Object invokePrivateMethodWithArrayParameter(Object object, String name, Object[] parameters) throws Exception {
		Method method=getPrivateMethodWithArrayParameter(object, name, parameters);
		if (method==null) {
			throw new NoSuchMethodException(name + " on class "+object.getClass());
		}
		method.setAccessible(true);
		try {
			return method.invoke(object, parameters);
		} catch(InvocationTargetException e) {
			// The invoked method's own exception is rethrown so callers see it unwrapped. Errors
			// stay wrapped in the InvocationTargetException.
			if(e.getCause() instanceof Exception) {
				throw (Exception) e.getCause();
			} else {
				throw e;
			}
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * Retrieves the field to be used as a ID by J2C/Casper or by the UI
	 *
	 * @param clazz the classe to be introspected
	 * @param useJavaNavigator true if the 'name' field may be used, otherwise just the @DefaultName annotation is used.
	 * @return the field used as a name, or null if none is found
	 */
	public static Field getDisplayNameField(Class clazz, boolean useJavaNavigator) {
		Field []fields=clazz.getDeclaredFields();
		for(int f=0;f<fields.length;f++) {
			// Only fields declared on this class level are checked for the annotation, and the
			// field must be of type String. The "name" fallback below already searches
			// superclasses, so it takes priority over an annotated field in a superclass.
			if(fields[f].isAnnotationPresent(DefaultName.class)) {
				if(fields[f].getType().equals(String.class)) {
					return fields[f];
				}
			}
		}

		if(useJavaNavigator) {
			Field field=getDeclaredField(clazz, "name");
			if(field!=null && field.getType().equals(String.class)) {
				return field;
			}
		}

		if(clazz.getSuperclass()!=null) {
			return getDisplayNameField(clazz.getSuperclass(), useJavaNavigator);
		}
		return null;
	}

	/**
	 * Retrieves the method which returns the name to be used for the given object.
	 * The method must have a @DefaultName annotation
	 * or be a method called 'getName'
	 *
	 * @param clazz the classe to be introspected
	 * @param useJavaNavigator true if the 'getName' method may be used, otherwise just the @DefaultName annotation is used.
	 * @return the method used as a name, or null if none is found
	 */
	public static Method getDisplayNameMethod(Class clazz, boolean useJavaNavigator) {
		Method []methods=clazz.getDeclaredMethods();
		for(int m=0;m<methods.length;m++) {
			if(methods[m].isAnnotationPresent(DefaultName.class)) {
				if(methods[m].getReturnType().equals(String.class)) {
					return methods[m];
				}
			}
		}

		if(useJavaNavigator) {
			// getName is searched up the hierarchy here, so it takes priority over a @DefaultName
			// method declared in a superclass.
			Method method=getDeclaredMethod(clazz, "getName");
			if(method!=null && method.getReturnType().equals(String.class)) {
				return method;
			}
		}

		if(clazz.getSuperclass()!=null) {
			return getDisplayNameMethod(clazz.getSuperclass(), useJavaNavigator);
		}
		return null;
	}

	/**
	 * Returns the name of the give object displayed in the tree.
	 * @param object
	 * @param defaultValue the default value to be returned if no name can be set.
	 * @return the name of the object or the default value if nothing is found.
	 */
	public static String getDisplayName(Object object, boolean useJavaNavigator, String defaultValue) {
		if(object==null) {
			return defaultValue;
		}
		
		Field field=getDisplayNameField(object.getClass(), useJavaNavigator); 
		if(field!=null) {
			field.setAccessible(true);
			try {
				// A null field value throws inside the try, so the method lookup is tried next
				// instead of returning the default.
				return field.get(object).toString();
			} catch (Exception e) {
				//do nothing
			}
		}
		
		
		
		Method method=getDisplayNameMethod(object.getClass(), useJavaNavigator);
		if(method!=null) {
			method.setAccessible(true);
			try {
				return method.invoke(object).toString();
			} catch (Exception e) {
				//do nothing
			}
		}


		if (useJavaNavigator) {
			// field name
			try {
				JavaNavigator jn = new JavaNavigator(object, "name");
				if (jn.isAccessible() && jn.getType().equals(String.class)) {
					// A null value gives defaultValue here; in the getName() branch, a null value
					// throws and is swallowed, which also leads to defaultValue.
					if (jn.getValue() == null) {
						return defaultValue;
					} else {
						return jn.getValue().toString();
					}
				}
			} catch (Exception e) {
				//try getName() method
			}
			// method getName
			try {
				JavaNavigator jn = new JavaNavigator(object, "getName()");
				if (jn.isAccessible() && jn.getType().equals(String.class)) {
					return jn.getValue().toString();
				}
			} catch (Exception e) {
				//do nothing
			}
		}

		return defaultValue;
	}

	private static HashMap<Class,String> displayClassNameMap=null;

	private static HashMap<Class,String> getDisplayClassNameMap() {
		if(displayClassNameMap==null) {
			displayClassNameMap=new HashMap<Class,String>();
		}
		return displayClassNameMap;
	}
	/**
	 * Register a class and its meaning in the feature proposal in DRV
	 * @param clazz
	 * @param displayName
	 */
	public static void registerDisplayClassName(Class clazz, String displayName) {
		// Registering the same class again replaces its earlier display name.
		getDisplayClassNameMap().put(clazz,displayName);
	}


	/**
	 * Register a class and its meaning in the context assist.
	 * Method to be used in class static initializer. Consider the following Exemple
	 * 	static {
	 * 		Classes.registerDisplayClassName("Entity");
	 * 	}
	 *
	 * @param displayName the name to be displayed in the context assist of drv.
	 */
	public static void registerDisplayClassName(String displayName) {
		// The caller, the class whose static initializer makes the call, is the one registered. It
		// is taken from the stack, so it need not be visible to this bundle's class loader.
		Class clazz=StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
		getDisplayClassNameMap().put(clazz,displayName);
	}
	/**
	 * Returns the display name to be used to describe a class.
	 *
	 * @param clazz
	 * @param defaultValue the default value to be returned if no name can be set.
	 * @return the name of the object or the default value if nothing is found.
	 */
	@SuppressWarnings("unchecked")
	public static String getDisplayClassName(Class clazz, String defaultValue) {
		if(clazz==null) {
			return defaultValue;
		}

		// force the load of the Class to be sure the initializer is called
		try {
			// Loading the class by name runs its static initializer, which may call
			// registerDisplayClassName; that has to happen before the map lookups below. Any
			// failure here is ignored, and the lookup uses whatever is already registered.
			Class.forName(clazz.getName(), true, clazz.getClassLoader());
		} catch (Exception e) {
			//do nothing
		}

		// stategies: find a class or interface in the map and returns the associated value;
		for (Class superClazz=clazz;superClazz!=null;superClazz=superClazz.getSuperclass()) {
			// The nearest registered class in the superclass chain wins. Interfaces are checked
			// only after the whole chain has been searched.
			if (getDisplayClassNameMap().containsKey(superClazz)) {
				return getDisplayClassNameMap().get(superClazz);
			}
		}
		// search in Interface
		for (Class interfaze : clazz.getInterfaces()) {
			if (getDisplayClassNameMap().containsKey(interfaze)) {
				return getDisplayClassNameMap().get(interfaze);
			}
		}
		return defaultValue;
	}

	/**
	 * Update an objet@Name field ot getNema methode
	 * @param object
	 * @param useJavaNavigator
	 * @param value
	 * @return true if the value has been successfuly updated.
	 */
	public static boolean setDefaultName(Object object, boolean useJavaNavigator, String value) {
		if(object==null) {
			return false;
		}

		Field field=getDisplayNameField(object.getClass(), useJavaNavigator);
		if(field!=null) {
			field.setAccessible(true);
			try {
				field.set(object, value);
				return true;
			} catch (Exception e) {
				//do nothing
			}
		}

		getDisplayNameMethod(object.getClass(), useJavaNavigator);


		if (useJavaNavigator) {
			// field name
			try {
				JavaNavigator jn = new JavaNavigator(object, "name");
				if (jn.isAccessible() && jn.getType().equals(String.class)) {
					jn.setValue(value);
					return true;
				}
			} catch (Exception e) {
				//try getName() method
			}
			// method getName
			try {
				JavaNavigator jn = new JavaNavigator(object, "getName()");
				if (jn.isAccessible() && jn.getType().equals(String.class)) {
					jn.setValue(value);
					return true;
				}
			} catch (Exception e) {
				//do nothing
			}
		}
		return false;
	}

	/**
	 * Retrieve all the URL's of the class path. 
	 * @param filter a JAR or path filter or null
	 * @return the list of URL matching the filter. it can be a directory path or a JAR file path or a URL
	 */
	public static List<URL> getURLOfClassPath(IClassesFilter filter) {
		try {
			ClassLoader sysClassLoader = Thread.currentThread().getContextClassLoader();
			URL[] urls = null;
			
			if(sysClassLoader instanceof URLClassLoader) {
				urls = ((URLClassLoader)sysClassLoader).getURLs();
			}
			
			
			// Under an OSGi context finder, fall back to the system class loader's URLs
			if(sysClassLoader  instanceof ContextFinder) {
				ContextFinder finder =(ContextFinder) sysClassLoader;
				if(ClassLoader.getSystemClassLoader() instanceof URLClassLoader) {
					urls = ((URLClassLoader) ClassLoader.getSystemClassLoader()).getURLs();
				}
			}
			
			
			// The catch below turns this into a printed stack trace and a null return.
			if(urls==null) {
				throw new RuntimeException("Unable to access URL's of the class loader");
			}
			
			List<URL> urlList = new Vector<URL>(10, 10);
			for (int i = 0; i < urls.length; i++) {
				if (filter == null || filter.analyseJARorPath(urls[i])) {
					urlList.add(urls[i]);
				}
			}
	
			return urlList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static List<String> getClassesInClassPath(IClassesFilter filter) {
		try {
			Vector<String> classes = new Vector<String>(10,10);
			
			List<URL> urlList=getURLOfClassPath(filter);
			for (Iterator<URL> it = urlList.iterator(); it.hasNext();) {
				classes.addAll(getClassesFromURL(it.next(),filter));
			}
			return classes;

		} catch (Exception e) {
			throw Misc.makeRuntimeException(e);
		}
	}

	public static List<String> getClassesFromURL(URL url, IClassesFilter filter) {
		if(url.getProtocol().equals("file")) {
			try {
				File classpathElement=new File(url.toURI());
				if(classpathElement.isDirectory()) {
					return getClassesFromDir(classpathElement,filter);
				}
				else {
					return getClassesFromJar(classpathElement,filter);
				}
			}
			catch(Exception e) {
				throw Misc.makeRuntimeException(e);
			}
		}
		else {
			return getClassesFromJar(url,filter);
		}
		
	
	}

	private static List<String> getClassesFromJar(URL jarUrl, IClassesFilter filter) {
		Vector<String> files = new Vector<String>(10, 10);
		try (JarInputStream jarin = new JarInputStream(jarUrl.openStream())) {
			JarEntry jare = jarin.getNextJarEntry();
			while (jare != null) {
				if (jare.getName().endsWith(".class")) {
					// Drops ".class" (6 characters) and turns path separators into dots;
					// "a/b/C.class" gives "a.b.C". Nested classes keep their '$'.
					String className=jare.getName().replace("/",".").substring(0,jare.getName().length()-6);
					if(filter==null ||  filter.analyseClass(className) ) {
						files.add(className);
					}
				}
				jare = jarin.getNextJarEntry();
			}
			jarin.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return files;
	}

	private static List<String> getClassesFromJar(File jarFile, IClassesFilter filter) {
		Vector<String> files = new Vector<String>(10, 10);
		try {
			// Only files whose names end with ".jar" are scanned; any other file gives an empty
			// list.
			if (jarFile.getName().endsWith(".jar")) {
				JarFile jar=new JarFile(jarFile);
				Enumeration<JarEntry> fileNames = jar.entries();
				JarEntry entry = null;
				while (fileNames.hasMoreElements()) {
					entry = (JarEntry) fileNames.nextElement();
					if (entry.getName().endsWith(".class")) {
						String className=entry.getName().replace("/",".").substring(0,entry.getName().length()-6);
						if(filter==null ||  filter.analyseClass(className) ) {
							files.add(className);
						}
					}
				}
				jar.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return files;
	}

	private static List<String> getClassesFromDir(File classpathElement, IClassesFilter filter) {
		List<String> allEntries = getClassesFromDir(classpathElement,null,filter);
		return allEntries;
	}

	private static List<String> getClassesFromDir(File classpathElement, String prefix, IClassesFilter filter) {
		List<String> allEntries = new Vector<String>();
		List<String> classEntries = Arrays.asList(classpathElement.list(new Classes.CLASSFilter()));
		if (prefix!=null) {
			int c=classEntries.size();
			for (int i=0; i < c; i++) {
				String className=prefix+"."+classEntries.get(i).substring(0,classEntries.get(i).length()-6);
				if(filter==null ||  filter.analyseClass(className) ) {
					allEntries.add(className);
				}
			}
		} else {
			int c=classEntries.size();
			for (int i=0; i < c; i++) {
				String className=classEntries.get(i).substring(0,classEntries.get(i).length()-6);
				if(filter==null ||  filter.analyseClass(className) ) {
					allEntries.add(className);
				}
			}
		}

		List<File> allSubdirectories = Arrays.asList(classpathElement.listFiles(new Classes.DirectoryFilter()));
		for (int i=0, c=allSubdirectories.size(); i < c; i++) {
			// The root call has no prefix, so first-level directories start the package name;
			// root/a/b/C.class gives "a.b.C".
			allEntries.addAll(getClassesFromDir(allSubdirectories.get(i),((prefix==null)?"":prefix+".")+allSubdirectories.get(i).getName(),filter));
		}

		return allEntries;
	}

	static class DirectoryFilter implements FileFilter {
		public boolean accept(File dir) {
			return dir.isDirectory();
		}
	}

	static class CLASSFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			return name.endsWith(".class");
		}
	}

	/**
	 * Reads internal fields of the context class loader. Each entry is {base, jar URL} for a jar
	 * or {base, base} for a directory, and src.zip entries are skipped.
	 */
	public static URL[][] getURLOfClassLoader() {
		ArrayList<URL[]> urls = new ArrayList<URL[]>();
		try {
			ClassLoader appClient = Thread.currentThread().getContextClassLoader();
			Object ucp = getPrivateField(appClient, "ucp",Object.class);
			ArrayList loaders = (ArrayList) getPrivateField(ucp, "loaders");
			for (Object loader : loaders) {
				if (loader.getClass().getCanonicalName().equals("sun.misc.URLClassPath.JarLoader")) {
					URL base = getPrivateField(loader, "base",URL.class);
					JarFile jar = getPrivateField(loader, "jar",JarFile.class);
					String name = getPrivateField(jar, "name",String.class);
					if (!name.endsWith("src.zip")) {
						urls.add(new URL[] { base, new URL(name) });
					}
				}
				if (loader.getClass().getCanonicalName().equals("sun.misc.URLClassPath.FileLoader")) {
					URL base = getPrivateField(loader, "base",URL.class);
					urls.add(new URL[] { base, base });
				}
			}
		} catch (Throwable e) {
			throw Misc.makeRuntimeException(e);
		}
		return urls.toArray(new URL[][] {});
	}

	
	public static List<Class> getClassesAssignableFrom(Class reference, String pluginID){
		// listResources with these flags returns paths such as "a/b/C.class" in this package and
		// its subpackages. reference itself is excluded, and classes that fail to load are printed
		// and skipped.
		String resourceClassPath="/"+reference.getPackage().getName().replace(".", "/");
		BundleWiring wiring=(BundleWiring)Platform.getBundle(pluginID).adapt(BundleWiring.class);
		Collection<String> allResourcePathClassName=wiring.listResources(resourceClassPath, "*.class", BundleWiring.LISTRESOURCES_LOCAL | BundleWiring.LISTRESOURCES_RECURSE);
		List<Class> list=new ArrayList<>();
		for(String resource:allResourcePathClassName) {
			try {
				Class clazz=reference.getClassLoader().loadClass(resource.replace(".class", "").replace("/", "."));
				if(reference.isAssignableFrom(clazz)) {
					if(!clazz.equals(reference)) {
						list.add(clazz);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return list;
	}
	
	/**
	 * Walks from the instance class upward and maps each superclass type variable to its actual
	 * argument. A subclass is handled before its parent, so an argument that is itself an
	 * already-mapped variable gets replaced by its resolved type. Example: with B extends
	 * A<String> and A<T> extends Base<T>, B gives A.T->String, then A gives Base.T->String.
	 */
	private static Map<TypeVariable, Type> getParameterTypeMap(Class<?> instanceClass) {
		Map<TypeVariable, Type> typeMap = new HashMap<TypeVariable, Type>();
		while (instanceClass != null) {
			Type genericSuperclass = instanceClass.getGenericSuperclass();
			if (genericSuperclass instanceof ParameterizedType) {
				ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
				TypeVariable[] typeParameter = ((Class) parameterizedType.getRawType()).getTypeParameters();
				Type[] actualTypeArgument = parameterizedType.getActualTypeArguments();

				for (int i = 0; i < typeParameter.length; i++) {
					if (typeMap.containsKey(actualTypeArgument[i])) {
						actualTypeArgument[i] = typeMap.get(actualTypeArgument[i]);
					}
					typeMap.put(typeParameter[i], actualTypeArgument[i]);
				}
			}
			// try next superclass
			instanceClass = instanceClass.getSuperclass();
		}
		return typeMap;
	}

	/**
	 * Does the same single-level mapping as one step of getParameterTypeMap, but writes into a map
	 * supplied by the caller.
	 */
	private static void extractTypeArguments(Map<Type, Type> typeMap, Class<?> clazz) {
		Type genericSuperclass = clazz.getGenericSuperclass();
		if (!(genericSuperclass instanceof ParameterizedType)) {
			return;
		}

		ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
		Type[] typeParameter = ((Class<?>) parameterizedType.getRawType()).getTypeParameters();
		Type[] actualTypeArgument = parameterizedType.getActualTypeArguments();

		for (int i = 0; i < typeParameter.length; i++) {
			if (typeMap.containsKey(actualTypeArgument[i])) {
				actualTypeArgument[i] = typeMap.get(actualTypeArgument[i]);
			}
			typeMap.put(typeParameter[i], actualTypeArgument[i]);
		}
	}

	public static Class<?> getParameterType(Object instance, Class<?> classOfInterest, String parameterName) {
		// Retrieve the parameter types of the instance
		Class<?> instanceClass = instance.getClass();
		Map<TypeVariable, Type> typeMap = getParameterTypeMap(instanceClass);
		// Find the TypeVariable based on the specified parent class and
		// parameter name
		Type actualType = null;
		for (Map.Entry<TypeVariable, Type> entry : typeMap.entrySet()) {
			// A variable is identified by both its name and its declaring class, because different
			// generic classes may each declare a variable called "T".
			if (entry.getKey().getName().equals(parameterName) && entry.getKey().getGenericDeclaration().equals(classOfInterest)) {
				actualType = entry.getKey();
			}
		}
		if (actualType == null) {
			throw new InvalidParameterException("Unable to find " + classOfInterest + "<" + parameterName + "> parameter type in instance "
					+ instance);
		}

		// Follow the TypeVariable mapping
		if (typeMap.containsKey(actualType)) {
			// One lookup is enough, because getParameterTypeMap has already substituted chained
			// variables.
			actualType = typeMap.get(actualType);
		}
		// The variable has been resolved into a Class, return it immediately
		if (actualType instanceof Class) {
			return (Class<?>) actualType;
		}
		// Check if the parameter type directly refers the instance parameter
		// variable
		if (actualType instanceof TypeVariable) {
			return browseNestedTypes(instance, (TypeVariable<?>) actualType);
		} else if (actualType instanceof ParameterizedType) {
			// Pass the Type argument of the Parameter type declaration
			if((((ParameterizedType) actualType).getRawType()) instanceof Class){
				// A parameterized argument resolves to its raw class; for example, List<String>
				// gives List.class.
				return (Class<?>) ((ParameterizedType) actualType).getRawType();
			}else {
				throw new IllegalArgumentException();
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	private static Class<?> browseNestedTypes(Object instance, TypeVariable<?> actualType) {
		
		Class<?> instanceClass = instance.getClass();
		try {
			// Follow the variable to the outer class
			while (instanceClass.getEnclosingClass() != null) {
				// This is the synthetic field a non-static inner class uses to hold its enclosing
				// instance. A static nested class has no such field, so the loop ends through the
				// NoSuchFieldException handler.
				Field outerRef = instanceClass.getDeclaredField("this$0");
				outerRef.setAccessible(true);
				Object outerInstance = outerRef.get(instance);

				// Check if the outer class declares the variable. If not, move
				// on to the next outer class
				Class<?> outerClass = outerInstance.getClass();
				Map<TypeVariable, Type> outerTypeMap = getParameterTypeMap(outerClass);
				//check if the parent class
				for (Map.Entry<TypeVariable, Type> entry: outerTypeMap.entrySet()) {
					if(!(entry.getKey() instanceof TypeVariable)){
						continue;
					}
					final TypeVariable<?> foundType = (TypeVariable<?>) entry.getKey();
					final Type type = outerTypeMap.get(foundType);

					// A match needs the same variable name, and a declaring class that is the
					// outer class itself or a class nested inside it. If the result is still a
					// variable, it is followed further outward.
					if (foundType.getName().equals(actualType.getName())
							&& isInnerClass(foundType.getGenericDeclaration(), actualType.getGenericDeclaration())) {
						if(type instanceof Class){
							return (Class<?>) type;
						}else{
							actualType = (TypeVariable<?>) type;
						}
					}
				}
				instance = outerInstance;
				instanceClass = outerClass;
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			
		}
		// When a variable cannot be resolved, RAP raises an exception; every other platform falls
		// back to Object.class.
		if(CrossPlatformHelper.isRAP()) {
			throw new IllegalArgumentException("Parameter type " + actualType + " undefined for "+ instance+" enclosing="+instance);
		}else {
			return Object.class;
		}
	}

	/**
	 * Returns true when inner is outer or is nested inside it at any depth. Type variables
	 * declared on methods or constructors are rejected with IllegalArgumentException.
	 */
	private static boolean isInnerClass(GenericDeclaration outerDeclaration, GenericDeclaration innerDeclaration) {
		if (outerDeclaration instanceof Class && innerDeclaration instanceof Class) {
			Class<?> outerClass = (Class<?>) outerDeclaration;
			Class<?> innerClass = (Class<?>) innerDeclaration;
			if (innerClass == outerClass) {
				return true;
			} else {
				while ((innerClass = innerClass.getEnclosingClass()) != null) {
					if (innerClass == outerClass) {
						return true;
					}
				}
				return false;
			}
		} else {
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Maps each primitive type to its wrapper. void.class is primitive but has no entry, so it
	 * fails the assertion in getPrimitiveClass.
	 */
	private static final Map<Class<?>, Class<?>> map = new HashMap<Class<?>, Class<?>>();

	static {
	    map.put(boolean.class, Boolean.class);
	    map.put(byte.class, Byte.class);
	    map.put(short.class, Short.class);
	    map.put(char.class, Character.class);
	    map.put(int.class, Integer.class);
	    map.put(long.class, Long.class);
	    map.put(float.class, Float.class);
	    map.put(double.class, Double.class);
	}

	/**
	 * Retrieve the wrapper class of the given primitive clazz or the clazz itself if it is not a primitive class.
	 * @param clazz the class to be resolved
	 * @return clazz or Boolean, Integer, Float, Character...
	 */
	public static Class<?> getPrimitiveClass(Class<?> clazz){
		if(clazz.isPrimitive()) {
			Class<?> res = map.get(clazz); //should never be null
			Assert.isNotNull(res,"Unable to find primitive type class of "+clazz);
			return res;
		}
		return clazz;
	}
}
