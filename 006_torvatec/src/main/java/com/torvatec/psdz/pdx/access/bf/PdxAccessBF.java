/*
 * Resolves an SGBMID to a file under the SWE directory supplied by the root holder, and builds
 * flash transaction data from the XML file it resolves. getFile and getFileCafd both try the exact
 * name built from the SGBMID first, then fall back to a case-insensitive recursive search. On a
 * miss, getFile returns null and getFileCafd throws PSdZResourceException. existsFileForSGBMID is
 * getFile with no extension. createTransactionData resolves the "xml" file through getFile and
 * uses the private XPath helpers to choose between L4 and L6 data.
 */
package com.torvatec.psdz.pdx.access.bf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.pdx.access.ba.PdxRootHolderBA;
import com.torvatec.psdz.pdx.access.bci.PdxAccessBCI;
import com.torvatec.psdz.pdx.access.swemetadata.CodingTransactionData;
import com.torvatec.psdz.pdx.access.swemetadata.L4TransactionData;
import com.torvatec.psdz.pdx.access.swemetadata.L6TransactionData;
import com.torvatec.psdz.pdx.access.swemetadata.TransactionData;
import com.torvatec.psdz.pdx.access.swemetadata.TransactionType;
import com.torvatec.psdz.pdx.access.swemetadata.XPathProcessor;
import com.google.common.io.Closeables;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.concurrent.Immutable;
import javax.xml.xpath.XPathExpressionException;

import org.apache.log4j.Logger;

@Immutable
public class PdxAccessBF implements PdxAccessBCI {

  private static final String CAF_FILE_EXTENSION = "caf";

  private static final Logger sLogger = LoggerFactory.create();

  /**
   * Each lookup calls getSweDir on this holder again, so lookups follow whatever directory it
   * returns at that moment.
   */
  private PdxRootHolderBA mPdxRootHolderBA;

  public PdxAccessBF(PdxRootHolderBA pPdxRootHolderBA) {
    mPdxRootHolderBA = pPdxRootHolderBA;
  }

  @Override
  public File getFile(SGBMID pSgbmID, String pFileExtension) {
    Precondition.notNull(pSgbmID, "pSgbmID");
    // Index 0 is the name the fallback search matches, with ".ext" appended when an extension is
    // given; index 1 is passed as the search's second argument.
    final String[] fileParts = SgbmIDs.getAsFileNamePrefix(pSgbmID);
    try {
      final File subDirOfSWE = mPdxRootHolderBA.getSweDir().getSubdir(pSgbmID);
      final String fileName;
      File searchResult;
      // An extension that is null, empty or only whitespace counts as none, so the name is built
      // without one.
      boolean hasFileExtension = !StringUtil.isNullEmptyOrOnlyWhitespace(pFileExtension);
      if (hasFileExtension) {
        fileName = SgbmIDs.buildFileName(pSgbmID, pFileExtension);
      } else {
        fileName = SgbmIDs.buildFileName(pSgbmID);
      }
      // When the built name equals the literal "INVALID_FILE_NAME", the direct lookup is skipped
      // and only the recursive search below runs.
      if (!fileName.equals("INVALID_FILE_NAME")) {
        File resultCandidate = new File(subDirOfSWE, fileName);
        if (resultCandidate.exists()) {
          return resultCandidate;
        }
      }
      // This fallback also runs when the built name exists as a path but not on disk; its result,
      // possibly null, is returned as is.
      if (hasFileExtension) {
        searchResult = Files.searchFileRecursivelyCaseInsensitive(subDirOfSWE, fileParts[0] + "." + pFileExtension,
            fileParts[1]);
      } else {
        searchResult = Files.searchFileRecursivelyCaseInsensitive(subDirOfSWE, fileParts[0], fileParts[1]);
      }
      return searchResult;
    } catch (Exception ignored) {
      sLogger.debug("ignoring exception in new file search code", ignored);
    }
    // Reached only after an exception, because every path through the try block returns.
    sLogger.debug("File not found for " + pSgbmID);
    return null;
  }

  @Override
  public File getFileCafd(final SGBMID pSgbmID) throws PSdZResourceException {
    Precondition.notNull(pSgbmID, "pSgbmID");
    String[] fileParts = SgbmIDs.getAsFileNamePrefix(pSgbmID);
    File subDirOfSWE = null;
    String fileName = null;
    // Unlike getFile, this lookup is not inside a try, so exceptions from getSweDir or getSubdir
    // reach the caller.
    subDirOfSWE = mPdxRootHolderBA.getSweDir().getSubdir(pSgbmID);
    fileName = SgbmIDs.buildFileName(pSgbmID, CAF_FILE_EXTENSION);
    if (!fileName.equals("INVALID_FILE_NAME")) {
      File resultCandidate = new File(subDirOfSWE, fileName);
      if (resultCandidate.exists()) {
        return resultCandidate;
      }
    }
    File searchResult = Files.searchFileRecursivelyCaseInsensitive(subDirOfSWE,
        fileParts[0] + "." + CAF_FILE_EXTENSION, fileParts[1]);
    if (searchResult != null) {
      return searchResult;
    }
    // getCanonicalPath may throw IOException; in that case the same not-found exception is thrown
    // with the absolute path instead.
    try {
      throw new PSdZResourceException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND, subDirOfSWE.getCanonicalPath() + fileName,
          pSgbmID.toString());
    } catch (IOException e) {
      throw new PSdZResourceException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND, subDirOfSWE.getAbsolutePath() + fileName,
          pSgbmID.toString());
    }
  }

  @Override
  public boolean existsFileForSGBMID(SGBMID pSGBMID) {
    // Without an extension, any file matching the SGBMID's name prefix counts, and lookup errors
    // yield false because getFile swallows them.
    File searchResult = getFile(pSGBMID, null);
    return searchResult != null;
  }

  @Override
  public TransactionData createTransactionData(SGBMID pSgbmid, TransactionType pTransactionType) {
    // A null SGBMID returns null here rather than failing a precondition as the file lookups do.
    if (pSgbmid == null) {
      return null;
    }
    TransactionData transactionData = null;
    // Coding deployment needs no flash file, so no XML is read for it.
    if (pTransactionType == TransactionType.CDDeploy) {
      transactionData = new CodingTransactionData(pTransactionType, pSgbmid);
    } else {
      FileInputStream inputStream = null;
      try {
        String referenceNumber, logicalBlockNumber;
        File file = getFile(pSgbmid, "xml");
        // This exception is caught below and rethrown wrapped with the SGBMID in hex.
        if (file == null) {
          throw new IllegalArgumentException("Found no FlashFile");
        }

        // The stream is assigned inside the call so the finally block can close it even if parsing
        // or extraction throws.
        final XPathProcessor xpathProcessor = XPathProcessor.newFromXml(inputStream = new FileInputStream(file));
        // BLFlash reads the "$BSU_REFERENCE_NEW" key, every other type reads "$REFERENCE"; for a
        // description containing "$REFERENCE  7B2C" the result is "7B2C".
        referenceNumber = extractReferenceNumber(xpathProcessor,
            pTransactionType == TransactionType.BLFlash ? "\\$BSU_REFERENCE_NEW\\s+([0-9A-Z]+)"
                : "\\$REFERENCE\\s+([0-9A-Z]+)");
        // A found reference number selects L4 data with the first segment's start address;
        // otherwise L6 data is built from the SGBMID and the value read by
        // extractLogicalBlockNumber.
        if (referenceNumber != null) {
          transactionData = new L4TransactionData(pTransactionType, referenceNumber,
              extractTargetStartAddress(xpathProcessor));
        } else {
          logicalBlockNumber = extractLogicalBlockNumber(xpathProcessor);
          transactionData = new L6TransactionData(pTransactionType, pSgbmid, logicalBlockNumber);
        }

      } catch (Exception e) {
        // XPath, I/O and the missing-file case all end up as this IllegalArgumentException.
        throw new IllegalArgumentException("Cannot determine SweMetaData for SGBMID: " + pSgbmid.toHexString(), e);//TODO: ExceptionMapping
      } finally {
        Closeables.closeQuietly(inputStream);
      }
    }
    return transactionData;
  }

  /**
   * Returns the TARGET-START-ADDRESS entry of the SDG whose caption short name is
   * SWEDescriptionTableStartAddress; the caller uses it as the logical block number.
   */
  private static String extractLogicalBlockNumber(final XPathProcessor pXPathProcessor) throws XPathExpressionException {
    return pXPathProcessor.getTextContent(
        "/BINARY-HEADER/BINARY-FLASHBLOCK/SDGS/SDG[SDG-CAPTION/SHORT-NAME=\"SWEDescriptionTableStartAddress\"]/SD[@SI=\"TARGET-START-ADDRESS\"]");
  }

  /**
   * Searches the flash block's DESC text anywhere with find() and returns group 1 of the first
   * match, or null when DESC is absent or nothing matches. Because the group allows only digits
   * and uppercase letters, it stops at the first other character.
   */
  private static String extractReferenceNumber(final XPathProcessor pXPathProcessor, String regex)
      throws XPathExpressionException {
    String referenceNr = null;
    String description = pXPathProcessor.getTextContent("/BINARY-HEADER/BINARY-FLASHBLOCK/DESC");
    if (description != null) {
      Pattern patternReferenceNr = Pattern.compile(regex);
      final Matcher matcher = patternReferenceNr.matcher(description);
      if (matcher.find()) {
        referenceNr = matcher.group(1);
      }
    }
    return referenceNr;
  }

  /**
   * XPath indexes from 1, so this reads the start address of the first flash segment only.
   */
  private static String extractTargetStartAddress(final XPathProcessor pXPathProcessor) throws XPathExpressionException {
    return pXPathProcessor.getTextContent("/BINARY-HEADER/BINARY-FLASHBLOCK/FLASH-SEGMENTS/FLASH-SEGMENT[1]/TARGET-START-ADDRESS");
  }
}
