package com.torvatec.esys.domain.base.sweseq;

/**
 * Content interface of the SWERBD element type (JAXB 1 binding).
 */
public interface SWERBDType extends TSWERBD {
}
