/*
 * Caches the DOCREVISION Class on first use so its class loader can locate the schema type. A
 * class not found by name becomes NoClassDefFoundError, and any failure is rethrown unchecked.
 */
package annotation;

class DOCREVISIONHolder {
    static java.lang.Class docRevisionClass;

    static java.lang.Class classForName(java.lang.String str) {
        try {
            try {
                return java.lang.Class.forName(str);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
