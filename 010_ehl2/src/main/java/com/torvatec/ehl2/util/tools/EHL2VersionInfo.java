/*
 * Prints the name, implementation version and specification version of each package returned by
 * Package.getPackages, skipping platform and library packages by name prefix. It then waits for
 * Enter before exiting.
 */
package com.torvatec.ehl2.util.tools;

import java.io.IOException;
import java.text.MessageFormat;

/**
 * Shows a description of the current version of the EHL2 framework
 * on your system. Useful when running from command line
 */
public class EHL2VersionInfo
{
  public static void main(String[] args)
  {
    System.out.println("EHL2 version info");
    System.out.println();
    Package[] packages = Package.getPackages();
    System.out.println("" + packages.length + " packages loaded. Listing non-java, non-sun, non-org packages:\n");

    for (int i = 0; i < packages.length; i++)
    {
      Package p = packages[i];

      String name = p.getName();
      // Prefix matching is plain string matching, so "java" also skips javax.* packages and "org"
      // skips every org.* package.
      if (name.startsWith("java") || name.startsWith("sun") || name.startsWith("com.sun") || name.startsWith("org"))
        continue;




      Object [] attributes = { p.getName(),
                               p.getImplementationTitle(),
                               p.getImplementationVersion(),
                               p.getSpecificationVersion()
      };

      String pMsg = "Name                   =  {0}\n" +
                    "Implementation version =  {2}\n" +
                    "Specification  version =  {3}\n";
      MessageFormat mf = new MessageFormat(pMsg);
      // MessageFormat prints a missing version as the text null.
      String formatted = mf.format(attributes);
      System.out.println(formatted);
    }
    System.out.println();
    System.out.println("Press enter to continue");
    try
    {
      // Blocks until input arrives after the prompt; read errors are ignored.
      System.in.read();
    } catch (IOException ioe) {}
  }
}
