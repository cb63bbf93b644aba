/*
 * Collects the outcome of one ODX check: a warning counter, an error counter, the rule count and
 * the message list. All of them start at zero or empty and are filled in by the result parser.
 */
package com.torvatec.esys.domain.pdx.tx;

import java.util.ArrayList;
import java.util.List;

public class OdxCheckResult {

  private int warnings = 0;

  private int errors = 0;

  private int rulesSize = 0;

  private final List<OdxCheckMessage> messages = new ArrayList<>();

  public OdxCheckResult() {
    super();
  }

  public void increaseWarningCounter() {
    this.warnings++;
  }

  public void increaseErrorCounter() {
    this.errors++;
  }

  public void setRulesSize(int rulesSize) {
    this.rulesSize = rulesSize;
  }

  public int getWarnings() {
    return this.warnings;
  }

  public int getErrors() {
    return this.errors;
  }

  public int getRulesSize() {
    return this.rulesSize;
  }

  /**
   * Returns the live list rather than a copy, and the parser adds each message to it directly.
   */
  public List<OdxCheckMessage> getMessages() {
    return this.messages;
  }
}
