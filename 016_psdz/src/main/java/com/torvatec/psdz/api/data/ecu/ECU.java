/*
 * Holds what is known about one control unit: its SVK, diagnostic addresses, base variant, serial
 * number, detail and status info, bus topology and further descriptive fields. The first entry of
 * the diag address list acts as the primary address. Together with the base variant it forms the
 * cached primary key, and it is quoted as the unit's id in the argument exceptions the setters
 * throw. The address and bus lists are nested BaseList subclasses whose check overrides refuse
 * invalid entries and more than 255 entries. An ECU counts as valid once it has an address, and as
 * complete once it also has a base variant.
 */
package com.torvatec.psdz.api.data.ecu;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.util.BaseList;

import java.util.Collection;
import java.util.List;

public class ECU {
	
	public static final int INVALID_ID = -1;
    public static final int MIN_ID = 0;
    public static final int MAX_ID = 255;
    
	private StandardSVK mSVK;
	private String mSerialNumber;
	/**
	 * The setters here never touch this flag. It changes only through setChanged or the copy
	 * constructor.
	 */
	private boolean mChanged;
	private List mDiagAddresses;
	private ECUDetailInfo mDetailInfo;
	private ECUStatusInfo mStatusInfo;
	private BusTypeList mBusConnections;
	/**
	 * Cache that getPrimaryKey rebuilds. Read it only through that method, because the primary
	 * address or base variant can change after the key is built.
	 */
	private ECUIdentifier mPrimaryKey;
	protected String mBaseVariant;
	private String mEcuVariant;
	private String mBNTNName;
	private BusName mDiagnosticBus;
	private DiagAddress mGatewayDA;
	private ECUPdxInfos mPdxInfos;

	public static final int MAX_DIAG_ADDRESSES = 255;
	public static final int MAX_BUS_CONNECTIONS = 255;
	
	public ECU() {
		mDiagAddresses = new DiagAdressList();
		mBusConnections = new BusTypeList();
		mSVK = new StandardSVK();
		mChanged = false;
	}

	/**
	 * An ECU known by its identifier: its diag address is the primary one.
	 */
	public ECU(ECUIdentifier pECUIdentifier) {
		// The identifier's address becomes the first list entry, and therefore the primary
		// address.
		this();
		this.addDiagAddress(pECUIdentifier.getDiagAddress());
		this.setBaseVariant(pECUIdentifier.getBaseVariant());
	}

	/**
	 * Copy constructor.
	 *
	 * @param pECU ECU to copy from (must not be null)
	 */
	public ECU(ECU pECU) {
		this();
		if (pECU == null) {
			// The new ECU has no addresses yet at this point, so this exception always carries
			// INVALID_ID.
			throw new PSdZArgumentException("L_2_1", 74, "ECU must not be null", getPrimaryDiagAddress() != null ? getPrimaryDiagAddress().getOffsetAsInt() : INVALID_ID);
		}
		// Detail and status info objects are shared with the source, not copied. The SVK, by
		// contrast, is copied through the StandardSVK constructor.
		ECUDetailInfo detailInfo = pECU.getDetailInfo();
		if (detailInfo != null) {
			this.setDetailInfo(detailInfo);
		}
		ECUStatusInfo statusInfo = pECU.getStatusInfo();
		if (statusInfo != null) {
			this.setStatusInfo(statusInfo);
		}
		this.setSVK(new StandardSVK(pECU.getSVK()));

		String baseVariant = pECU.getBaseVariant();
		if (baseVariant != null) {
			this.setBaseVariant(baseVariant);
		}

		String serialNumber = pECU.getSerialNumber();
		if (serialNumber != null) {
			this.setSerialNumber(serialNumber);
		}

		// Addresses are added one by one, in the source's order, so the primary address stays the
		// same. The DiagAddress objects themselves are shared, so setOffset on one changes both
		// ECUs.
		List diagAddresses = pECU.getDiagAddresses();
		int n = diagAddresses.size();
		for (int i = 0; i < n;) {
			DiagAddress diagAddress = (DiagAddress) diagAddresses.get(i);
			i++;
			this.addDiagAddress(diagAddress);
		}
		// Copies the entries into this ECU's own bus list rather than sharing the source list.
		this.setBusConnections(pECU.getBusConnections());
		mChanged = pECU.mChanged;
		// These fields are assigned by reference without setter checks, so null values copy
		// through unchanged.
		mEcuVariant = pECU.mEcuVariant;
		mBNTNName = pECU.mBNTNName;
		mDiagnosticBus = pECU.mDiagnosticBus;
		mGatewayDA = pECU.mGatewayDA;
		mPdxInfos = pECU.mPdxInfos;
	}
	
	public boolean isComplete() {
		boolean valid = isValid();
		valid = valid && (mBaseVariant != null);
		return valid;
	}
	
	public boolean changed() {
		return mChanged;
	}
	
	public void setChanged(boolean pChanged) {
		mChanged = pChanged;
	}
	
	public String getSerialNumber() {
		return mSerialNumber;
	}

	public void setSerialNumber(String pSerialNumber) {
		if (pSerialNumber == null) {
			throw new PSdZArgumentException("L_2_1", 77, "SerialNumber must not be null", getPrimaryDiagAddress() != null ? getPrimaryDiagAddress().getOffsetAsInt() : INVALID_ID);
		}
		mSerialNumber = pSerialNumber;
	}

	public StandardSVK getSVK() {
		return mSVK;
	}

	public void setSVK(StandardSVK pSVK) {
		if (pSVK == null) {
			throw new PSdZArgumentException("L_2_1", 81, "SVK must not be null", getPrimaryDiagAddress() != null ? getPrimaryDiagAddress().getOffsetAsInt() : INVALID_ID);
		}
		mSVK = pSVK;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("ECU[");
		sb.append("AbstractECU=").append(abstractToString());
		sb.append(",").append(mSVK);
		sb.append(",BaseVariant=").append(mBaseVariant);
		sb.append(",serial=").append(mSerialNumber == null ? "no serial" : mSerialNumber);
		sb.append("]");
		return sb.toString();
	}

	public ECUIdentifier getPrimaryKey() {
		// A cached key is dropped when the current primary address or base variant no longer
		// equals the one it was built from. For example, after setBaseVariant changes the variant,
		// the next call builds a fresh key. If there is no address or no base variant, the result
		// is null.
		if (mPrimaryKey != null && (!mPrimaryKey.getDiagAddress().equals(getPrimaryDiagAddress())
				|| !mPrimaryKey.getBaseVariant().equals(getBaseVariant()))) {
			mPrimaryKey = null;
		}
		if (mPrimaryKey == null) {
			DiagAddress diagAddress = getPrimaryDiagAddress();
			String baseVariant = getBaseVariant();
			if (diagAddress != null && baseVariant != null) {
				mPrimaryKey = new ECUIdentifier(diagAddress, baseVariant);
			}
		}
		return mPrimaryKey;
	}
	
	/**
	 * Refuses anything that is not a DiagAddress, and any DiagAddress whose offset is unset or
	 * INVALID_OFFSET.
	 */
	private static boolean isValidDiagAddress(Object pElement) {
		if (!(pElement instanceof DiagAddress)) {
			return false;
		}
		return ((DiagAddress) pElement).isValid();
	}

	private static boolean isValidBusType(Object pElement) {
		if (!(pElement instanceof BusName)) {
			return false;
		}
		// Reference comparison is enough here because BusName instances are canonical.
		// BUSNAME_UNBEKANNT passes this check; only BUSNAME_UNKNOWN is refused.
		return pElement != BusName.BUSNAME_UNKNOWN;
	}

	public boolean isSecurityEnabled() {
		// Without detail info, this getter and the two flag getters below all report false.
		if (this.mDetailInfo == null) {
			return false;
		}
		return this.mDetailInfo.isSecurityEnabled();
	}

	public boolean isSWTEnabled() {
		if (this.mDetailInfo == null) {
			return false;
		}
		return this.mDetailInfo.isSWTEnabled();
	}

	public boolean isDifferentiallyProgrammable() {
		if (this.mDetailInfo == null) {
			return false;
		}
		return this.mDetailInfo.isDifferentiallyProgrammable();
	}

	public ECUDetailInfo getDetailInfo() {
		return mDetailInfo;
	}

	public void setDetailInfo(ECUDetailInfo pDetailInfo) {
		if (pDetailInfo == null) {
			throw new PSdZArgumentException("L_2_1", 78, "DetailInfo must not be null", getPrimaryDiagAddress() != null ? getPrimaryDiagAddress().getOffsetAsInt() : INVALID_ID);
		}
		mDetailInfo = pDetailInfo;
	}

	public ECUStatusInfo getStatusInfo() {
		return mStatusInfo;
	}

	public void setStatusInfo(ECUStatusInfo pStatusInfo) {
		if (pStatusInfo == null) {
			throw new PSdZArgumentException("L_2_1", 79, "StatusInfo must not be null", getPrimaryDiagAddress() != null ? getPrimaryDiagAddress().getOffsetAsInt() : INVALID_ID);
		}
		mStatusInfo = pStatusInfo;
	}

	/**
	 * Returns the internal list itself, so changes made by callers change this ECU.
	 */
	public List getBusConnections() {
		return mBusConnections;
	}

	public void setBusConnections(List pBusConnections) {
		if (pBusConnections == null) {
			throw new PSdZArgumentException("L_2_1", 80, "bus type list must not be null", getPrimaryDiagAddress() != null ? getPrimaryDiagAddress().getOffsetAsInt() : INVALID_ID);
		}
		// Clears and refills the existing list rather than adopting the caller's list, so this ECU
		// keeps its own BusTypeList.
		mBusConnections.clear();
		mBusConnections.addAll(pBusConnections);
	}

	public void addBusConnection(BusName pBusConnection) {
		mBusConnections.add(pBusConnection);
	}

	public List<DiagAddress> getDiagAddresses() {
		return mDiagAddresses;
	}

	public void setDiagAddresses(List pDiagAddresses) {
		if (pDiagAddresses == null) {
			throw new PSdZArgumentException("L_2_1", 75, "DiagAddresses must not be null", getPrimaryDiagAddress() != null ? getPrimaryDiagAddress().getOffsetAsInt() : INVALID_ID);
		}
		// Replacing the contents also makes the first element of the new list the primary address.
		mDiagAddresses.clear();
		mDiagAddresses.addAll(pDiagAddresses);
	}

	public void addDiagAddress(DiagAddress pDiagAddress) {
		mDiagAddresses.add(pDiagAddress);
	}

	public DiagAddress getPrimaryDiagAddress() {
		// The primary address is simply the first entry, or null when the list is empty.
		if (mDiagAddresses.size() > 0) {
			return (DiagAddress) mDiagAddresses.get(0);
		}
		else {
			return null;
		}
	}

	public String getBaseVariant() {
		return mBaseVariant;
	}

	public void setBaseVariant(String pBaseVariant) {
		if (pBaseVariant == null) {
			throw new PSdZArgumentException("L_2_1", 76, "BaseVariant must not be null", getPrimaryDiagAddress() != null ? getPrimaryDiagAddress().getOffsetAsInt() : INVALID_ID);
		}
		mBaseVariant = pBaseVariant;
	}

	public boolean isValid() {
		// Only an address is required here; isComplete also demands a base variant.
		boolean valid = (mDiagAddresses.size() > 0);
		return valid;
	}

	private static class DiagAdressList extends BaseList {
		protected void checkElements(Collection c) {
			// Bulk check: with 250 addresses, adding 6 more gives 256 and is refused, while
			// exactly 255 in total is allowed. The first address is reported as the unit's id only
			// when it is itself valid.
			if (size() + c.size() > MAX_DIAG_ADDRESSES) {
				throw new PSdZArgumentException("L_2_2", 82, "too many DiagAddresses", (size() > 0 && ECU.isValidDiagAddress(get(0))) ? ((DiagAddress) get(0)).getOffsetAsInt() : INVALID_ID);
			}
			super.checkElements(c);
		}

		protected void checkElement(Object element) {
			if (!isValidDiagAddress(element)) {
				throw new PSdZArgumentException("L_2_2", 83, new StringBuffer().append(element).append(" is not a valid DiagAddress").toString(), INVALID_ID, null, element.toString());
			}
			// Single-element check: an element is refused once the list already holds 255 entries.
			if (size() >= MAX_DIAG_ADDRESSES) {
				throw new PSdZArgumentException("L_2_2", 84, "too many DiagAddresses", ((DiagAddress) get(0)).getOffsetAsInt());
			}
		}
	}

	private static class BusTypeList extends BaseList {
		protected void checkElements(Collection c) {
			// Same limits as the address list: a bulk add may bring the total to 255 but not
			// beyond.
			if (size() + c.size() > MAX_BUS_CONNECTIONS) {
				throw new PSdZArgumentException("L_2_2", 85, "too many BusTypes", INVALID_ID);
			}
			super.checkElements(c);
		}

		protected void checkElement(Object element) {
			if (!isValidBusType(element)) {
				throw new PSdZArgumentException("L_2_2", 86, new StringBuffer().append(element).append(" is not a valid BusName").toString(), INVALID_ID, null, element.toString());
			}
			if (size() >= MAX_BUS_CONNECTIONS) {
				throw new PSdZArgumentException("L_2_2", 85, "too many BusTypes", INVALID_ID);
			}
		}
	}

	public String getEcuVariant() {
		return mEcuVariant;
	}

	public void setEcuVariant(String pEcuVariant) {
		mEcuVariant = pEcuVariant;
	}

	public String getBNTNName() {
		return mBNTNName;
	}

	public void setBNTNName(String pBNTNName) {
		mBNTNName = pBNTNName;
	}

	public BusName getDiagnosticBus() {
		return mDiagnosticBus;
	}

	public void setDiagnosticBus(BusName pDiagnosticBus) {
		mDiagnosticBus = pDiagnosticBus;
	}

	public DiagAddress getGatewayDA() {
		return mGatewayDA;
	}

	public void setGatewayDA(DiagAddress pGatewayDA) {
		mGatewayDA = pGatewayDA;
	}

	public boolean isDignosticBusSet() {
		return mDiagnosticBus != null;
	}

	public ECUPdxInfos getPdxInfos() {
		return mPdxInfos;
	}

	public void setPdxInfos(ECUPdxInfos pPdxInfos) {
		mPdxInfos = pPdxInfos;
	}

	/**
	 * The bootloader of the SVK: the master BTLD if one was chosen, else the first BTLD entry, else null.
	 */
	public SGBMID getBtld() {
		// The master BTLD takes precedence over any BTLD-class entries in the SVK.
		if (mSVK.getMasterBTLD() != null) {
			return mSVK.getMasterBTLD();
		}
		List<SGBMID> btlds = mSVK.getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
		return btlds.isEmpty() ? null : btlds.get(0);
	}

	/**
	 * Topology is the bus connections, the diagnostic bus and the gateway address.
	 */
	public boolean containsAnyTopologyInformation() {
		return !mBusConnections.isEmpty() || mDiagnosticBus != null || mGatewayDA != null;
	}

	/**
	 * True when bus connections, diagnostic bus and gateway address are all present.
	 */
	public boolean containsCompleteTopologyInformation() {
		return !mBusConnections.isEmpty() && mDiagnosticBus != null && mGatewayDA != null;
	}

	/**
	 * Clears exactly the three items the two topology checks look at, so both checks return false
	 * afterwards.
	 */
	public void removeTopologyInformation() {
		mBusConnections.clear();
		mDiagnosticBus = null;
		mGatewayDA = null;
	}

	/**
	 * Filters the SVK entries by process class.
	 */
	public void filter(com.torvatec.psdz.api.data.ProcessClass.PCFilter pPCFilter) {
		mSVK.filter(pPCFilter);
	}

	/**
	 * Describes addresses, detail info, status info and bus connections; toString embeds this
	 * text.
	 */
	public String abstractToString() {
		StringBuffer sb = new StringBuffer("AbstractECU[");
		sb.append("diags=").append(this.mDiagAddresses);
		sb.append(",").append(this.mDetailInfo == null ? "no detail info" : this.mDetailInfo.toString());
		sb.append(",").append(this.mStatusInfo == null ? "no status info" : this.mStatusInfo.toString());
		sb.append(",connections=").append(this.mBusConnections);
		sb.append("]");
		return sb.toString();
	}
	
}
