/*
 * Caches the ADMINDATA class and loads classes by name to resolve its schema type.
 */
package annotation;

class ADMINDATAClassHolder {
   static Class adminDataClass;

   static Class loadClass(String className) {
      try {
         try {
            return Class.forName(className);
         } catch (ClassNotFoundException e) {
            // A missing class becomes a NoClassDefFoundError carrying the original cause.
            throw (new NoClassDefFoundError()).initCause(e);
         }
      } catch (Throwable thrown) {
         throw sneakyRethrow(thrown);
      }
   }

   // rethrows any Throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
      throw (T) t;
   }
}
