/*
 * Caches the Class objects that ATTRIBUTESTATUSES and its nested types fill lazily, and loads
 * classes by name, rethrowing a missing class as NoClassDefFoundError.
 */
package annotation;

class AttributeStatusesClassHelper {
    static Class attributeStatusesClass;
    static Class attributeStatusClass;
    static Class statusClass;

    /**
     * @param className the class name to load
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
