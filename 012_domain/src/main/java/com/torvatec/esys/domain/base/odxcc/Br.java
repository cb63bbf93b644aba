package com.torvatec.esys.domain.base.odxcc;

import javax.xml.bind.Element;

/**
 * A-RCP-ODX_Special AnyType Elements - br
 * 
 * br element
 * 
 */
public interface Br extends Element, AnyType {

}
