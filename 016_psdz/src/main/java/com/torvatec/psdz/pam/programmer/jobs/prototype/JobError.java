/*
 * Holds a severity code and a description for a job error; the one-argument constructor keeps the
 * default severity 2051.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

public class JobError
{

  private int severity = 2051;
  private String description = "";

  public JobError(int pSeverity, String pDescription)
  {
    severity = pSeverity;
    description = pDescription;
  }

  public JobError(String pDescription)
  {
    description = pDescription;
  }

  public int getSeverity()
  {
    return severity;
  }

  public String getDescription()
  {
    return description;
  }
}
