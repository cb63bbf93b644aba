/*
 * Holds a Class slot and a loader that turns a missing class into an unchecked
 * NoClassDefFoundError.
 */
package annotation;

class AnnotationFileDocumentHelper {
	static Class annotationFileDocumentClass;

	static Class loadClass(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				// Because initCause returns Throwable, the outer catch receives it and routes it
				// through rethrow.
				throw new NoClassDefFoundError().initCause(e);
			}
		} catch (Throwable x) {
			throw rethrow(x);
		}
	}

	// Throws the given throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable x)
			throws T {
		throw (T) x;
	}

}
