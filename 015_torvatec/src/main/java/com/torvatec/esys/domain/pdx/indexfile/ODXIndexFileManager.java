package com.torvatec.esys.domain.pdx.indexfile;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.ZipFileUtils;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.FileNameUtils;
import com.torvatec.esys.domain.jaxb.odxcc.ABLOCK;
import com.torvatec.esys.domain.jaxb.odxcc.CATALOGType;
import com.torvatec.esys.domain.jaxb.odxcc.DOCREVISION;
import com.torvatec.esys.domain.jaxb.odxcc.FILE;
import com.torvatec.esys.domain.pdx.PDXContainer;
import com.torvatec.esys.domain.pdx.PDXContainerType;
import com.torvatec.esys.domain.pdx.VirtualFile;
import com.torvatec.psdz.api.data.SGBMID;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.apache.log4j.Logger;

/**
 * Logic to organize the reading, adding, deleting, replacing,... of the
 * specific index file entries.
 * It is a wrapper of jaxb created CATALOGType object.
 * 
 */
public class ODXIndexFileManager extends AbstractLogicJaxb2
{
    private static final Logger LOGGER = Logger.getLogger(ODXIndexFileManager.class);

    private static final String UNKNOWN = "UNKNOWN";
	
	public static final String FILENAME_INDEX = "index.xml"; //$NON-NLS-1$

	private static final String CATEGORY_VALUE_TEMPLATE = "Template"; //$NON-NLS-1$

	private final ODXIndexFileHelper helper = new ODXIndexFileHelper();
	
	/**
	 * Construct an empty instance.
	 * This instance represents a new index file (index.xml).
	 */
	public ODXIndexFileManager() {
	    super(CATALOGType.class, null, new QName("CATALOG")); //$NON-NLS-1$
	}
	
	private CATALOGType getOdxModel() 
	{
	    return (CATALOGType) getModel();
	}
	
	@Override
	protected JAXBElement<?> getModelAsJAXBElement() 
	{
	    // Wraps the model under the CATALOG root element so it can be written as a complete
	    // document.
	    return new JAXBElement<CATALOGType>(getRootElement(), CATALOGType.class, getOdxModel());
	}
    
    @Override
    protected String getSchemaPath() {
        return "/xsd/odx/odx-cc.xsd";
    }
	
	/**
	 * Saves the index file.
	 * 
	 * @param xmlFile File to write.
	 */
	@Override
	public final void save(File xmlFile) throws EsysException {
		super.save(xmlFile);
	}
	
	/**
	 * Copies the available file entries from there.
	 * Used if a file is added to the container (e.g. single swe, cbd,...).
	 * 
     * @param files Files added to the pdx-container by the user.
     * @param updateTemplate Index file template (containing missing ABLOCKs).
     * @param updateIStufe IStufe of the update template.
     * @param actualIStufe IStufe of the pdx container.
	 */
	public final void addFileEntriesFromIndexFile(List<VirtualFile> files, ODXIndexFileManager updateTemplate, String updateIStufe, String actualIStufe) throws EsysException {
		
		CATALOGType updateCatalog = updateTemplate.getOdxModel();
		List<ABLOCK> updateAblocks = updateCatalog.getABLOCKS().getABLOCK();
		
		int start = updateAblocks.size();
	
		// Walks the template from last to first because addAblockElement inserts at index 0. This
		// keeps the template order at the front of this model: for a template [A, B, C] with all
		// files present, inserting C, then B, then A yields [A, B, C, existing...].
		for (int i = start;i>0;i--)
		{
			ABLOCK updateAblock = updateAblocks.get(i-1);
			// Rewrites the template's own ABLOCK in place before the match, so the file check
			// below uses the path with the new IStufe. Matching ABLOCK objects are added by
			// reference and not copied.
			replaceIStufe(updateIStufe, actualIStufe, updateAblock);
			// Only the first FILE of each ABLOCK decides whether it is taken over. An ABLOCK with
			// an empty FILE list fails here.
			FILE file = updateAblock.getFILES().getFILE().get(0);
			if(contains(files, file.getValue())) {
				addAblockElement(updateAblock);
			}
		}
		
		//copies company and admindata after the entries.
		helper.copyCompanyAndAdminData(getOdxModel(), updateTemplate.getOdxModel());
	}
	
	private boolean contains(List<VirtualFile> list, String name) 
	{
		for (VirtualFile containedElement : list) 
		{
			// Exact, case-sensitive comparison against the file's path.
			if (name.equals(containedElement.getFilename())) 
			{
				return true;
			}
		}
		return false;
	}


	/**
	 * Adds the given ABLOCK-element to the index file model at the first position.
	 * 
	 * @param ablock  ABLOCK to add to the index file.
	 */
	public final void addAblockElement(ABLOCK ablock) 
	{
		LOGGER.log(Log.TRACE, "adding element " + ablock.getSHORTNAME());
		// Inserts at the front without checking for an existing entry with the same short name or
		// file.
		getOdxModel().getABLOCKS().getABLOCK().add(0, ablock);
	}
	
	/**
	 * Checks, if the given filename could be read out of the index file entries.
	 * <code>true</code> if this is a file of a template.
	 * 
	 * @param filename file name to search for in the index.xml
	 * @return <code>true</code> if this file is a template file
	 */
	public final boolean isTemplateFile(String filename)
	{
		ABLOCK ablock = helper.getAblockWithFileName(getOdxModel(), filename);
		
		// CATEGORY must equal "Template" exactly, including case.
		boolean value = (ablock != null && CATEGORY_VALUE_TEMPLATE.equals(ablock.getCATEGORY()));
		
		return value;
	}

	/**
	 * Remove the ABLOCK of the given file name from the index file.
	 * 
	 * @param filename  file name of the ABLOCK to remove from the index file.
	 */
	public final void deleteAblockElement(String filename) {

		// Only the single ABLOCK returned by the helper is removed. A missing entry is only
		// logged, not treated as an error.
		ABLOCK ablockToRemove = helper.getAblockWithFileName(getOdxModel(), filename);
		if (ablockToRemove != null) {
			getOdxModel().getABLOCKS().getABLOCK().remove(ablockToRemove);
		}
		else {
			LOGGER.log(Log.INFO, "ABLOCK \"" + filename + "\" to be deleted could not be found.");
		}
	}
	
	/**
	 * Checks by the filename if this filename is already existing in the index file.
	 * 
	 * @return true if this filename already exists in the index file.
	 */
	public final boolean existsABlock(String filenamePattern) {

		return helper.getAblockWithFileName(getOdxModel(), filenamePattern) != null;
	}
	

	/**
	 * Changes the link for a specific .pdx-file to a .pdx-file which should replace it after save_as.
	 * 
	 * @param ecuvariantOld Name of the ECU-Variant in the .pdx-file which should be replaced.
	 * @param nameNewFlash Name of the .pdx-file which should replace the old .pdx-file.
	 */
	public final void changeEcuVariantInFlashFile(String ecuvariantOld, VirtualFile nameNewFlash)
	{
		change(ecuvariantOld, nameNewFlash, false);
	}
	
	/**
	 * Changes the link for a specific .pdx-file to a .pdx-file which should replace it after save_as.
	 * 
	 * @param ecuvariantOld Name of the ECU-Variant in the .pdx-file which should be replaced.
	 * @param nameNewDiag Name of the .pdx-file which should replace the old .pdx-file.
	 */
	public final void changeEcuVariantInDiagFile(String ecuvariantOld, VirtualFile nameNewDiag)
	{
		change(ecuvariantOld, nameNewDiag, true);
	}
	
	private void change(String ecuvariantOld, VirtualFile nameNew, boolean diag)
	{
		String shortNameOld;
		
		if(diag) {
			shortNameOld = buildShortNameDiag(ecuvariantOld);
		}
		else {
			shortNameOld = buildShortNameFlash(ecuvariantOld);
		}
		
		List<ABLOCK> ablocks = getOdxModel().getABLOCKS().getABLOCK();
		
		// Every ABLOCK with the old short name is renamed, not just the first one. The rename
		// happens before the file count check, so an ABLOCK with more or fewer than one FILE keeps
		// its new short name when the exception is thrown.
		for(ABLOCK ablock : ablocks) {
			if(shortNameOld.equals(ablock.getSHORTNAME())) {
				String shortname;
				
				if(diag) {
					shortname = buildShortNameDiag(nameNew.getName());
				}
				else {
					shortname = buildShortNameFlash(nameNew.getName());
				}
				ablock.setSHORTNAME(shortname);
				
				List<FILE> files = ablock.getFILES().getFILE();
				// The FILE value is replaced by the new file's path, while the short name is built
				// from its name without path.
				if(files != null
						&&
						files.size() == 1) {
					FILE file = files.get(0);
					file.setValue(nameNew.getFilename());
				}
				else {
					throw new EsysIllegalStateException("Wrong number of files!", null);
				}
			}
		}
	}

	private void changeFilePathInAblocks(String pattern, String replace) {
		List<ABLOCK> ablocks = getOdxModel().getABLOCKS().getABLOCK();
		
		for(ABLOCK ablock : ablocks) {
			List<FILE> files = ablock.getFILES().getFILE();
			
			for(FILE file : files) {
				String value = file.getValue();
				// replaceFirst treats pattern as a regular expression and changes only the first
				// occurrence in each file path.
				String newValue = value.replaceFirst(pattern, replace);
				file.setValue(newValue);
			}
		}
	}

	/**
	 * Returns the MimeType of a file entry.
	 * <p>
	 * MimeType is a <em>unique</em> value a file entry in the ABLOCKS element of an index.xml file.
	 * 
	 * @param filename File name to retrieve the MimeType.
	 * @return MimeType of file with given file name.
	 * @throws EsysException If the file can not be find.
	 */
	public final String getMimeTypeFromIndexFile(String filename) throws EsysException 
	{
		ABLOCK ab = helper.getAblockWithFileName(getOdxModel(), filename);

		// C346 means no entry, C347 means no FILES, C348 means the FILE count is not one, and C349
		// means the single FILE is null.
		if(ab == null) {
			throw new EsysException("C346", new Object[] { filename });
		} 
		else if(ab.getFILES()==null ||  ab.getFILES().getFILE() == null) {
			throw new EsysException("C347", new Object[] { filename }); //$NON-NLS-1$
		}
		else if(ab.getFILES().getFILE().size() != 1) {
			throw new EsysException("C348", new Object[] { Integer.valueOf(ab.getFILES().getFILE().size()), filename }); //$NON-NLS-1$
		}
		else {
			
			FILE f = ab.getFILES().getFILE().get(0);
			
			if(f == null) {
				throw new EsysException("C349", new Object[] { filename }); //$NON-NLS-1$
			}
			else if(f.getMIMETYPE() == null) {
				// A missing MIMETYPE returns the four-letter string "null", not a null reference.
				return "null";
			}
			else {
				return f.getMIMETYPE();
			}
		}
	}
	
	/**
	 * Replaces the IStufe of an specific abock.
	 * 
	 * @param oldIStufe old IStufe of container
	 * @param newIStufe new IStufe of container
	 * @param ablock ablock that should be patched
	 */
	public final void replaceIStufe(String oldIStufe, String newIStufe, ABLOCK ablock)
	{
		List<FILE> files = ablock.getFILES().getFILE();
		
		for(FILE file : files) 
		{
			String value = file.getValue();
			// replaceAll treats oldIStufe as a regular expression and replaces every occurrence in
			// each path. This differs from changeFilePathInAblocks, which replaces only the first.
			String newValue = value.replaceAll(oldIStufe, newIStufe);
			file.setValue(newValue);
		}
	}

	/**
	 * Get list of all file names from ABLOCK entries.
	 * <p>
	 * This method parses all ablock file entry elements and returns the filenames.
	 * @return list with all filenames of ABLOCK elements. 
	 *                      first list contains template names, second list other elements.
	 */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final List[] getAllFilesFromAblockEntries() {

		List<String> fileNamesOther = new ArrayList<String>();
		List<String> fileNamesTemplate = new ArrayList<String>();
		// Index 0 holds template file names and index 1 all others. Each FILE adds one name, and
		// duplicates are kept.
		List[] all = new List[] { fileNamesTemplate, fileNamesOther };

		List<ABLOCK> list = getOdxModel().getABLOCKS().getABLOCK();

		ListIterator<ABLOCK> iter = list.listIterator();

		while (iter.hasNext()) {
			ABLOCK ablock = iter.next();

			boolean template = CATEGORY_VALUE_TEMPLATE.equals(ablock.getCATEGORY());
			
            List<FILE> files = ablock.getFILES().getFILE();

			ListIterator<FILE> iterator = files.listIterator();
			while (iterator.hasNext()) {
				FILE file = iterator.next();
				String filename = file.getValue();
				if(template) {
					fileNamesTemplate.add(filename);
				}
				else {
					fileNamesOther.add(filename);
				}
			}
		}

		return all;
	}
	
	/**
	 * Parses the Template name.
	 * 
	 * @param container current container
	 * @return parsed parts of the template file name
	 * @throws EsysException EsysException
	 */
	public final String[] checkTemplateName(File container) throws EsysException {
		String templateName = helper.findTemplateNameI400(getOdxModel());
		
		return FileNameUtils.parsePdxTemplateFileName(templateName, readPdxStructureVersion());
	}
		
	/**
	 * Replaces the IStufe in the file paths of all abocks.
	 * 
	 * @param oldIStufe old IStufe of container
	 * @param newIStufe new IStufe of container
	 */
	public final void changeIstufe(String oldIStufe, String newIStufe)
	{
		changeFilePathInAblocks(oldIStufe, newIStufe);
	}
		
	/**
	 * Checks if template brv files are assigned to this container.
	 * 
	 * @return <code>true</code> if at least one file is marked as template.
	 */
	public final boolean areTemplateFilesMarked() {
		// Index 0 of the returned array holds the template file names.
		@SuppressWarnings("unchecked")
        List<String>[] tmp = getAllFilesFromAblockEntries();
		//check if there is at least one template file.
		return tmp[0].size()>0;
	}
	
	/**
	 * Patches the CATEGORY elements, if no elements of index file set as TEMPLATE.
	 * <p>
	 * Read-only method if at least one template brv file assigned.
	 */
	public final void patchCategoryElements() {
		
		// When no ABLOCK is a template, all of them become templates. An index with no ABLOCKs
		// stays unmarked.
		boolean retVal = areTemplateFilesMarked();
		
		if(retVal) {
			//nothing to do.
		}
		else {
			//patch index file, mark all entries as template.
			List<ABLOCK> list = getOdxModel().getABLOCKS().getABLOCK();
			
			for(ABLOCK ablock : list) {
				ablock.setCATEGORY("Template"); //$NON-NLS-1$
			}
		}
	}	
	/**
	 * Checks if template files has been marked in the index.xml
	 * 
	 * @param container container for template check
	 * @throws EsysAppException if no template files are marked in the index.xml
	 */
	public final void checkTemplateFilesMarked(String container)
			throws EsysAppException {

		boolean result = areTemplateFilesMarked();
		if (!result) {
			throw new EsysAppException("C146", container); //$NON-NLS-1$
		}

	}

	
	/**
	 * Removes all template files entries (ABLOCK) from the model.
	 */
	public final void removeTemplateFiles() {

		List<ABLOCK> list = getOdxModel().getABLOCKS().getABLOCK();

		Iterator<ABLOCK> iter = list.iterator();
		// Iterator.remove is used because removing through the list during iteration would throw
		// ConcurrentModificationException.
		while (iter.hasNext()) {
			ABLOCK ablock = iter.next();

			if(CATEGORY_VALUE_TEMPLATE.equals(ablock.getCATEGORY()))
			{
			    // remove this element
			    iter.remove();
			}
		}
	}

    /**
     * Reads the structure version of the index file.
     * 
     * @return the structure version from index file
     * @throws EsysException if the version can not be read or parsed
     */
    public final FileNameUtils.PDXStructureVersionCategories readPdxStructureVersion() throws EsysException {
        String version;
        try {
            version = this.helper.findPdxStructureVersion(getOdxModel());
        } catch (EsysException ex) {
            throw new EsysException("C310", null, ex);
        }
        return parseStructureVersion(version);
    }

    /**
     * Expects exactly three dot-separated numbers and folds them into one value as major*1000000 +
     * minor*1000 + patch. For example "2.0.1" gives 2000001, which is below 3000000 and so maps to
     * structureold, while "3.0.0" gives 3000000 and maps to structure3. A part of 1000 or more
     * carries into the next place, so "2.1000.0" also gives 3000000.
     */
    final FileNameUtils.PDXStructureVersionCategories parseStructureVersion(String version) throws EsysException {
        try {
            String[] v = version.split("\\.");
            if (v.length != 3) {
                throw new EsysException("C308", new Object[] { version });
            }

            long l = 0L;
            l = Long.parseLong(v[0]) * 1000000L + Long.parseLong(v[1]) * 1000L + Long.parseLong(v[2]);
            if (l < 3000000L) {
                return FileNameUtils.PDXStructureVersionCategories.structureold;
            }
            return FileNameUtils.PDXStructureVersionCategories.structure3;
        } catch (Exception ex) {
            throw new EsysException("C309", new Object[] { version }, ex);
        }
    }

	
    public final PDXContainerType readContainerTypeFromIndex(String containerName) throws EsysException
    {
    	try
    	{
    		String templateName;

	    	// The order of these checks sets the precedence: component is tested first, then
	    	// I-level, and template only when neither of the other two exists.
	    	if(helper.existPdxFileName(getOdxModel(), "PDX_KOMPONENTE"))
	    	{
	    		return PDXContainerType.Component;
	    	}
	    	else if(helper.existPdxFileName(getOdxModel(), "PDX_I_STUFE"))
	    	{
	    		return PDXContainerType.ILevel;
	    	}
	    	else if(helper.existPdxFileName(getOdxModel(), "PDX_TEMPLATE"))
	    	{
				templateName = helper.getPdxFileName(getOdxModel(), "PDX_TEMPLATE");

				// A template container is only accepted when the name stored in the index equals
				// containerName exactly.
				if(!containerName.equals(templateName))
				{
					throw new EsysException("C313", new Object[] { "PDX_KOMPONENTE", 
	                                                               "PDX_I_STUFE", 
	                                                               templateName, 
	                                                               containerName });
				}
	
				return PDXContainerType.Template;
	    	}
	    	else
	    	{
	    		throw new EsysException("C314", new Object[] { "PDX_KOMPONENTE", 
	                                                           "PDX_I_STUFE", 
	                                                           "PDX_TEMPLATE" });
	    	}
    	}
    	catch(EsysException subEx)
    	{
    		throw new EsysException("C315", new Object[] { containerName }, subEx);
    	}
    }
    
    /**
     * Updates the CATALOG-element for the save_as-process.<br>
     * (1) If the IStufe changed, replace the IStufe in the file paths.<br>
     * (2) Replace the shortname of the CATALOG-element.<br>
     * 
     * @throws EsysException EsysException
     */
    public final void updateForSaveAs(String[] pdxFileName, PDXContainer pdxContainer, String oldIStufe, PDXContainerType type) throws EsysException
    {
		// Index 7 of the parsed file name is used both as the new IStufe and as the catalog short
		// name, so the array needs at least 8 entries. Paths are only rewritten when the IStufe
		// differs; the comparison is case-sensitive.
		String stufe = pdxFileName[7];
		// replace old IStufe
		if (!oldIStufe.equals(stufe))
		{
			changeIstufe(oldIStufe, stufe);
		}

		// shortname
		setShortName(pdxFileName[7]);
    }
    
    /**
     * Reads the shortname from the model.
     * 
     * @return The shortname of the catalog entry of the index.xml.
     */
    public final String readShortName()
    {
    	String shortName = getOdxModel().getSHORTNAME();
    	
    	return shortName;
    }
    
    /**
     * Reads all revisions of the model and returns the last revision.
     * 
     * @return The last revision of the doc-revisions.
     */
    public final String readRevision()
    {
    	String rev = null;
    	
    	try
    	{
    		List<DOCREVISION> revList = helper.getDocRevisions(getOdxModel());
    		// Takes the last revision in list order. An empty list throws
    		// IndexOutOfBoundsException, which this catch does not handle. An EsysException is
    		// passed to the error handler and null is returned.
    		rev = revList.get(revList.size() - 1).getREVISIONLABEL();
    	}
    	catch(EsysException esysEx)
    	{
    		EsysFactory.createErrorHandler().handle(esysEx);
    	}
    	
    	return rev;
    }
    /**
     * Updates the CATALOG-element with the new brvs and Name.<br>
     * This is necessary after changes of the pdx-update-process (new brv files or filename has been created).
     * 
     * @param pdxContainer current pdx-container
     * @param pdxFileName pdx-file-name
     * @param type pdx-container-type
     * 
     * @throws EsysException If this is called for a template, but the container is not a template.
     */
	public final void updateBrvsAndName(String[] pdxFileName, PDXContainer pdxContainer, PDXContainerType type) 
		throws EsysException 
	{
		
		switch(type) 
		{
			case Component: {
				helper.removePdxFileName(getOdxModel(), "PDX_I_STUFE");
				helper.setPdxFileName(getOdxModel(), pdxFileName, pdxContainer.getBrvs(), "PDX_KOMPONENTE"); 
				break;
			}
			case ILevel: {
				helper.removePdxFileName(getOdxModel(), "PDX_KOMPONENTE");
				helper.setPdxFileName(getOdxModel(), pdxFileName, pdxContainer.getBrvs(), "PDX_I_STUFE"); 
				break;
			}
			case Template: {
				if(!pdxContainer.isTemplateContainer()) 
				{
					throw new EsysException("C219", new Object[] { pdxFileName[0], pdxContainer.getContainerType() });
				}
				
				helper.setPdxFileName(getOdxModel(), pdxFileName, pdxContainer.getBrvs(), "PDX_TEMPLATE");
				break;
			}
			default:
				break;
		}
	}
	
	public final void updateForSave(String[] pdxFileName) throws EsysException
	{
		//---> TEAMMEMBER
		//computes current member (user who saves the file).
		String teammemberShortname = System.getProperty("user.name"); 
		
		//replace blanks with underscore
		teammemberShortname = teammemberShortname.replace(' ', '_');
		
		String revision = null;
		
		if(pdxFileName != null)
			revision = pdxFileName[8];
		
		helper.setMemberDocRevisionTool(this.getOdxModel(), teammemberShortname, revision);
	}
	
	/**
	 * Sets the new shortname in the index file.
	 * 
	 * @param shortName The new shortname which should be inserted into the index.
	 */
	private void setShortName(String shortName) throws EsysException
	{
		CATALOGType catalog = this.getOdxModel();
		catalog.setSHORTNAME(shortName);
	}
	
	/**
	 * Creates one entries in the index file for the current MimeType.<br> 
     * <pre>
     *    &lt;ABLOCKS&gt;
     *      &lt;ABLOCK&gt;
     *        &lt;SHORTNAME&gt;bwc_po___system_binary&lt;/SHORTNAME&gt;
     *        &lt;LONGNAME&gt;De.best.processdata.checkmodule.PCMTestReadDoorHandle&lt;/LONGNAME&gt;
     *        &lt;CATEGORY&gt;BINARY&lt;/CATEGORY&gt;
     *        &lt;FILES&gt;
     *          &lt;FILE SGBMID="M_12345678901234-01_00_0000_P3-B_13" ID="sgbm" MIMETYPE="bwc/fakepsw"&gt;system/{ipsdx_fileName}&lt;/FILE&gt;
     *        &lt;/FILES&gt;
     *      &lt;/ABLOCK&gt;
     *      ...
     *    &lt;/ABLOCKS&gt;
	 * </pre>
	 *  
	 * @param vFile Virtual file of file to create an index entry.
	 * @throws EsysException on a failure.
	 */
	public final void addIndexFileEntry(VirtualFile vFile) throws EsysException {
		addIndexFileEntry(vFile, null, this);
	}
	
	public final void addIndexFileEntry(VirtualFile vFile, String iStufe) throws EsysException {
        addIndexFileEntry(vFile, iStufe, this);
	}
	
    public final void addIndexFileEntry(VirtualFile vFile, String iStufe, ODXIndexFileManager ifm) throws EsysException {


		// Dispatches on the exact, case-sensitive type string. swe and btld share one handler, and
		// iStufe is used only for gwtb and caf.
		if("blumap".equals(vFile.getType())) {
			addBluMapFile(vFile);
		}
        else if("doc".equals(vFile.getType())) {
            addDocFile(vFile);
        }
		else if("single-doc".equals(vFile.getType())) {
			addSingleDocFile(vFile);
		}
		else if("odx-d".equals(vFile.getType())) {
			addDiagFile(vFile);
		}
		else if("odx-f".equals(vFile.getType())) {
			addFlashFile(vFile);
		}
		else if("swe".equals(vFile.getType())) {
			addSweFile(vFile);
		}
		else if("btld".equals(vFile.getType())) {
			addSweFile(vFile);
		}
		else if("gwtb".equals(vFile.getType())) {
			addGwtbFile(vFile, iStufe);
		}
		else if("caf".equals(vFile.getType())) {
			addCafFile(vFile, iStufe);
		}
		else if("svt".equals(vFile.getType())) {
			addSvtFile(vFile);
		}
		else if("config".equals(vFile.getType())) {
			addConfigFile(vFile);
		}
		else {
			// get mimeType from template ifm
			addIndexFileEntryToModel(vFile.getName(), "other", ifm.getMimeTypeFromIndexFile(vFile.getFilename()), vFile.getFilename());
		}
	}
	
    /**
     * Change a swe entry to a reference entry 
     * 
     * @param sweData data of the swe
     * @throws EsysException
     */
    public final void changeSweFileToReference(ODXSweData sweData) throws EsysException
    {
        String[] nameparts = null;
        if(sweData.getFile()==null)
        {
            SGBMID sgbmid = sweData.getSweSgbmid();
            nameparts = new String[8];
            nameparts[1] = sgbmid.getProcessClassAsString().toLowerCase();
            nameparts[2] = sgbmid.getID().toLowerCase();
            nameparts[3] = sgbmid.getMainVersionAsIntStr();
            nameparts[4] = sgbmid.getSubVersionAsIntStr();
            nameparts[5] = sgbmid.getPatchVersionAsIntStr();
            nameparts[7] = "bsw";
        }
        else
        {
            nameparts = FileNameUtils.parseSweFileName(sweData.getFile().getName());
        }
        String shortname = buildShortNameSwe(nameparts);
        String processClass = nameparts[1].toUpperCase();
        
        String sgbmid = buildSgbmidSwe(nameparts);
        helper.changeSweFileToReferenceFile(getOdxModel(), shortname, sgbmid, sweData.getChecksum(), sweData.getEcuName(), processClass);
    }
	
	private final void addBluMapFile(VirtualFile blumapfile) throws EsysException 
	{
		// shortname is dynamic
		String shortName = "config/blumaps".replace('/', '_') + '_' + blumapfile.getNameWithExt().replace('.','_'); //$NON-NLS-1$ //$NON-NLS-2$

		addIndexFileEntryToModel(shortName, "CONFIGURATION", "blupmap/xml", blumapfile.getFilename()); //$NON-NLS-1$
	}

	private final void addDocFile(VirtualFile docfile)  throws EsysException
    {

    	// shortname is dynamic
    	addIndexFileEntryToModel("doc_" + docfile.getNameWithExt().replace('.', '_'), UNKNOWN, "application/zip", docfile.getFilename()); //$NON-NLS-1$ //$NON-NLS-2$
    }
	
	private final void addDiagFile(VirtualFile diag) throws EsysException
	{

    	// shortname is dynamic
    	addIndexFileEntryToModel(buildShortNameDiag(diag.getName()), "ODX-DATA", "odx-d/odx-d", diag.getFilename());
    }
	
	private final void addFlashFile(VirtualFile flash) throws EsysException 
	{

    	// shortname is dynamic
    	addIndexFileEntryToModel(buildShortNameFlash(flash.getName()), "ODX-DATA", "odx-f/odx-f", flash.getFilename()); //$NON-NLS-1$
		
	}
	
	private final void addSweFile(VirtualFile sweFile) throws EsysException 
	{
		// A null file adds nothing and raises no error.
		if(sweFile == null) {
			return;
		}
		
		String sweFilename = sweFile.getFilename();
		// check shortname of file and replace in index old entry, if any.
		if (existsABlock(sweFilename))
		{
		    deleteAblockElement(sweFilename);
		}
		
		String[] nameparts = FileNameUtils.parseSweFileName(sweFile.getNameWithExt());
		
		addIndexFileEntryToModel(buildShortNameSwe(nameparts), "BINARY", getMimeTypeSwe(nameparts), sweFilename);
	}
	
	private final void addGwtbFile(VirtualFile diag, String iStufe) throws EsysException 
	{
		String[] nameparts = FileNameUtils.parseSweFileName(diag.getNameWithExt());
		// The stored path is built from iStufe and part 0 of the parsed name, not from the file's
		// own path.
		addIndexFileEntryToModel(buildShortNameSwe(nameparts), "BINARY", getMimeTypeGwtb(nameparts), iStufe + "/swe/gwtb/" +nameparts[0]); //$NON-NLS-1$
    }
	
	private final void addCafFile(VirtualFile diag, String iStufe) throws EsysException 
	{
		String[] nameparts = FileNameUtils.parseSweFileName(diag.getNameWithExt());
		addIndexFileEntryToModel(buildShortNameSwe(nameparts), UNKNOWN, "caf/xml", iStufe + "/swe/cafd/" +nameparts[0]); //$NON-NLS-1$
    }
	
	private final void addSvtFile(VirtualFile file) throws EsysException 
	{
		// shortname is dynamic
		String shortName = "svt_" + file.getNameWithExt().replace('.', '_'); //$NON-NLS-1$

		addIndexFileEntryToModel(shortName, UNKNOWN, "svt/xml", file.getFilename()); //$NON-NLS-1$
		
	}
	

	private final void addConfigFile(VirtualFile configFile) throws EsysException {
		addIndexFileEntryToModel(buildShortNameXmlFile(configFile.getNameWithExt(), "config"), "CONFIGURATION", getMimeTypeXmlFile(configFile.getNameWithExt()), configFile.getFilename());
	}
	
	private void addSingleDocFile(VirtualFile docFile) throws EsysException 
	{
		String filename = docFile.getNameWithExt();
		String shortName = buildShortNameXmlFile(filename, "doc");
		
		addIndexFileEntryToModel(shortName, UNKNOWN, getMimeTypeXmlFile(filename), docFile.getFilename());
	}
	
	private final void addIndexFileEntryToModel(String shortname, String category, String mimetype, String filepath) throws EsysException {
		 helper.addIndexFileEntry(getOdxModel(), shortname, category, mimetype, filepath);
	}
	
	private String buildShortNameSwe(String[] nameparts) 
	{
		StringBuilder indexfileNameBuffer = new StringBuilder();	
		// Result is "swe_" + p1 + "_" + p1 + "_" + p2 + "_" + p7; for parts x, y, z at 1, 2, 7
		// this gives "swe_x_x_y_z".
		indexfileNameBuffer.append("swe_");
		indexfileNameBuffer.append(nameparts[1]);
		indexfileNameBuffer.append("_");
		indexfileNameBuffer.append(nameparts[1]);
		indexfileNameBuffer.append("_");
		indexfileNameBuffer.append(nameparts[2]);	//principal name
		indexfileNameBuffer.append("_");
		indexfileNameBuffer.append(nameparts[7]);	//extension
	
		return indexfileNameBuffer.toString();
	}
    
    private String buildSgbmidSwe(String[] nameparts) 
    {
        // Result is p1_p2-p3_p4_p5 in upper case; for "abc", "def", "1", "2", "3" it gives
        // "ABC_DEF-1_2_3".
        StringBuilder sb = new StringBuilder();
        sb.append(nameparts[1]);
        sb.append("_");
        sb.append(nameparts[2]);
        sb.append("-");
        sb.append(nameparts[3]);
        sb.append("_");
        sb.append(nameparts[4]);
        sb.append("_");
        sb.append(nameparts[5]);

        return sb.toString().toUpperCase();
    }
	
	/**
	 * change() uses the same builders to find existing entries, so a new format here also changes
	 * which ABLOCKs are found.
	 */
	private String buildShortNameDiag(String ecuvariantName) {
		return "odx_src_diaglayer_" + ecuvariantName + "_odx_d";
	}
	
	private String buildShortNameFlash(String ecuvariantName) {
		return "odx_src_flash_" + ecuvariantName + "_odx_f";
	}
	
	private String buildShortNameXmlFile(String nameWithExt, String folder) 
		throws EsysAppException 
	{
		// A name without ".xml" is rejected with C508. For "brref.xml" with folder "doc" the short
		// name is "doc_brref_xml".
		String shortName = removeVersion(nameWithExt);
		
		return folder + "_" + shortName.replace('.', '_') + "_xml"; //$NON-NLS-1$
	}
		
	private final String removeVersion(String xmlFileName) throws EsysAppException 
	{
		if(!xmlFileName.contains(".xml")) {
			throw new EsysAppException("C508", xmlFileName);
		}
		
		String parts[] =  xmlFileName.split("\\.xml");
		
		return parts[0];
	}	
	
	private final String getMimeTypeSwe(String[] nameparts) throws EsysAppException 
	{
		// delta, nulldelta or the extension of the file name
		if(nameparts[9]!=null && nameparts[8]!=null) {
			return nameparts[1] + "/delta";
		}
		else if(nameparts[9]!=null) {
			return nameparts[1] + "/nulldelta";
		}
		else {
			return nameparts[1] + "/" + nameparts[7];
		}
    }
	
    private String getMimeTypeGwtb(String[] nameparts) 
    {
        if (nameparts[9] != null) 
        {
            return "gwtb/nulldelta"; //$NON-NLS-1$
        }
        else 
        {
            return "gwtb/bin"; //$NON-NLS-1$
        }
    }

	private final String getMimeTypeXmlFile(String fileName) throws EsysAppException 
	{
		String mimeType = "unknown";//$NON-NLS-1$

		// Only the text before the first dot is matched. String.matches needs the whole name to
		// match, so ".*HWEL" means "ends with HWEL" and "brref" means exactly "brref". The checks
		// are case-sensitive and the first hit wins.
		String[] nameComponents = fileName.split("\\."); //$NON-NLS-1$
		String name = nameComponents[0];

		if (name.matches(".*HWEL")) { //$NON-NLS-1$
			mimeType = "hwelmap/xml";
		} else if (name.matches(".*BTLD")) { //$NON-NLS-1$
			mimeType = "btldmap/xml";
		} else if (name.matches(".*CAFD")) { //$NON-NLS-1$
			mimeType = "cafdmap/xml";
		} else if (name.matches(".*TYPNR")) { //$NON-NLS-1$
			mimeType = "typnrmap/xml";
		} else if (name.matches(".*ZB")) { //$NON-NLS-1$
			mimeType = "zbmap/xml";
		} else if (name.matches("brref")) { //$NON-NLS-1$
			mimeType = "brref/xml";
		} else if (name.matches("blmap")) { //$NON-NLS-1$
			mimeType = "blmap/xml";
		} else if (name.matches("swidmap")) { //$NON-NLS-1$
			mimeType = "swidmap/xml";
		} else if (name.matches("deltamap")) { //$NON-NLS-1$
			mimeType = "deltamap/xml";
		} else if (name.startsWith("deltainst_")) { //$NON-NLS-1$
			mimeType = "deltainst/xml";
		} else if (name.startsWith("deltas_missing")) { //$NON-NLS-1$
			mimeType = "deltas_missing/xml";
        } else if (name.matches("ilevel")) { //$NON-NLS-1$
            mimeType = "ilevel/xml";
		} else if (name.matches(".*cseq|.*fseq")) { //$NON-NLS-1$
			mimeType = "sequence/xml";
		} else if (name.startsWith("gwtbseq") //$NON-NLS-1$
				|| name.startsWith("sweseq") //$NON-NLS-1$
				|| name.startsWith("r_sweseq")) { //$NON-NLS-1$
			mimeType = "sequence/xml";
		} else {
			// Unrecognised names keep the mime type "unknown" and are only logged at trace level.
			LOGGER.log(Log.TRACE, "MimeType is unknown of file \"" + fileName + "\".");
		}

		return mimeType;
	}

	/**
	 * Reads the index file by container mechanism.
	 * <p>
	 * This read method reads the index entry directly from the container archive.
	 * No other methods (extract, save as...) is used to retrieve
	 * and save the content.
	 * <p>
	 * @param container current container.
	 * @throws EsysException EsysException
	 */
	public final void openFromContainer(File container) throws EsysException {
				
		EsysPreconditions.nonNull(container);
		
		if(!container.isFile()) {
			throw new IllegalArgumentException("Parameter \"" + container.getAbsolutePath() + "\" must be a file (PDX container).");
		}
		
		//open the PDX container as ZIP archive
		ZipFile archive=ZipFileUtils.createZipFile(container);
		
		
		// try to fetch the INDEX.XML (case-sensitive!)
		//one container, one entry.
		ZipEntry indexZipEntry = archive.getEntry(FILENAME_INDEX);
		if (indexZipEntry == null) {
			ZipFileUtils.closeZipFile(archive);
			throw new EsysException("C278", new Object[] { container.getAbsolutePath() });
		}
		StringBuilder sb = new StringBuilder();

		try(InputStream is = archive.getInputStream(indexZipEntry);InputStreamReader inputStreamReader = 
				new InputStreamReader(is, EsysFileUtils.UTF_8);
				BufferedReader reader = new BufferedReader(inputStreamReader);
				) 
		{
			String line;
			while ((line = reader.readLine()) != null) 
			{
				// Every line is stored with a "\n" ending, so the original line endings are
				// normalised before parsing.
				sb.append(line).append("\n"); //$NON-NLS-1$
			}
			
		} 
		catch(IOException ex) 
		{
			throw new EsysException("C278", new Object[] { container.getAbsolutePath() }, ex);
		}
		finally 
		{
			// The archive is closed even when reading fails. Parsing below uses the text already
			// in memory.
			ZipFileUtils.closeZipFile(archive);
		}
		open(sb.toString());
	}
	/**
	 * Reads available brvs of specified pdx container file.
	 * 
	 * @param containerName Container-name.
	 * @return List of brv names.
	 */
	public final List<String> readBrvList(String containerName) throws EsysException {

		PDXContainerType containerType = readContainerTypeFromIndex(containerName);

		return readBrvList(containerType);
	}

	/**
	 * Reads available brvs of specified pdx container file.
	 * 
	 * @param containerType Container-type.
	 * @return List of brv names.
	 */
	public final List<String> readBrvList(PDXContainerType containerType) throws EsysException {
		
    	switch(containerType)
    	{
    		case Component : return helper.getBrvList(getOdxModel(), "PDX_KOMPONENTE");
    		case ILevel : return helper.getBrvList(getOdxModel(), "PDX_I_STUFE");
    		case Template : return readTemplateBrvList();
    		
    		// Any type other than the three above is rejected.
    		default : throw new IllegalArgumentException("Unknown container type \"" + containerType + "\".");
    	}
	}
	
	public final List<String> readTemplateBrvList() throws EsysException {

		return helper.getBrvList(getOdxModel(), "PDX_TEMPLATE");
	}
}
