package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This class has no fields of its own, so all content and element order come from INFOCOMPONENT.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-PROXY")
public class ECUPROXY extends INFOCOMPONENT {

}
