/*
 * Extends URLClassLoader so that close also releases what the JDK keeps for the loaded JARs, using
 * reflection on private JDK fields. It closes the JarFile objects behind this loader's URLs, calls
 * finalize on the native libraries the loader holds, and drops those JARs from the jar URL
 * connection factory caches. The names collected while closing the JARs select the cache entries,
 * so that step must come first. Each step logs and swallows its own failure.
 */
package com.torvatec.prodias.util;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;

import org.apache.commons.logging.Log;

public class JarFileClassLoader extends URLClassLoader
{
   private static final Log sLogger = LoggerFactory.create();
   /**
    * Filled by closeJarFiles and read by the cache cleanup during one close call; it is emptied at
    * the start and at the end of close.
    */
   protected final Set<String> setJarFileNames2Close = new HashSet<String>();

   public JarFileClassLoader(final URL[] pUrls, final ClassLoader pParent)
   {
      super(pUrls, pParent);
   }

   public JarFileClassLoader(final ClassLoader pParent, final File... pCodeFiles)
   {
      super(toUrlArray(pCodeFiles), pParent);
   }

   /**
    * Any Throwable, including one from super.close, is only logged, so close never throws. Because
    * each helper also catches its own Exception, a failure in one still lets the later ones run.
    */
   @Override
   public void close()
   {
      this.setJarFileNames2Close.clear();

      try
      {
         closeJarFiles();
         finalizeNativeLibs();
         cleanupJarFileFactoryCaches();
         super.close();
      }
      catch (Throwable t)
      {
         this.sLogger.warn("error while closing", t);
      }

      this.setJarFileNames2Close.clear();
   }

   /**
    * Reads URLClassLoader's private ucp field and its loaders list, then closes each loader's jar
    * field when it holds a JarFile. Any exception, such as a loader class without a jar field,
    * ends the loop and is logged.
    */
   private void closeJarFiles()
   {
      try
      {
         final Object ucpOfCl = getField(URLClassLoader.class, this, "ucp");
         final List<?> loadersOfUcp = (List<?>) getField(ucpOfCl.getClass(), ucpOfCl, "loaders");

         for (final Object loader : loadersOfUcp)
         {
            final Object jarFileCandidate = getField(loader.getClass(), loader, "jar");
            if (jarFileCandidate instanceof JarFile)

            {
               final JarFile jarFile = (JarFile) jarFileCandidate;
               this.sLogger.debug("closing jar file: " + jarFile.getName());
               this.setJarFileNames2Close.add(jarFile.getName());
               safeClose(jarFile);
            }
         }
      }
      catch (Exception e)
      {
         this.sLogger.warn("could not close classloader", e);
      }
   }

   /**
    * Reads ClassLoader's private nativeLibraries list and calls the no-argument finalize method on
    * each entry.
    */
   private void finalizeNativeLibs()
   {
      try
      {
         final List<?> nativeLibrariesVector = (List<?>) getField(ClassLoader.class, this, "nativeLibraries");
         for (final Object library : nativeLibrariesVector)
         {
            this.sLogger.debug("closing native library " + library);
            invokeMethod(library.getClass(), library, "finalize", new Class<?>[0], new Object[0]);
         }

      }
      catch (Exception e)
      {
         this.sLogger.warn("could not finalize native libraries", e);
      }
   }

   /**
    * The factory class is found through the type of JarURLConnection's factory field, and its
    * static urlCache and fileCache maps are read with a null instance. A map that is null is
    * skipped.
    */
   private void cleanupJarFileFactoryCaches()
   {
      try
      {
         final Class<?> jarURLConnectionClass = classForName("sun.net.www.protocol.jar.JarURLConnection");
         final Class<?> factoryClass = jarURLConnectionClass.getDeclaredField("factory").getType();

         final Map<JarFile, ?> urlCache = (Map<JarFile, ?>) getField(factoryClass, null, "urlCache");
         if (urlCache != null)
         {
            removeJarsFromUrlCache(urlCache);
         }

         final Map<?, JarFile> fileCache = (Map<?, JarFile>) getField(factoryClass, null, "fileCache");
         if (fileCache != null)
         {
            removeJarsFromFileCache(fileCache);
         }
      }
      catch (Exception e)
      {
         this.sLogger.warn("could not cleanup jar file factory caches what may result in IllegalStateException when "
                           + "later accessing the same JAR files.", e);
      }
   }

   private void safeClose(final JarFile jarFile)
   {
      try
      {
         jarFile.close();
      }
      catch (IOException e)
      {
         this.sLogger.warn("could not close jar file " + jarFile.getName(), e);
      }
   }

   /**
    * Loops over a copy of the keys so that removing entries does not disturb the iteration. JARs
    * match by name, so a cached JarFile for the same path is closed even when it is a different
    * object.
    */
   private void removeJarsFromUrlCache(final Map<JarFile, ?> cache)
   {
      for (final JarFile jarFile : new HashSet<JarFile>(cache.keySet()))
      {
         if (this.setJarFileNames2Close.contains(jarFile.getName()))
         {
            this.sLogger.debug("removing " + jarFile.getName() + " from urlCache");
            safeClose(jarFile);
            cache.remove(jarFile);
         }
      }
   }

   private void removeJarsFromFileCache(final Map<?, JarFile> cache)
   {
      for (final Map.Entry<?, JarFile> entry : new HashSet<Map.Entry<?, JarFile>>(cache.entrySet()))
      {
         if (entry.getValue() != null && this.setJarFileNames2Close.contains(entry.getValue().getName()))
         {
            this.sLogger.debug("removing " + entry.getValue().getName() + " from fileCache");
            safeClose(entry.getValue());
            cache.remove(entry.getKey());
         }
      }
   }

   /**
    * Looks only in this loader: it returns a class this loader has already defined, or else calls
    * findClass over its own URLs, without delegating to the parent as loadClass would. It throws
    * ClassNotFoundException when neither finds the class.
    */
   public Class<?> innerFindClass(final String pName) throws ClassNotFoundException
   {
      final Class<?> clazz = findLoadedClass(pName);
      return clazz != null ? clazz : findClass(pName);
   }

   /**
    * A null instance reads a static field. The cast to T is unchecked, so a wrong type surfaces as
    * ClassCastException at the caller's assignment.
    */
   private static <T> T getField(final Class<?> declaringClass, final Object instanceOfClass, final String fieldName)
      throws NoSuchFieldException, IllegalAccessException
   {
      final Field field = declaringClass.getDeclaredField(fieldName);
      field.setAccessible(true);
      return (T) field.get(instanceOfClass);
   }

   private static <T> T invokeMethod(final Class<?> declaringClass,
                                     final Object instanceOfClass,
                                     final String methodName,
                                     final Class<?>[] argTypes,
                                     final Object[] args)
      throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
   {
      final Method method = declaringClass.getDeclaredMethod(methodName, argTypes);
      method.setAccessible(true);
      return (T) method.invoke(instanceOfClass, args);
   }

   /**
    * Tries the thread's context class loader first and logs any Throwable it raises. It then falls
    * back to Class.forName, as it also does when no context loader is set.
    */
   private static Class<?> classForName(final String name) throws ClassNotFoundException
   {
      try
      {
         final ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         if (contextClassLoader != null)
         {
            return contextClassLoader.loadClass(name);
         }
      }
      catch (Throwable t)
      {
            sLogger.debug("could not get class" + name + " from context classloader, trying current classloader");
      }

      return Class.forName(name);
   }

   /**
    * Keeps the order of pFiles; a conversion failure becomes IllegalStateException carrying only
    * the original message.
    */
   protected static URL[] toUrlArray(final File... pFiles)
   {
      final List<URL> urls = new ArrayList<URL>(pFiles.length);
      for (final File file : pFiles)
      {
         try
         {
            urls.add(file.toURI().toURL());
         }
         catch (MalformedURLException e)
         {
            throw new IllegalStateException("Could not convert file to URL, reason: " + e.getMessage());
         }
      }

      return urls.toArray(new URL[0]);
   }
}
