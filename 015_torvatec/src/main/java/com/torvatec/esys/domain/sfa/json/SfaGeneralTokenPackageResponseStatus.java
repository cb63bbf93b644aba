/*
 * Holds a status result made of an overall integer code and a list of detail entries, each pairing
 * a feature string, a diagnosis address string and an integer status code. Both classes are plain
 * mutable holders: values go in through the constructors or setters and come back unchanged
 * through the getters.
 */
package com.torvatec.esys.domain.sfa.json;

import java.io.Serializable;
import java.util.List;

public class SfaGeneralTokenPackageResponseStatus implements Serializable {

  private int Overall;
  /**
   * Stays null when the no-argument constructor is used, so callers of getDetailed must handle a
   * missing list.
   */
  private List<DetailedStatus> Detailed = null;

  private static final long serialVersionUID = 6484899320582496011L;

  public SfaGeneralTokenPackageResponseStatus() {
  }

  public SfaGeneralTokenPackageResponseStatus(int overall, List<DetailedStatus> detailed) {
    super();
    this.Overall = overall;
    this.Detailed = detailed;
  }

  public int getOverall() {
    return Overall;
  }

  public void setOverall(int overall) {
    this.Overall = overall;
  }

  public List<DetailedStatus> getDetailed() {
    return Detailed;
  }

  /**
   * Keeps the caller's list itself rather than a copy, so later changes to that list show through
   * getDetailed.
   */
  public void setDetailed(List<DetailedStatus> detailed) {
    this.Detailed = detailed;
  }

  public static class DetailedStatus implements Serializable {
    private String Feature;
    private String DiagnosisAddress;
    private int StatusCode;

    public DetailedStatus(String feature, String diagAddr, int status) {
      super();
      this.Feature = feature;
      this.DiagnosisAddress = diagAddr;
      this.StatusCode = status;
    }

    public String getFeature() {
      return Feature;
    }

    public void setFeature(String feature) {
      this.Feature = feature;
    }

    public String getDiagAddr() {
      return DiagnosisAddress;
    }

    public void setDiagAddr(String diagAddr) {
      this.DiagnosisAddress = diagAddr;
    }

    public int getStatus() {
      return StatusCode;
    }

    public void setStatusCode(int status) {
      this.StatusCode = status;
    }
  }
}
