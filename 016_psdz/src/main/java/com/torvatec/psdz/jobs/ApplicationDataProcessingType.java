package com.torvatec.psdz.jobs;

/**
 * Enum of application data processing types.
 */
public class ApplicationDataProcessingType
{
    /**
     * Processing before an upload of data from the associated ECU.
     */
    public static final ApplicationDataProcessingType UPLOAD_PRE_PROCESSING = new ApplicationDataProcessingType(
            "uploadPreProcessing");

    /**
     * Processing after an upload of data from the associated ECU.
     */
    public static final ApplicationDataProcessingType UPLOAD_POST_PROCESSING = new ApplicationDataProcessingType(
            "uploadPostProcessing");

    /**
     * Processing before a download of data to the associated ECU.
     */
    public static final ApplicationDataProcessingType DOWNLOAD_PRE_PROCESSING = new ApplicationDataProcessingType(
            "downloadPreProcessing");

    /**
     * Processing after a download of data to the associated ECU.
     */
    public static final ApplicationDataProcessingType DOWNLOAD_POST_PROCESSING = new ApplicationDataProcessingType(
            "downloadPostProcessing");

    private String mName = null;

    /**
     * The constructor is private, so these four constants are the only instances and can be
     * compared by identity.
     */
    private ApplicationDataProcessingType(String pName)
    {
        mName = pName;
    }

    /**
     * The names match the downloadPreProcessing and downloadPostProcessing wording used in the VCM
     * error descriptions.
     */
    public String getName()
    {
        return mName;
    }

}
