/*
 * Caches the Class objects used by BDocument's type constants and loads classes by name,
 * rethrowing misses as NoClassDefFoundError.
 */
package annotation;

class BDocumentClassHelper
{
    static Class bDocumentClass;
    static Class bClass;

    /** @param className the class name to load */
    static Class loadClass(String className)
    {
        try { return Class.forName(className); }
        catch (ClassNotFoundException e)
        { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); }
    }
}
