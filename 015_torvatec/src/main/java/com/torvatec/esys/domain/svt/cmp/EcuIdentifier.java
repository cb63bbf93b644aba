package com.torvatec.esys.domain.svt.cmp;

import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Helper class to identify a single ECU, i.e. the diagnostic address and base
 * variant<br>
 * The object is immutable.
 * <p>
 * {@link Comparable}
 * 
 */
public class EcuIdentifier implements Comparable<EcuIdentifier> {

	private final String baseVariant;
	/**
	 * Null when the SVT ECU carries no diagnostic address; it is set only in the constructors.
	 */
	private Integer diagAdr;

	/**
	 * Constructor to create from a diag address and typically a base variant
	 * 
	 * @param diagAdr
	 * @param baseVariant
	 */
	public EcuIdentifier(int diagAdr, String baseVariant) {
		this.baseVariant = baseVariant;
		this.diagAdr = Integer.valueOf(diagAdr);
	}

	/**
	 * Specialized constructor to create from an SVT ECU
	 * 
	 * @param ecu
	 */
	public EcuIdentifier(TStandardSVT.Ecu ecu) {
		this.baseVariant = ecu.getBaseVariant();
		if (ecu.getDiagnosticAddresses() != null && ecu.getDiagnosticAddresses().getDiagnosticAddress() != null && ecu.getDiagnosticAddresses().getDiagnosticAddress().size() > 0) {
			// Only the first diagnostic address is used, and its physical offset is narrowed to
			// int.
			this.diagAdr = Integer.valueOf((int) ecu.getDiagnosticAddresses().getDiagnosticAddress().get(0).getPhysicalOffset());
		} else {
			this.diagAdr = null;
		}
	}

	/**
	 * Returns the base variant
	 * 
	 * @return base variant
	 */
	public String getBaseVariant() {
		return baseVariant;
	}

	/**
	 * Returns the diagnostic address
	 * 
	 * @return diagnostic address
	 */
	public Integer getDiagnosticAddress() {
		return diagAdr;
	}

	/**
	 * Returns the diagnostic address as Hex String
	 * 
	 * @return the diagnostic address as Hex or '--'
	 */
	public String getDiagnosticAddressAsHex() {
		if (null == diagAdr) {
			return "--";
		}
		return Integer.toHexString(diagAdr.intValue()).toUpperCase();
	}

	@Override
	public int hashCode() {
		// Hash and equality both come from toString, so base variant V with address 18 hashes and
		// compares as "V--12".
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		return (toString().equals(obj.toString()));
	}

	@Override
	public String toString() {
		// A null base variant is rendered as "null" by string concatenation, so it still yields a
		// usable key.
		return baseVariant + "--" + getDiagnosticAddressAsHex();
	}

	@Override
	public int compareTo(EcuIdentifier obj) {
		// A non-null identifier sorts before null.
		if (obj == null) {
			return -1;
		}
		return toString().compareTo(obj.toString());
	}

	/**
	 * Creates a PSDZ {@link ECUIdentifier}
	 * 
	 * @return the object
	 * @throws PsdzException failed to create
	 */
	public ECUIdentifier createPsdzObject() throws PsdzException {
		try {
			// With no diagnostic address, intValue() throws a NullPointerException, which is
			// wrapped in a C999 PsdzException.
			return new ECUIdentifier(new DiagAddress(getDiagnosticAddress().intValue()), getBaseVariant());
		} catch (Exception ex) {
			throw new PsdzException("C999", new Object[] { getDiagnosticAddress(), getBaseVariant() }, ex);
		}
	}

	/**
	 * Creates a PSDZ {@link ECUIdentifierCto}
	 * 
	 * @return the object
	 * @throws PsdzException failed to create
	 */
	public ECUIdentifierCto createPsdzCtoObject() throws PsdzException {
		try {
			// Any failure building the CTO is reported as C999 with the address and base variant.
			return new ECUIdentifierCto(new DiagAddressCto(getDiagnosticAddress()), getBaseVariant());
		} catch (Exception ex) {
			throw new PsdzException("C999", new Object[] { getDiagnosticAddress(), getBaseVariant() }, ex);
		}
	}

}
