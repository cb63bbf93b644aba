package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.common.base.Precondition;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Class for description of calculated objects where one object is a whole
 * SecurityController-Certificate / Binding list for an ECU
 */
public class SecurityCalculatedObjectCto implements Serializable {

	/**
	 * Changing this value makes instances serialized with the previous value unreadable.
	 */
	private static final long serialVersionUID = -6052287037155268961L;

	/**
	 * The description of the memory object
	 */
	private SecurityMemoryObjectEto mMemoryObject;

	/**
	 * The overall status which was achieved while the calculation of the
	 * certificate / binding
	 */
	private SecurityCalculationOverallStatusEto mOverallStatus;

	/**
	 * The Map of Role-Status pair which was achieved while the calculation of the
	 * certificate / binding
	 */
	private Map<String, SecurityCalculationDetailedStatusEto> mRoleStatus = new HashMap<String, SecurityCalculationDetailedStatusEto>();

	/**
	 * The Map of KeyId-Status pair which was achieved while the calculation of the
	 * certificate / binding
	 */
	private Map<String, SecurityCalculationDetailedStatusEto> mKeyIdStatus = new HashMap<String, SecurityCalculationDetailedStatusEto>();

	/**
	 * The used service pack of the certificate management service
	 */
	private String mServicePack;

	/**
	 * Default constructor
	 */
	public SecurityCalculatedObjectCto() {
	}

	/**
	 * All attributes constructor
	 * 
	 * @param pMemoryObject   The description of the memory object
	 * @param pOverallStatus  The calculation overall status
	 * @param pRoleStatus     The calculation role status pair
	 * @param pKeyIdStatus    The calculation key id status pair
	 * @param pServicePack    The service pack of the certificate management service
	 */
	public SecurityCalculatedObjectCto(SecurityMemoryObjectEto pMemoryObject,
			SecurityCalculationOverallStatusEto pOverallStatus,
			Map<String, SecurityCalculationDetailedStatusEto> pRoleStatus,
			Map<String, SecurityCalculationDetailedStatusEto> pKeyIdStatus, String pServicePack) {
		// Only these four are checked. pServicePack may be null, and the default constructor and
		// the setters check nothing.
		Precondition.notNull(pMemoryObject, "pMemoryObject");
		Precondition.notNull(pOverallStatus, "pOverallStatus");
		Precondition.notNull(pRoleStatus, "pRoleStatus");
		Precondition.notNull(pKeyIdStatus, "pKeyIdStatus");
		mMemoryObject = pMemoryObject;
		mOverallStatus = pOverallStatus;
		// Both maps are kept by reference, not copied, so later changes by the caller show up here
		// and change hashCode and equals.
		mRoleStatus = pRoleStatus;
		mKeyIdStatus = pKeyIdStatus;
		mServicePack = pServicePack;
	}

	/**
	 * Getter
	 * @return Description of the object
	 */
	public SecurityMemoryObjectEto getMemoryObject() {
		return mMemoryObject;
	}

	/**
	 * Getter
	 * @return Overall quality for memory object
	 */
	public SecurityCalculationOverallStatusEto getOverallStatus() {
		return mOverallStatus;
	}

	/**
	 * Getter
	 * @return Map of Role-Status pair
	 */
	public Map<String, SecurityCalculationDetailedStatusEto> getRoleStatus() {
		return mRoleStatus;
	}

	/**
	 * Getter
	 * @return Map of KeyId-Status pair
	 */
	public Map<String, SecurityCalculationDetailedStatusEto> getKeyIdStatus() {
		return mKeyIdStatus;
	}

	/**
	 * Getter
	 * @return The service pack of certificate management service
	 */
	public String getServicePack() {
		return mServicePack;
	}

	/**
	 * Setter
	 * @param pMemoryObject New description of the object
	 */
	public void setMemoryObject(SecurityMemoryObjectEto pMemoryObject) {
		mMemoryObject = pMemoryObject;
	}

	/**
	 * Setter
	 * @param pOverallStatus New overall quality for memory object
	 */
	public void setOverallStatus(SecurityCalculationOverallStatusEto pOverallStatus) {
		mOverallStatus = pOverallStatus;
	}

	/**
	 * Setter
	 * @param pRoleStatus New Map of Role-Status pair
	 */
	public void setRoleStatus(Map<String, SecurityCalculationDetailedStatusEto> pRoleStatus) {
		mRoleStatus = pRoleStatus;
	}

	/**
	 * Setter
	 * @param pKeyIdStatus New Map of KeyId-Status pair
	 */
	public void setKeyIdStatus(Map<String, SecurityCalculationDetailedStatusEto> pKeyIdStatus) {
		mKeyIdStatus = pKeyIdStatus;
	}

	/**
	 * Setter
	 * @param pServicePack New service pack
	 */
	public void setServicePack(String pServicePack) {
		mServicePack = pServicePack;
	}

	/*
	 * Hashcode for all attributes
	 */
	@Override
	public int hashCode() {
		// The fields are mixed in a fixed order with factor 31 and int overflow wraps. With every
		// field null the result is 31^5 = 28629151. Enum hash codes are identity-based, so the
		// result can differ between JVM runs.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mMemoryObject == null) ? 0 : mMemoryObject.hashCode());
		result = prime * result + ((mOverallStatus == null) ? 0 : mOverallStatus.hashCode());
		result = prime * result + ((mRoleStatus == null) ? 0 : mRoleStatus.hashCode());
		result = prime * result + ((mKeyIdStatus == null) ? 0 : mKeyIdStatus.hashCode());
		result = prime * result + ((mServicePack == null) ? 0 : mServicePack.hashCode());
		return result;
	}

	/*
	 * equals for all attributes
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SecurityCalculatedObjectCto other = (SecurityCalculatedObjectCto) obj;
		if (mMemoryObject == null) {
			if (other.mMemoryObject != null) {
				return false;
			}
		} else if (!mMemoryObject.equals(other.mMemoryObject)) {
			return false;
		}
		// Enum constants are singletons, so comparing by identity is enough.
		if (mOverallStatus != other.mOverallStatus) {
			return false;
		}
		if (mRoleStatus == null) {
			if (other.mRoleStatus != null) {
				return false;
			}
		} else if (!mRoleStatus.equals(other.mRoleStatus)) {
			return false;
		}
		if (mKeyIdStatus == null) {
			if (other.mKeyIdStatus != null) {
				return false;
			}
		} else if (!mKeyIdStatus.equals(other.mKeyIdStatus)) {
			return false;
		}
		if (mServicePack == null) {
			if (other.mServicePack != null) {
				return false;
			}
		} else if (!mServicePack.equals(other.mServicePack)) {
			return false;
		}
		return true;
	}

	/*
	 * toString for all attributes
	 */
	@Override
	public String toString() {
		// Every map value must be non-null here. Null fields and maps print as null.
		return "SecurityCalculatedObjectCto [mMemoryObject=" + mMemoryObject + ", mOverallStatus="
				+ mOverallStatus + ", mRoleStatus=" + roleStatusToString(mRoleStatus) + ", mKeyIdStatus="
				+ keyIdStatusToString(mKeyIdStatus) + ", mServicePack=" + mServicePack + "]";
	}

	private static String roleStatusToString(Map<String, SecurityCalculationDetailedStatusEto> pStatusMap) {
		if (pStatusMap == null) {
			return "null";
		}
		String roleStatusString = "[";

		// Entries come out in HashMap iteration order, not insertion order. An empty map gives
		// "[]" and one entry "A" -> OK gives "[Role:A, Status:OK; ]".
		for (Map.Entry<String, SecurityCalculationDetailedStatusEto> set : pStatusMap.entrySet()) {
			String role = set.getKey();
			String detailedStatus = set.getValue().toString();

			roleStatusString += "Role:" + role + ", " + "Status:" + detailedStatus + "; ";
		}
		return roleStatusString.concat("]");
	}

	/**
	 * This is the same format as roleStatusToString, with the label "KeyId:" instead of "Role:".
	 */
	private static String keyIdStatusToString(Map<String, SecurityCalculationDetailedStatusEto> pStatusMap) {
		if (pStatusMap == null) {
			return "null";
		}
		String roleStatusString = "[";

		for (Map.Entry<String, SecurityCalculationDetailedStatusEto> set : pStatusMap.entrySet()) {
			String role = set.getKey();
			String detailedStatus = set.getValue().toString();

			roleStatusString += "KeyId:" + role + ", " + "Status:" + detailedStatus + "; ";
		}
		return roleStatusString.concat("]");
	}
}
