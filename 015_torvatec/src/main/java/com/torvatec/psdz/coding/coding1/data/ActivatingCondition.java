/*
 * Describes when something is active for one main series, through an expression, a default, and
 * English and German descriptions. The main series is the key under which data groups and
 * condition parameters store the condition, so it should be set before the condition is added to
 * them.
 */
package com.torvatec.psdz.coding.coding1.data;

public class ActivatingCondition
{
  private String mDefault;

  private String mEnglishDescription;

  private String mExpression;

  /**
   * The german description.
   */
  private String mGermanDescription;

  /**
   * The main series this activating condition is valid for.
   */
  private String mMainSeries;

  public String getDefault()
  {
    return this.mDefault;
  }

  public String getEnglishDescription()
  {
    return this.mEnglishDescription;
  }

  public String getExpression()
  {
    return this.mExpression;
  }

  public String getGermanDescription()
  {
    return this.mGermanDescription;
  }

  /**
   * Returns the mainSeries;
   *
   * @return
   *         A main series name.
   */
  public String getMainSeries()
  {
    return this.mMainSeries;
  }

  public boolean isOdxJob()
  {
    // True when "odx:" appears anywhere in the expression; throws if no expression was set.
    return this.mExpression.indexOf("odx:") > -1;
  }

  public void setDefault(String pDefault)
  {
    this.mDefault = pDefault;
  }

  public void setEnglishDescription(String pEnglishDescription)
  {
    this.mEnglishDescription = pEnglishDescription;
  }

  public void setExpression(String pExpression)
  {
    this.mExpression = pExpression;
  }

  public void setGermanDescription(String pGermanDescription)
  {
    this.mGermanDescription = pGermanDescription;
  }

  public void setMainSeries(String pMainSeries)
  {
    this.mMainSeries = pMainSeries;
  }
}
