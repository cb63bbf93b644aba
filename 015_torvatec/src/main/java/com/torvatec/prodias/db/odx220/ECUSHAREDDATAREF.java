package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This class adds nothing to PARENTREF and only gives ECU-SHARED-DATA-REF its own type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-SHARED-DATA-REF")
public class ECUSHAREDDATAREF extends PARENTREF {

}
