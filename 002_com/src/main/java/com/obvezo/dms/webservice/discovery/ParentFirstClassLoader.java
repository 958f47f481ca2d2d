package com.obvezo.dms.webservice.discovery;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

/**
 * URL-based class loader that asks the parent class loader for a class first
 * before looking itself.
 */
class ParentFirstClassLoader extends URLClassLoader {

	public ParentFirstClassLoader(List<URL> jarURLs, ClassLoader parent) {
		super(jarURLs.toArray(new URL[jarURLs.size()]), parent);
	}

	@Override
	protected synchronized Class<?> loadClass(String className, boolean resolveClass)
			throws ClassNotFoundException {

		Class<?> loadedClass = findLoadedClass(className);
		if( loadedClass == null ) {
			try {
				// The parent gets the first try; only classes it cannot find are loaded from the
				// JARs given to this loader.
				loadedClass = getParent().loadClass(className);
			} 
			catch (ClassNotFoundException exn) {
				loadedClass = findClass(className);
			}
		}

		if( resolveClass ) {
			// Resolution is done only when the caller asks for it, whichever loader defined the
			// class.
			resolveClass(loadedClass);
		}
		
		return loadedClass;
	}
}
