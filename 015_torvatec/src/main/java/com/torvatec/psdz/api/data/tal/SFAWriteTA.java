package com.torvatec.psdz.api.data.tal;

/**
 * Pairs a feature id with the token used to activate it. The token's own feature id is never
 * compared with mFeatureId.
 */
public class SFAWriteTA extends TA {

	/**
	 * Secure token for the feature to be activated.
	 */
	private SecureTokenForTal mSecureToken;
	/**
	 * The Feature ID of the feature to be activated
	 */
	private long mFeatureId;
	/**
	 * The estimated execution time of the task.
	 */
	private long mEstimatedExecutionTime;

	/**
	 * Instantiates a new sFAWrite ta with an empty secure token.
	 */
	public SFAWriteTA() {
		// Starts with an empty token object so that getSecureToken is not null. The other
		// constructor stores whatever token it receives, including null.
		setSecureToken(new SecureTokenForTal());
	}

	/**
	 * Instantiates a new SFAWriteTA with the given secure token and feature id.
	 *
	 * @param pSecureToken the secure token for verification
	 * @param pFeatureId   the feature id
	 */
	public SFAWriteTA(SecureTokenForTal pSecureToken, long pFeatureId) {
		super();
		mFeatureId = pFeatureId;
		setSecureToken(pSecureToken);
	}

	/**
	 * Copy constructor for class SFAWriteTA.
	 *
	 * @param pSFAWriteTA the TA to copy
	 */
	public SFAWriteTA(SFAWriteTA pSFAWriteTA) {
		super(pSFAWriteTA);
		// The copy refers to the same SecureTokenForTal object as the source.
		mSecureToken = pSFAWriteTA.getSecureToken();
		mFeatureId = pSFAWriteTA.getFeatureId();
		mEstimatedExecutionTime = pSFAWriteTA.getEstimatedExecutionTime();
	}

	@Override
	public TA getCopyTA() {
		return new SFAWriteTA(this);
	}

	/**
	 * Gets the secure token.
	 *
	 * @return the secure token
	 */
	public SecureTokenForTal getSecureToken() {
		return mSecureToken;
	}

	/**
	 * Sets the secure token.
	 *
	 * @param mSecureToken the new secure token
	 */
	public void setSecureToken(SecureTokenForTal mSecureToken) {
		this.mSecureToken = mSecureToken;
	}

	/**
	 * Gets the feature id.
	 *
	 * @return the feature id
	 */
	public long getFeatureId() {
		return mFeatureId;
	}

	/**
	 * Sets the feature id.
	 *
	 * @param pFeatureId the new feature id
	 */
	public void setFeatureId(long pFeatureId) {
		mFeatureId = pFeatureId;
	}

	/**
	 * Gets the estimated execution time.
	 *
	 * @return the estimated execution time
	 */
	public long getEstimatedExecutionTime() {
		return mEstimatedExecutionTime;
	}

	/**
	 * Sets the estimated execution time.
	 *
	 * @param pEstimatedExecutionTime the new estimated execution time
	 */
	public void setEstimatedExecutionTime(long pEstimatedExecutionTime) {
		mEstimatedExecutionTime = pEstimatedExecutionTime;
	}

}
