package com.torvatec.esys.domain.batch.config;

import java.io.File;
import java.util.List;

/**
 * Settings of a certificate execution, read from its configuration file.
 */
public class CertData
{
    private final File svtFile;

    private final File blacklistFile;

    private final File whitelistFile;

    private final int certRetries;

    private final int timeBetweenRetries;

    private List<String> cbbURLs;

    private final boolean secOCKeys;

    private final File secOCKeysTargetFile;

    public CertData(File svtFile, File blacklistFile, File whitelistFile, int certRetries, int timeBetweenRetries, List<String> cbbURLs,
            boolean secOCKeys, File secOCKeysTargetFile)
    {
        this.svtFile = svtFile;
        this.blacklistFile = blacklistFile;
        this.whitelistFile = whitelistFile;
        this.certRetries = certRetries;
        this.timeBetweenRetries = timeBetweenRetries;
        this.cbbURLs = cbbURLs;
        this.secOCKeys = secOCKeys;
        this.secOCKeysTargetFile = secOCKeysTargetFile;
    }

    public File getSvtFile()
    {
        return svtFile;
    }

    public File getBlacklistFile()
    {
        return blacklistFile;
    }

    public File getWhitelistFile()
    {
        return whitelistFile;
    }

    public int getCertRetries()
    {
        return certRetries;
    }

    public int getTimeBetweenRetries()
    {
        return timeBetweenRetries;
    }

    public List<String> getCbbURLs()
    {
        return cbbURLs;
    }

    public void setCbbURLs(List<String> cbbURLs)
    {
        this.cbbURLs = cbbURLs;
    }

    public boolean isSecOCKeys()
    {
        return secOCKeys;
    }

    public File getSecOCKeysTargetFile()
    {
        return secOCKeysTargetFile;
    }
}
