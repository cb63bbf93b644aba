/*
 * Maps each of four security API interfaces to both a plain and a crypto implementation class. It
 * asks LicenseValidatorManager for the mode of the given PDX and key-reference files, picks the
 * matching table, and builds a new instance of the chosen class by reflection. Both static maps
 * are filled once when the class loads and are only read after that.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.KISSecurity;
import com.torvatec.psdz.security.api.XMLSecurity;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ServiceFactory
{
  private static Map plainServices = new HashMap();

  private static Map cryptoServices = new HashMap();

  public static Object createService(Class pPzdSecurityInterface, File pPDXFile, File pKeyRefFile)
  {
    Class implClass;
    // Only ValidatorMode.CRYPTO selects the crypto table; any other detected mode uses the plain
    // table.
    if (LicenseValidatorManager.detectMode(pPDXFile, pKeyRefFile) == ValidatorMode.CRYPTO) {
      implClass = (Class)cryptoServices.get(pPzdSecurityInterface);
    }
    else {
      implClass = (Class)plainServices.get(pPzdSecurityInterface);
    }
    // The requested interface must be one of the four keys registered in the static block.
    return instantiate(implClass, pPzdSecurityInterface);
  }

  // Returns null when the implementation class does not directly implement the interface.
  private static Object instantiate(Class pImplClass, Class pInterface)
  {
    Object obj = null;
    try {
      // The class is loaded again by name, and only interfaces declared directly on it are
      // checked. XMLCrypto passes because it declares XMLSecurity itself.
      Class proxyClass = Class.forName(pImplClass.getName());
      if (Arrays.asList(proxyClass.getInterfaces()).contains(pInterface)) {
        // newInstance needs an accessible no-argument constructor, or one of the exceptions below
        // is raised.
        obj = proxyClass.newInstance();
      }
      return obj;
    } catch (ClassNotFoundException e) {
      // Every reflective failure becomes the same error code, with the implementation and
      // interface names as arguments.
      throw new SecLibArgumentException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, e, new Object[] { pImplClass.getName(), pInterface.getName() });
    }
    catch (InstantiationException e) {
      throw new SecLibArgumentException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, e, new Object[] { pImplClass.getName(), pInterface.getName() });
    }
    catch (IllegalAccessException e) {
      throw new SecLibArgumentException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, e, new Object[] { pImplClass.getName(), pInterface.getName() });
    }
  }

  /**
   * This runs once at class load, so the maps are filled before any createService call can read
   * them.
   */
  static
  {
    plainServices.put(AuSSecurity.class, AuSPlain.class);
    plainServices.put(FzgSecurity.class, FzgSPlain.class);
    plainServices.put(KISSecurity.class, KISPlain.class);
    plainServices.put(XMLSecurity.class, XMLPlain.class);

    cryptoServices.put(AuSSecurity.class, AuSCrypto.class);
    cryptoServices.put(FzgSecurity.class, FzgSCrypto.class);
    cryptoServices.put(KISSecurity.class, KISCrypto.class);
    cryptoServices.put(XMLSecurity.class, XMLCrypto.class);
  }
}
