/*
 * Stands for one location, from which the ECU, services, jobs, DTCs, data and control primitives,
 * flash sessions and classes, functional classes, memories, unit groups, variant coding and
 * protocol parameters are reached. With 47 native methods and no Java logic, each call goes to
 * native code, and nothing is cached in the Java object. Results come back in three forms:
 * interface-typed collections, plain String arrays, or raw ints and strings.
 */
package asam.d.imp;

import asam.d.MCDAccessKey;
import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbControlPrimitives;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbDiagComPrimitives;
import asam.d.MCDDbDiagServices;
import asam.d.MCDDbDiagTroubleCodes;
import asam.d.MCDDbDiagVariables;
import asam.d.MCDDbEcu;
import asam.d.MCDDbEcuVariantPatterns;
import asam.d.MCDDbFlashSessionClasses;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbJobs;
import asam.d.MCDDbLocation;
import asam.d.MCDDbParameter;
import asam.d.MCDDbPhysicalMemories;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDDbResponseParameters;
import asam.d.MCDDbServices;
import asam.d.MCDDbUnitGroups;
import asam.d.MCDDbVarCoding;
import asam.d.MCDException;
import asam.d.MCDValues;

/** @exclude */
class MCDDbLocationImp implements MCDDbLocation
{
	/**
	 * Set to 0 at construction and public; no Java method in this class reads or changes it.
	 */
	public long assignedObject;
	MCDDbLocationImp()
	{
		assignedObject =0;
	}
	public native int getObjectType() throws MCDException;
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws MCDException;
	public native String getDescriptionID() throws MCDException;
	public native String getLongNameID() throws MCDException;
	public native String getUniqueObjectIdentifier() throws MCDException;
	public native MCDAccessKey getAccessKey() throws MCDException;
	public native MCDDatatypeAsciiStrings getAuthorizationMethods() throws MCDException;
	public native MCDDbControlPrimitives getDbControlPrimitives() throws MCDException;
	public native MCDDbDataPrimitives getDbDataPrimitives() throws MCDException;
	public native MCDDbDiagComPrimitives getDbDiagComPrimitives() throws MCDException;
	public native MCDDbDiagServices getDbDiagServices() throws MCDException;
	public native MCDDbDiagVariables getDbDiagVariables() throws MCDException;
	/**
	 * Both DTC filters are raw ints passed straight to native code, with no range check in Java.
	 */
	public native MCDDbDiagTroubleCodes getDbDTCs(int DtcType, int DtcSubtype) throws MCDException;
	/**
	 * Finds a table by name and returns it as a single parameter object rather than as a
	 * collection.
	 */
	public native MCDDbParameter getDbDynDefinedSpecTableByName(String TableName)throws MCDException;
	public native String getDbDynDefinedSpecTableByDefinitionMode(String TableName)throws MCDException;
	public native MCDDatatypeAsciiStrings getDbDynDefinedSpecTables() throws MCDException;
	public native MCDDbEcu getDbECU() throws MCDException;
	public native MCDDbEcuVariantPatterns getDbEcuVariantPatterns() throws MCDException;
	/**
	 * Takes the trouble code as a long and declares no MCDException, unlike most getters here.
	 */
	public native MCDDbResponseParameters getDbEnvDataByTroubleCode(long TroubleCode );
	public native MCDDbFlashSessionClasses getDbFlashSessionClasses() throws MCDException;
	public native MCDDbFlashSessions getDbFlashSessions() throws MCDException;
	public native MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException;
	public native MCDDbJobs getDbJobs() throws MCDException;
	public native MCDDbPhysicalMemories getDbPhysicalMemories() throws MCDException;
	public native MCDDbServices getDbServices() throws MCDException;
	/**
	 * SemanticStr is passed unchanged, and filtering happens entirely in native code.
	 */
	public native MCDDbServices getDbServicesBySemanticAttribute(String SemanticStr)throws MCDException;
	public native MCDDbFunctionalClasses getDbStandardObjectServices() throws MCDException;
	public native MCDDbVarCoding getDbVarCoding() throws MCDException;
	public native String getDescriptionDataVersion() throws MCDException;
	/**
	 * Returns an int code that this class leaves undecoded.
	 */
	public native int getIgnitionRequired() throws MCDException;
	public native MCDDbDataPrimitives getInitDbDataPrimitives() throws MCDException;
	/**
	 * Takes the same kind of semantic string as getDbServicesBySemanticAttribute but returns
	 * values rather than services.
	 */
	public native MCDValues getSupportedDynIds(String SemanticStr)throws MCDException;
	/**
	 * The location type is a raw int; callers compare it themselves.
	 */
	public native int getType() throws MCDException;
	public native MCDDbUnitGroups getUnitGroups() throws MCDException;
	public native MCDDatatypeAsciiStrings getSemanticAttributes()throws MCDException;
	/**
	 * DiagComTypes is a single int, so any combining of types has to be encoded by the caller.
	 */
	public native MCDDbDiagComPrimitives getDbDiagComPrimitivesByType(int DiagComTypes)throws MCDException;
	/**
	 * These six methods come in used and not-used pairs for services, jobs and DTCs, keyed by a
	 * variant name. Each returns a plain String[] of short names, so reading the result needs no
	 * further native calls.
	 */
	public native String[] getServiceShortNamesUsedByVariant(String VariantName) throws MCDException;
	public native String[] getServiceShortNamesNotUsedByVariant(String VariantName) throws MCDException;
	public native String[] getJobShortNamesUsedByVariant(String VariantName) throws MCDException;
	public native String[] getJobShortNamesNotUsedByVariant(String VariantName) throws MCDException;
	public native String[] getDTCShortNamesUsedByVariant(String VariantName) throws MCDException;
	public native String[] getDTCShortNamesNotUsedByVariant(String VariantName) throws MCDException;
	/**
	 * This method and the two after it return plain String arrays instead of collection objects.
	 */
	public native String[] getEnvDataForAllTroubleCodes() throws MCDException;
	public native String[] getExtendedDataByTroubleCode(long TroubleCode )throws MCDException;
	public native String[] getAllTroubleCodesWithStandardEnvData()throws MCDException;
	/**
	 * Returns protocol parameters as request parameters; MCDDbLogicalLinkImp has a method with the
	 * same signature.
	 */
	public native MCDDbRequestParameters getDbProtocolParameters() throws MCDException;
}
