/*
 * Closed set of four action phases (started, in progress, finished and finished with error); the
 * private constructor limits instances to these, so compare them with ==.
 */
package com.torvatec.psdz.api.events;

public class ProgressInfo
{
  public static final ProgressInfo ACTION_STARTED = new ProgressInfo("action started");
  public static final ProgressInfo ACTION_IN_PROGRESS = new ProgressInfo("action in progress");
  public static final ProgressInfo ACTION_FINISHED = new ProgressInfo("action finished");
  public static final ProgressInfo ACTION_FINISHED_WITH_ERROR = new ProgressInfo("action finished with error");
  private String mName;
  
  private ProgressInfo(String pName)
  {
    this.mName = pName;
  }
  
  public String getName()
  {
    return this.mName;
  }
}
