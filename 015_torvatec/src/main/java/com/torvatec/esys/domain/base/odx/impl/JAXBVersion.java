package com.torvatec.esys.domain.base.odx.impl;

/**
 * JAXB Runtime Version 
 */
public class JAXBVersion {

      static public final String version = "@@JAXB_VERSION@@";
      
}
