/*
 * Root element ul: UlType content plus the javax.xml.bind.Element marker.
 */
package com.torvatec.esys.domain.base.odxcc;

public interface Ul
    extends javax.xml.bind.Element, com.torvatec.esys.domain.base.odxcc.UlType
{


}
