package com.torvatec.esys.domain.pdx;

import com.fasterxml.uuid.Generators;
import com.fasterxml.uuid.impl.TimeBasedGenerator;

import java.util.UUID;

/**
 * This class generates a unique id for linking elements in PDX files.
 */
public final class IdGenerator {

  /**
   * Hidden Constructor
   */
  private IdGenerator() {
  }

  /**
   * Get a unique id based on system time.
   *
   * @return unique id e.g. "id-417674a0-a98a-11d2-aa8e-005004f35c0e"
   */
  public static String getTimeBasedId() {

    // A generator is obtained on each call; the result is "id-" plus the 36-character UUID, 39
    // characters in all.
    final TimeBasedGenerator uiGenerator = Generators.timeBasedGenerator();

    final UUID uuid = uiGenerator.generate();

    return "id-" + uuid.toString();
  }
}
