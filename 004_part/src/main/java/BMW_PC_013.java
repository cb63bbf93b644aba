/*
 * Validates the layout of a PDX container against an XML configuration loaded by init. execute
 * first checks that the ZIP entries have a single root directory. It then checks the catalog short
 * name against a pattern for the detected container type. Next it filters the configuration by
 * that type and, for one type, by an audience character taken from the short name. Each catalog
 * FILE is matched by exact name or regex against what remains, and pattern counts, missing
 * mandatory files and missing mandatory directories are reported after that loop. The work runs
 * once until reset clears the flag.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import odx201.ODX;
import odx201.cc.CATALOG;
import odx201.cc.FILE;

import org.apache.xmlbeans.XmlObject;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;

public class BMW_PC_013 extends AbstractRule
{
  /**
   * Set on the first execute call so later calls return at once; reset clears it so the next run
   * checks again.
   */
  private boolean ruleExecuted = false;
  /**
   * Configuration loaded by init. execute dereferences it through filter_uc, so init must have
   * returned true before execute runs. filter_uc works on a copy, so this document is not changed.
   */
  private Document config = null;

  public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang)
  {
    if (ruleExecuted) { return; }
    ruleExecuted = true;

    CATALOG cc = storage.getCatalog();
    if (cc == null) { return; }

    Set root_dirs = new HashSet();
    Map zip = storage.getZIPEntries();
    if (zip == null) { return; }
    // Only the text before the first slash of each ZIP entry name is kept, and entries without a
    // slash add nothing. For example "A/x.odx" and "B/y.odx" give two roots and report 02, while
    // "A/x" and "A/b/y" give one.
    Object[] zipentries = zip.keySet().toArray();
    for (int i=0; i < zipentries.length; i++)
    {
      String zipentry = (String)zipentries[i];
      int ind_slash = zipentry.indexOf('/');
      if (ind_slash >= 0)
      {
        root_dirs.add(zipentry.substring(0, ind_slash));
      }
    }
    if (root_dirs.size() > 1)
    {
      report(lang, "BMW_PC_013-02", "PDX contains more than one Directory on root.", null, cc, mq);
    }

    String container_type = BMW_SharedMethods.getPDXType(cc);
    // A null or "unknown" type skips every check below and only reports 10 in the else branch at
    // the end.
    if ((container_type != null) && (!container_type.equals("unknown")))
    {
      String cc_shortname = cc.getSHORTNAME();
      Pattern ct_regex = null;

      if (container_type.equals(BMW_SharedMethods.pdxtype_component))
      {
        // The component pattern is chosen by the number of parts split on "__".
        // "AB__CD__EF_001_002_003" splits into three parts and uses the first form; any other
        // count uses the second, which expects a four-character prefix and an underscore first.
        if (cc_shortname.split("__").length == 3)
        {
          ct_regex = Pattern.compile("[A-Z_0-9]{2,8}__[A-Z_0-9]{1,8}__[A-Z0-9_]{1,20}_[0-2][0-9]{2}_[0-2][0-9]{2}_[0-2][0-9]{2}");
        }
        else
        {
          ct_regex = Pattern.compile("[A-Z0-9]{4}_[A-Z_0-9]{2,8}__[A-Z_0-9]{1,8}_[0-2][0-9]{2}_[0-2][0-9]{2}_[0-2][0-9]{2}");
        }
      }
      else
      {
        ct_regex = BMW_SharedMethods.getContainerShortnameRegex(container_type);
      }

      // matches needs the whole short name to fit. A mismatch is reported, but the directory and
      // file checks below still run.
      Matcher m = ct_regex.matcher(cc_shortname);
      if (!m.matches())
      {
        report(lang, "BMW_PC_013-01", "The shortname of the CC (index.xml) is not set correctly or the container type could not be detected.", null, cc, mq);
      }

      String audience = null;
      // The audience is the single character at index 15, read only for the ilevel type when the
      // name has at least 16 characters. Otherwise it stays null, and since String.equals(null) is
      // false, filter_uc then drops every directory and file that has an audiences list.
      if (container_type.equals(BMW_SharedMethods.pdxtype_ilevel) && (cc_shortname.length() > 15))
      {
        audience = cc_shortname.substring(15, 16);
      }

      // Only directory elements that survived filtering for this container type and audience are
      // read below.
      Element config_root = filter_uc(config, container_type, audience);
      List dirs = config_root.elements("directory");

      Set mandatory_dirs = new HashSet();
      Set optional_dirs = new HashSet();
      Set mandatory_files = new HashSet();
      Set optional_files = new HashSet();
      // Maps each dir-name to a list of its file elements. Two directory entries with the same
      // dir-name share one list, because an existing list is fetched and appended to.
      HashMap dir_files = new HashMap();

      Iterator conf_it = dirs.iterator();
      while (conf_it.hasNext())
      {
        Element dir = (Element)conf_it.next();
        String dir_name = dir.elementText("dir-name");
        Attribute dir_mandatory = dir.attribute("mandatory");
        // Only the literal attribute value "true" makes an entry mandatory; a missing attribute or
        // any other value makes it optional.
        if ((dir_mandatory != null) && (dir_mandatory.getStringValue().equals("true")))
        {
          mandatory_dirs.add(dir_name);
        }
        else
        {
          optional_dirs.add(dir_name);
        }

        Element file_list = dir.element("file-list");
        if (file_list != null)
        {
          List files = file_list.elements("file");
          List file_elems = new ArrayList();

          Iterator file_iter = files.iterator();
          while (file_iter.hasNext())
          {
            Element file = (Element)file_iter.next();
            Element file_name = file.element("file-name");
            if (file_name != null)
            {
              Attribute file_mandatory = file_name.attribute("mandatory");
              if ((file_mandatory != null) && (file_mandatory.getStringValue().equals("true")))
              {
                // File names go into one set shared by all directories, so a mandatory name is
                // satisfied by a match under any directory whose list contains it.
                mandatory_files.add(file_name.getStringValue());
              }
              else
              {
                optional_files.add(file_name.getStringValue());
              }
            }

            // file_elems starts empty for each directory but is replaced by the stored list when
            // the dir-name was seen before, so the put below stores the merged list.
            Object value = dir_files.get(dir_name);
            if (value == null)
            { // dir not present.
              file_elems.add(file);
            }
            else
            { // dir already in hashmap
              file_elems = (List)value;
              file_elems.add(file);
            }
            dir_files.put(dir_name, file_elems);
          }
        }
      }

      Set done_dirs = new HashSet();
      Set done_files = new HashSet();
      Set found_mandatory_dirs = new HashSet();
      HashMap pattern_counter = new HashMap();
      // Each file element that has a pattern and no name gets a zero count here, before any
      // catalog file is examined.
      Iterator df_it = dir_files.values().iterator();
      while (df_it.hasNext())
      {
        Iterator fe_it = ((List)df_it.next()).iterator();
        while (fe_it.hasNext())
        {
          Element fe = (Element)fe_it.next();
          Element fp = fe.element("file-pattern");
          if ((fe.element("file-name") == null) && (fp != null))
          {
            pattern_counter.put(fp, new Integer(0));
          }
        }
      }
      // Each FILE under the catalog's ABLOCKS is examined. Its text is a path whose first segment
      // is dropped before it is split into directory and name.
      XmlObject[] pfiles = cc.selectPath("$this/ABLOCKS/ABLOCK/FILES/FILE");
      for (int i=0; i < pfiles.length; i++)
      {
        FILE pdx_file = (FILE)pfiles[i];
        String filepathname = pdx_file.getStringValue();
        int separator = filepathname.indexOf('/');
        // Example: "ROOT/odx/a.odx" becomes "odx/a.odx", giving directory "odx" and name "a.odx".
        // "ROOT/a.xml" gives directory "" and name "a.xml", so a file directly under the root
        // passes only if the configuration has an empty dir-name.
        filepathname = (separator >= 0) ? filepathname.substring(separator + 1) : filepathname;
        separator = filepathname.lastIndexOf('/');
        String file_dir = (separator >= 0) ? filepathname.substring(0, separator) : "";
        String file_name = (separator >= 0) ? filepathname.substring(separator + 1, filepathname.length()) : filepathname;

        // A file in an unconfigured directory reports 04 once per directory and is then skipped,
        // so it never also reports 06.
        if ((!mandatory_dirs.contains(file_dir)) && (!optional_dirs.contains(file_dir)))
        {
          if (!done_dirs.contains(file_dir))
          {
            report(lang, "BMW_PC_013-04", "Directory \"{0}\" is not allowed in PDX.", new Object[]{file_dir}, pdx_file, mq);
            done_dirs.add(file_dir);
          }
          continue;
        }

        if (mandatory_dirs.contains(file_dir)) { found_mandatory_dirs.add(file_dir); }
        done_dirs.add(file_dir);

        Object value = dir_files.get(file_dir);
        List cfg_file_elems = (List)value;
        // found_file stays false when the directory has no file list, so every file in such a
        // directory reports 06.
        boolean found_file = false;
        boolean correctMimeType = true;
        String expectedMimeType = "";
        if (cfg_file_elems != null)
        {
          Iterator cfg_files_iter = cfg_file_elems.iterator();
          while (cfg_files_iter.hasNext())
          {
            Element cfg_file_elem = (Element)cfg_files_iter.next();
            Element cfg_file_name_elem = cfg_file_elem.element("file-name");
            if (cfg_file_name_elem != null)
            {
              String cfg_filename = cfg_file_name_elem.getStringValue();
              // Once a configured name has matched, it is in done_files. A later file with the
              // same name then skips that entry and can pass only through a pattern; if none
              // matches, it reports 06.
              if ((!done_files.contains(cfg_filename)) && (file_name.equals(cfg_filename)))
              {
                found_file = true;
                done_files.add(file_name);
                if (mandatory_files.contains(file_name))
                {
                  mandatory_files.remove(file_name);
                }
                // check mime type
                String cfg_mime = cfg_file_name_elem.attributeValue("mime-type");
                if (cfg_mime != null)
                {
                  // A mismatch is recorded when the catalog FILE has no MIME type or a different
                  // one. Only the last expected value is kept for the message.
                  if (!pdx_file.isSetMIMETYPE() || !pdx_file.getMIMETYPE().equals(cfg_mime))
                  {
                    correctMimeType = false;
                    expectedMimeType = cfg_mime;
                  }
                }
                // Stopping at the first match keeps one catalog file from being counted against
                // more than one entry.
                break;
              }
            }
            else
            {
              Element cfg_file_pattern_elem = cfg_file_elem.element("file-pattern");
              if  (cfg_file_pattern_elem != null)
              {
                String cfg_filepattern = cfg_file_pattern_elem.getStringValue();
                try
                {
                  // String.matches needs the whole name to fit the pattern text. An invalid
                  // pattern is logged and counts as no match, so the loop moves on to the next
                  // entry.
                  if (file_name.matches(cfg_filepattern))
                  {
                    found_file = true;
                  }
                }
                catch (PatternSyntaxException e)
                {
                  logger.error(new StringBuffer().append("Not a valid regular expression!").append(cfg_filepattern).toString());
                }

                if (found_file)
                {
                  String cfg_mime = cfg_file_pattern_elem.attributeValue("mime-type");
                  if (cfg_mime != null)
                  {
                    if (!pdx_file.isSetMIMETYPE() || !pdx_file.getMIMETYPE().equals(cfg_mime))
                    {
                      correctMimeType = false;
                      expectedMimeType = cfg_mime;
                    }
                  }

                  // Counts matches per pattern element. Every pattern starts at zero, so its
                  // count-min is checked below even if no file matched it.
                  Object pc = pattern_counter.get(cfg_file_pattern_elem);
                  if (pc == null)
                  {
                    pattern_counter.put(cfg_file_pattern_elem, new Integer(1));
                  }
                  else
                  {
                    Integer counter = (Integer)pc;
                    int c = counter.intValue();
                    pattern_counter.put(cfg_file_pattern_elem, new Integer(c+1));
                  }
                  break;
                }
              }
            }
          }

          // Report 09 needs both a matched entry and a MIME mismatch; an unmatched file is left to
          // the 06 check below.
          if (!correctMimeType)
          {
            if (found_file)
            {
              report(lang, "BMW_PC_013-09", "Wrong MIME-TYPE for file \"{0}\" in index.xml (CC). (found: {1}, expected: {2})", new Object[]{filepathname, pdx_file.getMIMETYPE(), expectedMimeType}, pdx_file, mq);
            }
          }
        }

        if (!found_file)
        {
          report(lang, "BMW_PC_013-06", "The file \"{0}\" is not allowed in the PDX.", new Object[]{filepathname}, pdx_file, mq);
        }
      }


      Iterator pat_it = pattern_counter.entrySet().iterator();
      while (pat_it.hasNext())
      {
        Map.Entry keyValue = (Map.Entry)pat_it.next();
        Element pattern = (Element)keyValue.getKey();
        Attribute min_p = pattern.attribute("count-min");
        Attribute max_p = pattern.attribute("count-max");
        String filepattern = pattern.getStringValue();
        Integer pc = (Integer)keyValue.getValue();
        int p_counter = pc.intValue();
        // -1 stands for an absent bound, so only bounds present in the configuration are checked.
        // A non-numeric attribute value makes the Integer constructor throw NumberFormatException.
        int min_pat = -1;
        int max_pat = -1;
        if (min_p != null)
        {
          min_pat = new Integer(min_p.getValue()).intValue();
        }
        if (max_p != null)
        {
          max_pat = new Integer(max_p.getValue()).intValue();
        }
        // With both bounds present and min above max, the pattern is only logged and neither count
        // is checked.
        if ((min_pat > -1) && (max_pat > -1) && (min_pat > max_pat))
        {
          logger.error(new StringBuffer().append("count-min > count-max for pattern").append(filepattern).toString());
          continue;
        }

        // The pattern element sits inside file, file-list and directory, so three parent steps
        // reach the directory whose dir-name appears in the messages.
        String pat_dir = pattern.getParent().getParent().getParent().element("dir-name").getStringValue();
        // Example: count-min 2 with one matching file reports 07, and count-max 1 with three
        // matching files reports 08.
        if ((min_pat > -1) && (p_counter < min_pat))
        {
          report(lang, "BMW_PC_013-07", "Only \"{0}\" files are matching pattern \"{1}\" in directory \"{2}\", there must be at least \"{3}\".", new Object[]{new Integer(p_counter), filepattern, pat_dir, new Integer(min_pat)}, cc, mq);
        }
        if ((max_pat > -1) && (p_counter > max_pat))
        {
          report(lang, "BMW_PC_013-08", "\"{0}\" files are matching pattern \"{1}\" in directory \"{2}\", there are only \"{3}\" files matching the pattern allowed.", new Object[]{new Integer(p_counter), filepattern, pat_dir, new Integer(max_pat)}, cc, mq);
        }
      }

      // Names still in the set were never matched by a catalog file, because each exact match
      // removed its name above.
      if (!mandatory_files.isEmpty())
      {
        Iterator mf_it = mandatory_files.iterator();
        while (mf_it.hasNext())
        {
          String missing_file = (String)mf_it.next();
          report(lang, "BMW_PC_013-05", "Mandatory file \"{0}\" not found in PDX.", new Object[]{missing_file}, cc, mq);
        }
      }

      // Removing each mandatory directory that held at least one catalog file leaves only the
      // missing ones for report 03.
      Iterator fd_it = found_mandatory_dirs.iterator();
      while (fd_it.hasNext())
      {
        String found_dir = (String)fd_it.next();
        if (mandatory_dirs.contains(found_dir)) mandatory_dirs.remove(found_dir);
      }

      if (!mandatory_dirs.isEmpty())
      {
        Iterator md_it = mandatory_dirs.iterator();
        while (md_it.hasNext())
        {
          String missing_dir = (String)md_it.next();
          report(lang, "BMW_PC_013-03", "Mandatory directory \"{0}\" not found in PDX.", new Object[]{missing_dir}, cc, mq);
        }
      }

    }
    else
    {
      report(lang, "BMW_PC_013-10", "Unknown container type. Check the SDG structure!", null, cc, mq);
    }

  }

  /**
   * Returns a filtered copy of the configuration root, so the loaded document stays unchanged
   * between runs. A directory or file with a use-cases child is removed unless one child's text
   * equals uc, and the same applies to an audiences child and aud. Entries without these children
   * are kept for every type and audience.
   */
  private Element filter_uc(Document doc, String uc, String aud)
  {
    Element root    = doc.getRootElement();
    Element copy    = root.createCopy();


    List directorys = copy.elements("directory");
    Iterator iter   = directorys.iterator();

    while(iter.hasNext())
    {
      Element directory = (Element)iter.next();
      Element dirUcs    = directory.element("use-cases");

      if(dirUcs != null)
      {
        List dirUcList      = dirUcs.elements();
        boolean foundUc     = false;
        Iterator uc_it      = dirUcList.iterator();
        while(uc_it.hasNext())
        {
          Element dirUc     = (Element)uc_it.next();
          String value         = dirUc.getStringValue();
          if(value.equals(uc))
          {
            foundUc = true;
          }
        }
        if(!foundUc)
        {
          copy.remove(directory);
        }
      }

      Element dirAuds = directory.element("audiences");
      if(dirAuds != null)
      {
        List dirAudList = dirAuds.elements();
        boolean foundAud= false;
        Iterator aud_it = dirAudList.iterator();
        while(aud_it.hasNext())
        {
          Element dirAud = (Element)aud_it.next();
          String value = dirAud.getStringValue();
          if(value.equals(aud))
          {
            foundAud = true;
          }
        }
        if(!foundAud)
        {
          copy.remove(directory);
        }
      }


      Element files = directory.element("file-list");
      if(files!=null)
      {
        List fileList = files.elements();
        Iterator iterator = fileList.iterator();
        while(iterator.hasNext())
        {
          Element file = (Element)iterator.next();
          Element fileUcs = file.element("use-cases");
          if(fileUcs!=null)
          {
            List fileUcList = fileUcs.elements();
            boolean foundUc = false;
            Iterator fuc_it = fileUcList.iterator();
            while(fuc_it.hasNext())
            {
              Element fuc = (Element)fuc_it.next();
              String value = fuc.getStringValue();
              if(value.equals(uc))
              {
                foundUc = true;
              }
            }
            if(!foundUc)
            {
              files.remove(file);
            }
          }
          Element fileAuds = file.element("audiences");
          if(fileAuds != null)
          {
            List fileAudList = fileAuds.elements();
            boolean foundAud = false;
            Iterator faud_it = fileAudList.iterator();
            while(faud_it.hasNext())
            {
              Element faud = (Element)faud_it.next();
              String value = faud.getStringValue();
              if(value.equals(aud))
              {
                foundAud = true;
              }
            }
            if(!foundAud)
            {
              files.remove(file);
            }
          }
        }
      }
    }
    return copy;
  }

  public void reset()
  {
    ruleExecuted = false;
  }

  public String getDescription(int lang)
  {
    return getString(lang, "BMW_PC_013-ld", "Prüfung des SHORT-NAME am CATALOG. Prüfung ob alle erforderlichen Dateien und ausschließlich zulässige Dateien im PDX-Container existieren. Zusätzlich werden die in der CATALOG-Datei definierten MIME-TYPEs geprüft.", null);
  }

  public String getShortDescription(int lang)
  {
    return getString(lang, "BMW_PC_013-sd", "Check files allowed in the PDX-container and MIME types.", null);
  }

  public int getLevel() { return 2; }
  public int getPrio() { return 14; }
  public boolean getRTRelevance() { return true; }

  public String getRuleVersion()
  {
    // Returns the text between the first and last space, so "$Revision: 664 $" yields "664".
    String cvsVer = "$Revision: 664 $";
    return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
  }

  /**
   * Returns false when the configuration file cannot be loaded, leaving config null so execute
   * must not run.
   */
  public boolean init(File ruledir)
  {
    Document conf = loadXmlFile(ruledir, "BMW_PC_013.xml");
    if (conf == null) { return false; }
    config = conf;
    return true;
  }
}
