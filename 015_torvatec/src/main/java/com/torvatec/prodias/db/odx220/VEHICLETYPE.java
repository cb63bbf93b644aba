package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields. Only its XML type name sets it apart from INFOCOMPONENT.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VEHICLE-TYPE")
public class VEHICLETYPE extends INFOCOMPONENT {

}
