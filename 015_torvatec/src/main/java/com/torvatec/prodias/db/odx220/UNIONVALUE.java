package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/// <summary>
/// The union value
/// </summary>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UNION-VALUE")
public class UNIONVALUE {

}
