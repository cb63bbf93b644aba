package com.torvatec.esys.domain.base.caf;

/**
 * The XML signature element of the caf header (JAXB 1 binding).
 */
public interface Signature extends javax.xml.bind.Element, SignatureType {
}
