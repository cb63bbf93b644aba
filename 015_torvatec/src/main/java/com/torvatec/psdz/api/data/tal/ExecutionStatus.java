/*
 * Enumerates the execution states, each with a display name, and maps names back to constants
 * ignoring case. It offers one check per state, and isNotFinished tests membership in a set that
 * the static block fills once when the enum loads.
 */
package com.torvatec.psdz.api.data.tal;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public enum ExecutionStatus {
  INACTIVE("Inactive"),
  EXECUTABLE("Executable"),
  RUNNING("Running"),
  NOT_EXECUTABLE("NotExecutable"),
  FINISHED("Finished"),
  FINISHED_WITH_WARNINGS("FinishedWithWarnings"),
  FINISHED_WITH_ERROR("FinishedWithError"),
  ABORTED_BY_ERROR("AbortedByError"),
  ABORTED_BY_USER("AbortedByUser"),
  REPEAT("Repeat"),
  NOT_REQUIRED("notRequired");

  /**
   * Holds INACTIVE, FINISHED, FINISHED_WITH_WARNINGS and NOT_REQUIRED; isNotFinished reads it, so
   * adding a state here changes which statuses count as finished.
   */
  public static final Set<ExecutionStatus> FINISHED_STATES = new HashSet<>();
  static {
    FINISHED_STATES.add(INACTIVE);
    FINISHED_STATES.add(FINISHED);
    FINISHED_STATES.add(FINISHED_WITH_WARNINGS);
    FINISHED_STATES.add(NOT_REQUIRED);
    Collections.unmodifiableSet(FINISHED_STATES);
  }

  private final String mName;

  private ExecutionStatus(String pName) {
    mName = pName;
  }

  /**
   * Matches the display name, not the constant name, so "notrequired" gives NOT_REQUIRED while
   * "NOT_REQUIRED" throws because the display name has no underscore; null matches nothing and
   * also throws.
   */
  public static ExecutionStatus parse(String pName) {
    for (ExecutionStatus status : values()) {
      if (status.getName().equalsIgnoreCase(pName)) {
        return status;
      }
    }
    throw new IllegalArgumentException(
        pName + " is not a valid " + ExecutionStatus.class.getSimpleName());
  }

  public boolean isExecutable() {
    return this == EXECUTABLE;
  }

  public boolean isInactive() {
    return this == INACTIVE;
  }

  public boolean isRunning() {
    return this == RUNNING;
  }

  public boolean isFinished() {
    return this == FINISHED;
  }

  public boolean isWarning() {
    return this == FINISHED_WITH_WARNINGS;
  }

  public boolean isRepeat() {
    return this == REPEAT;
  }

  public boolean isFinishedWithError() {
    return this == FINISHED_WITH_ERROR;
  }

  public boolean isAbortedByError() {
    return this == ABORTED_BY_ERROR;
  }

  public boolean isFinishedWithErrorOrNotExec() {
    return (this == FINISHED_WITH_ERROR) || (this == NOT_EXECUTABLE);
  }

  public boolean isNotExecutable() {
    return this == NOT_EXECUTABLE;
  }

  public boolean isNotRequired() {
    return this == NOT_REQUIRED;
  }

  /**
   * True for every state outside FINISHED_STATES, such as RUNNING, REPEAT or FINISHED_WITH_ERROR,
   * while INACTIVE gives false.
   */
  public boolean isNotFinished() {
    return !FINISHED_STATES.contains(this);
  }

  public String getName() {
    return mName;
  }

  /**
   * Returns the display name, so parse(status.toString()) gives back the same constant.
   */
  @Override
  public String toString() {
    return mName;
  }
}
