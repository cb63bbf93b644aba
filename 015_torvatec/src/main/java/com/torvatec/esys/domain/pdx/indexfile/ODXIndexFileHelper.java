package com.torvatec.esys.domain.pdx.indexfile;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.jaxb.odxcc.ABLOCK;
import com.torvatec.esys.domain.jaxb.odxcc.ADMINDATA;
import com.torvatec.esys.domain.jaxb.odxcc.CATALOGType;
import com.torvatec.esys.domain.jaxb.odxcc.COMPANYDATA;
import com.torvatec.esys.domain.jaxb.odxcc.COMPANYDOCINFO;
import com.torvatec.esys.domain.jaxb.odxcc.COMPANYDOCINFOS;
import com.torvatec.esys.domain.jaxb.odxcc.DOCREVISION;
import com.torvatec.esys.domain.jaxb.odxcc.DOCREVISIONS;
import com.torvatec.esys.domain.jaxb.odxcc.FILE;
import com.torvatec.esys.domain.jaxb.odxcc.ODXLINK;
import com.torvatec.esys.domain.jaxb.odxcc.ObjectFactory;
import com.torvatec.esys.domain.jaxb.odxcc.SD;
import com.torvatec.esys.domain.jaxb.odxcc.SDGCAPTION;
import com.torvatec.esys.domain.jaxb.odxcc.SDGS;
import com.torvatec.esys.domain.jaxb.odxcc.SDGType;
import com.torvatec.esys.domain.jaxb.odxcc.TEAMMEMBER;
import com.torvatec.esys.domain.jaxb.odxcc.TEAMMEMBERS;
import com.torvatec.esys.domain.jaxb.odxcc.UPDSTATUS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This is a helper class for all ODX index file related methods.
 */
public final class ODXIndexFileHelper {

  public static final String TEMPLATE_SHORT_NAME = "PDX_TEMPLATE";

  public static final String COMPONENT_SHORT_NAME = "PDX_KOMPONENTE";

  public static final String ILEVEL_SHORT_NAME = "PDX_I_STUFE";

  private static final String COMPANY_DATA_ID = "COMPANY-DATA.BMW";

  private static final String TEAM_MEMBER_ID = "COMPANY-DATA.BMW.TEAM-MEMBER.";

  private static final String FILENAME_SI = "FILENAME";

  private static final String BRV_SI = "BRV";

  private static final String PDX_INFO_SHORT_NAME = "PDX_INFO";

  private static final String COMPANY_DATA_SHORT_NAME = "BMW";

  private static final String CAPTION_ID = "SDG-CAPTION";

  private static final String TOOL_SI = "TOOL";

  private static final String TOOLS_SHORT_NAME = "TOOLS";

  private static final String TOOL_NAME = "E-Sys";

  private static final String VERSION_SI = "VERSION";

  private static final String PDX_STRUCTURE_VERSION_SI = "PDX_STRUCTURE_VERSION";

  private static final String PDX_STRUCTURE_SHORT_NAME = "PDX_STRUCTURE";


  private final ObjectFactory objFactory;

  public ODXIndexFileHelper() {
    objFactory = new ObjectFactory();
  }

  private ADMINDATA getAdminData(CATALOGType catalog) throws EsysException {
    ADMINDATA adminData = catalog.getADMINDATA();
    if (adminData == null) {
      throw new EsysException("Element ADMIN-DATA not found!");
    }
    return adminData;
  }

  private List<COMPANYDOCINFO> getCompanyDocInfos(CATALOGType catalog) throws EsysException {
    ADMINDATA adminData = getAdminData(catalog);
    COMPANYDOCINFOS companyDocInfos = adminData.getCOMPANYDOCINFOS();
    if (companyDocInfos == null) {
      throw new EsysException("Element COMPANY-DOC-INFOS not found!");
    }
    List<COMPANYDOCINFO> cdInfoList = companyDocInfos.getCOMPANYDOCINFO();
    if (cdInfoList == null || cdInfoList.isEmpty()) {
      throw new EsysException("Element COMPANY-DOC-INFOS has no children COMPANY-DOC-INFO!");
    }
    return cdInfoList;
  }

  public List<DOCREVISION> getDocRevisions(CATALOGType catalog) throws EsysException {
    ADMINDATA adminData = getAdminData(catalog);
    DOCREVISIONS docRevisions = adminData.getDOCREVISIONS();
    if (docRevisions == null) {
      throw new EsysException("Element DOCREVISIONS not found!");
    }
    List<DOCREVISION> docRevisionList = docRevisions.getDOCREVISION();
    if (docRevisionList == null || docRevisionList.isEmpty()) {
      throw new EsysException("Element DOCREVISIONS has no children DOCREVISION!");
    }
    return docRevisionList;
  }

  /**
   * Gets the list of sub-elements of the type SDG in the element SDGS and parses it.
   * 
   * @param sdgs Element of type SDGS.
   * @param shortName the short name of the captions subelement.
   * @param si the SD attribute SI.
   * @param type must be SDGType.class or SD.class.
   * @return the SDG element or SD element of wanted type.
   * @throws EsysException
   */
  private Object parseSdgs(SDGS sdgs, String shortName, String si, Class type) throws EsysException {
    if (sdgs == null) {
      throw new EsysException("Element SDGS not found!");
    }
    List<SDGType> sdgList = sdgs.getSDG();
    return parseSdgList(sdgList, shortName, si, type);
  }

  /**
   * Expects a list of all sub-elements from type SDG and sub elements from type sd.Parses one after another and returns
   * the first SD or SDG element where its shortname parameter match the one of the SHORT-NAME-Element.
   * 
   * @param sdgList list of sub-elements of the type SDG and sub-elements of the type SD.
   * @param shortName the short name of the captions subelement.
   * @param si the SD attribute SI.
   * @param type must be SDGType.class or SD.class.
   * @return SDGType-element or SD-element, cast to wanted type.
   */
  private Object parseSdgList(List<?> sdgList, String shortName, String si, Class type) throws EsysException {
    return parseSdgList(sdgList, shortName, si, type, true);
  }

  @SuppressWarnings("unchecked")
  private Object parseSdgList(List<?> sdgList, String shortName, String si, Class type, boolean first) throws EsysException {
    for (Object name : sdgList) {
      SDGType sdg = (SDGType) name;
      SDGCAPTION sdgCaption = sdg.getSDGCAPTION();
      if (sdgCaption != null && shortName.equals(sdgCaption.getSHORTNAME())) {
        // For SD.class with first set, one SD is returned. With first cleared, a List<SD> of all
        // matches is returned. Callers cast the result accordingly.
        if (type == SD.class) {
          if (first) {
            return parseSdList(sdg.getSDGOrSD(), si);
          } else {
            return parseSdList(sdg.getSDGOrSD(), si, first);
          }
        } else {
          // Any type other than SD.class, including null, returns the matching SDG itself, and si
          // is then ignored.
          return sdg;
        }
      }
    }
    throw new EsysException(
        "No SDG children found which subelement" + CAPTION_ID + " has a subelement SHORT-NAME with text \"" + shortName + "\"!");
  }

  @SuppressWarnings({"unchecked", "unused"})
  private List<SD> parseSdList(List<Object> sdList, String si, boolean first) throws EsysException {
    if (sdList == null || sdList.isEmpty()) {
      throw new EsysException("Element SDG has no children SD!");
    }
    List<SD> result = new ArrayList<>();
    for (Object object : sdList) {
      // Every entry is cast to SD, so a nested SDG among the children ends the call with a
      // ClassCastException.
      SD sd = (SD) object;
      if (si.equals(sd.getSI())) {
        result.add(sd);
      } else {
        continue;
      }
      if (first) {
        return result;
      }
    }
    if (!result.isEmpty()) {
      return result;
    }
    throw new EsysException("Element SDG has no children SD with attribute SI with value \"" + si + "\"!");
  }

  private SD parseSdList(List<Object> sdList, String si) throws EsysException {
    return parseSdList(sdList, si, true).get(0);
  }


  private void addToolSdg(SDGType sdg, String version) {
    // The nested SDG has no caption. setTool finds it again by its TOOL SD value, not by a short
    // name.
    List<Object> sdOrSdgList = sdg.getSDGOrSD();
    SDGType sdgSdg = objFactory.createSDGType();
    List<Object> sdList = sdgSdg.getSDGOrSD();
    SD sdTool = objFactory.createSD();
    sdTool.setSI(TOOL_SI);
    sdTool.setValue(TOOL_NAME);
    SD sdVersion = objFactory.createSD();
    sdVersion.setSI(VERSION_SI);

    sdVersion.setValue(version);
    sdList.add(sdTool);
    sdList.add(sdVersion);
    sdOrSdgList.add(sdgSdg);
  }

  // Find an SDG in the input list which contains the given SI name and value
  private SDGType findSdg(List<?> sdgList, String siName, String siValue) {
    for (Object name : sdgList) {
      SDGType sdg = (SDGType) name;
      try {
        SD sd = parseSdList(sdg.getSDGOrSD(), siName);
        if (!siValue.equals(sd.getValue())) {
          continue;
        }
        return sdg;
      } catch (Exception e) {
        EsysFactory.createErrorHandler().handle(e);
      }
    }
    return null;
  }

  /**
   * Find a SD element in the SDG according to the given SI. If the given value is not null, it also checks if the SD
   * value matches the given value.
   * 
   * @param sdgList list of SDG which contains TOOL, VERSION etc. Ex: PDX_INFO
   * @param siName of SI ex: TOOL, VERSION
   * @return null if no matching SD found, else return the SD.
   */
  private SD findSd(List<?> sdgList, String siName, String siValue) {
    for (Object name : sdgList) {
      SDGType sdg = (SDGType) name;
      try {
        SD sd = parseSdList(sdg.getSDGOrSD(), siName);
        // A null siValue accepts the first SD with the given SI regardless of its value.
        if (siValue != null && !siValue.equals(sd.getValue())) {
          continue;
        }
        return sd;
      } catch (Exception e) {
        EsysFactory.createErrorHandler().handle(e);
      }
    }
    return null;
  }

  /**
   * Create a SDG-Element with the given parameters
   * 
   * @param shortName of the SDG Caption
   * @param pdxFileName list of all zip files at first position a general file otherwise specific files
   * @param brvList List of all BRV numbers which correspond to the pdxFileName list
   */
  private SDGType createSdg(String shortName, String[] pdxFileName, List<String> brvList) {
    SDGType sdg = objFactory.createSDGType();
    SDGCAPTION sdgCaption = objFactory.createSDGCAPTION();
    // For example, the short name "PDX_KOMPONENTE" gives the caption ID
    // "SDG-CAPTION.PDX_KOMPONENTE". removeOldSdgElem later matches on this ID.
    sdgCaption.setID(CAPTION_ID + "." + shortName);
    sdgCaption.setSHORTNAME(shortName);
    sdg.setSDGCAPTION(sdgCaption);
    List<Object> sdList = sdg.getSDGOrSD();
    SD sd = objFactory.createSD();
    sd.setSI(FILENAME_SI);
    // Only the first file name is written. Each BRV follows as its own SD in list order, and an
    // empty list leaves just FILENAME.
    sd.setValue(pdxFileName[0]);
    sdList.add(sd);
    Iterator<String> brvIterator = brvList.iterator();
    while (brvIterator.hasNext()) {
      sd = objFactory.createSD();
      sd.setSI(BRV_SI);
      String brv = brvIterator.next();
      sd.setValue(brv);
      sdList.add(sd);
    }
    return sdg;
  }

  private void setTool(CATALOGType catalog) throws EsysException {
    COMPANYDOCINFO cdInfo = getCompanyDocInfo(catalog);
    // The TOOLS SDG must already exist. Only the E-Sys entry inside it is added or updated, and
    // other tools stay untouched.
    SDGType sdgTool = (SDGType) parseSdgs(cdInfo.getSDGS(), TOOLS_SHORT_NAME, null, SDGType.class);
    List<Object> sdgs = sdgTool.getSDGOrSD();
    SDGType sdg = findSdg(sdgs, TOOL_SI, TOOL_NAME);
    String esysVersion = Version.getNumber();
    if (sdg == null) {
      addToolSdg(sdgTool, esysVersion);
    } else {
      List<SDGType> toolEsys = new ArrayList<>();
      toolEsys.add(sdg);
      SD versionSd = findSd(toolEsys, VERSION_SI, null);
      // An existing E-Sys entry without a VERSION SD gets one appended, so the version is written
      // in both cases.
      if (versionSd == null) {
        versionSd = objFactory.createSD();
        versionSd.setSI(VERSION_SI);
        sdg.getSDGOrSD().add(versionSd);
      }
      versionSd.setValue(esysVersion);
    }
  }

  private COMPANYDOCINFO getCompanyDocInfo(CATALOGType catalog) throws EsysException {
    // The COMPANY-DOC-INFO is chosen by its COMPANY-DATA-REF pointing at the ID of the
    // COMPANY-DATA whose short name is COMPANY_DATA_SHORT_NAME. The first such entry is returned.
    COMPANYDATA compData = getCompanyData(catalog);
    String name = compData.getID();
    List<COMPANYDOCINFO> cdInfoList = getCompanyDocInfos(catalog);
    for (COMPANYDOCINFO cdInfo : cdInfoList) {
      ODXLINK companyDataRef = cdInfo.getCOMPANYDATAREF();
      if (name.equals(companyDataRef.getIDREF())) {
        return cdInfo;
      }
    }
    throw new EsysException("Element COMPANY-DOC-INFOS has no children COMPANY-DOC-INFO which subelementCOMPANY-DATAREF"
        + " has ID-REF = \"" + name + "\"!");
  }
  
  /**
   * Find and return the PDX_STRUCTURE_VERSION 
   * 
   * @return the PDX structure version
   * 
   * @throws EsysException if PDX STRUCTURE VERSION cannot be found in the index.xml
   */
  public String findPdxStructureVersion(CATALOGType catalog) throws EsysException {
    COMPANYDOCINFO cdInfo = getCompanyDocInfo(catalog);
    SDGType sdgPdxInfo = (SDGType) parseSdgs(cdInfo.getSDGS(), PDX_INFO_SHORT_NAME, null, SDGType.class);
    // The path runs from the COMPANY-DOC-INFO SDGS to PDX_INFO, then to the PDX_STRUCTURE SDG,
    // then to the first SD with SI PDX_STRUCTURE_VERSION.
    SD sd = (SD) parseSdgList(sdgPdxInfo.getSDGOrSD(), PDX_STRUCTURE_SHORT_NAME, PDX_STRUCTURE_VERSION_SI, SD.class);
    return sd.getValue();
  }

  /**
   * Get the PDX Filename for the PDX-TEMPLATE
   * @param catalog
   * @return PDX-TEMPLATE
   * @throws EsysException
   */
  public String findTemplateNameI400(CATALOGType catalog) throws EsysException {
    COMPANYDOCINFO cdInfo = getCompanyDocInfo(catalog);
    SDGType sdgPdxInfo = (SDGType) parseSdgs(cdInfo.getSDGS(), PDX_INFO_SHORT_NAME, null, SDGType.class);
    // The first FILENAME SD of the template SDG inside PDX_INFO is returned.
    SD sd = (SD) parseSdgList(sdgPdxInfo.getSDGOrSD(), TEMPLATE_SHORT_NAME, FILENAME_SI, SD.class);
    return sd.getValue();
  }

  private CATALOGType.COMPANYDATAS getCompanyDatas(CATALOGType catalog) throws EsysException {
    CATALOGType.COMPANYDATAS companyDatas = catalog.getCOMPANYDATAS();
    if (companyDatas == null) {
      throw new EsysException("Element COMPANY-DATAS not found!");
    }
    return companyDatas;
  }

  private COMPANYDATA getCompanyData(CATALOGType catalog) throws EsysException {
    CATALOGType.COMPANYDATAS companyDatas = getCompanyDatas(catalog);
    List<COMPANYDATA> companyDataList = companyDatas.getCOMPANYDATA();
    for (ListIterator<COMPANYDATA> iter = companyDataList.listIterator(); iter.hasNext();) {
      COMPANYDATA companyData = iter.next();
      // The first COMPANY-DATA with that short name wins, and later ones are ignored.
      if (COMPANY_DATA_SHORT_NAME.equals(companyData.getSHORTNAME())) {
        return companyData;
      }
    }
    throw new EsysException("Element COMPANY-DATA with SHORT_NAME = " + COMPANY_DATA_SHORT_NAME + " not found!");
  }

  private TEAMMEMBERS getTeamMembers(CATALOGType catalog) throws EsysException {
    COMPANYDATA companyData = getCompanyData(catalog);
    TEAMMEMBERS teamMembers = companyData.getTEAMMEMBERS();
    if (teamMembers == null) {
      throw new EsysException("Element TEAMMEMBERS not found!");
    }
    return teamMembers;
  }

  private void setDocRevision(CATALOGType catalog, String revision, String teamMemberId) throws EsysException {
    EsysPreconditions.nonNull(teamMemberId, "Parameter teamMemberId must not be null.");
    List<DOCREVISION> docRevList = getDocRevisions(catalog);
    DOCREVISION docRev = null;
    // TODO: why not use first element? docRevList.clear() => docRev = null
    docRevList.clear();
    if (docRev == null) {
      docRev = objFactory.createDOCREVISION();
      docRevList.add(docRev);
    }
    ODXLINK teamMemberRef = objFactory.createODXLINK();
    teamMemberRef.setIDREF(teamMemberId);
    docRev.setTEAMMEMBERREF(teamMemberRef);
    // A null revision leaves the label unset on the new entry.
    if (revision != null) {
      docRev.setREVISIONLABEL(revision);
    }
    // When the SOURCE_DATE_EPOCH property is true, the date comes from that epoch, so repeated
    // runs give the same date. Otherwise the current time is used.
    if (PropertyManager.getPropertyAsBoolean("SOURCE_DATE_EPOCH")) {
      docRev.setDATE(TimeUtils.getTimeFromSourceDateEpoch());
    } else {
      docRev.setDATE(TimeUtils.getXMLCurrentTime());
    }
    docRev.setTOOL(TOOL_NAME);
  }

  /**
   * A helper method that sets the team member, the document revision and the tool version in the catalog.
   *
   * @param catalog The CATALOG type.
   * @param teamMemberShortName Team-Member shortname..
   * @param revision Revision label
   * @throws EsysException If no COMPANYDATAS, COMPANY-DOC INFOS, DOCREVISIONS or TEAMMEMBERS are found.
   */
  public void setMemberDocRevisionTool(CATALOGType catalog, String teamMemberShortName, String revision) throws EsysException {
    // Setting TEAM-MEMBER and DOC-REVISION both use this same ID, so the revision's
    // TEAM-MEMBER-REF points at the member written just before. For example, "TM1" gives
    // TEAM_MEMBER_ID followed by "TM1".
    String teamMemberId = TEAM_MEMBER_ID + teamMemberShortName;
    setCompanyData(catalog, teamMemberShortName, teamMemberId);
    setDocRevision(catalog, revision, teamMemberId);
    setTool(catalog);
  }

  /**
   * Find PDX FILE NAME in the index.xml
   * @param catalog
   * @param shortName
   * @return
   */
  public boolean existPdxFileName(CATALOGType catalog, String shortName) {
    try {
      List<Object> sdgList = findPdxInfo(catalog);
      // Any EsysException counts as not found, including a missing PDX_INFO or COMPANY-DOC-INFO.
      return parseSdgList(sdgList, shortName, null, SDGType.class) != null;
    } catch (EsysException ignore) {
      // not found
    }
    return false;
  }

  /**
   * This method returns the brv list
   * @param catalog
   * @param shortName
   * @return
   * @throws EsysException
   */
  public List<String> getBrvList(CATALOGType catalog, String shortName) throws EsysException {
    try {
      List<Object> sdgList = findPdxInfo(catalog);
      List<String> result = new ArrayList<>();
      // A short name with no BRV SD throws. That error and any lookup failure are rewrapped with
      // code C149 and the short name.
      List<SD> sdList = (List<SD>) parseSdgList(sdgList, shortName, BRV_SI, SD.class, false);
      for (SD sd : sdList) {
        result.add(sd.getValue());
      }
      return result;
    } catch (EsysException ex) {
      throw new EsysException("C149", new Object[] {shortName}, ex);
    }
  }

  /**
   * This method removes the SDG element with the given shortname from PDX_INFO, if present
   * @param catalog
   * @param shortName
   * @throws EsysException
   */
  public void removePdxFileName(CATALOGType catalog, String shortName) throws EsysException {
    // A missing PDX_INFO still throws, because this call sits outside the try. Only a missing
    // short name is ignored, and only the first matching SDG is removed.
    List<Object> sdgList = findPdxInfo(catalog);
    try {
      Object sdg = parseSdgList(sdgList, shortName, null, SDGType.class);
      sdgList.remove(sdg);
    } catch (EsysException ignore) {
      // nothing to remove
    }
  }

  // Set a new PDX-filename with the given brv list
  /**
   * This method will Set a new PDX-filename with the given brv list
   * @param catalog
   * @param pdxFileName
   * @param brvList
   * @param shortName
   * @throws EsysException
   */
  public void setPdxFileName(CATALOGType catalog, String[] pdxFileName, List<String> brvList, String shortName) throws EsysException {
    List<Object> sdgList = findPdxInfo(catalog);
    try {
      // Update an existing SHORT-NAME
      SD sd = (SD) parseSdgList(sdgList, shortName, FILENAME_SI, SD.class);
      sd.setValue(pdxFileName[0]);
      List<SD> sdList = (List<SD>) parseSdgList(sdgList, shortName, BRV_SI, SD.class, false);
      // A count mismatch is thrown on purpose: the catch below then drops the whole SDG and
      // rebuilds it, so BRV values are only rewritten in place when the count is unchanged. For
      // example, two stored BRVs and three new ones lead to a fresh SDG.
      if (brvList.size() != sdList.size()) {
        throw new EsysException("New elements will be added after removing the old ones.");
      }
      int i = 0;
      for (SD brv : sdList) {
        brv.setValue(brvList.get(i));
        i++;
      }
    } catch (EsysException ex) {
      // Create a not existing SHORT-NAME
      removePdxFileName(catalog, shortName);
      sdgList.add(createSdg(shortName, pdxFileName, brvList));
    }
  }

  // Search for the sd which has "FILENAME" SI and get the value in them
  /**
   * This method will Search for the sd which has "FILENAME" SI and get the value in them
   * @param catalog
   * @param shortName
   * @return
   * @throws EsysException
   */
  public String getPdxFileName(CATALOGType catalog, String shortName) throws EsysException {
    List<Object> sdgList = findPdxInfo(catalog);
    SD sd = (SD) parseSdgList(sdgList, shortName, FILENAME_SI, SD.class);
    return sd.getValue();
  }

  /**
   * This method searches PDX_INFO in the COMPANY DOC INFO which contains PDX filename and BRV values
   * @param catalog
   * @return
   * @throws EsysException
   */
  private List<Object> findPdxInfo(CATALOGType catalog) throws EsysException {
    COMPANYDOCINFO cdInfo = getCompanyDocInfo(catalog);
    SDGType sdgPdxInfo = (SDGType) parseSdgs(cdInfo.getSDGS(), PDX_INFO_SHORT_NAME, null, SDGType.class);
    return sdgPdxInfo.getSDGOrSD();
  }

  /**
   * This method will Update the company info data
   * @param catalog
   * @param updateCatalog
   * @throws EsysException
   */
  public void copyCompanyAndAdminData(CATALOGType catalog, CATALOGType updateCatalog) throws EsysException {
    // The component and I-level SDGs are read from the old PDX_INFO before ADMIN-DATA is replaced.
    // They are then carried over into the PDX_INFO of the updated data.
    SDGType oldSdgPdxComponent = null;
    SDGType oldSdgPdxIStep = null;
    EsysException comp = null;
    EsysException istep = null;
    try {
      // A null type takes the SDG branch of parseSdgList, so the whole SDG is returned, not an SD.
      oldSdgPdxComponent = (SDGType) parseSdgList(findPdxInfo(catalog), COMPONENT_SHORT_NAME, FILENAME_SI, null);
    } catch (EsysException ex) {
      comp = ex;
    }

    try {
      oldSdgPdxIStep = (SDGType) parseSdgList(findPdxInfo(catalog), ILEVEL_SHORT_NAME, FILENAME_SI, null);
    } catch (EsysException ex) {
      istep = ex;
    }
    
    // The lookup errors are reported only when both SDGs are missing. If just one is absent, that
    // is accepted silently.
    if (oldSdgPdxComponent == null && oldSdgPdxIStep == null) {
      if (comp != null) {
        EsysFactory.createErrorHandler().handle(comp);
      }
      if (istep != null) {
        EsysFactory.createErrorHandler().handle(istep);
      }
    }

    // After these two calls, findPdxInfo reads from the data taken from updateCatalog. It throws
    // if that data has no matching COMPANY-DOC-INFO or PDX_INFO.
    catalog.setCOMPANYDATAS(updateCatalog.getCOMPANYDATAS());
    catalog.setADMINDATA(updateCatalog.getADMINDATA());
    List<Object> updatePdxInfo = findPdxInfo(catalog);
    if (updatePdxInfo != null) {
      if (oldSdgPdxComponent != null) {
        // An entry with the same caption ID is removed first, so re-adding does not leave a
        // duplicate.
        removeOldSdgElem(oldSdgPdxComponent, updatePdxInfo);
        updatePdxInfo.add(oldSdgPdxComponent);
      }
      if (oldSdgPdxIStep != null) {

        removeOldSdgElem(oldSdgPdxIStep, updatePdxInfo);
        updatePdxInfo.add(oldSdgPdxIStep);
      }
    }
  }

  /**
   * This method removes the old sdg element
   * @param oldSdgPdxComponent
   * @param updatePdxInfo
   */
  private void removeOldSdgElem(SDGType oldSdgPdxComponent, List<Object> updatePdxInfo) {
    Iterator<Object> iterator = updatePdxInfo.iterator();
    while (iterator.hasNext()) {
      SDGType sdgType = (SDGType) iterator.next();
      // Every entry with an equal caption ID is removed, not only the first. Entries are expected
      // to carry a caption with an ID.
      if (sdgType.getSDGCAPTION().getID().equals(oldSdgPdxComponent.getSDGCAPTION().getID())) {
        iterator.remove();
      }
    }
  }

  /**
   * This method will set the companydata
   * @param catalog
   * @param teamMemberShortName
   * @param teamMemberId
   * @throws EsysException
   */

  private void setCompanyData(CATALOGType catalog, String teamMemberShortName, String teamMemberId) throws EsysException {
    TEAMMEMBERS teamMembers = getTeamMembers(catalog);
    List<TEAMMEMBER> teamMemberList = teamMembers.getTEAMMEMBER();

    // The TEAM-MEMBER should only be written with the last update user.
    // Delete the team-member list first and write the last entered user to it
    teamMemberList.clear();
    TEAMMEMBER teamMember = objFactory.createTEAMMEMBER();
    teamMember.setID(teamMemberId);
    teamMember.setSHORTNAME(teamMemberShortName);
    teamMemberList.add(teamMember);
  }

  /**
   * This method will add an index file entry to the Ablocks element.
   * @param catalog The object model the document entry should be applied.
   * @param shortname  The shortname of the document entry.
   * @param category  The category of the document entry.
   * @param mimetype The mime type of the document file.
   * @param filepath The filepath of the document file.
   * @throws EsysException
   */
  public void addIndexFileEntry(CATALOGType catalog, String shortname, String category, String mimetype, String filepath)
      throws EsysException {
    CATALOGType catalogRoot = catalog;
    ABLOCK ablock = objFactory.createABLOCK();
    ablock.setUPD(UPDSTATUS.UNDEFINED);
    ablock.setCATEGORY(category);
    ablock.setSHORTNAME(shortname);
    addFileToAblock(ablock, mimetype, filepath);
    // The new block is appended after existing ones. Duplicate short names are not checked, and
    // getAblockWithShortname returns the first.
    catalogRoot.getABLOCKS().getABLOCK().add(ablock);


  }

  /**
   * This method will set the UPD status to UNUSED, clear the category and add the sgbm id, checksum, component and
   * processclass of the matched swe entry in the index.xml.
   * This method transform a swe entry to reference file entry.
   * @param catalog The CATALOGType object.
   * @param shortname The Match criterion.
   * @param sgbmId The sgbm id.
   * @param checksum The cpint file checksum.
   * @param component The ecu component.
   * @param processClass The process class.
   * @throws EsysException This exception will be thrown if no ablock found with the given shortname.
   */
  public void changeSweFileToReferenceFile(CATALOGType catalog, String shortname, String sgbmId, String checksum, String component, String processClass)
      throws EsysException {
    ABLOCK ablock = getAblockWithShortname(catalog, shortname);

    if (ablock == null) {
      throw new EsysException("ABLOCK with the shortname " + shortname + " not found in the index.xml");
    }
    // UNUSED together with a null category marks the entry as a reference file. Any ADMIN-DATA the
    // block had before is replaced.
    ablock.setUPD(UPDSTATUS.UNUSED);
    ablock.setCATEGORY(null);
    addAdminDataOfReferenceFileToAblock(ablock, sgbmId, checksum, component, processClass);

  }

  /**
   * This method will  add the admin data element of the reference entry.
   * @param ablock
   * @param sgbmId
   * @param checksum
   * @param component
   * @param processClass
   */
  private void addAdminDataOfReferenceFileToAblock(ABLOCK ablock, String sgbmId, String checksum, String component, String processClass) {
    ADMINDATA adminData = objFactory.createADMINDATA();
    COMPANYDOCINFOS companyDocInfos = objFactory.createCOMPANYDOCINFOS();
    COMPANYDOCINFO companyDocInfo = objFactory.createCOMPANYDOCINFO();
    SDGS sdgs = objFactory.createSDGS();
    ODXLINK odxlink = new ODXLINK();
    odxlink.setIDREF(COMPANY_DATA_ID);
    sdgs.getSDG().add(createSD("SGBM-ID", sgbmId));
    sdgs.getSDG().add(createSD("CHECKSUM", checksum));
    sdgs.getSDG().add(createSD("COMPONENT", component));
    sdgs.getSDG().add(createSD("PROCESSCLASS", processClass));
    // Each value is wrapped in its own SDG. ORIGINAL-UPD is fixed to UNDEFINED, the status
    // addIndexFileEntry gives to new entries.
    sdgs.getSDG().add(createSD("ORIGINAL-UPD", "UNDEFINED"));
    companyDocInfo.setSDGS(sdgs);
    companyDocInfo.setCOMPANYDATAREF(odxlink);
    companyDocInfos.getCOMPANYDOCINFO().add(companyDocInfo);
    adminData.setCOMPANYDOCINFOS(companyDocInfos);
    ablock.setADMINDATA(adminData);

  }

  /**
   * This method will create SDG Object with SI and value.
   * @param si
   * @param value
   * @return
   */
  private SDGType createSD(String si, String value) {
    SDGType sdg = objFactory.createSDGType();
    SD sdObj = objFactory.createSD();
    sdObj.setSI(si);
    sdObj.setValue(value);
    sdg.getSDGOrSD().add(sdObj);
    return sdg;
  }

  /**
   * This method adds a file entry to the Ablock object.
   * @param ablock
   * @param mimetype
   * @param filepath
   * @throws EsysException
   */
  private void addFileToAblock(ABLOCK ablock, String mimetype, String filepath) throws EsysException {
    ABLOCK.FILES files = objFactory.createABLOCKFILES();
    FILE file = objFactory.createFILE();
    file.setMIMETYPE(mimetype);
    file.setCREATOR("E-Sys");
    // The creation date is the current time at the call.
    XMLGregorianCalendar calendar = TimeUtils.getXMLCurrentTime();
    file.setCREATIONDATE(calendar);
    file.setValue(filepath);
    // A new FILES element replaces any earlier one, so the block ends up with exactly this one
    // file.
    ablock.setFILES(files);
    ablock.getFILES().getFILE().add(file);
  }

  /**
   * This method retrieves the ablock object with the given file
   * @param catalog
   * @param fileName
   * @return
   */
  public ABLOCK getAblockWithFileName(CATALOGType catalog, String fileName) {
    List<ABLOCK> ablocks = catalog.getABLOCKS().getABLOCK();
    for (ABLOCK ablock : ablocks) {
      // Only the first FILE of each block is compared, so every block must have at least one file.
      // The first block that matches is returned.
      FILE file = ablock.getFILES().getFILE().get(0);
      if (fileName.equals(file.getValue())) {
        return ablock;
      }
    }
    return null;
  }

  /**
   * This method retrieves the ablock object with the given shortname.
   * @param catalog The CATALOGType object.
   * @param shortname The Matching criterion.
   * @return ABLOCK object if a match found otherwise null.
   */
  public ABLOCK getAblockWithShortname(CATALOGType catalog, String shortname) {
    List<ABLOCK> ablocks = catalog.getABLOCKS().getABLOCK();
    for (ABLOCK ablock : ablocks) {
      // The first block whose short name matches is returned, or null when there is none.
      if (shortname.equals(ablock.getSHORTNAME())) {
        return ablock;
      }
    }
    return null;
  }
}
