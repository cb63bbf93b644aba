/*
 * Root element sub: SubType content plus the javax.xml.bind.Element marker.
 */
package com.torvatec.esys.domain.base.odxcc;

public interface Sub
    extends javax.xml.bind.Element, com.torvatec.esys.domain.base.odxcc.SubType
{

}
