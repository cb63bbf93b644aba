/*
 * Compares the catalog's SHORT-NAME with the name of the PDX file the data came from, once storage
 * reports a source file ending in .pdx. The expected name is built by dropping the extension,
 * replacing each hyphen with two underscores and each dot with one underscore, and a mismatch is
 * reported on the catalog.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.ODX;
import odx201.cc.CATALOG;

public class BMW_PC_019 extends AbstractRule {

	private boolean rule_done = false;

	public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang) {
		CATALOG cc = storage.getCatalog();
		File pdx = storage.getFile(odx);
		
		// This return comes before the rule_done check, so when there is no source file nothing is
		// marked done.
		if(pdx == null) return;
		
		String pdx_filename = pdx.getName();
		
		if (cc == null || rule_done) return;

		// The extension test ignores case, and rule_done is set only inside this branch, so a
		// source that is not a .pdx file is checked again on each call.
		if(pdx_filename.toLowerCase().endsWith(".pdx")) {
			// get pdx filename without extension
			pdx_filename = pdx_filename.substring(0, pdx_filename.length()-4);
			// E.g. "ECU-A.v1.pdx" becomes "ECU-A.v1", then "ECU__A.v1", then "ECU__A_v1".
			pdx_filename = pdx_filename.replaceAll("[\\-]","__"); // replace - with __ and . with _
			pdx_filename = pdx_filename.replaceAll("[\\.]","_");
		
			// The comparison is exact and case-sensitive.
			if(!cc.getSHORTNAME().equals(pdx_filename))
				report(lang, "BMW_PC_019-01", "The SHORT-NAME \"{0}\" of the index.xml (CC) is not set according to the PDX-Filename \"{1}\"", new Object[]{cc.getSHORTNAME(), pdx_filename}, cc, mq);

			rule_done = true;
		}
	}
	
	public void reset() {
		rule_done = false;
	}
	
	public String getDescription(int lang) {
		return getString(lang, "BMW_PC_019-ld", "SHORT-NAME of index.xml (CC) must be set according to the PDX-Filename.", null);
	}
	
	public String getShortDescription(int lang) {
		return getString(lang, "BMW_PC_019-sd", "SHORT-NAME of index.xml (CC).", null);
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
		String cvsVer = "$Revision: 111 $";
		return cvsVer.substring(cvsVer.indexOf(' ')+1,cvsVer.lastIndexOf(' '));
	}
	
	public boolean init(File ruleDir) {
		return true;
	}
}
