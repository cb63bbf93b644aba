/*
 * Reads a JSON file into an OverridenComParameters object with Gson. A read or parse failure does
 * not throw: it is logged, appended as an error to the given ODXOverrideResult, and null is
 * returned, so callers must check both the result's errors and the return value.
 */
package com.torvatec.psdz.vehicle.connection.util;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ODXOverrideResult;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.OverridenComParameters;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;

import org.apache.log4j.Logger;

public final class ComParamOverrideParser {
  private static final Logger S_LOGGER = LoggerFactory.create();

  private ComParamOverrideParser() {
  }

  public static OverridenComParameters parseODXOverrideFile(ODXOverrideResult pResult,
      File pJSONSource) {
    Gson gson = new Gson();
    // Remains null if any caught exception occurs before assignment.
    OverridenComParameters parsedConfiguration = null;
    try (BufferedReader br = new BufferedReader(
        new FileReader(pJSONSource))) {
      parsedConfiguration = gson.fromJson(br, OverridenComParameters.class);
    } catch (IOException e) {
      pResult.addError(generateAndLogErrorMessageForResult(pJSONSource.getName(),
          e.getLocalizedMessage()));
    } catch (JsonSyntaxException | JsonIOException e) {
      pResult.addError(generateAndLogErrorMessageForResult(pJSONSource.getName(),
          e.getLocalizedMessage()));
    }
    return parsedConfiguration;
  }

  /**
   * The same text is logged at error level and returned so it can also be stored in the result.
   */
  private static String generateAndLogErrorMessageForResult(String pFileName, String pLocMessage) {
    String message = MessageFormat.format("Could not parse JSON file: [{0}] due to error: {1}",
        pFileName, pLocMessage);
    S_LOGGER.error(message);
    return message;
  }
}
