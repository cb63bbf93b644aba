package com.torvatec.psdz.api.data.tal;

/**
 * TA that deletes one feature identified by its id; unlike SFAWriteTA, it holds no token.
 */
public class SFADeleteTA extends TA {

  /** The Feature ID of the Feature to be deleted */
  private long mFeatureId;

  /** The estimated execution time of the task */
  private long mEstimatedExecutionTime;

  /**
   * Instantiates a new SFADeleteTA.
   */
  public SFADeleteTA() {
  }

  /**
   * Instantiates a new SFADeleteTA with the given feature id.
   *
   * @param pFeatureId the feature id to delete
   */
  public SFADeleteTA(long pFeatureId) {
    // The estimated execution time stays 0 until it is set.
    super();
    setFeatureId(pFeatureId);
  }

  public SFADeleteTA(SFADeleteTA pSFADeleteTA) {
    super(pSFADeleteTA);
    // Adds the feature id and estimated time to the TA state copied by super.
    mFeatureId = pSFADeleteTA.getFeatureId();
    mEstimatedExecutionTime = pSFADeleteTA.getEstimatedExecutionTime();
  }

  @Override
  public TA getCopyTA() {
    return new SFADeleteTA(this);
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
