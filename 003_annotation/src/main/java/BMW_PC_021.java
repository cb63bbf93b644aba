/*
 * Reports every FILE entry of the container catalog whose text matches the index.xml pattern.
 * execute reads the catalog from storage and sets rule_done afterwards, so later calls return at
 * once until reset clears the flag.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.ODX;
import odx201.cc.CATALOG;
import odx201.cc.FILE;

import org.apache.xmlbeans.XmlObject;

/**
 * Die index.xml darf sich nicht selber referenzieren.
 */
public class BMW_PC_021 extends AbstractRule {
	
	private boolean rule_done = false;
		
	public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang){
		
		CATALOG cc = storage.getCatalog();
		// Without a catalog the method returns before rule_done is set, so a later call that has a
		// catalog still runs.
		if (cc == null || rule_done){
			return;
		}
		XmlObject[] cc_files = cc.selectPath(".//FILE");
		for(int i = 0;i < cc_files.length;i++){
			FILE cc_file = (FILE)cc_files[i];
			// The pattern is unanchored, so any value containing the name, such as
			// "data/index.xml", is reported.
			if(cc_file.getStringValue().matches(".*index.xml.*")){
				report(lang, "BMW_PC_021-01", "index.xml (CC) contains a reference to itself.", new Object[]{}, cc_file, mq);
			}
		}
		
		rule_done = true;		
		
	}
	
	public void reset(){
		rule_done = false;
	}
	
	public String getDescription(int lang) {
		return getString(lang, "BMW_PC_021-ld", "The index.xml (CC) must not contain a reference to itself.", null);
	}

	public String getShortDescription(int lang) {
		return getString(lang, "BMW_PC_021-sd", "Self reference of index.xml (CC)", null);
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
		return cvsVer.substring(cvsVer.indexOf(' ')+1, cvsVer.lastIndexOf(' '));
	}

	public boolean init(File ruleDirectory) {
		return true;
	}
}
