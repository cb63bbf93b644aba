package com.torvatec.esys.domain.base.fp.impl;

/**
 * JAXB Runtime Version 
 */
public class JAXBVersion {

      static public final String version = "@@JAXB_VERSION@@";
      
}
