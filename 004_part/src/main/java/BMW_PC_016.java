/*
 * Checks that the three-part version at the end of each catalog FILE path stays within 0 to 255
 * per part. Every FILE anywhere under the catalog is examined, and paths without a trailing
 * NNN_NNN_NNN suffix are skipped. A flag limits the check to one run until reset clears it.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import odx201.ODX;
import odx201.cc.CATALOG;
import odx201.cc.FILE;

import org.apache.xmlbeans.XmlObject;

public class BMW_PC_016 extends AbstractRule
{
  private boolean rule_done = false;

  public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang)
  {
    CATALOG cc = storage.getCatalog();
    if ((cc == null) || (rule_done)) { return; }

    XmlObject[] files = cc.selectPath("$this//FILE");
    for (int i = 0; i < files.length; i++)
    {
      FILE file = (FILE)files[i];
      String filepathname = file.getStringValue();
      // The path must end in three groups of three digits joined by underscores, so its last 11
      // characters hold the version and each part parses to 0 through 999.
      Pattern p_version = Pattern.compile(".*[0-9]{3}_[0-9]{3}_[0-9]{3}$");
      Matcher m = p_version.matcher(filepathname);
      if (m.matches())
      {
        // Example: "X.001_256_003" gives version "001_256_003", major 1, minor 256 and patch 3.
        // Minor exceeds 255, so 01 is reported once for the file.
        String version = filepathname.substring(filepathname.length() - 11, filepathname.length());
        String major = version.substring(0, 3);
        String minor = version.substring(4, 7);
        String patch = version.substring(8, 11);
        int maj = Integer.valueOf(major).intValue();
        int min = Integer.valueOf(minor).intValue();
        int pat = Integer.valueOf(patch).intValue();
        boolean error = false;
        if (maj > 255) { error = true; }
        if (min > 255) { error = true; }
        if (pat > 255) { error = true; }
        if (error)
        {
          report(lang, "BMW_PC_016-01", "The version information of the file \"{0}\" is not correct.", new Object[]{filepathname}, file, mq);
        }
      }
    }
    // Set after the loop, so later calls return at once until reset clears it.
    rule_done = true;
  }

  public void reset()
  {
    rule_done = false;
  }

  public String getDescription(int lang)
  {
    return getString(lang, "BMW_PC_016-ld", "Check the version information of files. Major, Minor and Patch number must be less or equal 255.", null);
  }

  public String getShortDescription(int lang)
  {
    return getString(lang, "BMW_PC_016-sd", "Check version information.", null);
  }

  public int getLevel() { return 2; }
  public int getPrio() { return 14; }
  public boolean getRTRelevance() { return true; }

  public String getRuleVersion()
  {
    String cvsVer = "$Revision: 111 $";
    return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
  }

  public boolean init(File ruleDir)
  {
    return true;
  }
}
