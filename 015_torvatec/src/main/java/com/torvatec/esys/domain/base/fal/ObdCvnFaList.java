/*
 * Element type for the obdCvnFaList root tag, with content shaped by TObdCvnFaList.
 */
package com.torvatec.esys.domain.base.fal;

public interface ObdCvnFaList
    extends javax.xml.bind.Element, com.torvatec.esys.domain.base.fal.TObdCvnFaList
{


}
