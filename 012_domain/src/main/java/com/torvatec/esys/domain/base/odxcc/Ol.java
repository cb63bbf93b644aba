/*
 * Root element ol: OlType content plus the javax.xml.bind.Element marker.
 */
package com.torvatec.esys.domain.base.odxcc;

public interface Ol
    extends javax.xml.bind.Element, com.torvatec.esys.domain.base.odxcc.OlType
{


}
