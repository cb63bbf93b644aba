/*
 * Marks SWERBD as a standalone element whose content is SWERBDType.
 */
package com.torvatec.esys.domain.base.sweseq;

public interface SWERBD
    extends javax.xml.bind.Element, SWERBDType
{


}
