package com.torvatec.psdz.system.pdximport;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.NumberFormats;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.regex.Pattern;

/**
 * Class for handling version info that is appended to a file name.
 */
public class TriVersion {
  private int mMainVersion;
  private int mSubVersion;
  private int mPatchVersion;

  // matches if the String ends with the version info (3x3 digits separated by one character, e.g. 123.456.789)
  private static final Pattern FILENAME_PATTERN = Pattern.compile("^.*[0-9]{3}.[0-9]{3}.[0-9]{3}$");

  /**
   * 3 digits + separator + 3 digits + separator + 3 digits.
   */
  private static int MIN_SIZE = 11;

  /**
   * Constructor.
   * @param pMain main version component
   * @param pSub sub version component
   * @param pPatch patch level version component
   */
  public TriVersion(int pMain, int pSub, int pPatch) {
    mMainVersion = pMain;
    mSubVersion = pSub;
    mPatchVersion = pPatch;
  }

  /**
   * Constructor.
   * @param pFileName the version is appended at the end of the file name; format is xyz123.456.789
   */
  public TriVersion(String pFileName) {
    int length = pFileName.length();
    if (length < MIN_SIZE) {
      throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.FILE_NAME__TOO_SHORT,
          new Object[] {pFileName});
    }
    try {
      // For "xyz123.456.789" (length 14) the parts are [3,6), [7,10) and [11,14), giving 123, 456
      // and 789. The two separator characters are not checked.
      mMainVersion = Integer.parseInt(pFileName.substring(length - MIN_SIZE, length - 8));
      mSubVersion = Integer.parseInt(pFileName.substring(length - 7, length - 4));
      mPatchVersion = Integer.parseInt(pFileName.substring(length - 3, length));
    } catch (NumberFormatException e) {
      throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
          PSdZErrorCodes.NON_VERSIONED_FILE__FOUND_ALTHOUGH_VERSION_INFO_IS_MANDATORY, new Object[] {pFileName});
    }
  }

  /**
   * Returns the main version
   * @return main version
   */
  public int getMain() {
    return mMainVersion;
  }

  /**
   * Returns the sub version
   * @return sub version
   */
  public int getSub() {
    return mSubVersion;
  }
  
  /**
   * Returns the patch revision
   * @return the patch revision
   */
  public int getPatch() {
    return mPatchVersion;
  }
  
  public String getVersionSuffix() {
    StringBuilder sb = new StringBuilder();
    // The suffix uses '_' between components, unlike the separators in file names.
    sb.append(NumberFormats.formatAsThreeDigitDecimal(mMainVersion)).append('_');
    sb.append(NumberFormats.formatAsThreeDigitDecimal(mSubVersion)).append('_');
    sb.append(NumberFormats.formatAsThreeDigitDecimal(mPatchVersion));
    return sb.toString();
  }
  
  /**
   * Checks whether this version is newer (or equal) than another one.
   * @return true if this version has same or a higher version
   * @param pOther other TriVersion
   */
  public boolean isLaterThanOrEqualTo(TriVersion pOther) {
    // Components are compared in order: main first, then sub, then patch.
    if (mMainVersion != pOther.mMainVersion) {
      return mMainVersion > pOther.mMainVersion;
    }
    if (mSubVersion != pOther.mSubVersion) {
      return mSubVersion > pOther.mSubVersion;
    }
    return mPatchVersion >= pOther.mPatchVersion;
  }

  /**
   * Returns the part of the file name that does not contain version information.
   * @return part of the file name that does not contain version information
   * @param pCompleteFileName complete abstract path name
   */
  public static String getNonVersionPrefix(String pCompleteFileName) {
    int length = pCompleteFileName.length();
    // Strips the 11 version characters plus the one character before them. "name_123.456.789"
    // gives "name". Whether a version is actually present is not checked.
    if (length < MIN_SIZE + 1) {
      throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.FILE_NAME__TOO_SHORT,
          new Object[] {pCompleteFileName});
    }
    return pCompleteFileName.substring(0, length - MIN_SIZE - 1);
  }

  /**
   * Cuts off everything from the last '.' on if the file name ends with version information.
   * @return cut off name
   * @param pFileName file name with version information at the end
   */
  public static String cutOffVersion(String pFileName) {
    if (!fileNameContainsVersion(pFileName)) {
      return pFileName;
    }
    // Only the text from the last '.' on is removed. "name_123.456.789" gives "name_123.456".
    return pFileName.substring(0, pFileName.lastIndexOf('.'));
  }

  @Override
  public boolean equals(Object pO) {
    if (this == pO) {
      return true;
    }
    if (!(pO instanceof TriVersion)) {
      return false;
    }

    TriVersion triVersion = (TriVersion) pO;

    if (mMainVersion != triVersion.mMainVersion) {
      return false;
    }
    if (mPatchVersion != triVersion.mPatchVersion) {
      return false;
    }
    if (mSubVersion != triVersion.mSubVersion) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = mMainVersion;
    result = 29 * result + mSubVersion;
    result = 29 * result + mPatchVersion;
    return result;
  }

  /**
   * Checks whether the given file name contains version info.
   * @param pFileName complete abstract path name
   * @return true if file name contains version info
   */
  public static boolean fileNameContainsVersion(String pFileName) {
    return FILENAME_PATTERN.matcher(pFileName).matches();
  }
}
