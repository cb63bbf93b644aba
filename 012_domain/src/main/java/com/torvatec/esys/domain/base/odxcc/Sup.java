/*
 * Root element sup: SupType content plus the javax.xml.bind.Element marker.
 */
package com.torvatec.esys.domain.base.odxcc;

public interface Sup
    extends javax.xml.bind.Element, com.torvatec.esys.domain.base.odxcc.SupType
{

}
