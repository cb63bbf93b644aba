/*
 * Implements a fixed set of software-type values as an enum-like class, each pairing a byte code
 * with a display name. Each of the six predefined instances registers itself in two static maps,
 * one keyed by code and one by name. Setters re-register an instance under its new code or name.
 * Equality and hash code depend only on the byte code.
 */
package com.torvatec.psdz.programmer.spec.to.swt;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class SWTTypeInternal {
  public static final byte CLASSIC_FULL = 2;
  public static final byte CLASSIC_LIGHT = 1;
  public static final byte PREENAB_LIGHT = 3;
  public static final byte PREENAB_FULL = 4;
  public static final byte SHORT = 5;
  public static final byte UNKNOWN = -1;

  public static final String SWTCLASSICFULL = "SWTclassic full";
  public static final String SWTCLASSICLIGHT = "SWTclassic light";
  public static final String SWTPREENABFULL = "SWTpreenabled full";
  public static final String SWTPREENABLIGHT = "SWTpreenabled light";
  public static final String SWTSHORT = "SWTshort";
  public static final String SWTUNKNOWN = "unknown";

  // The mappers must be initialized before the type instances register themselves.
  private static final Map<Byte, SWTTypeInternal> sTypeMapper = new HashMap<Byte, SWTTypeInternal>();
  private static final Map<String, SWTTypeInternal> sNameMapper =
      new HashMap<String, SWTTypeInternal>();

  public static final SWTTypeInternal TYPE_FULL =
      new SWTTypeInternal(CLASSIC_FULL, SWTCLASSICFULL);
  public static final SWTTypeInternal TYPE_LIGHT =
      new SWTTypeInternal(CLASSIC_LIGHT, SWTCLASSICLIGHT);
  public static final SWTTypeInternal TYPE_PREENAB_FULL =
      new SWTTypeInternal(PREENAB_FULL, SWTPREENABFULL);
  public static final SWTTypeInternal TYPE_PREENAB_LIGHT =
      new SWTTypeInternal(PREENAB_LIGHT, SWTPREENABLIGHT);
  public static final SWTTypeInternal TYPE_SHORT =
      new SWTTypeInternal(SHORT, SWTSHORT);
  public static final SWTTypeInternal TYPE_UNKNOWN =
      new SWTTypeInternal(UNKNOWN, SWTUNKNOWN);

  private byte mType;
  private String mName;

  /**
   * Leaves the code at 0 and the name null, and registers nothing in the maps; only the setters
   * add such an instance.
   */
  public SWTTypeInternal() {
    super();
  }

  /**
   * Map.put replaces any instance already stored under the same code or name, so the last one
   * created for a key is the one kept.
   */
  private SWTTypeInternal(byte pType, @Nonnull String pName) {
    super();
    this.mType = pType;
    this.mName = pName;
    sTypeMapper.put(pType, this);
    sNameMapper.put(mName, this);
  }

  public byte getType() {
    return mType;
  }

  /**
   * Also stores this instance under the new code. For example, setType(2) makes it the map entry
   * for 2 in place of TYPE_FULL, while any entry under its former code stays.
   */
  public void setType(byte pType) {
    this.mType = pType;
    sTypeMapper.put(pType, this);
  }

  public String getAsString() {
    return this.mName;
  }

  public String getName() {
    return this.mName;
  }

  /**
   * Also records this instance under the new name in the name map, replacing any instance stored
   * under that name.
   */
  public void setName(String pName) {
    this.mName = pName;
    sNameMapper.put(this.mName, this);
  }

  @Override
  public String toString() {
    return getAsString();
  }

  @Override
  public boolean equals(@Nullable Object b) {
    if (b == null || !(b instanceof SWTTypeInternal)) {
      return false;
    }
    if (this.mType == ((SWTTypeInternal) b).mType) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Returns the code itself, which matches equals because both rely only on mType.
    return this.mType;
  }
}
