/*
 * Holds two static Class fields and classForName, which rethrows ClassNotFoundException as an
 * unchecked NoClassDefFoundError that keeps the cause.
 */
package annotation;

class IDocumentClassLookup {
    static Class class$annotation$IDocument;
    static Class class$annotation$IDocument$I;

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
