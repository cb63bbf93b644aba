package com.torvatec.esys.domain.base.odxcc;

import javax.xml.bind.Element;

/**
 * A-RCP-ODX_Basic - b
 * 
 * b element
 * 
 */
public interface B extends Element, BType{

}
