/*
 * Declares the configuration service: it holds the file-system roots for coding, flash, KIS and
 * ODX data, imports PDX and ODX content, and answers lookups keyed by SGBMID. It also covers
 * coding properties, bus preferences, interface channel setup and IStufe bookkeeping.
 * getCodingSeq, getFlashSeq and getSWESeq each take an opened Connection, so those sequences are
 * tied to a live vehicle link and not only to stored data. Because it extends Service, every
 * implementation must also answer isSingleton.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VersionInfo;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.sequence.CodingSeq;
import com.torvatec.psdz.api.data.sequence.FlashSeq;
import com.torvatec.psdz.api.data.sequence.SWESeq;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.InputSource;

public interface Configuration extends Service {

	public boolean isLittleEndian(SGBMID sgbmid);

	public File getRoot();

	public boolean setRoot(File root);

	/**
	 * The importPDX overloads differ in two ways: whether they take a single File or an array, and
	 * which of the override, recursive and useOdx flags are passed. The signatures do not fix what
	 * an omitted flag defaults to.
	 */
	public boolean importPDX(File[] pdxFile, boolean recursive);

	public boolean importPDX(File[] pdxFileURLs, boolean recursive, boolean useOdx);

	public boolean importPDX(File[] pdxFileURLs, boolean override, boolean recursive, boolean useOdx);

	/**
	 * The five trailing File arguments come in the order coding, flash, NFS new, ODX, NFS old.
	 * This is the same order as the last five parameters of the six-File importParallelRoot
	 * overload.
	 */
	public boolean importPDX(File[] pdxFileURLs, boolean override, boolean recursive, boolean useOdx, File codingRoot,
			File flashRoot, File NFSNewRoot, File ODXRoot, File NFSOldRoot);

	public boolean importPDX(File pdxFileURL, boolean recursive);

	public boolean importPDX(File pdxFileURL, boolean override, boolean useOdx);

	public void importODX(String odxContent, String importTempPath);

	public File getFile(SGBMID sgbmid, String fileName);

	public boolean existsFileForSGBMID(SGBMID sgbmid);

	public void setExtendedOperation(boolean value);

	public boolean getExtendedOperation();

	public SGBMID putFA2FPMapping(String standardFA, SGBMID fp);

	public SGBMID getFA2FP(String fa);

	public String getBaseVariant(SGBMID sgbmid);

	public CodingSeq getCodingSeq(Connection connection);

	public FlashSeq getFlashSeq(Connection connection);

	public SWESeq getSWESeq(Connection connection);

	public Properties getCodingProperties();

	public void setCodingProperties(Properties properties);

	/**
	 * Returns a raw List, so the compiler does not check element types and callers must cast.
	 * setPreferredBusList accepts any List in the same unchecked way.
	 */
	public List getPreferredBusList();

	public BusName[] getAvailableBusses();

	public void setPreferredBusList(List busses);

	public VersionInfo getVersion();

	public File createTempDirForVehicle(String vin);

	public void activatePDXImport(boolean activate);

	/**
	 * Compared with the one-flag form, this overload also passes coding, flash, KIS and ODX roots
	 * and a mapping file. Those four roots also have their own getters and setters further down.
	 */
	public void activatePDXImport(boolean activate, File codingRoot, File flashRoot, File kisRoot, File odxRoot,
			File mappingFile);

	/**
	 * The Map parameter is raw, so its key and value types are not fixed by the signature.
	 */
	public boolean checkFileConsistency(File filename, Map hashMap);

	public boolean checkSWEFileIntegrity(String filename, List list);

	public void createBackupFile(String name, ECUIdentifier ECUID, byte[] data);

	public void deleteJAR(File file, String name);

	public void generateDir(File file, String name);

	public InterfaceChannelConfig getInterfaceChannelConfig();

	public boolean importParallelRoot(File file);

	public boolean importParallelRoot(File root, File coding, File flash, File newRoot, File odx, File oldRoot);

	public void loadInterfaceChannelConfig(File file);

	public File getCodingRoot();

	public File getFlashRoot();

	public File getKisRoot();

	public File getOdxRoot();

	/**
	 * The C-style declarator String ist[] has the same type as String[] ist.
	 */
	public List getProgrammableSWEs(String ist[]);

	public void rollbackPDXImport(File filename);

	public SGBMID requestSGBMID(SWTApplicationID appId);

	public SWTApplicationID requestSWID(SGBMID id);

	public void setCodingRoot(File file);

	public void setFlashRoot(File file);

	public void setImportTempPath(File file);

	public void setKisRoot(File file);

	public void setODXRoot(File file);

	public File getMappingFile(String s1, String s2);

	/**
	 * This and the following three methods are declared without public. Interface methods are
	 * implicitly public abstract, so their access is the same as that of the others.
	 */
	void deleteIStufe(String IStufe);

	List requestInstalledIStufen();

	void setTesterPIN(String PIN);

	/**
	 * Overloads the File form with a SAX InputSource, which can wrap a byte stream, a character
	 * stream or a system id instead of a file.
	 */
	void loadInterfaceChannelConfig(InputSource inputSource);

}
