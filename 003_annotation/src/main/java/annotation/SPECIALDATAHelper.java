/*
 * Loads classes by name for this package, turning a missing class into NoClassDefFoundError with
 * the original exception kept as its cause.
 */
package annotation;

class SPECIALDATAHelper {
  static Class specialDataClass;
  
  static Class loadClass(String className) {
    try {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException classNotFoundException) {
        // initCause returns Throwable, so this throw lands in the outer catch, which passes it on
        // unchecked.
        throw (new NoClassDefFoundError()).initCause(classNotFoundException);
      } 
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    } 
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
