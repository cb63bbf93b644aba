/*
 * Resolves files and metadata for software units identified by SGBM-ID inside a PDX data tree,
 * taking every directory from the injected root holder. The file lookups turn the ID into a file
 * name and resolve it in that ID's subdirectory. When the file is absent, most of them return
 * null, while the CAFD lookup throws instead. createTransactionData reads the flash XML found
 * through getFile and, depending on its header text, builds reference-number or logical-block
 * transaction data. The template version methods parse a version from the extension of a
 * template_global or template_local file under the data directory.
 */
package com.torvatec.psdz.pdx.access.bf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.pdx.access.ba.PdxRootHolderBA;
import com.torvatec.psdz.pdx.access.bci.PdxAccessBCI;
import com.torvatec.psdz.pdx.access.swemetadata.CodingTransactionData;
import com.torvatec.psdz.pdx.access.swemetadata.L4TransactionData;
import com.torvatec.psdz.pdx.access.swemetadata.L6TransactionData;
import com.torvatec.psdz.pdx.access.swemetadata.TransactionData;
import com.torvatec.psdz.pdx.access.swemetadata.TransactionType;
import com.torvatec.psdz.pdx.access.swemetadata.XPathProcessor;
import com.torvatec.psdz.pdx.access.util.PdxAccessHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.concurrent.Immutable;
import javax.xml.xpath.XPathExpressionException;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * The single instance field is final and set in the constructor, so each call reads its
 * directories fresh from the root holder and keeps no state between calls.
 */
@Immutable
public class PdxAccessBF implements PdxAccessBCI {

	private static final String CAF_FILE_EXTENSION = "caf";
	
	private static final String SUB_FOLDER_NAME_FILEBASED_UPDATE = "full";
	
	private final PdxRootHolderBA mPdxRootHolderBA;
	
	private static final Logger SLOGGER = LoggerFactory.create();
	
	public PdxAccessBF(PdxRootHolderBA pdxRootHolderBA) {
		mPdxRootHolderBA = pdxRootHolderBA;
	}
	
	
	
	/**
	 * A result is returned only if the file exists on disk. Any exception raised during the lookup
	 * is logged at debug level and treated as not found, so callers cannot tell a lookup failure
	 * from a missing file.
	 */
	@Override
	public File getFile(SGBMID sgbmid, String fileType) {
		Precondition.notNull(sgbmid, "pSgbmID");
		File newFile = null;
		
		try {
			
			File subDirOfSWE = mPdxRootHolderBA.getSweDir().getSubdir(sgbmid);
			
			String fileName;
			// A null, empty or whitespace-only type selects the name form without an extension.
			boolean hasFileExtension = !StringUtil.isNullEmptyOrOnlyWhitespace(fileType);
			if (hasFileExtension) {
				fileName = SgbmIDs.buildFileName(sgbmid, fileType);
			}
			else {
				fileName = SgbmIDs.buildFileName(sgbmid);
			}
			
			// an invalid file name means no file exists for the ID
			if (!fileName.equals("INVALID_FILE_NAME")) {
				File resultCandidate = new File(subDirOfSWE, fileName);
				if (resultCandidate.exists()) {
					newFile = resultCandidate;
				}
			}
		} catch (Exception e) {
			SLOGGER.debug("ignoring exception in new file search code", e);
		}
		
		if (newFile == null) {
			SLOGGER.debug("File not found for " + sgbmid);
			return null;
		}
		return newFile;
	}
	
	
	/**
	 * Looks for name/full/name.json in the ID's subdirectory, where name comes from
	 * getFileAndFolderNameForFilebasedUpdate. As in getFile, exceptions during the lookup are
	 * swallowed and yield null.
	 */
	@Override
	public File getManifestForFileBasedUpdate(SGBMID sgbmid) {
		Precondition.notNull(sgbmid, "pSgbmID");
		File newFile = null;
		
		try {
			
			File subDirOfSWE = mPdxRootHolderBA.getSweDir().getSubdir(sgbmid);
			
			String fileAndFolderName = getFileAndFolderNameForFilebasedUpdate(sgbmid);
			// As an example, the name btld_0000abcd_1_2_3 gives the path
			// btld_0000abcd_1_2_3/full/btld_0000abcd_1_2_3.json relative to the subdirectory.
			String filePath = fileAndFolderName + File.separator + SUB_FOLDER_NAME_FILEBASED_UPDATE + File.separator + fileAndFolderName + ".json";
			
			// an invalid file name means no file exists for the ID
			if (!fileAndFolderName.equals("INVALID_FILE_NAME")) {
				File resultCandidate = new File(subDirOfSWE, filePath);
				if (resultCandidate.exists()) {
					newFile = resultCandidate;
					SLOGGER.info("File found for: [" + sgbmid + "]: [" + newFile.getPath() + "]");
					return newFile;
				}
			}
		} catch (Exception e) {
			SLOGGER.debug("ignoring exception in new file search code", e);
		}
		
		// Both remaining branches return null, because a found manifest has already been returned
		// inside the try.
		if (newFile == null) {
			SLOGGER.info("File not found for :[" + sgbmid + "]");
			return null;
		}
		return null; // just for compiler..
	}

	
	/**
	 * Joins the lower-cased process class, the lower-cased ID and the three version parts with
	 * underscores. If those return BTLD, 0000ABCD and 1, 2, 3, the result is btld_0000abcd_1_2_3.
	 */
	private static String getFileAndFolderNameForFilebasedUpdate(SGBMID pSGBMID) {
		String packageNamePlusId = pSGBMID.getProcessClassAsString().toLowerCase();
		String sweId = pSGBMID.getID();
		String sweVersion = pSGBMID.getMainVersionAsIntStr() + "_" + pSGBMID.getSubVersionAsIntStr() + "_" + pSGBMID.getPatchVersionAsIntStr();
		return packageNamePlusId.toLowerCase() + "_" + sweId.toLowerCase() + "_" + sweVersion;
	}
	
	
	/**
	 * Unlike getFile, a missing file raises PSdZResourceException, and exceptions from resolving
	 * the subdirectory propagate uncaught. An invalid name also ends in the exception.
	 */
	@Override
	public File getFileCafd(SGBMID sgbmid) throws PSdZResourceException {
		Precondition.notNull(sgbmid, "pSgbmID");
		File resultFile = null;
		File subDirOfSWE = mPdxRootHolderBA.getSweDir().getSubdir(sgbmid);
		String fileName = SgbmIDs.buildFileName(sgbmid, CAF_FILE_EXTENSION);
		if (fileName.equals("INVALID_FILE_NAME")) {
			// ID = file not found
		} else {
			File resultFileCandidate = new File(subDirOfSWE, fileName);
			if (resultFileCandidate.exists()) {
				resultFile = resultFileCandidate;
			}
		}
		// The error carries the file name, the ID and the parent directory path. If resolving the
		// canonical path throws IOException, the absolute path is used, so the same error code is
		// raised with a path either way.
		if (resultFile == null) {
			try {
				throw new PSdZResourceException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND__,
						new Object[] { fileName, sgbmid.toString(), subDirOfSWE.getParentFile().getCanonicalPath() });
			} catch (IOException e) {
				throw new PSdZResourceException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND__,
						new Object[] { fileName, sgbmid.toString(), subDirOfSWE.getParentFile().getAbsolutePath() });
			}
		}
		return resultFile;
	}
	

	
	/**
	 * A null ID yields null. CDDeploy and GWDeploy get coding data without reading any file, while
	 * every other type requires the flash XML for the ID.
	 */
	@Override
	public TransactionData createTransactionData(SGBMID pSgbmid, TransactionType pTransactionType) {
        if (pSgbmid == null) {
            return null;
        }

        TransactionData transactionData = null;

        if (pTransactionType != TransactionType.CDDeploy && pTransactionType != TransactionType.GWDeploy) {
            Exception ex = null;
            FileInputStream inputStream = null;
            try {
                File file = getFile(pSgbmid, "xml");
                if (file == null) {
                    // This is caught below and rethrown wrapped, together with the hex ID.
                    throw new IllegalArgumentException("Found no FlashFile");
                }

                inputStream = PdxAccessHelper.file2FileInputStream(file);
                XPathProcessor xpathProcessor = XPathProcessor.newFromXml(inputStream);
                // For BLFlash the DESC text is searched for $BSU_REFERENCE_NEW and for other types
                // for $REFERENCE, each followed by whitespace and an upper-case alphanumeric
                // token. A DESC containing "$REFERENCE 12AB" yields 12AB.
                String referenceNumber = extractReferenceNumber(xpathProcessor,
                        pTransactionType == TransactionType.BLFlash ? "\\$BSU_REFERENCE_NEW\\s+([0-9A-Z]+)" : "\\$REFERENCE\\s+([0-9A-Z]+)");
                // A found reference gives L4 data with the first flash segment's start address.
                // Without one, L6 data is built from the logical block number.
                if (referenceNumber != null) {
                    transactionData = new L4TransactionData(pTransactionType, referenceNumber, extractTargetStartAddress(xpathProcessor));
                } else {
                    String logicalBlockNumber = extractLogicalBlockNumber(xpathProcessor);
                    transactionData = new L6TransactionData(pTransactionType, pSgbmid, logicalBlockNumber);
                }
            } catch (IllegalArgumentException iae) {
                ex = iae;
            } catch (XPathExpressionException | IOException | SAXException ex1) {
                ex = ex1;
            } finally {
                // The stream is closed before any stored failure is rethrown. A close failure is
                // only logged, while parse or lookup failures become IllegalArgumentException.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ie) {
                    SLOGGER.warn("follow-up error", ie);
                }
                if (null != ex) {
                    throw new IllegalArgumentException("Cannot determine SweMetaData for SGBMID: " + pSgbmid.toHexString(), ex);
                }
            }

        } else {
            transactionData = new CodingTransactionData(pTransactionType, pSgbmid);
        }

        return transactionData;
    }


    /**
     * Reads the TARGET-START-ADDRESS entry of the SDG captioned SWEDescriptionTableStartAddress
     * and uses it as the logical block number.
     */
    private static String extractLogicalBlockNumber(XPathProcessor xpathProcessor) throws XPathExpressionException {
        return xpathProcessor
                .getTextContent("/BINARY-HEADER/BINARY-FLASHBLOCK/SDGS/SDG[SDG-CAPTION/SHORT-NAME=\"SWEDescriptionTableStartAddress\"]/SD[@SI=\"TARGET-START-ADDRESS\"]");
    }

    /**
     * Returns the first capture group of the first match in the DESC text, or null when no DESC
     * text is returned or nothing matches.
     */
    private static String extractReferenceNumber(XPathProcessor xpathProcessor, String regex) throws XPathExpressionException {
        String referenceNr = null;

        String description = xpathProcessor.getTextContent("/BINARY-HEADER/BINARY-FLASHBLOCK/DESC");
        if (description != null) {
            Pattern patternReferenceNr = Pattern.compile(regex);
            Matcher matcher = patternReferenceNr.matcher(description);
            if (matcher.find()) {
                referenceNr = matcher.group(1);
            }
        }

        return referenceNr;
    }

    /**
     * XPath indexes from 1, so only the first FLASH-SEGMENT is read.
     */
    private static String extractTargetStartAddress(XPathProcessor xpathProcessor) throws XPathExpressionException {
        return xpathProcessor.getTextContent("/BINARY-HEADER/BINARY-FLASHBLOCK/FLASH-SEGMENTS/FLASH-SEGMENT[1]/TARGET-START-ADDRESS");
    }
	
	/**
	 * Returns an invalid version when the temp directory is missing or holds no template_global.*
	 * file, matched case-insensitively. Otherwise the text after the last dot is parsed with
	 * underscores as separators, so template_global.1_2 is read as "1_2".
	 */
	@Override
    public Version getTemplateGlobalVersion() {
		File tempRoorDir = new File(mPdxRootHolderBA.getPdxRoot().getPsdzDataDir(), "temp");
		if (!(tempRoorDir.exists() && tempRoorDir.isDirectory())) {
			return Version.createInvalidVersion();
		}
		File templateGlobalVersionFile = Files.searchFileCaseInsensitive(tempRoorDir, "template_global.*");
        if (null == templateGlobalVersionFile) {
        	return Version.createInvalidVersion();
        } 
        return Version.valueOf(FilenameUtils.getExtension(templateGlobalVersionFile.getName()), Version.UNDERSCORE_AS_VERSION_SEPERATOR.toString());
    }

	/**
	 * Looks in mainseries/getBaureihenverbund()/getProject() under the data directory and parses
	 * the version the same way as getTemplateGlobalVersion. A missing directory or file gives an
	 * invalid version.
	 */
	@Override
    public Version getTemplateLocalVersion(TargetSelector targetSelector) {
		File brvDir = new File(mPdxRootHolderBA.getPdxRoot().getPsdzDataDir(),
            Files.SEPARATOR_CHAR + "mainseries" + Files.SEPARATOR_CHAR + targetSelector.getBaureihenverbund() + Files.SEPARATOR_CHAR + targetSelector.getProject());

		if (!(brvDir.exists() && brvDir.isDirectory())) {
			return Version.createInvalidVersion();
		}
		File templateLocalVersionFile = Files.searchFileCaseInsensitive(brvDir, "template_local.*");
        if (null == templateLocalVersionFile) {
        	return Version.createInvalidVersion();
        }
        return Version.valueOf(FilenameUtils.getExtension(templateLocalVersionFile.getName()), Version.UNDERSCORE_AS_VERSION_SEPERATOR.toString());
    }



}
