package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A WarnEvent contains generic information about a warning.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tWarnEvent")
public class TWarnEvent
    extends TEvent
{


}
