package com.torvatec.psdz.security.api;

import java.io.File;

/**
 * Verification and unpacking of the signed KIS rule data.
 */
public interface KISSecurity {

    void clear();

    boolean init( File zdFile, File zdKeyFolder );

    boolean verifyKIS( File kisWBFile );

    boolean unpackAndVerifyKIS( File kisWbZipFile, File unzipToFolder );
}
