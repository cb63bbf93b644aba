/*
 * JAXB binding enum for the tProcessClass schema type, in which each XML value is exactly the
 * constant's own name.
 */
package com.torvatec.psdz.tal.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tProcessClass")
@XmlEnum
public enum TProcessClass {
  UNKN,
  HWEL,
  HWAP,
  HWFR,
  CAFD,
  BTLD,
  FLSL,
  SWFL,
  SWFF,
  SWPF,
  ONPS,
  IBAD,
  TLRT,
  TPRG,
  FAFP,
  FCFA,
  ENTD,
  NAVD,
  FCFN,
  BLUP,
  FLUP,
  GWTB,
  SWFK;

  public String value() {
    return name();
  }

  /**
   * Delegates to valueOf, so unknown or differently cased text throws IllegalArgumentException,
   * and null throws NullPointerException.
   */
  public static TProcessClass fromValue(String v) {
    return valueOf(v);
  }
}
