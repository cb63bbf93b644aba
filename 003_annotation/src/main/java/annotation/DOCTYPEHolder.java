/*
 * Caches the DOCTYPE Class on first use so its class loader can find the schema type. A class not
 * found by name is reported as NoClassDefFoundError, and failures are rethrown unchecked.
 */
package annotation;

class DOCTYPEHolder {
    static java.lang.Class docTypeClass;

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
