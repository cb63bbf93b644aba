package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.tal.HDDDownloadStatus;

/**
 * What an ECU reports on a running HDD update: the download status (also by name) and the
 * seconds it expects until completion.
 */
public class HDDDownloadStatusResult {

    private final HDDDownloadStatus mStatus;
    private final String mStatusName;
    private final long mSecondsToCompletion;

    public HDDDownloadStatusResult(HDDDownloadStatus pStatus, String pStatusName, long pSecondsToCompletion) {
        mStatus = pStatus;
        mStatusName = pStatusName;
        mSecondsToCompletion = pSecondsToCompletion;
    }

    public HDDDownloadStatus getStatus() {
        return mStatus;
    }

    public String getStatusName() {
        return mStatusName;
    }

    public long getSecondsToCompletion() {
        return mSecondsToCompletion;
    }
}
