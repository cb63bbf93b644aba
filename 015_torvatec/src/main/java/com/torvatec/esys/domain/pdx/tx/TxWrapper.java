/*
 * Runs an external ODX checker jar as a separate java process, either to read its version or to
 * check a PDX file against rule jars. getInstance sets the static temp result path under
 * Path.Home, which every instance shares, so it must run before checkPdx. checkPdx clears and
 * recreates the temp folder, then starts the checker with the PDX, the rules directory and the
 * result path. It drains the checker's output into the log, waits for it to exit, parses the
 * result file into an OdxCheckResult and finally deletes the folder.
 */
package com.torvatec.esys.domain.pdx.tx;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysFileNotFoundException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This is a wrapper for the TX. It performs the following tasks:<br>
 * 1. Getting the version of the ODX checker<br>
 * 2. Checking the PDX (the TX is starting as a separate process)
 */
public final class TxWrapper {

  private static final Logger LOGGER = Logger.getLogger(TxWrapper.class);

  private static String tempResultPath;

  public static synchronized TxWrapper getInstance() {
    // The path is rebuilt from the Path.Home property on every call, giving for example
    // <home>/ODX/tempOdxCheckerResult/result.xml.
    tempResultPath = PropertyManager.getProperty("Path.Home") + File.separator + "ODX" + File.separator
        + "tempOdxCheckerResult" + File.separator + "result.xml";
    return new TxWrapper();
  }

  /**
   * Any failure, including a missing checker jar, is logged as a warning and reported as "UNKNOWN"
   * instead of being thrown.
   */
  public String getVersion() {
    try {
      return doGetVersion();
    } catch (Exception ex) {
      LOGGER.log(Log.WARN, "Could not get the ODX checker version.", ex);
      return "UNKNOWN";
    }
  }

  /**
   * Checks the given PDX. The given rules are used as defined in the properties. Before checking an old temporary file
   * will be removed, if existing. If an error occurres a {@link TxException} will be thrown. In any case the temporary
   * file will be removed at the end of this method.
   */
  public OdxCheckResult checkPdx(File pdx) throws EsysException {
    // Resolved outside the try, so a missing rules setup surfaces as its own C759 exception rather
    // than being wrapped into C077.
    String dirRules = getRulesDirectory();

    try {
      removeTempFile();
      doCheckPdx(pdx, dirRules);
      return getResult();
    } catch (Exception ex) {
      // A failure while clearing, running or parsing is wrapped with the PDX path and the rules
      // directory as message arguments.
      throw new TxException("C077", new Object[]{pdx.getAbsolutePath(), dirRules}, ex);
    } finally {
      // Always delete the temporary folder; the result can be found in internal format (esys model) now
      EsysFileUtils.removeRecursive(new File(tempResultPath).getParentFile());
    }
  }

  private String getRulesDirectory() throws EsysException {
    String dirRules = PropertyManager.getProperty("Path.OdxRules");
    File rulesDirectory = new File(dirRules);
    File asamrulesJar = new File(rulesDirectory, "asamrules.jar");
    File checkRulesBMWCommonJar = new File(rulesDirectory, "checkRulesBMWCommon.jar");
    File checkRulesBMWFlashJar = new File(rulesDirectory, "checkRulesBMWFlash.jar");
    // The property must be non-empty, and the directory must hold all three rule jars; otherwise
    // C759 is thrown.
    if (dirRules.isEmpty() || !rulesDirectory.exists() || !asamrulesJar.exists()
        || !checkRulesBMWCommonJar.exists() || !checkRulesBMWFlashJar.exists()) {
      throw new EsysException("C759", new Object[]{dirRules});
    } else {
      return dirRules;
    }
  }

  private void removeTempFile() throws IOException {
    File parentFile = new File(tempResultPath).getParentFile();
    EsysFileUtils.removeRecursive(parentFile);
    boolean folderCreated = parentFile.mkdirs();
    // mkdirs also returns false when the folder already exists, so this fails only if the folder
    // is still absent.
    if (!folderCreated && !parentFile.exists()) {
      throw new IOException("Unable to create folder: " + parentFile.getAbsolutePath());
    }
  }

  private String doGetVersion() throws InterruptedException, IOException, EsysException {
    Process p = startOdxCheckerProcess(Arrays.asList("-version"), true);
    // The last line of standard output is taken as the version. The stream is read to its end
    // before waitFor, so the process cannot block on a full output pipe.
    String version = getOutput(p, false);
    p.waitFor();
    return version;
  }

  private void doCheckPdx(File pdx, String dirRules) throws EsysException, InterruptedException, IOException {
    // throwException is false here, so a missing checker jar is only logged, and the command gets
    // "UNKNOWN" as its jar path.
    Process p = startOdxCheckerProcess(Arrays.asList("-pdx", pdx.getAbsolutePath(), "-rpath", dirRules, "-result",
        tempResultPath), false);
    // Output lines go to the log. The exit value is not read; getResult judges success afterwards
    // by whether the result file exists.
    getOutput(p, true);
    p.waitFor();
  }

  private OdxCheckResult getResult() throws EsysException {
    File tempResultFile = new File(tempResultPath);
    // A missing result file raises EsysFileNotFoundException, which checkPdx wraps into C077.
    if (!tempResultFile.exists()) {
      throw new EsysFileNotFoundException(tempResultFile.getAbsolutePath());
    }
    OdxCheckResultLogic logic = new OdxCheckResultLogic();
    logic.open(tempResultFile);
    return logic.getResultModel();
  }

  private Process startOdxCheckerProcess(List<String> args, boolean throwException)
      throws IOException, EsysException {
    String odxCheckerPath = getOdxCheckerPath(throwException);

    List<String> cmd = new ArrayList<>();
    cmd.add("java");
    cmd.add("-jar");
    cmd.add(odxCheckerPath);
    cmd.addAll(args);

    ProcessBuilder pb = new ProcessBuilder(cmd.stream().toArray(String[]::new));
    // Only standard error is inherited by this process; standard output stays piped and is read by
    // getOutput.
    pb.redirectError(ProcessBuilder.Redirect.INHERIT);
    return pb.start();
  }

  private String getOdxCheckerPath(boolean throwException) throws EsysException {
    File odxChecker = EsysFileUtils.getFileFromEsysDirectory(EsysConstants.EXT_LIBS_ODX_CHECKER_LIGHT);
    if (odxChecker != null) {
      return odxChecker.getAbsolutePath();
    } else {
      String message = "ODX checker not found! Path: " + new File(EsysConstants.EXT_LIBS_ODX_CHECKER_LIGHT).getAbsolutePath();
      LOGGER.log(Log.WARN, message);
      if (throwException) {
        throw new EsysException(message);
      } else {
        return "UNKNOWN";
      }
    }
  }

  private String getOutput(Process p, boolean toLog) throws IOException {
    BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), EsysFileUtils.UTF_8));
    String s = "";
    // Strips a leading stamp made of two-digit groups plus milliseconds and a space, so "12-34-56
    // 12:34:56,789 Checking" becomes "Checking".
    String timestampRgx = "(^\\d{2}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2},\\d{3} )";
    String lastLine = "";
    try {
      while ((s = in.readLine()) != null) {
        lastLine = s;
        if (toLog) {
          String lineWithoutTimestamp = s.replaceAll(timestampRgx, "");
          LOGGER.log(Log.INFO, lineWithoutTimestamp);
        }
      }
    } finally {
      in.close();
    }
    // This is the empty string when the process prints nothing.
    return lastLine;
  }
}
