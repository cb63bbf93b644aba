/*
 * Cross-checks the ABLOCK file references of the container catalog against the ZIP entries held in
 * storage. execute copies the entry map and removes each name that an ABLOCK not marked UNUSED
 * references, reporting references that have no entry. It then reports every entry left over
 * except index.xml and directories. rule_done limits the work to one run until reset clears it.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import de.schlichtherle.util.zip.ZipEntry;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import odx201.ODX;
import odx201.cc.ABLOCK;
import odx201.cc.CATALOG;
import odx201.cc.FILE;
import odx201.cc.UPDSTATUS;

/**
 * Die index.xml muss jede enthaltene Datei referenzieren und ABLOCK haben nur ein FILE-Element in der Referenz.
 * 
 */
public class BMW_PC_022 extends AbstractRule {
	
	private boolean rule_done = false;

	@SuppressWarnings("unchecked")
	public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang){
		
		CATALOG cc = storage.getCatalog();
		if (cc == null || rule_done){
			return;
		}
		
		// Kopie aller Zip-Eintraege
		HashMap zip_files = new HashMap(storage.getZIPEntries());
		// HashSet zum Speichern der Eintraege, die bereits gefunden wurden.
		HashSet removed = new HashSet();
		
		// The shallow map copy lets removals mark referenced names without touching the storage's
		// own map. The leftover-entry loop sits inside this block, so a catalog without ABLOCKS
		// reports nothing.
		if(cc.isSetABLOCKS()){
			ABLOCK[] ablocks = cc.getABLOCKS().getABLOCKArray();
			for(int i = 0;i < ablocks.length;i++){
				ABLOCK ablock = ablocks[i];
				// ABLOCKs marked UNUSED are skipped, so their files are neither checked nor
				// counted as referenced, and they show up as unreferenced below.
				if(ablock.isSetUPD() && ablock.getUPD() == UPDSTATUS.UNUSED){
					continue;
				}
				
				if(!ablock.isSetFILES()){
					report(lang, "BMW_PC_022-01", "ABLOCK \"{0}\" has no FILE-Element.", 
							new Object[]{ablock.getSHORTNAME()}, ablock, mq);
				}
				else{
					FILE[] files = ablock.getFILES().getFILEArray();
					// More than one FILE is reported, yet every file is still matched in the loop
					// below.
					if(files.length > 1){
						report(lang, "BMW_PC_022-02", "ABLOCK \"{0}\" has more than one FILE Element.", 
								new Object[]{ablock.getSHORTNAME()}, ablock, mq);
					}
					for(int j = 0;j < files.length;j++){
						String file = files[j].getStringValue();
						// A name referenced twice is removed on its first hit and found in removed
						// on the second, so it draws no missing-file report; only names never
						// present in the ZIP map are reported.
						if(zip_files.containsKey(file)){
							// gefundenen Eintrag aus Zip entfernen und in removed speichern
							zip_files.remove(file);
							removed.add(file);
						}	
						// nur melden, wenn diese Datei nicht bereits gefunden wurde
						else if (!removed.contains(file))
						{
							report(lang, "BMW_PC_022-03", "The referenced file \"{0}\" was not found in the PDX.", 
									new Object[]{file}, ablock, mq);
						}
					}
				}
			}
			
			// Alle uebrigen Eintraege sind nicht in der CC-Datei referenziert
			Iterator it = zip_files.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry pair = (Map.Entry)it.next();
				String zfile = pair.getValue().toString();
				// Values must be ZipEntry objects or this cast throws; the index.xml test compares
				// the entry's string form, not its map key.
				ZipEntry entry = (ZipEntry) pair.getValue();
				// Verzeichnisse werden nicht gemeldet
				if(!zfile.equals("index.xml") && !entry.isDirectory()){
					report(lang, "BMW_PC_022-04", "The file \"{0}\" is not referenced from index.xml (CC).", 
							new Object[]{zfile}, cc, mq);
				}
			}
		}
		
		rule_done = true;		
		
	}
	
	public void reset(){
		rule_done = false;
	}

	public String getDescription(int lang) {
		return getString(lang, "BMW_PC_022-ld", "ABLOCK must have exactly one FILE element. " +
				"Each referenced file must exist in the PDX and for each file in PDX " +
				"must exist an ABLOCK in index.xml (CC).", null);
	}

	public String getShortDescription(int lang) {
		return getString(lang, "BMW_PC_022-sd", "ABLOCKS in CONTAINER-Catalog (CC, index.xml).", null);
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
		String cvsVer = "$Revision: 588 $";
		return cvsVer.substring(cvsVer.indexOf(' ')+1, cvsVer.lastIndexOf(' '));
	}

	public boolean init(File ruleDirectory) {
		return true;
	}
}
