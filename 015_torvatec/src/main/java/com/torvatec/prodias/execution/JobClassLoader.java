/*
 * Class loader that finds classes in jar files, given at construction or added later, and in
 * single class files registered by class name. findClass first looks the name up among the
 * registered class files, reads that file whole and defines the class from its bytes. Names that
 * are not registered fall back to the inherited jar lookup.
 */
package com.torvatec.prodias.execution;

import com.torvatec.prodias.util.JarFileClassLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * A jar file and single class loader <br>
 */
public class JobClassLoader extends JarFileClassLoader
{
  /**
   * Maps fully qualified class names to their class files. Entries are only added and never
   * removed.
   */
  private final Map<String, File> mClassMap = new HashMap<String, File>();

  public JobClassLoader(ClassLoader pParent, File... pFiles)
  {
    super(toUrlArray(pFiles), pParent);
  }

  public JobClassLoader(ClassLoader pParent)
  {
    super(new URL[0], pParent);
  }

  /**
   * Any failure while reading or defining a registered file, such as a missing file or bad
   * bytecode, surfaces as a ClassNotFoundException with the cause attached.
   */
  protected synchronized Class<?> findClass(String pName) throws ClassNotFoundException
  {
    if (mClassMap.containsKey(pName))
    {
      try
      {
        InputStream is = new FileInputStream(mClassMap.get(pName));
        byte[] data = readAsByteArray(is);
        return defineClass(pName, data, 0, data.length);
      }
      catch (Exception e)
      {
        throw new ClassNotFoundException(pName, e);
      }
    }
    return super.findClass(pName);
  }

  public void addJarFile(File pJarFile) throws IOException
  {
    if (pJarFile == null)
    {
      throw new IOException("jar file is null");
    }
    addURL(toUrlArray(pJarFile)[0]);
  }

  /**
   * A name that is already registered returns at once and keeps its first file. The null-name
   * check comes after that lookup, and the file must exist at the time it is registered.
   */
  public void addFromClassFile(String pClassName, File pClassFile) throws IOException
  {
    if (mClassMap.containsKey(pClassName))
    {
      return;
    }
    if (pClassName == null)
    {
      throw new IOException("can't add null class");
    }
    if (pClassFile != null && pClassFile.exists())
    {
      mClassMap.put(pClassName, pClassFile);
    }
    else
    {
      throw new IOException("file " + pClassFile + " does not exist");
    }
  }

  /**
   * Copies the stream in 8192-byte chunks until read returns -1. It always closes the stream and
   * ignores any error from closing it.
   */
  byte[] readAsByteArray(InputStream pInputStream) throws IOException
  {
    try
    {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      int got;
      while (-1 != (got = pInputStream.read(buffer)))
      {
        output.write(buffer, 0, got);
      }

      byte[] data = output.toByteArray();
      output.close();

      return data;
    }
    finally
    {
      try
      {
        pInputStream.close();
      }
      catch (IOException e)
      {
        // nothing to do, we just close
      }
    }
  }

  /**
   * Closes the opened jar files; a failure to close is ignored.
   */
  @Override
  public void close()
  {
    try
    {
      super.close();
    }
    catch (IOException e)
    {
      // the files are released with the loader anyway
    }
  }
}
