package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no content to LOGICALLINK. It exists only to carry the MEMBER-LOGICAL-LINK type name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MEMBER-LOGICAL-LINK")
public class MEMBERLOGICALLINK extends LOGICALLINK {

}
