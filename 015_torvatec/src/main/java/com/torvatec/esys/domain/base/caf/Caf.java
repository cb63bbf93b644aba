package com.torvatec.esys.domain.base.caf;

/**
 * The caf document element (JAXB 1 binding).
 */
public interface Caf extends javax.xml.bind.Element, TCAF {
}
