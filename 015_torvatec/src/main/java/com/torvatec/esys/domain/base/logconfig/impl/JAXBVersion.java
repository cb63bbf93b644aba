package com.torvatec.esys.domain.base.logconfig.impl;

/**
 * JAXB Runtime Version 
 */
public class JAXBVersion {

      static public final String version = "@@JAXB_VERSION@@";
      
}
