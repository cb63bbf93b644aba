package com.torvatec.psdz.secure.feature.activation.data.json;

import java.util.List;

/**
 * A successful response that is only read. There is no constructor argument or setter, so these
 * private fields can be set only by reflection. Keep their capitalized names exactly as they are.
 */
public class JsonSfaOkResponse {
	private String VIN17;
	private String FeatureSetReference;
	private String TokenPackageReference;
	/**
	 * This is the only primitive field here, so it reads 0 when unset, never null.
	 */
	private int MessageFormatVersion;
	private SfaStatus Status;
	/**
	 * This stays null, not empty, when nothing has set it.
	 */
	private List<Token> TokenPackage;
	

	/**
	 * <p>
	 * Getter for the field <code>VIN17</code>.
	 * </p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	public String getVIN17() {
		return VIN17;
	}

	/**
	 * <p>
	 * Getter for the field <code>FeatureSetReference</code>.
	 * </p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	public String getFeatureSetReference() {
		return FeatureSetReference;
	}

	/**
	 * <p>
	 * Getter for the field <code>TokenPackageReference</code>.
	 * </p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	public String getTokenPackageReference() {
		return TokenPackageReference;
	}

	/**
	 * <p>
	 * Getter for the field <code>Status</code>.
	 * </p>
	 *
	 * @return a {@link com.torvatec.psdz.secure.feature.activation.data.json.SfaStatus}
	 *         object.
	 */
	public SfaStatus getStatus() {
		return Status;
	}

	/**
	 * <p>
	 * Getter for the field <code>TokenPackage</code>.
	 * </p>
	 *
	 * @return a {@link java.util.List} object.
	 */
	public List<Token> getTokenPackage() {
		return TokenPackage;
	}
	
	/**
	 * <p>
	 * Getter for the field <code>MessageFormatVersion</code>.
	 * </p>
	 *
	 * @return an int.
	 */
	public int getMessageFormatVersion() {
		return MessageFormatVersion;
	}
}
