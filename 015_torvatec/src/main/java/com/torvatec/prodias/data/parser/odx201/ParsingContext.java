/*
 * Loads the ODX files found one folder below a root directory into JAXB objects and indexes them
 * for later lookup. createParsingContext unmarshals each file with a listener that records every
 * element carrying an ID. It then passes the root object to add, which files specs, protocols,
 * functional groups, variants, shared data, memories and jobs under their short names and refuses
 * duplicates. Raising the immutable flag runs resolveInheritance, which builds per-layer
 * short-name maps of DOPs, diag-comms, communication parameters and global negative responses from
 * parent layers and each layer's own entries. All files must be added before the flag is raised,
 * because add needs a mutable context and inheritance needs the complete ID map.
 */
package com.torvatec.prodias.data.parser.odx201;

import com.torvatec.prodias.db.odx201.BASEVARIANT;
import com.torvatec.prodias.db.odx201.COMPARAM;
import com.torvatec.prodias.db.odx201.COMPARAMREF;
import com.torvatec.prodias.db.odx201.COMPARAMREFS;
import com.torvatec.prodias.db.odx201.COMPARAMSPEC;
import com.torvatec.prodias.db.odx201.DATAOBJECTPROP;
import com.torvatec.prodias.db.odx201.DIAGCOMM;
import com.torvatec.prodias.db.odx201.DIAGCOMMS;
import com.torvatec.prodias.db.odx201.DIAGDATADICTIONARYSPEC;
import com.torvatec.prodias.db.odx201.DIAGLAYER;
import com.torvatec.prodias.db.odx201.DIAGLAYERCONTAINER;
import com.torvatec.prodias.db.odx201.DIAGSERVICE;
import com.torvatec.prodias.db.odx201.DTCDOP;
import com.torvatec.prodias.db.odx201.DYNAMICENDMARKERFIELD;
import com.torvatec.prodias.db.odx201.DYNAMICLENGTHFIELD;
import com.torvatec.prodias.db.odx201.ECUMEM;
import com.torvatec.prodias.db.odx201.ECUMEMCONNECTOR;
import com.torvatec.prodias.db.odx201.ECUSHAREDDATA;
import com.torvatec.prodias.db.odx201.ECUVARIANT;
import com.torvatec.prodias.db.odx201.ENDOFPDUFIELD;
import com.torvatec.prodias.db.odx201.ENVDATA;
import com.torvatec.prodias.db.odx201.ENVDATADESC;
import com.torvatec.prodias.db.odx201.FLASH;
import com.torvatec.prodias.db.odx201.FUNCTIONALGROUP;
import com.torvatec.prodias.db.odx201.GLOBALNEGRESPONSE;
import com.torvatec.prodias.db.odx201.GLOBALNEGRESPONSES;
import com.torvatec.prodias.db.odx201.MULTIPLEECUJOB;
import com.torvatec.prodias.db.odx201.MULTIPLEECUJOBSPEC;
import com.torvatec.prodias.db.odx201.MUX;
import com.torvatec.prodias.db.odx201.NOTINHERITEDDIAGCOMM;
import com.torvatec.prodias.db.odx201.ODX;
import com.torvatec.prodias.db.odx201.ODXLINK;
import com.torvatec.prodias.db.odx201.PARENTREF;
import com.torvatec.prodias.db.odx201.PARENTREFS;
import com.torvatec.prodias.db.odx201.PROTOCOL;
import com.torvatec.prodias.db.odx201.SINGLEECUJOB;
import com.torvatec.prodias.db.odx201.SNREF;
import com.torvatec.prodias.db.odx201.STATICFIELD;
import com.torvatec.prodias.db.odx201.STRUCTURE;
import com.torvatec.prodias.db.odx201.TABLE;
import com.torvatec.prodias.db.odx201.TABLEROW;
import com.torvatec.prodias.db.odx201.VEHICLEINFOSPEC;
import com.torvatec.prodias.util.DefaultImmutable;
import com.torvatec.prodias.util.Immutable;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.Log;

public class ParsingContext implements Immutable {

  public static final String ODX_V_FILE_ENDING = "odx-v";

  /**
   * Endings are matched against the text after the last dot with HashSet.contains, which is case
   * sensitive, so "a.odx-d" is accepted while "a.ODX-D" is skipped.
   */
  public static final Set<String> POSSIBLE_ODX_FILE_ENDINGS =
      new HashSet<String>(Arrays.asList("odx-c", "odx-d", "odx-f", "odx-m", ODX_V_FILE_ENDING,
          "odx"));

  private static final Log sLog = LoggerFactory.create();

  public static final JAXBContext ODX201_JAXB_CONTEXT;

  static {
    try {
      ODX201_JAXB_CONTEXT = JAXBContext.newInstance("com.torvatec.prodias.db.odx201");
    } catch (JAXBException e) {
      throw new RuntimeException("could not create JAXB context", e);
    }
  }

  /**
   * Root folder given at construction; it is stored only to be handed back by getOdxSrcPath.
   */
  private final File mOdxSrcPath;

  /**
   * Holds the immutable flag; setImmutable and checkMutable do this class's own work first and
   * then forward to it.
   */
  private Immutable mImmutable = new DefaultImmutable();

  /**
   * The resolver receives this context; add and the inheritance helpers call it to turn ODXLINK
   * and reference objects into the elements they point to.
   */
  private OdxLinkResolver mOdxLinkResolver = new OdxLinkResolver(this);

  /**
   * Every element that has a public getID, from every parsed file, keyed by that ID.
   * IdExtractionListener fills it while files are unmarshalled, and the parent helpers look up
   * PARENTREF targets in it. The initial capacity only presizes the table and puts no limit on
   * entries.
   */
  private Map<String, Object> mID2Element = new HashMap<String, Object>(10000);

  private Map<String, TABLE> mTableRowID2Table = new HashMap<String, TABLE>();

  /**
   * Keyed by the ID of a diagnostic layer (shared data, protocol, functional group, base variant
   * or ECU variant). Each value holds the DOP-like definitions visible in that layer after
   * inheritance. Only resolveInheritance fills it, so it stays empty until the flag is raised.
   */
  private Map<String, ShortnameDopBaseMap> mDiagLayerId2SNDOPs =
      new HashMap<String, ShortnameDopBaseMap>(200);

  /**
   * Same layer-ID keying as the DOP map, holding the diag services and jobs visible in each layer
   * after inheritance and the layer's own overrides.
   */
  private Map<String, ShortnameDiagComMap> mDiagLayerId2SNDiagComs =
      new HashMap<String, ShortnameDiagComMap>(200);

  /**
   * Communication parameters per layer. Unlike the other per-layer maps, it gets no entry for ECU
   * shared data layers.
   */
  private Map<String, ShortnameComParamMap> mDiagLayerId2SNComParams =
      new HashMap<String, ShortnameComParamMap>(200);

  /**
   * Global negative responses per layer, built like the DOP map: parents first, then the layer's
   * own entries.
   */
  private Map<String, ShortnameGlobNegMap> mDiagLayerId2SNGlobNegs =
      new HashMap<String, ShortnameGlobNegMap>(200);

  /**
   * This and the following short-name registries are filled only by add. A short name already
   * present in the matching registry makes add reject the file.
   */
  private Map<String, COMPARAMSPEC> mShortName2Odxc = new HashMap<String, COMPARAMSPEC>(200);

  private Map<String, FLASH> mShortName2Odxf =
      new HashMap<String, FLASH>(200);

  private Map<String, MULTIPLEECUJOBSPEC> mShortName2Odxm =
      new HashMap<String, MULTIPLEECUJOBSPEC>(100);

  private Map<String, VEHICLEINFOSPEC> mShortName2Odxv =
      new HashMap<String, VEHICLEINFOSPEC>();

  private Map<String, PROTOCOL> mShortName2Protocol =
      new HashMap<String, PROTOCOL>();

  private Map<String, FUNCTIONALGROUP> mShortName2FunctionalGroup =
      new HashMap<String, FUNCTIONALGROUP>();

  private Map<String, BASEVARIANT> mShortName2BaseVariant =
      new HashMap<String, BASEVARIANT>(100);

  private Map<String, ECUVARIANT> mShortName2ECUVariant =
      new HashMap<String, ECUVARIANT>(100);

  private Map<String, MULTIPLEECUJOB> mShortName2MultipleECUJob =
      new HashMap<String, MULTIPLEECUJOB>(100);

  private Map<String, ECUSHAREDDATA> mShortName2ECUSharedData =
      new HashMap<String, ECUSHAREDDATA>(100);

  private Map<String, ECUMEM> mShortName2ECUMem =
      new HashMap<String, ECUMEM>(100);

  /**
   * Keyed by the short name of the ECUMEM that a connector references, not by the connector's own
   * short name.
   */
  private Map<String, ECUMEMCONNECTOR> mECUMemShortName2ECUMemConnector =
      new HashMap<String, ECUMEMCONNECTOR>(100);

  /**
   * Maps a table row ID, or the IDREF of a row link, to the TABLE that contains it.
   * IdExtractionListener fills it, and getTableRowID2TableMap exposes it.
   */
  Map<String, TABLE> mTableRowId2Table = new HashMap<>();

  public ParsingContext(File pOdxSrcPath) {
    mOdxSrcPath = pOdxSrcPath;
  }

  /**
   * Only regular files directly inside subfolders of the root are read. Files lying in the root
   * itself and anything nested deeper are ignored. Files that fail to parse are logged and
   * skipped. The returned context is already immutable, with inheritance resolved.
   */
  public static ParsingContext createParsingContext(File pODXSrcRoot) {
    Precondition.notNull(pODXSrcRoot, "ODXSrcRoot");
    sLog.debug("will create parsing context from ODX src root " + pODXSrcRoot);
    long start = System.currentTimeMillis();
    // listFiles returns null when the path is not a directory or cannot be read, and that case is
    // turned into an IllegalArgumentException.
    File[] odxRootChildren = pODXSrcRoot.listFiles();
    if (odxRootChildren == null) {
      throw new IllegalArgumentException("no files found in " + pODXSrcRoot);
    }
    // The context must exist before any parsing starts, because the listener writes every element
    // ID straight into it during unmarshalling.
    ParsingContext parsingContext = new ParsingContext(pODXSrcRoot);
    try {

      // One unmarshaller and one listener serve all files, so the listener's getID method cache
      // carries over from file to file.
      Unmarshaller unmarshaller = ODX201_JAXB_CONTEXT.createUnmarshaller();
      unmarshaller.setListener(new IdExtractionListener(parsingContext));

      for (File odxRootChild : odxRootChildren) {
        if (odxRootChild.isDirectory()) {
          File[] odxFiles = odxRootChild.listFiles();
          if (odxFiles == null) {
            sLog.warn("could not find childs in directory " + odxRootChild + ", will skip it");
            continue;
          }
          for (File odxFile : odxFiles) {
            String odxFileName = odxFile.getName();
            int index = odxFileName.lastIndexOf('.');
            // Skips anything that is not a regular file, has no dot, ends in a dot or has an
            // unknown ending. For "ecu.odx-d", index is 3 and the substring is "odx-d", so the
            // file is parsed; "notes." has index equal to length minus one and is skipped.
            if (!odxFile.isFile() || index < 0 || index >= odxFileName.length() - 1
                || !POSSIBLE_ODX_FILE_ENDINGS.contains(odxFileName.substring(index + 1))) {
              sLog.debug("skip file " + odxFile);
              continue;
            }
            try {
              sLog.debug("will parse file " + odxFile);
              // The cast is unchecked, so a file whose root is not ODX fails on getValue's use and
              // lands in the catch below. IDs the listener recorded during this call stay in the
              // ID map even when add rejects the file. add's boolean result is not checked here,
              // because add logs its own rejections.
              JAXBElement<ODX> xmlRootElement = (JAXBElement<ODX>) unmarshaller.unmarshal(odxFile);
              ODX odx = xmlRootElement.getValue();
              parsingContext.add(odxFile, odx);
            } catch (Exception e) {
              sLog.warn("could not parse file " + odxFile + ", will skip it", e);
              continue;
            }
          }
        }
      }
    } catch (JAXBException e) {
      // Reached only when the unmarshaller cannot be created; per-file parse errors are handled
      // inside the loop and never end the whole run.
      sLog.fatal("could not init db context", e);
      throw new IllegalArgumentException("Could not parse files", e);
    }

    // Raising the flag runs resolveInheritance. An IllegalStateException from an unresolvable
    // parent or a final override propagates out of this factory, so no context is returned.
    parsingContext.setImmutable(true);
    long stop = System.currentTimeMillis();
    // The summary string is built only when info logging is on, so the size calls and appends cost
    // nothing otherwise.
    if (sLog.isInfoEnabled()) {
      StringBuilder sb = new StringBuilder(300);
      sb.append("created parsing context from ODX root ").append(pODXSrcRoot).append(" in ")
          .append(stop - start).append(" msecs");
      sb.append(", found: ").append(parsingContext.getShortName2Odxc().size())
          .append(" odx-c (COMPARAM-SPEC) files");
      sb.append(", ").append(parsingContext.getShortName2Odxf().size())
          .append(" odx-f (FLASH) files");
      sb.append(", ").append(parsingContext.getShortName2Odxm().size())
          .append(" odx-m (MULTIPLE-ECU-JOB-SPEC) files");
      sb.append(", ").append(parsingContext.getShortName2Odxv().size())
          .append(" odx-v (VEHICLE-INFO-SPEC) files");
      sb.append(", ").append(parsingContext.getShortName2Protocol().size())
          .append(" protocols (PROTOCOL)");
      sb.append(", ").append(parsingContext.getShortName2FunctionalGroup().size())
          .append(" functional groups (FUNCTIONAL-GROUP)");
      sb.append(", ").append(parsingContext.getShortName2BaseVariant().size())
          .append(" base variants (BASEVARIANT)");
      sb.append(", ").append(parsingContext.getShortName2ECUVariant().size())
          .append(" ecu variants (ECU-VARIANT)");
      sb.append(", ").append(parsingContext.getShortName2MultipleECUJob().size())
          .append(" multiple ECU jobs (MULTIPLE-ECU-JOB)");
      sb.append(", ").append(parsingContext.getShortName2ECUSharedData().size())
          .append(" ECU shared datas (ECU-SHARED-DATA)");
      sb.append(", ").append(parsingContext.getShortName2ECUMem().size())
          .append(" ECU memories (ECU-MEM)");
      sb.append(", ").append(parsingContext.getID2Element().size()).append(" ID elements");
      sLog.info(sb.toString());
    }

    return parsingContext;
  }

  /**
   * Returns false and logs a warning when a short name is empty or already registered, and true
   * otherwise. Sections are handled in this order: COMPARAMSPEC, DIAGLAYERCONTAINER, FLASH,
   * MULTIPLEECUJOBSPEC, VEHICLEINFOSPEC. A rejection stops processing at once, so sections
   * registered earlier in the same call stay registered. The container, flash and job-spec blocks
   * collect their children in local maps and merge them only after every check in that block
   * passes.
   */
  @SuppressWarnings("unchecked")
  public boolean add(File pODXFile, ODX pODX) {
    // Throws once the flag is raised, so every file must be added before inheritance is resolved.
    checkMutable();
    COMPARAMSPEC comparamspec = pODX.getCOMPARAMSPEC();
    DIAGLAYERCONTAINER dlc = pODX.getDIAGLAYERCONTAINER();
    FLASH flash = pODX.getFLASH();
    MULTIPLEECUJOBSPEC multipleecujobspec = pODX.getMULTIPLEECUJOBSPEC();
    VEHICLEINFOSPEC vehicleinfospec = pODX.getVEHICLEINFOSPEC();

    // An ODX root may carry several of these sections; each null section is simply skipped.
    if (comparamspec != null) {
      String sn = comparamspec.getSHORTNAME();
      if (sn == null || sn.length() == 0) {
        sLog.warn("empty COMPARAMSPEC short name, skipping content from " + pODXFile);
        return false;
      }
      if (mShortName2Odxc.containsKey(sn)) {
        sLog.warn("duplicated COMPARAMSPEC shortname " + sn + ", will skip file " + pODXFile);
        return false;
      }
      sLog.debug("will add COMPARAMSPEC short name " + sn + " from file " + pODXFile);
      mShortName2Odxc.put(sn, comparamspec);
    }
    if (dlc != null) {
      String sn = dlc.getSHORTNAME();
      if (sn == null || sn.length() == 0) {
        sLog.warn("empty DIAGLAYERCONTAINER short name, skipping content from " + pODXFile);
        return false;
      }

      // A missing wrapper element leaves an empty list, so the loops below run zero times and
      // nothing is added for that kind.
      List<PROTOCOL> protocols = Collections.emptyList();
      if (dlc.getPROTOCOLS() != null) {
        protocols = dlc.getPROTOCOLS().getPROTOCOL();
      }
      Map<String, PROTOCOL> shortName2Protocol = new HashMap<String, PROTOCOL>();

      List<FUNCTIONALGROUP> functionalGroups = Collections.emptyList();
      if (dlc.getFUNCTIONALGROUPS() != null) {
        functionalGroups = dlc.getFUNCTIONALGROUPS().getFUNCTIONALGROUP();
      }
      Map<String, FUNCTIONALGROUP> shortName2FunctionalGroup =
          new HashMap<String, FUNCTIONALGROUP>();

      List<BASEVARIANT> baseVariants = Collections.emptyList();
      if (dlc.getBASEVARIANTS() != null) {
        baseVariants = dlc.getBASEVARIANTS().getBASEVARIANT();
      }
      Map<String, BASEVARIANT> shortName2BaseVariant = new HashMap<String, BASEVARIANT>();

      List<ECUVARIANT> ecuVariants = Collections.emptyList();
      if (dlc.getECUVARIANTS() != null) {
        ecuVariants = dlc.getECUVARIANTS().getECUVARIANT();
      }
      Map<String, ECUVARIANT> shortName2ECUVariant = new HashMap<String, ECUVARIANT>();

      List<ECUSHAREDDATA> ecuSharedDatas = Collections.emptyList();
      if (dlc.getECUSHAREDDATAS() != null) {
        ecuSharedDatas = dlc.getECUSHAREDDATAS().getECUSHAREDDATA();
      }
      Map<String, ECUSHAREDDATA> shortName2ECUSharedData =
          new HashMap<String, ECUSHAREDDATA>();

      // Each child's short name is checked against names registered from earlier files; names are
      // only written to the shared registries after all five loops succeed.
      for (PROTOCOL protocol : protocols) {
        String shortName = protocol.getSHORTNAME();
        if (shortName == null || shortName.length() == 0) {
          sLog.warn("empty PROTOCOL short name, skipping content from " + pODXFile);
          return false;
        }
        if (mShortName2Protocol.containsKey(shortName)) {
          sLog.warn("duplicated PROTOCOL shortname " + shortName + ", will skip file " + pODXFile);
          return false;
        }
        shortName2Protocol.put(shortName, protocol);
      }
      for (FUNCTIONALGROUP functionalGroup : functionalGroups) {
        String shortName = functionalGroup.getSHORTNAME();
        if (shortName == null || shortName.length() == 0) {
          sLog.warn("empty FUNCTIONALGROUP short name, skipping content from " + pODXFile);
          return false;
        }
        if (mShortName2FunctionalGroup.containsKey(shortName)) {
          sLog.warn("duplicated FUNCTIONALGROUP shortname " + shortName + ", will skip file "
              + pODXFile);
          return false;
        }
        shortName2FunctionalGroup.put(shortName, functionalGroup);
      }
      for (BASEVARIANT baseVariant : baseVariants) {
        String shortName = baseVariant.getSHORTNAME();
        if (shortName == null || shortName.length() == 0) {
          sLog.warn("empty BASEVARIANT short name, skipping content from " + pODXFile);
          return false;
        }
        if (mShortName2BaseVariant.containsKey(shortName)) {
          sLog.warn("duplicated BASEVARIANT shortname " + shortName + ", will skip file " + pODXFile);
          return false;
        }
        shortName2BaseVariant.put(shortName, baseVariant);
      }
      for (ECUVARIANT ecuVariant : ecuVariants) {
        String shortName = ecuVariant.getSHORTNAME();
        if (shortName == null || shortName.length() == 0) {
          sLog.warn("empty ECUVARIANT short name, skipping content from " + pODXFile);
          return false;
        }
        if (mShortName2ECUVariant.containsKey(shortName)) {
          sLog.warn("duplicated ECUVARIANT shortname " + shortName + ", will skip file " + pODXFile);
          return false;
        }
        shortName2ECUVariant.put(shortName, ecuVariant);
      }
      for (ECUSHAREDDATA ecuSharedData : ecuSharedDatas) {
        String shortName = ecuSharedData.getSHORTNAME();
        if (shortName == null || shortName.length() == 0) {
          sLog.warn("empty ECUSHAREDDATA short name, skipping content from " + pODXFile);
          return false;
        }
        if (mShortName2ECUSharedData.containsKey(shortName)) {
          sLog.warn("duplicated ECUSHAREDDATA shortname " + shortName + ", will skip file "
              + pODXFile);
          return false;
        }
        shortName2ECUSharedData.put(shortName, ecuSharedData);
      }

      // add new stuff only here
      mShortName2Protocol.putAll(shortName2Protocol);
      mShortName2FunctionalGroup.putAll(shortName2FunctionalGroup);
      mShortName2BaseVariant.putAll(shortName2BaseVariant);
      mShortName2ECUVariant.putAll(shortName2ECUVariant);
      mShortName2ECUSharedData.putAll(shortName2ECUSharedData);
    }
    // The FLASH itself is registered last, after its memories and connectors are merged, so a
    // rejected FLASH section leaves no entry in mShortName2Odxf.
    if (flash != null) {
      String sn = flash.getSHORTNAME();
      if (sn == null || sn.length() == 0) {
        sLog.warn("empty FLASH short name, skipping content from " + pODXFile);
        return false;
      }
      if (mShortName2Odxf.containsKey(sn)) {
        sLog.warn("duplicated FLASH shortname " + sn + ", will skip file " + pODXFile);
        return false;
      }
      List<ECUMEM> ecuMems = Collections.emptyList();
      if (flash.getECUMEMS() != null) {
        ecuMems = flash.getECUMEMS().getECUMEM();
      }
      Map<String, ECUMEM> shortName2ECUMem = new HashMap<String, ECUMEM>();

      List<ECUMEMCONNECTOR> ecuMemConnectors = Collections.emptyList();
      if (flash.getECUMEMCONNECTORS() != null) {
        ecuMemConnectors = flash.getECUMEMCONNECTORS().getECUMEMCONNECTOR();
      }
      Map<String, ECUMEMCONNECTOR> shortName2ECUMemConnector = new HashMap<String, ECUMEMCONNECTOR>();

      Map<String, ECUMEMCONNECTOR> ecuMemShortName2ECUMemConnector =
          new HashMap<String, ECUMEMCONNECTOR>();

      for (ECUMEM ecuMem : ecuMems) {
        String shortName = ecuMem.getSHORTNAME();
        if (shortName == null || shortName.length() == 0) {
          sLog.warn("empty ECUMEM short name, skipping content from " + pODXFile);
          return false;
        }
        if (mShortName2ECUMem.containsKey(shortName)) {
          sLog.warn("duplicated ECUMEM shortname " + shortName + ", will skip file " + pODXFile);
          return false;
        }
        shortName2ECUMem.put(shortName, ecuMem);
      }
      // Connector short names are checked against the other connectors of this FLASH only, using
      // the local map.
      for (ECUMEMCONNECTOR ecuMemConnector : ecuMemConnectors) {
        String shortName = ecuMemConnector.getSHORTNAME();
        if (shortName == null || shortName.length() == 0) {
          sLog.warn("empty ECUMEM short name, skipping content from " + pODXFile);
          return false;
        }
        if (shortName2ECUMemConnector.containsKey(shortName)) {
          sLog.warn("duplicated ECUMEM shortname " + shortName + " for ECUMEMCONNECTOR "
              + ecuMemConnector.getSHORTNAME() + ", will skip file " + pODXFile);
          return false;
        }
        shortName2ECUMemConnector.put(shortName, ecuMemConnector);
        // The key is the short name of the memory the connector points to, found by resolving its
        // ECUMEMREF through the link resolver; the result is dereferenced directly.
        String ecuMemShortName =
            mOdxLinkResolver.resolveEcuMem(ecuMemConnector.getECUMEMREF()).getSHORTNAME();
        ecuMemShortName2ECUMemConnector.put(ecuMemShortName, ecuMemConnector);
      }
      // add new stuff only here
      mShortName2ECUMem.putAll(shortName2ECUMem);
      mECUMemShortName2ECUMemConnector.putAll(ecuMemShortName2ECUMemConnector);

      sLog.trace("will add FLASH short name " + sn + " from file " + pODXFile);
      mShortName2Odxf.put(sn, flash);
    }
    // Job short names are checked against jobs from earlier files, and the spec is registered
    // after its jobs are merged.
    if (multipleecujobspec != null) {
      String sn = multipleecujobspec.getSHORTNAME();
      if (sn == null || sn.length() == 0) {
        sLog.warn("empty MULTIPLEECUJOBSPEC short name, skipping content from " + pODXFile);
        return false;
      }
      if (mShortName2Odxm.containsKey(sn)) {
        sLog.warn("duplicated MULTIPLEECUJOBSPEC shortname " + sn + ", will skip file " + pODXFile);
        return false;
      }
      List<MULTIPLEECUJOB> multipleEcuJobs = Collections.emptyList();
      if (multipleecujobspec.getMULTIPLEECUJOBS() != null) {
        multipleEcuJobs = multipleecujobspec.getMULTIPLEECUJOBS().getMULTIPLEECUJOB();
      }
      Map<String, MULTIPLEECUJOB> shortName2MultipleECUJob =
          new HashMap<String, MULTIPLEECUJOB>();

      for (MULTIPLEECUJOB multipleEcuJob : multipleEcuJobs) {
        String shortName = multipleEcuJob.getSHORTNAME();
        if (shortName == null || shortName.length() == 0) {
          sLog.warn("empty MULTIPLEECUJOB short name, skipping content from " + pODXFile);
          return false;
        }
        if (mShortName2MultipleECUJob.containsKey(shortName)) {
          sLog.warn("duplicated MULTIPLEECUJOB shortname " + shortName + ", will skip file "
              + pODXFile);
          return false;
        }
        shortName2MultipleECUJob.put(shortName, multipleEcuJob);
      }
      // add new stuff only here
      mShortName2MultipleECUJob.putAll(shortName2MultipleECUJob);

      sLog.debug("will add MULTIPLEECUJOBSPEC short name " + sn + " from file " + pODXFile);
      mShortName2Odxm.put(sn, multipleecujobspec);
    }
    // VEHICLEINFOSPEC has no children indexed here; only its own short name is checked and
    // registered.
    if (vehicleinfospec != null) {
      String sn = vehicleinfospec.getSHORTNAME();
      if (sn == null || sn.length() == 0) {
        sLog.warn("empty VEHICLEINFOSPEC short name, skipping content from " + pODXFile);
        return false;
      }
      if (mShortName2Odxv.containsKey(sn)) {
        sLog.warn("duplicated VEHICLEINFOSPEC shortname " + sn + ", will skip file " + pODXFile);
        return false;
      }
      sLog.debug("will add VEHICLEINFOSPEC short name " + sn + " from file " + pODXFile);
      mShortName2Odxv.put(sn, vehicleinfospec);
    }
    return true;
  }

  /**
   * Layers are handled by kind because the parent helpers look up a parent's finished map and
   * throw when it is missing. The order is shared data, protocols, functional groups, base
   * variants, then ECU variants. A parent of the same kind is found only if the values() iteration
   * reached it first. Within each layer, inherited entries are put before the layer's own, so the
   * layer's own definitions are applied last.
   */
  private void resolveInheritance() {
    // setImmutable calls this before raising the flag, so during normal construction this check
    // passes through and resolution runs.
    if (isImmutable()) {
      // already inherited
      return;
    }
    sLog.debug("will resolve inheritance in the parsing context");
    // do sharedDatas first
    for (ECUSHAREDDATA ecushareddata : mShortName2ECUSharedData.values()) {
      String ecushareddataId = ecushareddata.getID();
      Precondition.notEmpty(ecushareddataId, "ecushareddataId");
      ShortnameDopBaseMap snDopBase = new ShortnameDopBaseMap();
      ShortnameDiagComMap snDiagCom = new ShortnameDiagComMap();
      ShortnameGlobNegMap snGlobNeg = new ShortnameGlobNegMap();

      mDiagLayerId2SNDOPs.put(ecushareddataId, snDopBase);
      mDiagLayerId2SNDiagComs.put(ecushareddataId, snDiagCom);
      mDiagLayerId2SNGlobNegs.put(ecushareddataId, snGlobNeg);

      addDOPs(ecushareddata.getDIAGDATADICTIONARYSPEC(), snDopBase, ecushareddata);
      addDiagComs(ecushareddata.getDIAGCOMMS(), snDiagCom, ecushareddata);
      addNEGs(ecushareddata.getGLOBALNEGRESPONSES(), snGlobNeg, ecushareddata);
    }

    // protocols next
    for (PROTOCOL protocol : mShortName2Protocol.values()) {
      // Protocols build their com-params from the spec they reference instead of inheriting them,
      // then apply their own references.
      String protocolId = protocol.getID();
      String protocolSN = protocol.getSHORTNAME();
      Precondition.notEmpty(protocolId, "protocolId");
      Precondition.notEmpty(protocolSN, "protocolSN");
      ShortnameDopBaseMap snDopBase = new ShortnameDopBaseMap();
      ShortnameDiagComMap snDiagCom = new ShortnameDiagComMap();
      ShortnameComParamMap snComParam = new ShortnameComParamMap();
      ShortnameGlobNegMap snGlobNeg = new ShortnameGlobNegMap();

      mDiagLayerId2SNDOPs.put(protocolId, snDopBase);
      mDiagLayerId2SNDiagComs.put(protocolId, snDiagCom);
      mDiagLayerId2SNComParams.put(protocolId, snComParam);
      mDiagLayerId2SNGlobNegs.put(protocolId, snGlobNeg);

      addParentDOPs(snDopBase, protocol.getPARENTREFS());
      addDOPs(protocol.getDIAGDATADICTIONARYSPEC(), snDopBase, protocol);
      addParentDiagComs(snDiagCom, protocol.getPARENTREFS());
      addDiagComs(protocol.getDIAGCOMMS(), snDiagCom, protocol);
      createComParams(snComParam, protocol, protocol.getCOMPARAMREFS());
      addParentNEGs(snGlobNeg, protocol.getPARENTREFS());
      addNEGs(protocol.getGLOBALNEGRESPONSES(), snGlobNeg, protocol);
    }

    // functional groups next
    for (FUNCTIONALGROUP functionalGroup : mShortName2FunctionalGroup.values()) {
      String functionalGroupId = functionalGroup.getID();
      Precondition.notEmpty(functionalGroupId, "functionalGroupId");
      ShortnameDopBaseMap snDopBase = new ShortnameDopBaseMap();
      ShortnameDiagComMap snDiagCom = new ShortnameDiagComMap();
      ShortnameComParamMap snComParam = new ShortnameComParamMap();
      ShortnameGlobNegMap snGlobNeg = new ShortnameGlobNegMap();

      mDiagLayerId2SNDOPs.put(functionalGroupId, snDopBase);
      mDiagLayerId2SNDiagComs.put(functionalGroupId, snDiagCom);
      mDiagLayerId2SNComParams.put(functionalGroupId, snComParam);
      mDiagLayerId2SNGlobNegs.put(functionalGroupId, snGlobNeg);

      addParentDOPs(snDopBase, functionalGroup.getPARENTREFS());
      addDOPs(functionalGroup.getDIAGDATADICTIONARYSPEC(), snDopBase, functionalGroup);
      addParentDiagComs(snDiagCom, functionalGroup.getPARENTREFS());
      addDiagComs(functionalGroup.getDIAGCOMMS(), snDiagCom, functionalGroup);
      overwriteComParams(snComParam, functionalGroup.getPARENTREFS(),
          functionalGroup.getCOMPARAMREFS());
      addParentNEGs(snGlobNeg, functionalGroup.getPARENTREFS());
      addNEGs(functionalGroup.getGLOBALNEGRESPONSES(), snGlobNeg, functionalGroup);
    }

    // basevariants now
    for (BASEVARIANT baseVariant : mShortName2BaseVariant.values()) {
      String baseVariantId = baseVariant.getID();
      Precondition.notEmpty(baseVariantId, "baseVariantId");
      ShortnameDopBaseMap snDopBase = new ShortnameDopBaseMap();
      ShortnameDiagComMap snDiagCom = new ShortnameDiagComMap();
      ShortnameComParamMap snComParam = new ShortnameComParamMap();
      ShortnameGlobNegMap snGlobNeg = new ShortnameGlobNegMap();

      mDiagLayerId2SNDOPs.put(baseVariantId, snDopBase);
      mDiagLayerId2SNDiagComs.put(baseVariantId, snDiagCom);
      mDiagLayerId2SNComParams.put(baseVariantId, snComParam);
      mDiagLayerId2SNGlobNegs.put(baseVariantId, snGlobNeg);

      addParentDOPs(snDopBase, baseVariant.getPARENTREFS());
      addDOPs(baseVariant.getDIAGDATADICTIONARYSPEC(), snDopBase, baseVariant);
      addParentDiagComs(snDiagCom, baseVariant.getPARENTREFS());
      addDiagComs(baseVariant.getDIAGCOMMS(), snDiagCom, baseVariant);
      overwriteComParams(snComParam, baseVariant.getPARENTREFS(), baseVariant.getCOMPARAMREFS());
      addParentNEGs(snGlobNeg, baseVariant.getPARENTREFS());
      addNEGs(baseVariant.getGLOBALNEGRESPONSES(), snGlobNeg, baseVariant);
    }

    // ecuvariants now
    for (ECUVARIANT ecuVariant : mShortName2ECUVariant.values()) {
      String ecuVariantId = ecuVariant.getID();
      Precondition.notEmpty(ecuVariantId, "ecuVariantId");
      ShortnameDopBaseMap snDopBase = new ShortnameDopBaseMap();
      ShortnameDiagComMap snDiagCom = new ShortnameDiagComMap();
      ShortnameComParamMap snComParam = new ShortnameComParamMap();
      ShortnameGlobNegMap snGlobNeg = new ShortnameGlobNegMap();

      mDiagLayerId2SNDOPs.put(ecuVariantId, snDopBase);
      mDiagLayerId2SNDiagComs.put(ecuVariantId, snDiagCom);
      mDiagLayerId2SNComParams.put(ecuVariantId, snComParam);
      mDiagLayerId2SNGlobNegs.put(ecuVariantId, snGlobNeg);

      addParentDOPs(snDopBase, ecuVariant.getPARENTREFS());
      addDOPs(ecuVariant.getDIAGDATADICTIONARYSPEC(), snDopBase, ecuVariant);
      addParentDiagComs(snDiagCom, ecuVariant.getPARENTREFS());
      addDiagComs(ecuVariant.getDIAGCOMMS(), snDiagCom, ecuVariant);
      overwriteComParams(snComParam, ecuVariant.getPARENTREFS(), ecuVariant.getCOMPARAMREFS());
      addParentNEGs(snGlobNeg, ecuVariant.getPARENTREFS());
      addNEGs(ecuVariant.getGLOBALNEGRESPONSES(), snGlobNeg, ecuVariant);
    }
  }

  /**
   * Each entry of DIAGCOMMS is either an inline DIAGSERVICE or SINGLEECUJOB, used as is, or an
   * ODXLINK resolved to its target. Any other type throws. Each result is put under its short name
   * together with the layer that defines it.
   */
  @SuppressWarnings("unchecked")
  private void addDiagComs(DIAGCOMMS pDIAGCOMMS, ShortnameDiagComMap pSnDiagCom,
      DIAGLAYER pDiagLayer) {
    Precondition.notNull(pSnDiagCom, "SnDiagCom");
    Precondition.notNull(pDiagLayer, "DiagLayer");
    if (pDIAGCOMMS == null) {
      return;
    }
    List<Object> diagCommProxies = pDIAGCOMMS.getDIAGCOMMPROXY();
    for (Object diagCommProxy : diagCommProxies) {
      DIAGCOMM diagComm;
      if (diagCommProxy instanceof DIAGSERVICE) {
        diagComm = (DIAGCOMM) diagCommProxy;
      } else if (diagCommProxy instanceof SINGLEECUJOB) {
        diagComm = (DIAGCOMM) diagCommProxy;
      } else if (diagCommProxy instanceof ODXLINK) {
        diagComm = mOdxLinkResolver.resolveDiagComm((ODXLINK) diagCommProxy);
      } else {
        throw new IllegalStateException("strage diag comm proxy " + diagCommProxy);
      }
      String shortName = diagComm.getSHORTNAME();
      // The lookup finds what the map holds so far, which after addParentDiagComs includes
      // inherited entries. Replacing one whose ISFINAL is set throws and ends inheritance
      // resolution, and setImmutable then fails.
      DIAGCOMM parentDiagComm = pSnDiagCom.getDIAGCOMM(shortName);
      if (parentDiagComm != null && parentDiagComm.isISFINAL()) {
        throw new IllegalStateException("could not override DIAGCOMM " + shortName + " with OID "
            + diagComm.getOID() + " because the parent is final, parent OID is "
            + parentDiagComm.getOID());
      }

      pSnDiagCom.put(diagComm.getSHORTNAME(), diagComm, pDiagLayer);
    }
  }

  /**
   * For each PARENTREF, the IDREF is looked up in the ID map and the parent's finished diag-comm
   * map is copied in. An unknown ID, or a parent that is not a protocol, shared data, functional
   * group or base variant, leaves the map null and throws, with "null" in the message when the ID
   * was not found.
   */
  private void addParentDiagComs(ShortnameDiagComMap pSnDiagCom, PARENTREFS pParentRefs) {
    Precondition.notNull(pSnDiagCom, "SnDopBase");
    if (pParentRefs == null) {
      return;
    }
    List<PARENTREF> parentRefs = pParentRefs.getPARENTREF();
    for (PARENTREF parentRef : parentRefs) {
      Object parent = mID2Element.get(parentRef.getIDREF());
      ShortnameDiagComMap parentSnDiagComMap = null;
      if (parent instanceof PROTOCOL) {
        PROTOCOL protocol = (PROTOCOL) parent;
        parentSnDiagComMap = mDiagLayerId2SNDiagComs.get(protocol.getID());
      } else if (parent instanceof ECUSHAREDDATA) {
        ECUSHAREDDATA ecuSharedData = (ECUSHAREDDATA) parent;
        parentSnDiagComMap = mDiagLayerId2SNDiagComs.get(ecuSharedData.getID());
      } else if (parent instanceof FUNCTIONALGROUP) {
        FUNCTIONALGROUP functionalGroup = (FUNCTIONALGROUP) parent;
        parentSnDiagComMap = mDiagLayerId2SNDiagComs.get(functionalGroup.getID());
      } else if (parent instanceof BASEVARIANT) {
        BASEVARIANT baseVariant = (BASEVARIANT) parent;
        parentSnDiagComMap = mDiagLayerId2SNDiagComs.get(baseVariant.getID());
      }
      if (parentSnDiagComMap == null) {
        throw new IllegalStateException("could not get DiagComm map for parent " + parent);
      }

      // Short names listed under NOTINHERITEDDIAGCOMMS for this parent are collected and handed to
      // putAll together with the parent map; parents are processed in the order of their PARENTREF
      // entries.
      List<String> notInhereitedSNs = new ArrayList<String>();
      List<NOTINHERITEDDIAGCOMM> notInheritedDiagComms = Collections.emptyList();
      if (parentRef.getNOTINHERITEDDIAGCOMMS() != null) {
        notInheritedDiagComms =
            parentRef.getNOTINHERITEDDIAGCOMMS().getNOTINHERITEDDIAGCOMM();
      }
      for (NOTINHERITEDDIAGCOMM notInheritedDiagComm : notInheritedDiagComms) {
        notInhereitedSNs.add(notInheritedDiagComm.getDIAGCOMMSNREF().getSHORTNAME());
      }

      pSnDiagCom.putAll(parentSnDiagComMap, notInhereitedSNs);
    }
  }

  /**
   * Puts every DOP-like definition of the dictionary into one short-name map, tagged with the
   * defining layer. Each kind's wrapper element may be absent, in which case that kind contributes
   * nothing. A null dictionary adds nothing at all.
   */
  @SuppressWarnings("unchecked")
  private void addDOPs(DIAGDATADICTIONARYSPEC pDiagDataDictonarySpec,
      ShortnameDopBaseMap pSnDopBase, DIAGLAYER pDiagLayer) {
    Precondition.notNull(pSnDopBase, "SnDopBase");
    Precondition.notNull(pDiagLayer, "DiagLayer");
    if (pDiagDataDictonarySpec == null) {
      return;
    }

    List<DATAOBJECTPROP> dops = Collections.emptyList();
    if (pDiagDataDictonarySpec.getDATAOBJECTPROPS() != null) {
      dops = pDiagDataDictonarySpec.getDATAOBJECTPROPS().getDATAOBJECTPROP();
    }
    for (DATAOBJECTPROP dop : dops) {
      pSnDopBase.put(dop.getSHORTNAME(), dop, pDiagLayer);
    }

    List<DTCDOP> dtcDops = Collections.emptyList();
    if (pDiagDataDictonarySpec.getDTCDOPS() != null) {
      dtcDops = pDiagDataDictonarySpec.getDTCDOPS().getDTCDOP();
    }
    for (DTCDOP dtcDop : dtcDops) {
      pSnDopBase.put(dtcDop.getSHORTNAME(), dtcDop, pDiagLayer);
    }

    List<DYNAMICENDMARKERFIELD> dynamicEndMarkerFields = Collections.emptyList();
    if (pDiagDataDictonarySpec.getDYNAMICENDMARKERFIELDS() != null) {
      dynamicEndMarkerFields =
          pDiagDataDictonarySpec.getDYNAMICENDMARKERFIELDS().getDYNAMICENDMARKERFIELD();
    }
    for (DYNAMICENDMARKERFIELD dynamicEndMarkerField : dynamicEndMarkerFields) {
      pSnDopBase.put(dynamicEndMarkerField.getSHORTNAME(), dynamicEndMarkerField, pDiagLayer);
    }

    List<DYNAMICLENGTHFIELD> dynamicLengthFields = Collections.emptyList();
    if (pDiagDataDictonarySpec.getDYNAMICLENGTHFIELDS() != null) {
      dynamicLengthFields =
          pDiagDataDictonarySpec.getDYNAMICLENGTHFIELDS().getDYNAMICLENGTHFIELD();
    }
    for (DYNAMICLENGTHFIELD dynamicLengthField : dynamicLengthFields) {
      pSnDopBase.put(dynamicLengthField.getSHORTNAME(), dynamicLengthField, pDiagLayer);
    }

    List<ENDOFPDUFIELD> endOfPduFields = Collections.emptyList();
    if (pDiagDataDictonarySpec.getENDOFPDUFIELDS() != null) {
      endOfPduFields = pDiagDataDictonarySpec.getENDOFPDUFIELDS().getENDOFPDUFIELD();
    }
    for (ENDOFPDUFIELD endOfPduField : endOfPduFields) {
      pSnDopBase.put(endOfPduField.getSHORTNAME(), endOfPduField, pDiagLayer);
    }

    pDiagDataDictonarySpec.getENVDATAS();
    List<Object> envDataProxies = Collections.emptyList();
    if (pDiagDataDictonarySpec.getENVDATAS() != null) {
      envDataProxies = pDiagDataDictonarySpec.getENVDATAS().getENVDATAPROXY();
    }
    // Environment data may appear inline or as an ODXLINK to an ENVDATA defined elsewhere. Any
    // other entry type throws and stops inheritance resolution.
    for (Object envDataProxy : envDataProxies) {
      ENVDATA envData;
      if (envDataProxy instanceof ENVDATA) {
        envData = (ENVDATA) envDataProxy;
      } else if (envDataProxy instanceof ODXLINK) {
        envData = mOdxLinkResolver.resolveEnvData((ODXLINK) envDataProxy);
      } else {
        throw new IllegalStateException("unknown env data proxy detected " + envDataProxy);
      }

      pSnDopBase.put(envData.getSHORTNAME(), envData, pDiagLayer);
    }

    List<ENVDATADESC> envDataDescs = Collections.emptyList();
    if (pDiagDataDictonarySpec.getENVDATADESCS() != null) {
      envDataDescs = pDiagDataDictonarySpec.getENVDATADESCS().getENVDATADESC();
    }
    for (ENVDATADESC envDataDesc : envDataDescs) {
      pSnDopBase.put(envDataDesc.getSHORTNAME(), envDataDesc, pDiagLayer);
    }

    List<MUX> muxs = Collections.emptyList();
    if (pDiagDataDictonarySpec.getMUXS() != null) {
      muxs = pDiagDataDictonarySpec.getMUXS().getMUX();
    }
    for (MUX mux : muxs) {
      pSnDopBase.put(mux.getSHORTNAME(), mux, pDiagLayer);
    }

    List<STRUCTURE> structures = Collections.emptyList();
    if (pDiagDataDictonarySpec.getSTRUCTURES() != null) {
      structures = pDiagDataDictonarySpec.getSTRUCTURES().getSTRUCTURE();
    }
    for (STRUCTURE structure : structures) {
      pSnDopBase.put(structure.getSHORTNAME(), structure, pDiagLayer);
    }

    List<STATICFIELD> staticFields = Collections.emptyList();
    if (pDiagDataDictonarySpec.getSTATICFIELDS() != null) {
      staticFields = pDiagDataDictonarySpec.getSTATICFIELDS().getSTATICFIELD();
    }
    for (STATICFIELD staticField : staticFields) {
      pSnDopBase.put(staticField.getSHORTNAME(), staticField, pDiagLayer);
    }
  }

  @SuppressWarnings("unchecked")
  private void addParentDOPs(ShortnameDopBaseMap pSnDopBase, PARENTREFS pParentRefs) {
    Precondition.notNull(pSnDopBase, "SnDopBase");
    if (pParentRefs == null) {
      return;
    }
    List<PARENTREF> parentRefs = pParentRefs.getPARENTREF();
    for (PARENTREF parentRef : parentRefs) {
      Object parent = mID2Element.get(parentRef.getIDREF());
      ShortnameDopBaseMap parentSnDopBase = null;
      if (parent instanceof PROTOCOL) {
        PROTOCOL protocol = (PROTOCOL) parent;
        parentSnDopBase = mDiagLayerId2SNDOPs.get(protocol.getID());
      } else if (parent instanceof ECUSHAREDDATA) {
        ECUSHAREDDATA ecuSharedData = (ECUSHAREDDATA) parent;
        parentSnDopBase = mDiagLayerId2SNDOPs.get(ecuSharedData.getID());
      } else if (parent instanceof FUNCTIONALGROUP) {
        FUNCTIONALGROUP functionalGroup = (FUNCTIONALGROUP) parent;
        parentSnDopBase = mDiagLayerId2SNDOPs.get(functionalGroup.getID());
      } else if (parent instanceof BASEVARIANT) {
        BASEVARIANT baseVariant = (BASEVARIANT) parent;
        parentSnDopBase = mDiagLayerId2SNDOPs.get(baseVariant.getID());
      }
      if (parentSnDopBase == null) {
        throw new IllegalStateException("could not get DOP for parent " + parent);
      }
      pSnDopBase.putAll(parentSnDopBase);
    }
  }

  /**
   * Used only for protocols. Every COMPARAM of the COMPARAMSPEC that the protocol references is
   * added under the protocol's short name. Then each of the protocol's own COMPARAMREFs sets the
   * value of the parameter it resolves to, passing no protocol name.
   */
  private void createComParams(ShortnameComParamMap pSnComParam, PROTOCOL pProtocol,
      COMPARAMREFS pComParamRefs) {
    Precondition.notNull(pSnComParam, "SnComParam");
    Precondition.notNull(pProtocol, "Protocol");
    String protocolSN = pProtocol.getSHORTNAME();
    ODXLINK comParamSpecRef = pProtocol.getCOMPARAMSPECREF();
    // The spec reference must resolve, because its result is dereferenced directly. With a spec
    // holding CP_A, and the protocol "P1" referring to CP_A with its own value, CP_A is added
    // under "P1" and then updated to that value.
    COMPARAMSPEC comParamSpec =
        mOdxLinkResolver.resolveComParamSpec(comParamSpecRef);

    List<COMPARAM> comParams = Collections.emptyList();
    if (comParamSpec.getCOMPARAMS() != null) {
      comParams = comParamSpec.getCOMPARAMS().getCOMPARAM();
    }
    for (COMPARAM comParam : comParams) {
      pSnComParam.add(protocolSN, comParam);
    }

    if (pComParamRefs == null) {
      return;
    }

    List<COMPARAMREF> comParamRefs = pComParamRefs.getCOMPARAMREF();
    for (COMPARAMREF comParamRef : comParamRefs) {
      COMPARAM comParam =
          mOdxLinkResolver.resolveComParam(comParamRef);
      pSnComParam.update(null, comParam.getSHORTNAME(), comParamRef.getVALUE());
    }
  }

  /**
   * Copies the com-param maps of protocol, functional group and base variant parents, then applies
   * this layer's own COMPARAMREF values. Unlike the other parent helpers, a parent that is unknown
   * or of another kind is passed over silently instead of throwing.
   */
  @SuppressWarnings("unchecked")
  private void overwriteComParams(ShortnameComParamMap pSnComParam, PARENTREFS pParentRefs,
      COMPARAMREFS pComParamRefs) {
    Precondition.notNull(pSnComParam, "SnComParam");
    if (pParentRefs == null) {
      return;
    }

    List<PARENTREF> parentRefs = pParentRefs.getPARENTREF();
    for (PARENTREF parentRef : parentRefs) {
      Object parent = mID2Element.get(parentRef.getIDREF());
      ShortnameComParamMap parentSnComParam = null;
      if (parent instanceof PROTOCOL) {
        PROTOCOL protocol = (PROTOCOL) parent;
        parentSnComParam = mDiagLayerId2SNComParams.get(protocol.getID());
      } else if (parent instanceof FUNCTIONALGROUP) {
        FUNCTIONALGROUP functionalGroup = (FUNCTIONALGROUP) parent;
        parentSnComParam = mDiagLayerId2SNComParams.get(functionalGroup.getID());
      } else if (parent instanceof BASEVARIANT) {
        BASEVARIANT baseVariant = (BASEVARIANT) parent;
        parentSnComParam = mDiagLayerId2SNComParams.get(baseVariant.getID());
      }
      if (parentSnComParam != null) {
        pSnComParam.addComparams(parentSnComParam);
      }
    }

    if (pComParamRefs == null) {
      return;
    }

    List<COMPARAMREF> comParamRefs = pComParamRefs.getCOMPARAMREF();
    for (COMPARAMREF comParamRef : comParamRefs) {
      COMPARAM comParam =
          mOdxLinkResolver.resolveComParam(comParamRef);
      // A reference may name the protocol whose parameter it changes. Without PROTOCOL-SNREF the
      // short name stays null and update receives null, as in createComParams.
      SNREF protocolSnRef = comParamRef.getPROTOCOLSNREF();
      String protocolSN = null;
      if (protocolSnRef != null) {
        protocolSN = protocolSnRef.getSHORTNAME();
      }
      pSnComParam.update(protocolSN, comParam.getSHORTNAME(), comParamRef.getVALUE());
    }
  }

  /**
   * Adds each global negative response under its short name together with the defining layer; a
   * missing wrapper or an absent list adds nothing.
   */
  @SuppressWarnings("unchecked")
  private void addNEGs(GLOBALNEGRESPONSES pGlobalNegResponses, ShortnameGlobNegMap pSnGlobNegMap,
      DIAGLAYER pDiagLayer) {
    Precondition.notNull(pSnGlobNegMap, "SnGlobNegMap");
    Precondition.notNull(pDiagLayer, "DiagLayer");
    if (pGlobalNegResponses == null) {
      return;
    }

    List<GLOBALNEGRESPONSE> negResponses = Collections.emptyList();
    if (pGlobalNegResponses.getGLOBALNEGRESPONSE() != null) {
      negResponses = pGlobalNegResponses.getGLOBALNEGRESPONSE();
    }
    for (GLOBALNEGRESPONSE negResponse : negResponses) {
      pSnGlobNegMap.put(negResponse.getSHORTNAME(), negResponse, pDiagLayer);
    }
  }

  /**
   * Same parent lookup and failure rule as the DOP variant: each accepted parent's
   * negative-response map is copied in PARENTREF order, and an unknown or unsupported parent
   * throws.
   */
  private void addParentNEGs(ShortnameGlobNegMap pSnGlobNegMap, PARENTREFS pParentRefs) {
    Precondition.notNull(pSnGlobNegMap, "SnGlobNegMap");
    if (pParentRefs == null) {
      return;
    }
    List<PARENTREF> parentRefs = pParentRefs.getPARENTREF();
    for (PARENTREF parentRef : parentRefs) {
      Object parent = mID2Element.get(parentRef.getIDREF());
      ShortnameGlobNegMap parentSnGlobNegMap = null;
      if (parent instanceof PROTOCOL) {
        PROTOCOL protocol = (PROTOCOL) parent;
        parentSnGlobNegMap = mDiagLayerId2SNGlobNegs.get(protocol.getID());
      } else if (parent instanceof ECUSHAREDDATA) {
        ECUSHAREDDATA ecuSharedData = (ECUSHAREDDATA) parent;
        parentSnGlobNegMap = mDiagLayerId2SNGlobNegs.get(ecuSharedData.getID());
      } else if (parent instanceof FUNCTIONALGROUP) {
        FUNCTIONALGROUP functionalGroup = (FUNCTIONALGROUP) parent;
        parentSnGlobNegMap = mDiagLayerId2SNGlobNegs.get(functionalGroup.getID());
      } else if (parent instanceof BASEVARIANT) {
        BASEVARIANT baseVariant = (BASEVARIANT) parent;
        parentSnGlobNegMap = mDiagLayerId2SNGlobNegs.get(baseVariant.getID());
      }
      if (parentSnGlobNegMap == null) {
        throw new IllegalStateException("could not get GlobNeg map for parent " + parent);
      }
      pSnGlobNegMap.putAll(parentSnGlobNegMap);
    }
  }

  /**
   * These getters return the fields themselves rather than copies, so callers share the same maps
   * and see later changes.
   */
  public Map<String, Object> getID2Element() {
    return mID2Element;
  }

  public Map<String, COMPARAMSPEC> getShortName2Odxc() {
    return mShortName2Odxc;
  }

  public Map<String, FLASH> getShortName2Odxf() {
    return mShortName2Odxf;
  }

  public Map<String, MULTIPLEECUJOBSPEC> getShortName2Odxm() {
    return mShortName2Odxm;
  }

  public Map<String, VEHICLEINFOSPEC> getShortName2Odxv() {
    return mShortName2Odxv;
  }

  public Map<String, PROTOCOL> getShortName2Protocol() {
    return mShortName2Protocol;
  }

  public Map<String, FUNCTIONALGROUP> getShortName2FunctionalGroup() {
    return mShortName2FunctionalGroup;
  }

  public Map<String, BASEVARIANT> getShortName2BaseVariant() {
    return mShortName2BaseVariant;
  }

  public Map<String, ECUVARIANT> getShortName2ECUVariant() {
    return mShortName2ECUVariant;
  }

  public Map<String, MULTIPLEECUJOB> getShortName2MultipleECUJob() {
    return mShortName2MultipleECUJob;
  }

  public Map<String, ECUSHAREDDATA> getShortName2ECUSharedData() {
    return mShortName2ECUSharedData;
  }

  public Map<String, ECUMEM> getShortName2ECUMem() {
    return mShortName2ECUMem;
  }

  public Map<String, ECUMEMCONNECTOR> getECUMemShortName2ECUMemConnector() {
    return mECUMemShortName2ECUMemConnector;
  }

  /**
   * The per-layer maps returned here are filled only when the flag is raised, so they are empty
   * before that.
   */
  public Map<String, ShortnameDopBaseMap> getDiagLayerId2SNDOPs() {
    return mDiagLayerId2SNDOPs;
  }

  public Map<String, ShortnameDiagComMap> getDiagLayerId2SNDiagComs() {
    return mDiagLayerId2SNDiagComs;
  }

  public Map<String, ShortnameComParamMap> getDiagLayerId2SNComParams() {
    return mDiagLayerId2SNComParams;
  }

  public Map<String, ShortnameGlobNegMap> getDiagLayerId2SNGlobNegs() {
    return mDiagLayerId2SNGlobNegs;
  }

  public OdxLinkResolver getOdxLinkResolver() {
    return mOdxLinkResolver;
  }

  public File getOdxSrcPath() {
    return mOdxSrcPath;
  }

  /**
   * The flag lives in the delegate; it is set only after setImmutable has finished resolving
   * inheritance.
   */
  @Override
  public boolean isImmutable() {
    return mImmutable.isImmutable();
  }

  /**
   * Returns the map that IdExtractionListener fills with row IDs and row-link IDREFs.
   */
  public Map<String, TABLE> getTableRowID2TableMap() {
    return mTableRowId2Table;
  }

  /**
   * Raising the flag resolves inheritance once. Equal values return early, so resolution never
   * runs twice. Lowering the flag empties the diag-comm and DOP maps, and their getters then return
   * empty maps.
   */
  @Override
  public void setImmutable(boolean pImmutable) {
    if (mImmutable.isImmutable() == pImmutable) {
      return;
    }

    if (pImmutable) {
      resolveInheritance();
    } else {
      mDiagLayerId2SNDiagComs.clear();
      mDiagLayerId2SNDOPs.clear();
    }

    // The flag is raised only after resolution succeeds. If resolveInheritance throws, the context
    // stays mutable with partly filled per-layer maps.
    mImmutable.setImmutable(pImmutable);
  }

  /**
   * add calls this first, so any add after the flag is raised is refused by the delegate.
   */
  @Override
  public void checkMutable() {
    mImmutable.checkMutable();
  }

  /**
   * Unmarshal listener: JAXB calls afterUnmarshal once for every object it builds, after that
   * object's children are set. Every object with a public getID method ends up in mID2Element,
   * across all parsed files; table rows are mapped to their table.
   */
  public static class IdExtractionListener extends Unmarshaller.Listener {

        /**
         * Target context; the listener writes directly into its ID map and table-row map.
         */
        private final ParsingContext parsingContext;

        public IdExtractionListener(ParsingContext pParsingContext) {
          parsingContext = pParsingContext;
        }


        /**
         * Caches, per class, the public getID method or null when there is none. containsKey tells
         * a class already known to lack getID apart from one not yet inspected, so reflection runs
         * once per class.
         */
        private Map<Class<?>, Method> mClass2Id = new HashMap<Class<?>, Method>();

        @Override
        public void afterUnmarshal(Object pTarget, Object pParent) {
          try {
            Class<?> targetClass = pTarget.getClass();

            if (!mClass2Id.containsKey(targetClass)) {
              Method m = null;
              try {
                // getMethod finds public methods only, including inherited ones. A class without
                // one throws NoSuchMethodException, which is swallowed here and cached as null.
                m = targetClass.getMethod("getID");
              } catch (Exception e) {
                // ok, no ID, skip it
              }
              mClass2Id.put(targetClass, m);
            }

            Method m = mClass2Id.get(targetClass);
            if (m != null) {
              // An element whose getID returns "DOP_1" is stored under "DOP_1". A non-String
              // result or an invoke failure jumps to the outer catch, which logs it, and
              // unmarshalling carries on.
              String id = (String) m.invoke(pTarget);
              // IDs are global across all files. On a duplicate, the later element replaces the
              // earlier one in the map and both are logged.
              Object oldTarget = parsingContext.mID2Element.put(id, pTarget);
              if (oldTarget != null) {
                sLog.warn("duplicated id detected, id= " + id + ", old element= " + oldTarget
                    + ", new element= " + pTarget);
              }

              // Because this callback runs after the element's children are set, the table's row
              // wrapper list is already complete here.
              if (pTarget instanceof TABLE) {
                TABLE table = (TABLE) pTarget;
                Iterator rowWrapperIt = table.getROWWRAPPER().iterator();
                while (rowWrapperIt.hasNext()) {
                  Object object = rowWrapperIt.next();
                  if (object instanceof TABLEROW) {
                    TABLEROW tableRow = (TABLEROW) object;
                    parsingContext.mTableRowId2Table.put(tableRow.getID(), table);
                  } else if (object instanceof ODXLINK) {
                    ODXLINK odxLink = (ODXLINK) object;
                    // A row given as a link maps the referenced row's ID to the table that holds
                    // the link, not to the table that defines the row.
                    parsingContext.mTableRowId2Table.put(odxLink.getIDREF(), table);
                  } else {
                    sLog.error("table with unkown row type encountered, id= " + id);
                  }
                }
              }
            }
          } catch (Exception e) {
            // Catching here keeps one failing element from aborting the unmarshalling of the whole
            // file.
            sLog.warn("could not extract ID", e);
          }
          // Passes the event on to the base listener after the ID bookkeeping is done.
          super.afterUnmarshal(pTarget, pParent);
        }
  }
}
