package com.torvatec.esys.domain.base.odxcc;

import javax.xml.bind.Element;

/**
 * A-RCP-ODX_Special AnyType Elements - i
 * 
 * i element
 * 
 */
public interface I extends Element, IType {

}
