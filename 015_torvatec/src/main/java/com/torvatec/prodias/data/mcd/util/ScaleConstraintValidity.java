package com.torvatec.prodias.data.mcd.util;

import java.io.Serializable;

/**
 * Enum type to enable direct decoupling from ASAM API 
 * base MCDBaseConstants
 */
public enum ScaleConstraintValidity implements Serializable {
  /**
   * ScaleConstraint.checkValue handles each constant by name. A new constant reaches its default
   * branch and throws IllegalStateException.
   */
  VALID,
  NOT_VALID,
  NOT_DEFINED,
  NOT_AVAILABLE
}
