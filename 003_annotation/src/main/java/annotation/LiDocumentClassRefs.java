/*
 * Caches the Class objects for LiDocument and its nested Li in separate fields and loads classes
 * by name, reporting a missing class as NoClassDefFoundError with the original cause.
 */
package annotation;

class LiDocumentClassRefs {
    static Class liDocumentClass;
    static Class liClass;

    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException exc) {
                throw new NoClassDefFoundError().initCause(exc);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
