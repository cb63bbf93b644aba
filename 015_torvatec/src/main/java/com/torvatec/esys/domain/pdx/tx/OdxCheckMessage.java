package com.torvatec.esys.domain.pdx.tx;

/**
 * One finding from the ODX checker result file. All fields are fixed at construction.
 */
public class OdxCheckMessage {

  private final String xpath;

  private final String filepath;

  private final String msg;

  private final String rule;

  private final String code;

  private final String levelText;

  private final boolean isRtRelevant;

  /**
   * When built by OdxCheckResultLogic, xpath holds every path element followed by a newline, and
   * levelText starts with a capital letter.
   */
  public OdxCheckMessage(String xpath, String filepath, String msg, String rule, String code, String levelText,
      boolean isRtRelevant) {
    super();
    this.xpath = xpath;
    this.filepath = filepath;
    this.msg = msg;
    this.rule = rule;
    this.code = code;
    this.levelText = levelText;
    this.isRtRelevant = isRtRelevant;
  }

  /** The path to the message. */
  public String getXpath() {
    return this.xpath;
  }

  /** The document containing the message. */
  public String getFilepath() {
    return this.filepath;
  }

  /** The message. */
  public String getMsg() {
    return this.msg;
  }

  /** The rule which found the message. */
  public String getRule() {
    return this.rule;
  }

  /** The error code. */
  public String getCode() {
    return this.code;
  }

  /** The level of severity (e.g. warning or error). */
  public String getLevelText() {
    return this.levelText;
  }

  /** Whether the rule is marked as relevant. */
  public boolean isRtRelevance() {
    return this.isRtRelevant;
  }

}
