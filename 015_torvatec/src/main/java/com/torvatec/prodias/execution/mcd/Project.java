/*
 * Implements the MCD project by pairing a database project, used for name lookups, with a
 * JobProcessor that holds the selected vehicle information and creates and removes logical links.
 * A vehicle information must be selected first, directly or by name. The createLogicalLinkBy
 * methods then search that selection's database logical links by name, by base variant plus ECU
 * variant, or by access key and optional physical link, and every match goes through
 * createLogicalLink. Naming data comes from a NamedObject built from the short name.
 */
package com.torvatec.prodias.execution.mcd;

import asam.d.MCDDbEcu;
import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuBaseVariants;
import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbFunctionalGroup;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbProject;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;

import com.torvatec.prodias.exceptions.mcd.DatabaseException;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.mcd.AccessKey;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.NamedObject;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.StringUtil;
import com.torvatec.prodias.util.Unsupported;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;

public class Project implements MCDProject {

  private static final Log sLog = LoggerFactory.create();

  private NamedObject mNamedObject;

  /**
   * Holds the selected vehicle information; this class keeps no copy of it, so every read goes
   * back to the job processor.
   */
  private JobProcessor mJobProcessor;

  private MCDDbProject mMCDDbProject;


  public Project(String pShortName,
                 JobProcessor pJobProcessor,
                 MCDDbProject pMCDDbProject) {
    Precondition.notEmpty(pShortName, "ShortName");
    Precondition.notNull(pJobProcessor, "JobProcessor");
    Precondition.notNull(pMCDDbProject, "MCDDbProject");

    mNamedObject = new NamedObject(pShortName);

    mJobProcessor = pJobProcessor;
    mMCDDbProject = pMCDDbProject;
  }



  public void selectDbVehicleInformation(MCDDbVehicleInformation pVehicleInformation)
      throws MCDException {
    MCDPrecondition.notNull(pVehicleInformation);

    String vehicleInfoSN = pVehicleInformation.getShortName();

    sLog.debug("will select vehicle information " + vehicleInfoSN + " for project " +
        this.getShortName());

    // The selection lives in the job processor, so getActiveDbVehicleInformation and the
    // lookup-based link factories see it right away.
    mJobProcessor.setVehicleInformation(pVehicleInformation);

    sLog.debug("selected vehicle information " + vehicleInfoSN + " for project " +
        this.getShortName());
  }

  public MCDDbVehicleInformation selectDbVehicleInformationByName(String pVehicleInformationName)
      throws MCDException {
    MCDPrecondition.notEmpty(pVehicleInformationName);

    // The name is resolved against all vehicle informations of the database project, not the
    // current selection; the result is then selected and returned.
    MCDDbVehicleInformation vehicleInformation = mMCDDbProject.getDbVehicleInformations().
        getItemByName(pVehicleInformationName);

    selectDbVehicleInformation(vehicleInformation);

    return vehicleInformation;
  }


  public MCDDbVehicleInformation getActiveDbVehicleInformation() throws MCDException {
    MCDDbVehicleInformation dbVehicleInformation = mJobProcessor.getVehicleInformation();

    // Shared by createLogicalLinkByName and createLogicalLinkByVariant, so both go through this
    // availability check of the job processor's current selection.
    MCDPrecondition.isAvailable(dbVehicleInformation);

    return dbVehicleInformation;
  }

  public void deselectVehicleInformation() throws MCDException {
    sLog.debug("will deselect vehicle information for project " + this.getShortName());

    // Passing null to the job processor is how the selection is cleared;
    // createLogicalLinkByAccessKey treats a null selection as NO_PROJECT_SELECTED.
    mJobProcessor.setVehicleInformation(null);

    sLog.debug("deselected vehicle information for project " + this.getShortName());
  }



  public MCDLogicalLink createLogicalLink(MCDDbLogicalLink pDbLogicalLink) throws MCDException {
    MCDPrecondition.notNull(pDbLogicalLink);

    String logicalLinkSN = pDbLogicalLink.getShortName();

    sLog.debug("will create logical link " + logicalLinkSN + " for project " + this.getShortName());

    // Every create variant ends here, so only the job processor builds the runtime link; this
    // method just validates and logs.
    MCDLogicalLink logicalLink = mJobProcessor.createLogicalLink(pDbLogicalLink);

    sLog.debug("created logical link " + logicalLinkSN + " for project " + this.getShortName());

    return logicalLink;
  }

  public MCDLogicalLink createLogicalLinkByName(String pLogicalLinkName)
      throws MCDException {
    MCDPrecondition.notEmpty(pLogicalLinkName);

    MCDDbVehicleInformation dbVehicleInformation = getActiveDbVehicleInformation();
    MCDDbLogicalLink dbLogicalLink =
        dbVehicleInformation.getDbLogicalLinks().getItemByName(pLogicalLinkName);

    return createLogicalLink(dbLogicalLink);
  }

  public MCDLogicalLink createLogicalLinkByVariant(String pShortNameLogicalLinkBaseVariant,
                                                   String pVariantName) throws MCDException {
    MCDPrecondition.notEmpty(pShortNameLogicalLinkBaseVariant);
    MCDPrecondition.notEmpty(pVariantName);

    // look for LogicalLink corresponding to BaseVariant name
    MCDDbLogicalLinks dbLogicalLinks = getActiveDbVehicleInformation().getDbLogicalLinks();
    // Linear scan in database order; the first link meeting both conditions wins, so later links
    // with the same name and variant are never reached.
    long n = dbLogicalLinks.getCount();
    for (long i=0; i<n; i++) {
      MCDDbLogicalLink dbLogicalLink = dbLogicalLinks.getItemByIndex(i);
      String dbLogicalLinkShortName = dbLogicalLink.getShortName();
      // Get all ECUVariant SNs from DbLogicalLink ...
      Set<String> ecuVariantSNs = getECUVariantSNsFromDbLogicalLink(dbLogicalLink);
      // Example: base variant link name "BV1" and variant "V2" match a link whose short name is
      // "BV1" and whose ECU location yields the set {"V1","V2"}.
      if (pShortNameLogicalLinkBaseVariant.equals(dbLogicalLinkShortName) &&
          ecuVariantSNs.contains(pVariantName)) {
        return createLogicalLink(dbLogicalLink);
      }
    }

    // Reached only when no link matches both conditions.
    throw new DatabaseException(
        Error.NOT_AVAILABLE,
        "no MCDDbLogicalLink found for base variant logical link name " +
        pShortNameLogicalLinkBaseVariant + ", ecu variant " + pVariantName);
  }

  /**
   * Collects the ECU variant short names reachable from a link's ECU location: for a functional
   * group, the variants of each member base variant; for a base variant, its own variants; for an
   * ECU variant, just its short name. The checks are separate ifs, so an object matching several
   * types contributes the union, and any other ECU type yields an empty set, so no variant can
   * match it.
   */
  private static Set<String> getECUVariantSNsFromDbLogicalLink(
      MCDDbLogicalLink pMCDDbLogicalLink) throws MCDException {
    Set<String> retVAl = new HashSet<String>();

    MCDDbEcu dbEcu = pMCDDbLogicalLink.getDbLocation().getDbECU();
    if( dbEcu instanceof MCDDbFunctionalGroup ) {
      MCDDbFunctionalGroup functionalGroup = (MCDDbFunctionalGroup) dbEcu;
      MCDDbEcuBaseVariants basevariants = functionalGroup.getGroupMembers();

      for( int i =0; i < basevariants.getCount(); i ++) {
        MCDDbEcuBaseVariant basevariant = basevariants.getItemByIndex(i);
        retVAl.addAll(Arrays.asList(basevariant.getDbEcuVariants().getNames()));
      }
    }

    if( dbEcu instanceof MCDDbEcuBaseVariant) {
      retVAl.addAll(Arrays.asList(((MCDDbEcuBaseVariant) dbEcu).getDbEcuVariants().getNames()));
    }
    if( dbEcu instanceof MCDDbEcuVariant) {
      retVAl.add(dbEcu.getShortName());
    }
    return retVAl;
  }

  public MCDLogicalLink createLogicalLinkByAccessKey(String pAccessKeyString, String
      pPhysicalVehicalLinkString) throws MCDException {
    // The input is parsed by AccessKey.createKey and turned back into a string, so the comparison
    // uses the string AccessKey produces, not the raw argument.
    String accessKeyString = AccessKey.createKey(pAccessKeyString).getString();

    MCDDbVehicleInformation dbVehicleInformation = mJobProcessor.getVehicleInformation();
    // Unlike the name and variant lookups, a missing selection is checked directly here and raised
    // as NO_PROJECT_SELECTED.
    if( dbVehicleInformation == null ){
      throw new ProgramViolationException(Error.NO_PROJECT_SELECTED);
    }

    MCDDbLogicalLinks dbLogicalLinks = dbVehicleInformation.getDbLogicalLinks();
    // An empty physical link name turns the physical link check off.
    final boolean haveToComparePhysicalLink =
        !StringUtil.isEmpty(pPhysicalVehicalLinkString);

    long n = dbLogicalLinks.getCount();
    for( long i = 0; i < n; i++ ) {
      MCDDbLogicalLink dbLogicalLink = dbLogicalLinks.getItemByIndex(i);

      String llAccessKeyString = dbLogicalLink.getDbLocation().getAccessKey().getString();
      if( accessKeyString.equals(llAccessKeyString) ) {

        // Example: if two links share the key and sit on physical links "P1" and "P2", an empty
        // filter returns the first, while "P2" skips the first and returns the second.
        if( !haveToComparePhysicalLink ) {
          return createLogicalLink(dbLogicalLink);
        } else {
          String currentPhysicalLinkSN = dbLogicalLink
              .getDbPhysicalVehicleLinkOrInterface().getShortName();

          final boolean physicalLinkMatches =
              pPhysicalVehicalLinkString.equals(currentPhysicalLinkSN);

          if (physicalLinkMatches) {
            return createLogicalLink(dbLogicalLink);
          }
        }
      }
    }
    // Thrown when the loop finds no match, naming both inputs as given.
    throw new ParameterizationException(
        Error.DB_OBJECT_NOT_FOUND,"did not find a MCDLogicalLink for Access Key String '" +
        pAccessKeyString + "' and Physical Vehical Link:'" +
        pPhysicalVehicalLinkString+ '\'');
  }

  public void removeLogicalLink(MCDLogicalLink pLogicalLink) throws MCDException {
    MCDPrecondition.notNull(pLogicalLink);
    // The database object must be present because its short name is read for logging before the
    // job processor removes the link.
    MCDPrecondition.notNull(pLogicalLink.getDbObject());

    String logicalLinkSN = pLogicalLink.getDbObject().getShortName();

    sLog.debug("will remove logical link " + logicalLinkSN + " for project " + this.getShortName());

    mJobProcessor.removeLogicalLink(pLogicalLink);

    sLog.debug("removed logical link " + logicalLinkSN + " for project " + this.getShortName());
  }

  public MCDDbProject getDbProject() throws MCDException {
    return mMCDDbProject;
  }

  public int getObjectType() throws MCDException {
    return 1053;
  }

  public String getDescription() {
    return mNamedObject.getDescription();
  }

  public String getLongName() {
    return mNamedObject.getLongName();
  }

  public String getShortName() {
    return mNamedObject.getShortName();
  }

  /**
   * Clamp states are not supported; every call throws the unsupported exception from
   * SystemException.
   */
  @Unsupported("DESIGN-NOT")
  public int getClampState(String pClampName) throws MCDException {
    throw SystemException.createUnsupportedException();
  }
}
