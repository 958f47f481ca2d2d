package com.obvezo.dms.webservice.discovery;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

/**
 * Loads classes from its JARs first and asks the parent only for those it cannot find, so that a
 * service's own libraries win over the application's.
 */
class ChildFirstClassLoader extends URLClassLoader {
	public ChildFirstClassLoader(List<URL> jarURLs, ClassLoader parent) {
		super(jarURLs.toArray(new URL[jarURLs.size()]), parent);
	}

	/**
	 * Synchronized so that two threads cannot define the same class at once.
	 */
	@Override
	protected synchronized Class<?> loadClass(String className, boolean resolveClass)
			throws ClassNotFoundException {
		// A class this loader has already defined is reused, because defining it a second time
		// would fail.
		Class<?> loadedClass = findLoadedClass(className);
		if( loadedClass == null ) {
			try {
				loadedClass = findClass(className);
			} 
			catch (ClassNotFoundException exn) {
				// The parent is asked only when this loader's JARs lack the class.
				loadedClass = getParent().loadClass(className);
			}
		}
		if( resolveClass ) {
			resolveClass(loadedClass);
		}
		return loadedClass;
	}
}
