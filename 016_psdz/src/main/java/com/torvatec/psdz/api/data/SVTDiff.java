package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.InputSource;

/**
 * Two {@link SVT} element where one is real one is nominal data can be compared using this class. In the result there are three kinds of elements and one element kind is
 * "both".
 */
public class SVTDiff extends SVT implements SVTXMLHelper {
	/**
	 * The XML constructor leaves these three collections modifiable, so addECU and
	 * addSVKComparisonInfo can fill them. The comparing constructor wraps them as unmodifiable, so
	 * on such an instance those methods throw UnsupportedOperationException.
	 */
	private List mOnlyIst;
	private List mOnlySoll;
	private Map mBoth;

	/**
	 * construct a new comparison result where only the XML representation is given.
	 * 
	 * @param pXML
	 *            the XML representation as string
	 */
	public SVTDiff(String pXML) {
		// These are created before parseXML because parseXML hands this object to the parser as
		// its helper, and the collections must already exist then.
		mOnlyIst = new ArrayList();
		mOnlySoll = new ArrayList();
		mBoth = new HashMap();
		parseXML(pXML);
	}

	/**
	 * constructs a new comparison result on basis of two separate {@link SVT}.
	 * 
	 * @param pSVTIst
	 *            the real SVT
	 * @param pSVTSoll
	 *            the nominal SVT
	 */
	public SVTDiff(SVT pSVTIst, SVT pSVTSoll) {
		// Java requires the super call to come first, so pSVTSoll reaches the base constructor
		// before the null check below runs.
		super(pSVTSoll);

		if (pSVTIst == null) {
			throw new PSdZArgumentException("L_2_1", 243, "SVTIst must not be null", -1);
		}
		if (pSVTSoll == null) {
			throw new PSdZArgumentException("L_2_1", 244, "SVTSoll must not be null", -1);
		}

		setCreated(new Date());
		setCreatedBy("PSdZ SVTDiff Generator");

		// Push IST ECUs to map for lookup
		List ecuIst = pSVTIst.getECUs();
		Map ecuIstMap = new HashMap(ecuIst.size());
		for (int i = 0, n = ecuIst.size(); i < n; i++) {
			ECU ecu = (ECU) ecuIst.get(i);
			ECUIdentifier ecuIdentifier = ecu.getPrimaryKey();
			// If two ECUs share a primary key, the later one replaces the earlier, so only the
			// last one takes part in the comparison.
			ecuIstMap.put(ecuIdentifier, ecu);
		}

		// Push SOLL ECUs to map for lookup
		List ecuSoll = pSVTSoll.getECUs();
		Map ecuSollMap = new HashMap(ecuSoll.size());
		for (int i = 0, n = ecuSoll.size(); i < n; i++) {
			ECU ecu = (ECU) ecuSoll.get(i);
			ECUIdentifier ecuIdentifier = ecu.getPrimaryKey();
			ecuSollMap.put(ecuIdentifier, ecu);
		}

		// Process general diff
		// But first set built up datastructures
		// Both
		List common = new ArrayList(ecuSollMap.keySet());
		// All three key lists come from HashMap key sets, so the order of the resulting ECUs is
		// unspecified.
		common.retainAll(ecuIstMap.keySet());
		// Ist Only
		List onlyIst = new ArrayList(ecuIstMap.keySet());
		onlyIst.removeAll(ecuSollMap.keySet());
		// Soll Only
		List onlySoll = new ArrayList(ecuSollMap.keySet());
		onlySoll.removeAll(ecuIstMap.keySet());

		// Copy ECUs to own storage
		// ECUs only in IST
		mOnlyIst = new ArrayList(onlyIst.size());
		for (int i = 0, n = onlyIst.size(); i < n; i++) {
			ECUIdentifier ecuIdentifier = (ECUIdentifier) onlyIst.get(i);
			mOnlyIst.add(new ECU((ECU) ecuIstMap.get(ecuIdentifier)));
		}
		mOnlyIst = Collections.unmodifiableList(mOnlyIst);
		// ECUs only in SOLL
		mOnlySoll = new ArrayList(onlySoll.size());
		for (int i = 0, n = onlySoll.size(); i < n; i++) {
			ECUIdentifier ecuIdentifier = (ECUIdentifier) onlySoll.get(i);
			mOnlySoll.add(new ECU((ECU) ecuSollMap.get(ecuIdentifier)));
			// Mark source SVT ECUs to be changed

			// Search all ECUs in soll with a matching identifier
			for (int j = 0, m = pSVTSoll.getECUList().size(); j < m; j++) {
				ECU svtECU = pSVTSoll.getECUList().get(j);

				if ((new ECUIdentifier(svtECU.getDiagAddresses().get(0), svtECU.getBaseVariant()))
						.equals(ecuIdentifier)) {
					svtECU.setChanged(true);
				}
			}
		}
		mOnlySoll = Collections.unmodifiableList(mOnlySoll);
		// ECUs in IST and SOLL
		mBoth = new HashMap(common.size());
		for (int i = 0, n = common.size(); i < n; i++) {
			ECUIdentifier ecuIdentifier = (ECUIdentifier) common.get(i);
			ECU ecuSvtIst = (ECU) ecuIstMap.get(ecuIdentifier);
			ECU ecuSvtSoll = (ECU) ecuSollMap.get(ecuIdentifier);
			// Shared ECUs keep their SVK comparison, which holds copies of both ECUs, keyed by the
			// primary key.
			SVKDiff svkDiff = new SVKDiff(ecuSvtIst, ecuSvtSoll);
			mBoth.put(ecuIdentifier, svkDiff);
		}
		mBoth = Collections.unmodifiableMap(mBoth);
	}

	/**
	 * parse the XML representation and build up the containing structure.
	 * 
	 * @param pSVTAsXML
	 *            an XML representation of the {@link SVT} comparison result.
	 */
	public void parseXML(final String pSVTAsXML) {
		if (pSVTAsXML == null) {
			throw new PSdZArgumentException("L_2_1", 241, "SVTAsXML must not be null", -1);
		}
		parseXML(new InputSource(new StringReader(pSVTAsXML)));
	}

	/**
	 * parse the XML representation and build up the containing structure.
	 * 
	 * @param pInputSource
	 *            an XML input source which can be handled with the XML parser.
	 * @see InputSource
	 */
	public void parseXML(InputSource pInputSource) {
		super.parseXML(pInputSource, this);
	}

	/**
	 * return the SVTDiff as XML String representation.
	 * 
	 * @return the XML String representation of this object.
	 */
	public String getAsXML() {
		return super.getAsXML(this);
	}

	/**
	 * return the list of {@link ECU} which are found in the real SVT but not in the nominal SVT.
	 * 
	 * @return list of {@link ECU}
	 */
	public List getOnlyIst() {
		return mOnlyIst;
	}

	/**
	 * return the list of {@link ECU} which are only found in the nominal SVT an but not in the real SVT.
	 * 
	 * @return list of {@link ECU}
	 */
	public List getOnlySoll() {
		return mOnlySoll;
	}

	/**
	 * returns a map of {@link ECU} which appear in the real and in the nominal SVT.
	 * 
	 * @return {@link Map} of {@link ECUIdentifier} to {@link SVKDiff}
	 */
	public Map getBoth() {
		return mBoth;
	}

	/**
	 * return the {@link ECU} list which resides in the {@link SVT}. For the comparison result this is "onlyIst" + "onlySoll" + "both".
	 * 
	 * @see SVTXMLHelper#getECUList()
	 */
	public List getECUList() {
		List result = new ArrayList();
		result.addAll(mOnlyIst);
		result.addAll(mOnlySoll);

		for (Iterator it = mBoth.values().iterator(); it.hasNext();) {
			SVKDiff svkDiff = (SVKDiff) it.next();
			// For shared ECUs only the nominal copy is listed. The order is onlyIst, then
			// onlySoll, then shared ECUs in HashMap order.
			result.add(svkDiff.mEcuSvtSoll);
		}
		return result;
	}

	/**
	 * The comparison always has comparison info. See also {@link SVTDiff#getOnlyIst()}, {@link SVTDiff#getOnlySoll()} and {@link SVTDiff#getBoth()} .
	 * 
	 * @return always true
	 */
	public boolean hasComparisonInfo() {
		return true;
	}

	/**
	 * in the nominal {@link SVT} there is an ECU which may be in the real SVT or not.
	 * 
	 * @see SVTXMLHelper#isInSVTSoll(ECU)
	 */
	public boolean isInSVTSoll(ECU pECU) {
		// The one-side lists are matched by ECU equality, while the shared map is matched by
		// primary key.
		if (mOnlySoll.contains(pECU))
			return true;
		return mBoth.containsKey(pECU.getPrimaryKey());
	}

	/**
	 * in the real {@link SVT} there is an ECU which may be in the nominal SVT or not.
	 * 
	 * @see SVTXMLHelper#isInSVTIst(ECU)
	 */
	public boolean isInSVTIst(ECU pECU) {
		if (mOnlyIst.contains(pECU))
			return true;
		return mBoth.containsKey(pECU.getPrimaryKey());
	}

	/**
	 * tells whether or not the {@link SGBMID} belongs to the nominal SVT.
	 * 
	 * @see SVTXMLHelper#isInSVTSoll(ECU, SGBMID)
	 */
	public boolean isInSVTSoll(ECU pECU, SGBMID pID) {
		if (mOnlySoll.contains(pECU)) {
			return true;
		}
		SVKDiff svkDiff = (SVKDiff) mBoth.get(pECU.getPrimaryKey());
		if (svkDiff == null) {
			return false;
		}
		if (svkDiff.getSVKSollOnly().contains(pID)) {
			return true;
		}
		// Each pair is [ist, soll]. The first pair that contains pID decides. For a pair {A ist, B
		// soll}, B yields true and A yields false, because A is not the nominal entry.
		for (int i = 0, n = svkDiff.getSVKBoth().size(); i < n; i++) {
			SGBMID[] sids = (SGBMID[]) svkDiff.getSVKBoth().get(i);
			if (sids[1].equals(pID)) {
				return true;
			}
			else if (sids[0].equals(pID)) {
				return false;
			}
		}
		return false;
	}

	/**
	 * tells whether or not the {@link SGBMID} belongs to the real SVT.
	 * 
	 * @see SVTXMLHelper#isInSVTIst(ECU, SGBMID)
	 */
	public boolean isInSVTIst(ECU pECU, SGBMID pID) {
		if (mOnlyIst.contains(pECU)) {
			return true;
		}
		SVKDiff svkDiff = (SVKDiff) mBoth.get(pECU.getPrimaryKey());
		if (svkDiff == null) {
			return false;
		}
		if (svkDiff.getSVKIstOnly().contains(pID)) {
			return true;
		}

		// This mirrors isInSVTSoll with the indexes swapped. For a pair {A ist, B soll}, A yields
		// true and B yields false.
		for (int i = 0, n = svkDiff.getSVKBoth().size(); i < n; i++) {
			SGBMID[] sids = (SGBMID[]) svkDiff.getSVKBoth().get(i);
			if (sids[0].equals(pID)) {
				return true;
			}
			else if (sids[1].equals(pID)) {
				return false;
			}
		}
		return false;
	}

	/**
	 * only in the context of nominal SVT this function is responsible. It tells whether or not the {@link SGBMID} is changed against the nominal SVT. It can be interpreted
	 * as the SGBM is to be programmed differentially.
	 * 
	 * @see SVTXMLHelper#isDifferentiallyProgrammable(ECU, SGBMID)
	 */
	public boolean isDifferentiallyProgrammable(ECU pECU, SGBMID pID) {
		// The ECU-level flag overrides everything, so no SGBMID of a non-differential ECU counts.
		if (pECU.isDifferentiallyProgrammable() == false) {
			return false;
		}

		SVKDiff svkDiff = (SVKDiff) mBoth.get(pECU.getPrimaryKey());
		if (svkDiff == null) {
			return false;
		}
		for (int i = 0, n = svkDiff.getSVKBoth().size(); i < n; i++) {
			SGBMID[] sids = (SGBMID[]) svkDiff.getSVKBoth().get(i);
			if (sids[0].equals(pID) || sids[1].equals(pID)) {
				// If any of the SGBMID are equal (implicitly checking
				// for same FlashClass)
				// And the overall SGBM are not equal, then this SGBM
				// is to be programming differentially
				return !sids[0].equals(sids[1]);
			}
		}
		// SGBMID does not apper in any IST or SOLL
		return false;
	}

	/**
	 * delivers the list of {@link SGBMID} of the {@linkplain ECU}. It means that this function return "all SGBMIDs" means the union of the real and nominal.
	 * 
	 * @see SVTXMLHelper#getSGBMIDs(ECU)
	 */
	public List getSGBMIDs(ECU pECU) {
		List result = new ArrayList();

		if (mOnlyIst.contains(pECU)) {
			result.addAll(pECU.getSVK().getSGBMIDs());
		}
		if (mOnlySoll.contains(pECU)) {
			// For shared ECUs, each pair contributes its ist entry and adds the soll entry only
			// when it differs. Pair {A, A} adds A, and {A, B} adds A and B.
			result.addAll(pECU.getSVK().getSGBMIDs());
		}
		SVKDiff svkDiff = (SVKDiff) mBoth.get(pECU.getPrimaryKey());
		if (svkDiff != null) {
			for (int i = 0, n = svkDiff.getSVKBoth().size(); i < n; i++) {
				SGBMID[] sids = (SGBMID[]) svkDiff.getSVKBoth().get(i);
				result.add(sids[0]);
				// Only add if SGBMID are not equal
				if (!sids[0].equals(sids[1])) {
					result.add(sids[1]);
				}
			}
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 * This method can be used to push new comparison result objects into this comparison object. Note that when pInSoll and pInIst is set to true then the present {@link ECU}
	 * and its {@link SVK} is also present in the SVKDiff. In {@link #mBoth} and contained {@link SVKDiff} the "Soll" {@linkplain ECU} is saved. So think about using the return
	 * values of {@link #getBoth()} in a later perspective. Maybe the real {@linkplain ECU} needs to be restored.
	 */
	public void addECU(ECU pAECU, boolean pInSoll, boolean pInIst) {
		ECU pECU = pAECU;
		if (pECU == null) {
			throw new PSdZArgumentException("L_2_1", 245, "ECU must not be null", -1);
		}
		if (pInSoll && !pInIst) {
			mOnlySoll.add(pECU);
		}
		else if (!pInSoll && pInIst) {
			mOnlyIst.add(pECU);
		}
		else if (pInSoll && pInIst) {
			// This creates an empty SVK comparison. Its entries arrive later through
			// addSVKComparisonInfo.
			mBoth.put(pECU.getPrimaryKey(), new SVKDiff(pECU));
		}
		else
			throw new PSdZArgumentException("L_2_2", 246, "ECU is neither in inst nor soll", pECU.getPrimaryDiagAddress().getOffsetAsInt());
	}

	/**
	 * {@inheritDoc}
	 * This implementation requires that the given {@link ECU} is already present or has been added by {@link #addECU(ECU, boolean, boolean)}.
	 * 
	 */
	public void addSVKComparisonInfo(ECU pECU, SGBMID pID, boolean pInSoll, boolean pInIst) {
		// For one-side ECUs, SGBMID info is ignored, because all of their SGBMIDs already belong
		// to that side.
		if (mOnlySoll.contains(pECU)) {
			return;
		}
		if (mOnlyIst.contains(pECU)) {
			return;
		}
		// diff is null when the ECU was never added with both flags, and the calls below then
		// throw NullPointerException. If both flags are false, nothing is recorded.
		SVKDiff diff = (SVKDiff) mBoth.get(pECU.getPrimaryKey());
		if (pInSoll && pInIst) {
			SGBMID[] sids = new SGBMID[2];
			// The same object fills both slots, so the pair reads as unchanged.
			sids[0] = sids[1] = pID;
			diff.getSVKBoth().add(sids);
		}
		if (pInSoll && !pInIst) {
			diff.addSoll(pID);
		}
		if (pInIst && !pInSoll) {
			diff.addIst(pID);
		}
	}

	/**
	 * represents a comparison between real SVK and nominal SVK.
	 */
	public static class SVKDiff {
		private ECU mEcuSvtSoll;
		private List mSVKIstOnly;
		private List mSVKSollOnly;
		private List mSVKBoth;
		private boolean mIsDifferentiallyProgrammable;

		/**
		 * creates a new <b>empty</b> comparison result object.
		 * 
		 * @param pEcuSvtSoll
		 *            the ECU inside the nominal SVT profile.
		 */
		public SVKDiff(ECU pEcuSvtSoll) {
			if (pEcuSvtSoll == null) {
				throw new PSdZArgumentException("L_2_1", 247, "EcuSvtSoll must not be null", -1);
			}
			mSVKIstOnly = new ArrayList();
			mSVKSollOnly = new ArrayList();
			mSVKBoth = new ArrayList();
			mEcuSvtSoll = pEcuSvtSoll;
		}

		/**
		 * creates a new comparison result object with real and nominal {@linkplain ECU}s.
		 * 
		 * @param pEcuSvtIst
		 *            the real {@linkplain ECU}
		 * @param pEcuSvtSoll
		 *            the nominal {@linkplain ECU}
		 */
		public SVKDiff(ECU pEcuSvtIst, ECU pEcuSvtSoll) {
			if (pEcuSvtIst == null) {
				throw new PSdZArgumentException("L_2_1", 248, "EcuSvtIst must not be null", -1);
			}
			if (pEcuSvtSoll == null) {
				throw new PSdZArgumentException("L_2_1", 247, "EcuSvtSoll must not be null", -1);
			}

			mSVKIstOnly = new ArrayList();
			mSVKSollOnly = new ArrayList();
			mSVKBoth = new ArrayList();

			// Copy ECUs and their SVKs to own storage
			ECU ecuSvtIst = new ECU(pEcuSvtIst);
			// Only this constructor sets the flag, taken from the real ECU. The single-ECU
			// constructor leaves it false.
			mIsDifferentiallyProgrammable = ecuSvtIst.isDifferentiallyProgrammable();

			// additionally to SVKDiff SVTDiff.mBoth keeps the "Soll" value.
			mEcuSvtSoll = new ECU(pEcuSvtSoll);

			// Determine differences in SVKs
			StandardSVK svkIst = ecuSvtIst.getSVK();
			StandardSVK svkSoll = mEcuSvtSoll.getSVK();

			List istSGBMIDs = svkIst.getSGBMIDs();
			List sollSGBMIDs = svkSoll.getSGBMIDs();

			// Push IST SGBMIDs to map for lookup
			Map istIdMap = new HashMap(istSGBMIDs.size());
			// The map key is a String built from process class and ID
			// instead of the SGBMID itself.
			for (int i = 0, n = istSGBMIDs.size(); i < n; i++) {
				SGBMID sgbmidIst = (SGBMID) istSGBMIDs.get(i);
				// Lookup uses the process-class string joined with the ID, so entries that differ
				// in other fields still pair up. With duplicate keys, the later entry wins.
				istIdMap.put(sgbmidIst.getProcessClassAsString() + sgbmidIst.getID(), sgbmidIst);
			}

			// Process SOLL Entries
			Map sollIdMap = new HashMap();
			for (int i = 0, n = sollSGBMIDs.size(); i < n; i++) {
				SGBMID sgbmidSoll = (SGBMID) sollSGBMIDs.get(i);
				// Special handling for entries present in Soll and Ist
				SGBMID sgbmidIst = (SGBMID) istIdMap.get(sgbmidSoll.getProcessClassAsString() + sgbmidSoll.getID());
				if (sgbmidIst != null) {
					// Index 0 is always ist and index 1 soll. SVTDiff's lookups depend on this
					// order.
					SGBMID[] sgbmids = new SGBMID[] { sgbmidIst, sgbmidSoll };
					mSVKBoth.add(sgbmids);
				}
				else {
					// SGBMID Soll only
					mSVKSollOnly.add(sgbmidSoll);
				}
				// sollIdMap is used only to compute the ist-only set below.
				sollIdMap.put(sgbmidSoll.getProcessClassAsString() + sgbmidSoll.getID(), sgbmidSoll);
			}

			// CollectIst only differences
			List istOnly = new ArrayList(istIdMap.keySet());
			// The ist-only entries come out in HashMap key order, which is unspecified.
			istOnly.removeAll(sollIdMap.keySet());
			for (int i = 0, n = istOnly.size(); i < n; i++) {
				String prefix = (String) istOnly.get(i);
				mSVKIstOnly.add(istIdMap.get(prefix));
			}

			// Make all list unmodifiable
			mSVKIstOnly = Collections.unmodifiableList(mSVKIstOnly);
			mSVKSollOnly = Collections.unmodifiableList(mSVKSollOnly);
			mSVKBoth = Collections.unmodifiableList(mSVKBoth);
		}

		/**
		 * tells whether or not the ECU is differentially programmable.
		 * 
		 * @return {@code true} if the ECU can be reprogrammed differentially else {@code false}
		 */
		public boolean isDifferentiallyProgrammable() {
			return mIsDifferentiallyProgrammable;
		}

		/**
		 * returns the list of {@link SGBMID} which are only found in the real SVT.
		 * 
		 * @return a {@code List} of {@link SGBMID}
		 */
		public List getSVKIstOnly() {
			return mSVKIstOnly;
		}

		/**
		 * returns the list of {@link SGBMID} which are only found in the nominal SVT.
		 * 
		 * @return a {@code List} of {@link SGBMID}
		 */
		public List getSVKSollOnly() {
			return mSVKSollOnly;
		}

		/**
		 * returns the list of {@link SGBMID} which are found in the real and in the nominal SVT.
		 * 
		 * @return a {@code List} of {@link SGBMID}
		 */
		public List getSVKBoth() {
			return mSVKBoth;
		}

		/**
		 * Adds a real {@link SGBMID}; it is paired with a matching nominal-only entry if one exists.
		 * 
		 * @param pID
		 *            the {@link SGBMID} which is found in the real SVT.
		 */
		public void addIst(SGBMID pID) {
			// An ist entry pairs with the first soll-only entry with the same ID and process
			// class. The pair is stored as [ist, soll], and the soll entry leaves the soll-only
			// list.
			int pos = getWeakSollPos(pID);
			if (pos == -1) {
				mSVKIstOnly.add(pID);
			}
			else {
				SGBMID[] sids = new SGBMID[2];
				sids[0] = pID;
				sids[1] = (SGBMID) mSVKSollOnly.get(pos);
				mSVKSollOnly.remove(pos);
				mSVKBoth.add(sids);
			}
		}

		/**
		 * Adds a nominal {@link SGBMID}; it is paired with a matching real-only entry if one exists.
		 * 
		 * @param pID
		 *            the {@link SGBMID} which is found in the nominal SVT.
		 */
		public void addSoll(SGBMID pID) {
			// This mirrors addIst. A match removes the earlier ist-only entry and stores [ist,
			// soll].
			int pos = getWeakIstPos(pID);
			if (pos == -1) {
				mSVKSollOnly.add(pID);
			}
			else {
				SGBMID[] sids = new SGBMID[2];
				sids[0] = (SGBMID) mSVKIstOnly.get(pos);
				sids[1] = pID;
				mSVKIstOnly.remove(pos);
				mSVKBoth.add(sids);
			}
		}

		private int getWeakSollPos(SGBMID pID) {
			return getWeakPos(mSVKSollOnly, pID);
		}

		private int getWeakIstPos(SGBMID pID) {
			return getWeakPos(mSVKIstOnly, pID);
		}

		/**
		 * Only ID (equals) and process class (==) are compared. The first match wins, and -1 means
		 * no match.
		 */
		private int getWeakPos(List pList, SGBMID pID) {
			for (int i = 0, n = pList.size(); i < n; i++) {
				SGBMID b = (SGBMID) pList.get(i);
				if (!(b.getID().equals(pID.getID()))) {
					continue;
				}
				if (!(b.getProcessClass() == pID.getProcessClass())) {
					continue;
				}
				return i;
			}
			return -1;
		}
	}
}
