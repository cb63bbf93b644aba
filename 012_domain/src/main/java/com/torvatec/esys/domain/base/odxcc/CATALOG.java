package com.torvatec.esys.domain.base.odxcc;

import javax.xml.bind.Element;

/**
 * CATALOG
 * 
 * This element represents the Exchange Document
 * 
 */
public interface CATALOG extends Element, CATALOGType {

}
