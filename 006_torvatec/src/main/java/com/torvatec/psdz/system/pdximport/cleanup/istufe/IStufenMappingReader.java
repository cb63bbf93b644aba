/*
 * Parses the IStufenMapping.xml in the given folder once, in the constructor, and keeps the result
 * with the folder path; a missing file makes the constructor throw PSdZResourceException.
 */
package com.torvatec.psdz.system.pdximport.cleanup.istufe;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;

public final class IStufenMappingReader {
  private final String mParentFolder;
  private final IStufenMapping mIStufenMapping;

  public IStufenMappingReader(String pParentFolder) throws PSdZResourceException {
    this.mParentFolder = pParentFolder;
    this.mIStufenMapping = IStufenMappingParser.parse(this.mParentFolder);
  }

  public String getParentFolder() {
    return this.mParentFolder;
  }

  public IStufenMapping getIStufenMapping() {
    return this.mIStufenMapping;
  }

}
