/*
 * Caches the Class of RELATEDDOC, which RELATEDDOC's type constant fills on first use, and loads
 * classes by name, turning a missing class into NoClassDefFoundError and rethrowing any failure
 * unchecked.
 */
package annotation;

/**
 * Helper class for RELATEDDOC.  Do not use directly.
 */
class RelatedDocClassLookup {
    static Class classRelatedDoc;

    static Class classForName(String xx) {
      try {
        try {
          return Class.forName(xx);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError().initCause(e);
        }
      } catch (Throwable t) {
        throw (RuntimeException) RelatedDocClassLookup.<RuntimeException>rethrow(t);
      }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      throw (T) t;
    }
}
