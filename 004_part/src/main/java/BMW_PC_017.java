/*
 * Checks every FILE entry in the container catalog once per run: paths inside a doc folder are
 * skipped, a trailing version or version-delta suffix is cut off, and the remaining extension and
 * base path are matched against allowed character sets. Each failed check is reported to the
 * message queue with the FILE node as its location. The rule_done flag makes execute do its work a
 * single time until reset clears it, while the other methods return fixed metadata and localized
 * texts.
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

public class BMW_PC_017 extends AbstractRule {

	/**
	 * Set once the catalog has been scanned; execute returns at once while it is true, and reset
	 * clears it for a new run.
	 */
	private boolean rule_done = false;
	
	public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang) {
		CATALOG cc = storage.getCatalog();
		if (cc == null || rule_done) return;
		
		// Collects FILE elements at any depth below the catalog, not only its direct children.
		XmlObject filenodes[] = cc.selectPath("$this//FILE");
		for (int i = 0; i < filenodes.length; i++) {
			FILE file = (FILE)filenodes[i];
			String filepathname = file.getStringValue();
			
			// Paths under a doc folder, written with either slash style, are exempt from both
			// checks.
			if (filepathname.indexOf("/doc/")>=0 || filepathname.indexOf("\\doc\\")>=0) {
				continue;
			}

			Pattern p_version = Pattern.compile(".*[0-9]{3}_[0-9]{3}_[0-9]{3}");
			Pattern p_versionDelta = Pattern.compile(".*[0-9]{3}_[0-9]{3}_[0-9]{3}(-[0-9]{3}_[0-9]{3}_[0-9]{3}-[A-Za-z0-9]*_[0-9]{3}_[0-9]{3}_[0-9]{3}){1}");			
			Pattern p_versionDelta2 = Pattern.compile(".*[0-9]{3}_[0-9]{3}_[0-9]{3}(-[A-Za-z0-9]*_[0-9]{3}_[0-9]{3}_[0-9]{3}){1}");			
			Matcher mVersion = p_version.matcher(filepathname);
			Matcher mDelta = p_versionDelta.matcher(filepathname);
			Matcher mDelta2 = p_versionDelta2.matcher(filepathname);
			
			// The delta patterns are tried first because a delta name also ends in three digit
			// groups, so p_version would match it too and only cut the last twelve characters.
			if(mDelta.matches()) {
				// cut off the version delta part after the last '.'
				if (filepathname.lastIndexOf('.') >= 0) filepathname = filepathname.substring(0, filepathname.lastIndexOf('.'));
			}
			else if(mDelta2.matches()) {
				// cut off the version delta part after the last '.'
				if (filepathname.lastIndexOf('.') >= 0) filepathname = filepathname.substring(0, filepathname.lastIndexOf('.'));
			}
			else if(mVersion.matches()) {
				// cut off the trailing version number, e.g. "_001_002_003"
				filepathname = filepathname.substring(0, filepathname.length()-12);
			}

			//check the file extension
			String fileext = filepathname.substring(filepathname.lastIndexOf('.')+1, filepathname.length());
			// Drops the extension so the character check below sees only the path and base name.
			// If there is no '.', lastIndexOf gives -1 and fileext becomes the whole string.
			if (filepathname.lastIndexOf('.') >= 0) filepathname = filepathname.substring(0, filepathname.lastIndexOf('.'));

			// The extension may be empty or hold lowercase letters and hyphens only. For
			// "ecu/A_B.odx-d_001_002_003" the version cut leaves "ecu/A_B.odx-d", so fileext is
			// "odx-d" and passes, and "ecu/A_B" then passes the next check.
			Pattern p_ext = Pattern.compile("[a-z\\-]*"); // allowed chars in extension
			Matcher m = p_ext.matcher(fileext);
			if (!m.matches())
				report(lang, "BMW_PC_017-01", "File \"{0}\" has an extension which is not allowed.", new Object[]{filepathname} , file, mq);
			
			// Only letters, digits, underscore and forward slash are accepted, so backslashes,
			// leftover dots, hyphens or spaces in the path are reported.
			Pattern p_allowedChar = Pattern.compile("[A-Za-z0-9_\\/]*"); // allowed chars in DB name and pathname
			Matcher m2 = p_allowedChar.matcher(filepathname);
			if (!m2.matches())
				report(lang, "BMW_PC_017-02", "Filename or Pathname \"{0}\" has characters which are not allowed.", new Object[]{filepathname} , file, mq);
		}		
		
		rule_done = true;
	}

	public void reset() {
		rule_done = false;
	}

	public String getDescription(int lang) {
		return getString(lang, "BMW_PC_017-ld", "Check the FILE element in ABLOCK for forbidden characters.", null);
	}

	public String getShortDescription(int lang) {
		return getString(lang, "BMW_PC_017-sd", "Check filenames in ABLOCKs.", null);
	}

	public int getLevel() {
		return 2;
	}

	public int getPrio() {
		return 14;
	}

	public boolean getRTRelevance() {
		return true;
	}

	public String getRuleVersion() {
		String cvsVer = "$Revision: 132 $";
		// Takes the text between the first and last space of the keyword string, giving "132".
		return cvsVer.substring(cvsVer.indexOf(' ')+1,cvsVer.lastIndexOf(' '));
	}

	public boolean init(File ruleDir) {
		return true;
	}

}
