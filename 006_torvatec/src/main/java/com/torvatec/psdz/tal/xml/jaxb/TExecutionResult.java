package com.torvatec.psdz.tal.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tExecutionResult.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;simpleType name="tExecutionResult">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Flash Processed"/>
 *     &lt;enumeration value="Flash Processed With Error"/>
 *     &lt;enumeration value="Coding Processed"/>
 *     &lt;enumeration value="CodingProcessedWithError"/>
 *     &lt;enumeration value="FSC Processed"/>
 *     &lt;enumeration value="FSCProcessedWithError"/>
 *     &lt;enumeration value="Delete Processed"/>
 *     &lt;enumeration value="Delete ProcessedWithIgnoredError"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "tExecutionResult")
@XmlEnum
public enum TExecutionResult {
  /**
   * Each XmlEnumValue must equal the string given to the constructor, because JAXB maps by the
   * annotation while fromValue matches the constructor value. Spacing differs between entries, for
   * example "CodingProcessedWithError" has none, and must be kept exactly.
   */
  @XmlEnumValue("Flash Processed")
  FLASH_PROCESSED("Flash Processed"),
  @XmlEnumValue("Flash Processed With Error")
  FLASH_PROCESSED_WITH_ERROR("Flash Processed With Error"),
  @XmlEnumValue("Coding Processed")
  CODING_PROCESSED("Coding Processed"),
  @XmlEnumValue("CodingProcessedWithError")
  CODING_PROCESSED_WITH_ERROR("CodingProcessedWithError"),
  @XmlEnumValue("FSC Processed")
  FSC_PROCESSED("FSC Processed"),
  @XmlEnumValue("FSCProcessedWithError")
  FSC_PROCESSED_WITH_ERROR("FSCProcessedWithError"),
  @XmlEnumValue("Delete Processed")
  DELETE_PROCESSED("Delete Processed"),
  @XmlEnumValue("Delete ProcessedWithIgnoredError")
  DELETE_PROCESSED_WITH_IGNORED_ERROR("Delete ProcessedWithIgnoredError");
  private final String value;

  TExecutionResult(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  /**
   * Looks for an exact, case-sensitive match over all constants. Unknown text throws
   * IllegalArgumentException, and so does null, since equals(null) is false.
   */
  public static TExecutionResult fromValue(String v) {
    for (TExecutionResult c : TExecutionResult.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
}
