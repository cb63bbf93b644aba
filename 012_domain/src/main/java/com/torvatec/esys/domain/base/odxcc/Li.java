package com.torvatec.esys.domain.base.odxcc;

import javax.xml.bind.Element;

/**
 * A-RCP-ODX_Basic - li
 * 
 * li element
 * 
 */
public interface Li extends Element, LiType {

}
