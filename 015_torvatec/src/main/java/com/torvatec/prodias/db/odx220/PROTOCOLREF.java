package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Referenziertes Protokoll
 *
 *
 * <p>
 * Java-Klasse für PROTOCOL-REF complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PROTOCOL-REF")
public class PROTOCOLREF
    extends PARENTREF
{


}
