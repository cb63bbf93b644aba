/*
 * Checks that the program code entries of the ODX data refer to Java archives in the container.
 * execute first collects ZIP entry names that have a javajobs directory segment. For each
 * PROG-CODE it then requires the SYNTAX JAR and a collected entry ending in the CODE-FILE text
 * plus a version suffix, reporting 01 or 02 otherwise. It keeps no run flag, so every call checks
 * again.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import odx201.ODX;
import odx201.PROGCODE;
import odx201.cc.CATALOG;

import org.apache.xmlbeans.XmlObject;

public class BMW_PC_014 extends AbstractRule
{
  public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang)
  {
    CATALOG cc = storage.getCatalog();
    if (cc == null) { return; }

    Map zip_files = storage.getZIPEntries();
    Set files = zip_files.keySet();
    Set jarfiles = new HashSet();
    // The pattern accepts forward or back slashes around javajobs and needs a separator before it,
    // so an entry starting with "javajobs/" is not collected.
    Pattern jarpath = Pattern.compile(".*[/\\\\]javajobs[/\\\\].*");
    Iterator j = files.iterator();
    while (j.hasNext())
    {
      String file = (String)j.next();
      Matcher m = jarpath.matcher(file);
      if (m.matches())
      {
        jarfiles.add(file);
      }
    }

    XmlObject[] progCodes = odx.selectPath(".//PROG-CODE");

    for (int i = 0; i < progCodes.length; i++)
    {
      boolean found_jar = false;
      PROGCODE progCode = (PROGCODE) progCodes[i];
      String jar = progCode.getCODEFILE();
      // Comparing from the literal side means a null SYNTAX reports 01 instead of throwing.
      if ("JAR".equals(progCode.getSYNTAX()))
      {
        Iterator k = jarfiles.iterator();
        while (k.hasNext())
        {
          String file = (String)k.next();
          // CODE-FILE is inserted as literal text and must be followed by a three-part
          // version. For example "foo" matches "R/javajobs/foo.001_002_003".
          String regex = ".*".concat(Pattern.quote(jar)).concat("\\.[0-9]{3}_[0-9]{3}_[0-9]{3}");
          if (file.matches(regex))
          {
            found_jar = true;
            break;
          }
        }
        // The loop stops at the first matching entry, so one match is enough to pass.
        if (!found_jar)
          report(lang, "BMW_PC_014-02", "The file \"{0}\" is not in the PDX-Container.", new Object[]{jar}, progCode, mq);
      }
      else
      {
        report(lang, "BMW_PC_014-01", "{0} is not allowed as SYNTAX of PROG-CODE.", new Object[]{progCode.getSYNTAX()}, progCode, mq);
      }
    }

  }

  public String getDescription(int lang)
  {
    return getString(lang, "BMW_PC_014-ld", "Check that java files referenced by BASE-VARIANTs or ECU-VARIANTs exist in the PDX.", null);
  }

  public String getShortDescription(int lang)
  {
    return getString(lang, "BMW_PC_014-sd", "Referenced Java files.", null);
  }

  public int getLevel() { return 2; }
  public int getPrio() { return 14; }
  public boolean getRTRelevance() { return true; }

  public String getRuleVersion()
  {
    String cvsVer = "$Revision: 370 $";
    return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
  }

  /**
   * No configuration is needed, so initialisation always succeeds.
   */
  public boolean init(File ruleDirectory)
  {
    return true;
  }
}
