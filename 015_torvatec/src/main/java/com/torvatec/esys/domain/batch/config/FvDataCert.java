package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.domain.batch.fv.FvProperties;

import java.util.EnumMap;
import java.util.Map;

/**
 * Getter and setter for FV cert data
 *
 */
public class FvDataCert {
	private final Map<FvProperties.FvCertSubTagName, String> subTagNames;
	private String vin = null;
	/**
	 * Both stay null unless the batch config sets them.
	 */
	private CertData data = null;

	/**
	 * Constructor
	 */
	public FvDataCert() {
		// EnumMap iterates in enum declaration order and rejects null keys.
		this.subTagNames = new EnumMap<>(FvProperties.FvCertSubTagName.class);
	}

	// Package-private, because only set by batch config
	void addSubTag(final FvProperties.FvCertSubTagName tag, final String value) {
		subTagNames.put(tag, value);
	}

	// Package-private, because only set by batch config
	void setVin(final String vin) {
		this.vin = vin;
	}

	// Package-private, because only set by batch config
	void setOptionalData(final CertData data) {
		this.data = data;
	}

	/**
	 * Returns the marked sub tag names
	 * 
	 * @return {@link FvProperties.FvCertSubTagName}
	 */
	public Map<FvProperties.FvCertSubTagName, String> getSubTagNames() {
		// The live map is returned, so changes made through it change this object.
		return subTagNames;
	}

	/**
	 * Returns the defined VIN from properties
	 * 
	 * @return VIN
	 */
	public String getVin() {
		return vin;
	}

	/**
	 * Returns the optional Esys switches of the edit manager for certs (SYS_ESYSCERTEDITOR)
	 * 
	 * @return {@link CertData}
	 */
	public CertData getOptionalData() {
		return data;
	}
}
