/*
 * Holds a static Class field and classForName, which loads a class by name and turns
 * ClassNotFoundException into an unchecked NoClassDefFoundError that keeps the cause.
 */
package annotation;

class FUNCACCESSKEYClassLookup {
    static Class class$annotation$FUNCACCESSKEY;

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
