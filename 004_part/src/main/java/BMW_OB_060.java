/*
 * Reports ECU-VARIANTs whose ECU-VARIANT-PATTERNs collide with those of another ECU-VARIANT under
 * the same BASE-VARIANT. execute walks the ECU-VARIANTs of one container. doTheWork files each
 * variant under the short name of its first BASE-VARIANT parent, then createAndCheckEVPWrapper
 * compares its wrapped patterns with those of variants stored earlier. Both maps persist across
 * execute calls until reset, so variants from earlier documents take part in later comparisons.
 * Pattern equality rests on the hash codes built by the two inner wrapper classes.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import odx201.BASEVARIANT;
import odx201.DIAGLAYER;
import odx201.DIAGLAYERCONTAINER;
import odx201.ECUVARIANT;
import odx201.ECUVARIANTPATTERN;
import odx201.MATCHINGPARAMETER;
import odx201.ODX;
import odx201.PARENTREF;

/**********************************************************************

This rule is to verify the ECU-VARIANT-PATTERN in different ECU-VARIANTs 
referencing the same BASE-VARIANT are not ambiguous.

**********************************************************************/

public class BMW_OB_060 extends AbstractRule {

	private IF_OdxDataStorage storage;

	/**
	 * Maps a BASE-VARIANT short name to the set of ECU-VARIANTs filed under it; sameBaseVariant
	 * scans these sets to decide whether two variants belong together.
	 */
	private HashMap mapBVnameToEVs = new HashMap();
	/**
	 * Maps each stored ECU-VARIANT to the ordered Vector of its pattern wrappers; a variant found
	 * in conflict is not added here.
	 */
	private HashMap vectorsOfEVPatternWrapper = new HashMap();
	private int lang;
	private IF_MessageQueue msq;

	public boolean init(File ruleDir) {
		return true;
	}

	public void execute(ODX odx, IF_OdxDataStorage storage,IF_MessageQueue msq, int lang) {

		if (!odx.isSetDIAGLAYERCONTAINER()) {
			return;
		}
		// store the storage for later use
		this.storage = storage;
		this.lang=lang;
		// lang and msq are kept in fields so doTheWork can pass them to report.
		this.msq=msq;
		DIAGLAYERCONTAINER dlc = odx.getDIAGLAYERCONTAINER();
		
		if(!dlc.isSetECUVARIANTS()) return;

		ECUVARIANT[] ev = dlc.getECUVARIANTS().getECUVARIANTArray();
		for (int i = 0; i < ev.length; i++) {
			doTheWork(ev[i]);
		}
		
	}

	private void doTheWork(ECUVARIANT ev) {
		
		// A variant lacking patterns or parent refs is never registered, so it takes no part in
		// any comparison.
		if(!ev.isSetECUVARIANTPATTERNS()) return;
		if(!ev.isSetPARENTREFS()) return;
		
		PARENTREF[] pr = ev.getPARENTREFS().getPARENTREFArray();
		for (int i = 0; i < pr.length; i++) {
			// Get the DIAGLAYER object this ID is refering to
			DIAGLAYER dl = (DIAGLAYER) storage.getElementByID(pr[i]);

			// If not BASE-VARIANT then this rule is not relevant
			// we need only BASE-VARIANTS
			if (!(dl instanceof BASEVARIANT))
				continue;

			// Grouping is by short name, so BASE-VARIANTs that share a short name share one set.
			HashSet set = (HashSet) mapBVnameToEVs.get(dl.getSHORTNAME());
			if (null == set) {
				set = new HashSet(0);
				mapBVnameToEVs.put(dl.getSHORTNAME(), set);
			}
			set.add(ev);
			
			// The variant is added to its set before this call, so sameBaseVariant already sees it
			// next to the stored variants.
			ECUVARIANT conflictingEV = createAndCheckEVPWrapper(ev);
			if(null!=conflictingEV) {
				report(lang, "BMW_OB_060-01", "The ECU-VARIANT-PATTERNs in at least ECU-VARIANTs \"{0}\" and \"{1}\" are ambigious.", new Object[]{ev.getSHORTNAME(),conflictingEV.getSHORTNAME()}, ev, msq);
			}
			
			// we just need to check first BASE-VARIANT.
			break;
		}
	}

	private ECUVARIANT createAndCheckEVPWrapper(ECUVARIANT ev) {

		ECUVARIANTPATTERN[] evp = ev.getECUVARIANTPATTERNS().getECUVARIANTPATTERNArray();
		Vector evpwVector = new Vector(0);
		for(int i=0;i<evp.length;i++) {
			evpwVector.add(new ECUVARIANTPATTERNWrapper(evp[i]));
		}		

		// HashMap iteration order decides which stored variant is returned when several conflict.
		Iterator it = vectorsOfEVPatternWrapper.keySet().iterator();
		while(it.hasNext()) {
			ECUVARIANT ev2 = (ECUVARIANT)it.next();
			if(!sameBaseVariant(ev,ev2)) continue;
			Vector elem = (Vector)vectorsOfEVPatternWrapper.get(ev2);
			// Patterns are compared by position up to the shorter list. With stored patterns [P1,
			// P2] and new [Q1], only P1 is compared with Q1, and a match at any index returns the
			// stored variant at once.
			int min=elem.size();
			if(evpwVector.size()<min) min=evpwVector.size();
			for(int i=0;i<min;i++) {
				if(elem.get(i).equals(evpwVector.get(i))) return ev2;
			}
		}
		// Reached only when no variant under the same BASE-VARIANT matched.
		vectorsOfEVPatternWrapper.put(ev,evpwVector);
		return null;
	}

	private boolean sameBaseVariant(ECUVARIANT ev, ECUVARIANT ev2) {
		Iterator it = mapBVnameToEVs.values().iterator();
		while(it.hasNext()) {
			HashSet set = (HashSet)it.next();
			if(set.contains(ev) && set.contains(ev2)) return true;
		}
		return false;
	}
	
	public String getDescription(int lang) {
		return getString(lang, "BMW_OB_060-ld", "The ECU-VARIANT-PATTERN shall be unique among those ECU-VARIANTs that reference the same BASE-VARIANT.", null);
	}

	public String getShortDescription(int lang) {
		return getString(lang, "BMW_OB_060-sd", "The ECU-VARIANT-PATTERN shall be unique among those ECU-VARIANTs that reference the same BASE-VARIANT.", null);
	}

	public int getLevel() {
		return 2;
	}

	public int getPrio() {
		return -1;
	}

	public boolean getRTRelevance() {
		return true;
	}

	public String getRuleVersion() {
		String cvsVer="$Revision: 377 $";
		// Takes the text between the first and last space: "$Revision: 377 $" gives "377".
		return cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer.lastIndexOf(' '));
	}
	
	
	/**
	 * Wraps one ECU-VARIANT-PATTERN as the set of its matching parameters, so the order of those
	 * parameters plays no part in comparison.
	 */
	class ECUVARIANTPATTERNWrapper {
		ECUVARIANTPATTERN evp=null;
		HashSet set=null;
		

		public ECUVARIANTPATTERNWrapper(ECUVARIANTPATTERN evp) {
			this.evp=evp;
			set=new HashSet(0);
			MATCHINGPARAMETER[] mp=evp.getMATCHINGPARAMETERS().getMATCHINGPARAMETERArray();
			for(int i=0;i<mp.length;i++) {
				set.add(new MATCHINGPARAMETERWrapper(mp[i]));
			}
		}

		/**
		 * Sums the parameter hashes, so the result does not depend on set iteration order.
		 */
		public int hashCode() {
			int hashcode=0;
			Iterator it=set.iterator();
			while(it.hasNext()) {
				MATCHINGPARAMETERWrapper elem=(MATCHINGPARAMETERWrapper)it.next();
				hashcode+=elem.hashCode();
			}
			return hashcode;
		}

		/**
		 * True when each parameter of this wrapper has a hash-equal parameter in the other. Extra
		 * parameters in the other are not examined, and an empty parameter set yields true.
		 */
		public boolean equals(Object anotherEVP) {
			if(!(anotherEVP instanceof ECUVARIANTPATTERNWrapper)) return false;
			ECUVARIANTPATTERNWrapper evpw=(ECUVARIANTPATTERNWrapper)anotherEVP;

			Iterator it=set.iterator();
			while(it.hasNext()) {
				if(!evpw.containsMATCHINGPARAMETERWrapper((MATCHINGPARAMETERWrapper)it.next())) return false;
			}
			return true;
		}

		private boolean containsMATCHINGPARAMETERWrapper(MATCHINGPARAMETERWrapper elem) {
			Iterator it=set.iterator();
			while(it.hasNext()) {
				MATCHINGPARAMETERWrapper elem2=(MATCHINGPARAMETERWrapper)it.next();
				// Matching is by hash code alone, not by comparing field values.
				if(elem2.hashCode()==elem.hashCode()) return true;
			}
			return false;
		}
		
		
	}
	
	
	/**
	 * Keeps Object.equals, so the HashSet holds one entry per parameter even when two hash alike.
	 */
	class MATCHINGPARAMETERWrapper  {
		MATCHINGPARAMETER mp=null;
		public MATCHINGPARAMETERWrapper(MATCHINGPARAMETER mp) {
			this.mp=mp;
		}
		/**
		 * Adds the String hash codes of the DIAG-COMM short name, the OUT-PARAM short name and the
		 * expected value.
		 */
		public int hashCode() {
			return mp.getDIAGCOMMSNREF().getSHORTNAME().hashCode()+mp.getOUTPARAMIFSNREF().getSHORTNAME().hashCode()+mp.getEXPECTEDVALUE().hashCode();
		}
	}

    public void reset() {
        super.reset();
        // Clears the accumulated variants so the next run starts comparing from empty.
        mapBVnameToEVs.clear();
        vectorsOfEVPatternWrapper.clear();
    }

}
