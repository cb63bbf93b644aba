package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FUNCTION-DICTIONARY (ODX 2.2); read but not used.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FUNCTION-DICTIONARY", propOrder = {})
public class FUNCTIONDICTIONARY extends ODXCATEGORY {




}
