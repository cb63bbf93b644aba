package com.torvatec.esys.domain.jaxb.caf2;

import javax.xml.bind.annotation.XmlTransient;

/**
 * A coding 2 CAF document as the coding 2 logic hands it out; every document read is a {@link Caf},
 * which is one of these.
 */
@XmlTransient
public class Caf2 extends TCAF {
}
