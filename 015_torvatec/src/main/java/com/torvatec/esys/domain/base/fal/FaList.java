/*
 * Element type for the faList root tag, with content shaped by TFaList.
 */
package com.torvatec.esys.domain.base.fal;

public interface FaList
    extends javax.xml.bind.Element, com.torvatec.esys.domain.base.fal.TFaList
{


}
