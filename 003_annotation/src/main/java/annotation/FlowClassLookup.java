/*
 * Holds a static Class field and classForName, which rethrows ClassNotFoundException as an
 * unchecked NoClassDefFoundError that keeps the cause.
 */
package annotation;

class FlowClassLookup {
    static Class class$annotation$Flow;

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
