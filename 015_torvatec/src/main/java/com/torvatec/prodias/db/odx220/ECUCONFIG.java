package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * ECU-CONFIG (ODX 2.2); read but not used.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-CONFIG", propOrder = {})
public class ECUCONFIG extends ODXCATEGORY {




}
