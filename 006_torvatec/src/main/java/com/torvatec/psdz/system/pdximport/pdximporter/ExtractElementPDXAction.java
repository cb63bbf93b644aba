package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.events.PSdZPDXImportProgressEventType;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.pdx.access.constants.FileNamesAndPathsForImport;
import com.torvatec.psdz.pdx.access.constants.MimeType;
import com.torvatec.psdz.security.api.KISSecurity;
import com.torvatec.psdz.system.pdximport.TriVersion;
import com.torvatec.psdz.system.pdximport.container.Container;
import com.torvatec.psdz.system.pdximport.container.PDXAction;
import com.torvatec.psdz.system.pdximport.container.UpdateStatus;
import com.torvatec.psdz.system.pdximport.file.zip.ZipFileHelper;

import de.schlichtherle.util.zip.ZipEntry;
import de.schlichtherle.util.zip.ZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class ExtractElementPDXAction implements PDXAction
{

	private static final Logger sLogger = LoggerFactory.create();

	private final Container mContainer;
	private final File mPSdZRoot;
	private boolean mExtractSecurityFiles;
	private final PDXImport mPDXImport;
	private boolean mSecurityFilesVersionCheckDone = false;

	public ExtractElementPDXAction(PDXImport pPDXImport, Container pContainer)
	{
		super();
		mPDXImport = pPDXImport;
		mContainer = pContainer;
		mPSdZRoot = pPDXImport.getPSDZRootPath();
	}

	// build subroots for each mainseries
	// eg: pre f001 post -> pref001post
	private static Set<String> buildSubRoots(String pPrefix, Set<Baureihenverbund> pMainParts, String pSuffix)
	{
		Set<String> result = new HashSet<String>();		
		for (Baureihenverbund mainPart : pMainParts)
		{
			result.add(pPrefix + mainPart + pSuffix);			
		}
		return result;
	}

	protected static Map<MimeType, String> getBinSweMimeTypestoPath()
	{
		return FileNamesAndPathsForImport.mBinSweMimeTypesToPath;
	}

	protected static Map<MimeType, String> getSweMimeTypestoPath()
	{
		return FileNamesAndPathsForImport.mSweMimeTypesToPath;
	}

	
	private static void handleMSRFile(MimeType mimeType)
	{
		// MSR files are only logged here
		if (MimeType.isMSR(mimeType))
		{
			sLogger
					.info("MSR file: " + mimeType.toString() + " of type: " + mimeType.getName() + " was ignored");
		}
	}

	private static void unpackBinSWE(Container.Entry pEntry, File pTargetDir)
	{
		ZipFile zf;
		String nameOnly = pEntry.getName();
		
		byte[] EMPTY_BYTE_ARRAY = new byte[0];
		try
		{
			ZipFileHelper.unzip(pEntry, pTargetDir, nameOnly);

			File bswSource = new File(pTargetDir, nameOnly);
			zf = new ZipFile(bswSource);
			try
			{
			if (zf.size() == 2)
			{
				// BINSwE contains exactly two files -> extract both into the target directory
				@SuppressWarnings("unchecked")
				Enumeration<ZipEntry> e = zf.entries();
				while (e.hasMoreElements())
				{
					ZipEntry ze = e.nextElement();
					ZipFileHelper.unzip(ze, zf, pTargetDir, ze.getName(), ze.getTime());
				}
				zf.close();

				// truncate the extracted BINSwE archive to an empty file
				OutputStream fos = new FileOutputStream(bswSource, false);
				fos.write(EMPTY_BYTE_ARRAY);
				fos.close();
			}
			else
				{
			     throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.BINARY_SWE_CONTAINS_MORE_THAN_TWO_FILES);
				}
			}
			finally
			{
				zf.close();
			}
		}
		catch (IOException e)
		{
			throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.COULD_NOT_EXTRACT_OR_DELETE_BINARY_SWE__, e,
					nameOnly);
		}
	}	
	
	private Set<String> buildProjectPath(String pPrefix, Set<Baureihenverbund> pMainSeries, String pSuffix){
		Set<String> result = new HashSet<String>();	
		for (Baureihenverbund ms : pMainSeries)
		{
			result.add(pPrefix + ms + "/" + mContainer.getMCDProject(ms) + pSuffix);	
		}
		return result;				
	}
	
	/** handles a brv specific odx file
	 * @param pEntry pdx entry
	 * @param pModified time stamp or file
	 * @param pOdxRoot root folder to unpack the zip entry to	
	 * @param pMainseriesSet main series of the container
	 * @param pNameOnly entry
	 * @param pTargetDirectory subdir below main series specific directory
	 * @param pFileNameExtension suffix appended to the main series to build the file name
	 * @param pMimeType mime type
	 */
	private void handleBrvSpecificOdxFile(Container.Entry pEntry, long pModified, File pOdxRoot, 
			Set<Baureihenverbund> pMainseriesSet, String pNameOnly, String pTargetDirectory,
			String pFileNameExtension, MimeType pMimeType)
	{		
		Baureihenverbund brv = null;
		try
		{
			brv = Baureihenverbund.valueOf(pNameOnly.substring(0, 4));
		}
		catch (IllegalArgumentException e)
		{
			sLogger.warn("PDX-Import skipped file: " + pNameOnly + " because of invalid main series");
			return;
		}		
		if (pMainseriesSet.contains(brv))
		{
			Set<Baureihenverbund> actualBrvSet = new HashSet<Baureihenverbund>();
			actualBrvSet.add(brv);
			// filter out file only for the mainseries read from the pdx
			mPDXImport.setODXDataPresent();
			String filename = brv + pFileNameExtension;
			Set<String> relPaths = buildProjectPath("mainseries/", actualBrvSet, pTargetDirectory);			
			if (MimeType.ODX_VEHICLE_INFO_SPEC == pMimeType)
			{
				// remove existing odx-v
				for (String path : relPaths)
				{
					File toBeDeleted  = new File(pOdxRoot + "/" + path);
					if (toBeDeleted.exists())
					{
						Files.delete(toBeDeleted);
					}
				}
			}
			mPDXImport.doMultiplePathUnzip(pEntry, pOdxRoot, relPaths, filename);
		}
		else
		{
			sLogger.trace("PDX-Import skipped file: " + pNameOnly);
		}
	}


	/**
	 * Handles one element of the pdx zip file container. Entries with an
	 * unsupported update status are ignored.
	 * 
	 * @param pEntry the pdx entry
	 * @return always true
	 * @see com.torvatec.psdz.system.pdximport.container.PDXAction#handleElement(com.torvatec.psdz.system.pdximport.container.Container.Entry)
	 */
	@Override
	public boolean handleElement(Container.Entry pEntry)
	{
		String filename = pEntry.getFileName();
		UpdateStatus updateStatus = pEntry.getUpdateStatus();
		MimeType mimeType = pEntry.getMimeType();
		sLogger.log(LogLevel.DEEP_TRACE, "Handle Element MimeType: " + mimeType + " Filename: " + filename);
		if (UpdateStatus.UNDEFINED.equals(updateStatus))
		{
			if (!pEntry.exists())
			{
				return true;
			}
			handleFileToImport(pEntry);
			mContainer.firePSdZPDXImportProgressEvent(
					PSdZPDXImportProgressEventType.ZIP_ENTRY_PROCESSED,
					pEntry.getUncompressedSize(),
					pEntry.getCompressedSize());
		}
		else
		{
			// only updateStatus "UNDEFINED" is supported
			sLogger.warn("Found unsupported UpdateStatus: "
					+ updateStatus + ". " + filename
					+ " will be ignored and not imported.");
		}
		return true;
	}

	private void handleFileStandardVersionCheck(Container.Entry pEntry, File pProductiveRoot,
			Set<String> pRelPaths, String pCompleteFilename)
	{
		// just delete everything here (to prevent several different
		// files below different mainseries
		for (String relPath : pRelPaths)
		{
			PDXImport.deleteFile(pProductiveRoot, relPath, pCompleteFilename);
		}
		// subsequently check version and copy eventually new files
		String fn = TriVersion.cutOffVersion(pCompleteFilename);
		mPDXImport.doStandardVersionCheck(pEntry, pProductiveRoot, pRelPaths, fn);
	}
	
	private boolean handleFileStandardVersionCheck(Container.Entry pEntry, File pProductiveRoot,
			String pRelPath)
	{
		String nameOnly = pEntry.getName();
		// just delete everything here
		PDXImport.deleteFile(pProductiveRoot, pRelPath, nameOnly);
		// subsequently check version and copy eventually new files
		return mPDXImport.doStandardVersionCheck(pEntry, pProductiveRoot, pRelPath);	
	}	
	
	private void handleFileToImport(Container.Entry pEntry)
	{
		Set<String> relPaths = null;
		String completeFilename = pEntry.getFileName();
		long modifiedAt = pEntry.getModificationTime();		
		String targetDirectory = null;
		MimeType mimeType = pEntry.getMimeType();		
		
		Set<Baureihenverbund> mainseriesSet = mContainer.getMainSeries();
		String nameOnly = pEntry.getName();

		handleMSRFile(mimeType);

		if (FileNamesAndPathsForImport.mMappingMimeTypesToPath.containsKey(mimeType))
		{
			// entry with standard version check and fixed path (eg mapping)
			String destination = FileNamesAndPathsForImport.mMappingMimeTypesToPath.get(mimeType);
			handleFileStandardVersionCheck(pEntry, mPSdZRoot, destination);
		}		
		else if (mimeType == MimeType.KIS && completeFilename.indexOf(".jar") > -1)
		{
			// kis jar file -> jar version check
			mPDXImport.doJarVersionCheck(pEntry, mPSdZRoot, "/extLibs", 
					"kis.jar", new TriVersion(completeFilename));
		}
		else if (mimeType == MimeType.MTSYSJOBS)
		{
			mPDXImport.doJarVersionCheck(pEntry, mPSdZRoot, "/extLibs", 
					"codesys.jar", new TriVersion(completeFilename));
		}
		else if (mimeType == MimeType.KIS_WB || mimeType == MimeType.KIS_WB_OLD ||
				(mimeType == MimeType.KIS && completeFilename.indexOf(".zip") > -1))
		{			
			handleKisWB(pEntry);				
		}
		else if (mimeType == MimeType.MTKEYS)
		{
			// the version check is done only once; its result decides
			// whether the security files are extracted
			if (!mSecurityFilesVersionCheckDone)
			{
				// check the version of the security files. if the version has changed -> copy all security files 
				if (mPDXImport.doVersionCheck(new File(mPSdZRoot, "/security") ,
						TriVersion.cutOffVersion(nameOnly), new TriVersion(completeFilename)))
				{
					mExtractSecurityFiles = true;
					mSecurityFilesVersionCheckDone = true;
				}
				else
				{
					mExtractSecurityFiles = false;
					mSecurityFilesVersionCheckDone = true;
				}	   
			}
			if (mExtractSecurityFiles)
			{
				handleFileStandardVersionCheck(pEntry, mPSdZRoot, "/security");
			}
			
		}
		else if (mimeType == MimeType.MTPEM)
		{
			// if the mtk file is copied, copy all mtpem files as well
			if (mExtractSecurityFiles)
			{
				// just single path unzip. the version check has been performed together with the mtk entry
				mPDXImport.doSinglePathUnzip(pEntry, mPSdZRoot, "/security", nameOnly);
			}
		}
		else if (mimeType == MimeType.SECURITY_CERTIFICATE_X_X509_CA)
		{
			// if the mtk file is copied, copy all certificates as well
			if (mExtractSecurityFiles)
			{
				// just single path unzip. the version check has been performed together with the mtk entry
				mPDXImport.doSinglePathUnzip(pEntry, mPSdZRoot, "/security", nameOnly);
			}	
			

		}	
		else if (mimeType == MimeType.MTISTREF)
		{
			// unzip into each mainseries specific mapping directory
			relPaths = buildSubRoots("/mainseries/", mainseriesSet,  "/mapping/");
			mPDXImport.doMultiplePathUnzip(pEntry, mPSdZRoot, relPaths, nameOnly);
		}			
		else if (FileNamesAndPathsForImport.mSweMimeTypesToPath.containsKey(mimeType))
		{		
			targetDirectory = FileNamesAndPathsForImport.mSweMimeTypesToPath.get(mimeType);
			mPDXImport.doSinglePathUnzip(pEntry, mPSdZRoot, "/" + targetDirectory, nameOnly);
		}
		else if (FileNamesAndPathsForImport.mBinSweMimeTypesToPath.containsKey(mimeType))
		{
			targetDirectory = FileNamesAndPathsForImport.mBinSweMimeTypesToPath.get(mimeType);
			// BINSwE is zip and contains files which have to be unzipped again
			unpackBinSWE(pEntry, new File(mPSdZRoot, targetDirectory));
		}
		else if (FileNamesAndPathsForImport.mOdxMimeTypesToPath.containsKey(mimeType))
		{
			targetDirectory = FileNamesAndPathsForImport.mOdxMimeTypesToPath.get(mimeType);
			handleStandardOdxFile(pEntry, mPSdZRoot, mainseriesSet, targetDirectory);
		}			
		else if (MimeType.ODX_FLASH == mimeType)
		{
			if (nameOnly.toUpperCase().indexOf("GENERIC.odx-f".toUpperCase()) > -1)
			{
				handleBrvSpecificOdxFile(pEntry, modifiedAt, mPSdZRoot, mainseriesSet, nameOnly, 
						"/odx/src/odx-f", "_GENERIC.odx-f", mimeType);
			}
			else
			{
				handleStandardOdxFile(pEntry, mPSdZRoot, mainseriesSet, "/odx/src/odx-f");
			}
		}
		else if (MimeType.ODX_VEHICLE_INFO_SPEC == mimeType)
		{
			// if the pdx contains a ODX_V file for a main series which is NOT within the main series 
			// of the container it WILL NOT BE IMPORTED
			handleBrvSpecificOdxFile(pEntry, modifiedAt, mPSdZRoot, mainseriesSet, nameOnly, "/odx/src/odx-v", ".odx-v", mimeType);
		}			
		else if (mimeType == MimeType.JAVA_JOBS_ARCHIVE)
		{
			// -> extract to jobs dir (standard version check)
			relPaths = buildProjectPath("mainseries/", mainseriesSet, "/odx/src/odx-d");			
			handleFileStandardVersionCheck(pEntry, mPSdZRoot, relPaths, nameOnly);
		}
		else if (mimeType == MimeType.BOOTLOADER_UPDATER_MAP)
		{
			relPaths = buildProjectPath("mainseries/", mainseriesSet, "/mapping/blumaps/");			
			mPDXImport.doMultiplePathUnzip(pEntry, mPSdZRoot, relPaths, nameOnly);
		}
		else if (mimeType == MimeType.SEQUENCE)
		{
			// plain fseq.xml, cseq.xml or gwtbseq.xml is only allowed for a single mainseries
			if (((nameOnly.equals("fseq.xml") 
					|| nameOnly.equals("cseq.xml") || nameOnly.equals("gwtbseq.xml")) 
			 && mainseriesSet.size() > 1))
			{
				throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.CORRUPT_PDX_CONTAINER_THERES_MORE_THAN_ONE_MAINSERIES_BUT_THE_FILENAME_OF_FSEQ_AND_CSEQ_EQUATES_ONLY_TO_THE_OLD_NORM__, nameOnly);
			}
			// sequence file prefixed with a mainseries
			else if ((nameOnly.contains("fseq") || nameOnly.contains("cseq") || nameOnly.contains("gwtbseq"))
					&& !(nameOnly.startsWith("fseq") || nameOnly.startsWith("cseq") || nameOnly.startsWith("gwtbseq")))
			{
					// file name is fxxx_fseq.xml, cxxx_cseq.xml or gwtbxxx_gwtbseq.xml
					// the part after the first '_' is the file name to store
				Baureihenverbund extractedMainseries = null;
				try
				{
					extractedMainseries =  Baureihenverbund.valueOf(nameOnly.substring(0, nameOnly.indexOf('_')));

				}
				catch (IllegalArgumentException | IndexOutOfBoundsException e)
				{
					sLogger.warn("main series in file " + nameOnly + " is invalid");					
				}
				String fileName = nameOnly.substring(nameOnly.indexOf('_') + 1);
				if (extractedMainseries != null && mainseriesSet.contains(extractedMainseries))
				{
					Set<Baureihenverbund> mainseriesPath = new HashSet<Baureihenverbund>();
					mainseriesPath.add(extractedMainseries);
					relPaths = buildProjectPath("/mainseries/", mainseriesPath, "/mapping/");
					handleFileStandardVersionCheck(pEntry, mPSdZRoot, relPaths, fileName);
				}
			}
			else
			{
				// all other files (eg. fseq.xml) are identified by mime type only			
				// and stored below every mainseries
				relPaths = buildProjectPath("/mainseries/", mainseriesSet, "/mapping/");
				handleFileStandardVersionCheck(pEntry, mPSdZRoot, relPaths, nameOnly);		
			}			
			return;
		}		
		else if (mimeType == MimeType.MTCAFDMAP
				|| mimeType == MimeType.MTTYPNRMAP		
				|| mimeType == MimeType.MTZBMAP	
				|| mimeType == MimeType.MTHWELMAP
				|| mimeType == MimeType.MTBTLDMAP
				|| mimeType == MimeType.TASKEXTENSIONS_CONFIG
				|| mimeType == MimeType.MAP2LOGICALLINKBASENAME
				|| mimeType == MimeType.CVN_POS)
		{
			// all these file types are being stored in the /mapping
			// directory and keep a standard version check
			handleFileStandardVersionCheck(pEntry, mPSdZRoot, "mapping");
		}
		else
		{
			return;
		}
	}



	private void handleStandardOdxFile(Container.Entry pEntry, File pOdxRoot, Set<Baureihenverbund> pMainseriesSet, String pTargetDirectory)
	{
		Set<String> relPaths;
		String nameOnly = pEntry.getName();
		mPDXImport.setODXDataPresent();
		relPaths = buildProjectPath("mainseries/", pMainseriesSet, pTargetDirectory);
		mPDXImport.doMultiplePathUnzip(pEntry, pOdxRoot, relPaths, nameOnly);
	}	
	
	
	private void handleKisWB(Container.Entry pEntry)
	{
		String entryName = pEntry.getName();
		String fullEntryName = pEntry.getFileName();
		File kisRoot = mPDXImport.getKISRootPath();
		
		// uncompress kiswb main series specific
		for (Baureihenverbund mainseries : mContainer.getMainSeries())
		{
			String path = "/" + mainseries + "/";
			String kisWB = new File(kisRoot, path).toString();
			
			// check if the version within the temp folder is different to the one in the productive folder
			// if different delete and start copy process
			
			String nonVersionedFileName = TriVersion.getNonVersionPrefix(entryName);
			
			// strip any directory part from the name
			nonVersionedFileName = new File(nonVersionedFileName).getName();
			
			if (mPDXImport.doVersionCheck(new File(kisRoot.getParentFile(), "kiswb" + "/" + path), 
						nonVersionedFileName, new TriVersion(fullEntryName)))
			{
				try
				{
					// create folder subfolders
					new File(kisRoot, path).mkdirs();
					KISSecurity kisSec = Registry.getInstance().get(KISSecurity.class);
					if (mPDXImport.doKISVersionCheck(pEntry, kisRoot.getParentFile(), "kiswb" + "/" + path))
					{
						
						File tempSec = new File(mPSdZRoot, "/security");
						sLogger.log(LogLevel.SEC_TIMING, "init started");
						kisSec.init(tempSec, tempSec);
						sLogger.log(LogLevel.SEC_TIMING, "init finished");
						
						File kisZipFile = new File(kisWB, entryName);
						sLogger.log(LogLevel.SEC_TIMING, "verifyKIS started");
						boolean isVerified = kisSec.verifyKIS(kisZipFile, new File(kisWB));
						sLogger.log(LogLevel.SEC_TIMING, "verifyKIS finished");
						
						if (isVerified && kisZipFile.exists()) {
							com.google.common.io.Files.write(new byte[0], kisZipFile);
						}						
					}
				}
				catch (Exception e)
				{
					try
					{
						unpackWB(new File(kisWB, entryName), new File(kisWB));
					}
					finally
					{
						EventManagerInternal em = Registry.getInstance().get(EventManagerInternal.class);
						em.firePSdZEvent(new PSdZWarnEvent(this, e,
								PSdZEventCodes.KISWB_SIGNATURE_IS_INVALID));

					}
				}
			}
		}
	}

	
	
	private void unpackWB(File pSource, File pTargetFolder)
	{
		File wbTempFolder = new File(pTargetFolder.getParentFile().getAbsolutePath() + "\\wbtemp");
		File wbTempUnziped = new File(pTargetFolder.getParentFile().getAbsolutePath() + "\\wbtemp\\unziptemp");
		if (wbTempFolder.exists()) {
			Files.delete(wbTempFolder);
		}
		// rename actual WB folder to temp folder
		if (pTargetFolder.exists() && !pTargetFolder.renameTo(wbTempFolder)) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.COULD_NOT_EXTRACT_KIS_WISSENSBASIS__COULD_NOT_GET_EXCLUSIVE_ACCESS_TO_WB_FILES_IN__,
					pSource.getName(), pTargetFolder.getAbsolutePath());
		}
		// create new actual WB folder
		pTargetFolder.mkdirs();
		wbTempUnziped.mkdirs();
		
		File zipFile = null;
		ZipFile zf = null;
		try
		{
			if (pSource.getParentFile().equals(pTargetFolder))
			{
				zipFile = new File(wbTempFolder, pSource.getName());
			}
			else
			{
				zipFile = pSource;
			}
			zf = new ZipFile(zipFile);
			@SuppressWarnings("unchecked")
			Enumeration<ZipEntry> e = zf.entries();
			while (e.hasMoreElements())
			{
				ZipEntry ze = e.nextElement();
				if (!ze.isDirectory()) {
					ZipFileHelper.unzip(ze, zf, pTargetFolder, ze.getName(), ze.getTime());
				}
			}
			File emptyWBVersionZip = new File(wbTempUnziped.getAbsolutePath()+ "\\" + zipFile.getName());
			emptyWBVersionZip.createNewFile();
			com.google.common.io.Files.copy(emptyWBVersionZip, new File(pTargetFolder, emptyWBVersionZip.getName()));
		}
		catch (IOException e)
		{
			Files.delete(pTargetFolder);
			if (wbTempFolder.exists()) {
				wbTempFolder.renameTo(pTargetFolder);
			}
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_EXTRACT_KIS_WISSENSBASIS__, e, pSource.getName());
		}
		finally
		{
			if (zf != null)
			{
				try
				{
					zf.close();
				}
				catch (IOException e)
				{
					EventManagerInternal em = Registry.getInstance().get(EventManagerInternal.class);
					em.firePSdZEvent(new PSdZWarnEvent(this, e,
							PSdZEventCodes.COULD_NOT_CLOSE_ZIP_FILE__, zipFile.getName()));					
				}
			}
			Files.delete(wbTempFolder);
		}
	}

}
