package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.domain.FileNameUtils;
import com.torvatec.esys.domain.InvalidFileNameException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless helpers for PDX container names, version checks and virtual file paths; every method
 * is static.
 */
public final class PDXUtils {
    private PDXUtils() {
        // Utility classes should not have a public or default constructor.
    }

    /**
     * parse the pdx name according to the content type; if no type is given, the container type (see
     * {@link PDXContainer#getContainerType()}) is used.
     * 
     * @param pdxContainer
     *            PDX Container
     * @param pdxName
     *            the pdx container name
     * @param type
     *            the container type
     * @param version
     *            the {@link FileNameUtils.PDXStructureVersionCategories}
     * @return the parsed name
     * @throws EsysException
     *             if parsing fails
     */
    public static String[] parsePdxSaveFileName(final PDXContainer pdxContainer, final String pdxName,
        final PDXContainerType type, final FileNameUtils.PDXStructureVersionCategories version) throws EsysException {
        // pdxContainer is only dereferenced when pdxName or type is null, or when the type falls
        // into the default branch.
        String name = pdxName;
        if (name == null) {
            name = pdxContainer.getPdxFile().getName();
        }
        PDXContainerType typeSave = type;
        if (typeSave == null) {
            typeSave = pdxContainer.getContainerType();
        }
        String[] ss;
        try {
            switch (typeSave) {
                case Component: {
                    ss = FileNameUtils.parsePdxFileName(name, version);
                    break;
                }
                case Template: {
                    ss = FileNameUtils.parsePdxTemplateFileName(name, version);
                    break;
                }
                case ILevel: {
                    ss = FileNameUtils.parsePdxIStepContainerName(name);
                    break;
                }
                default:
                    throw new IllegalArgumentException("parsePdxSaveFileName: unsupported container type " + pdxContainer.getContainerType());
            }
        } catch (InvalidFileNameException ignore) {
            // A name that does not match the pattern of the chosen type is not rejected; it gets
            // an unknown-name split instead of propagating InvalidFileNameException.
            ss = FileNameUtils.createPdxUnknownName(name);
        }
        return ss;
    }

    /**
     * check if pdx name is valid to the container type only with a warning if not valid to the container type.
     * 
     * @param name
     *            pdx container name
     * @param container
     *            PDX Container
     * @param type
     *            container type
     * @param version
     *            the {@link FileNameUtils.PDXStructureVersionCategories}
     * @throws EsysException
     *             if failed
     */
    public static void checkPdxName(final String name, final PDXContainer container, final PDXContainerType type, final FileNameUtils.PDXStructureVersionCategories version)
        throws EsysException {
        String pdxName = name;
        if (pdxName == null) {
            pdxName = container.getPdxFile().getName();
        }

        // The current container type decides which target types are allowed. A Template container
        // accepts any target, while a Component or ILevel container cannot become a Template
        // (C333, C334). Otherwise only the target type's name check runs, and a mismatch raises
        // that type's message.
        final PDXContainerType typeCurrentContainer = container.getContainerType();
        PDXContainerType typeNew = typeCurrentContainer;
        if (type != null) {
            typeNew = type;
        }

        if (typeCurrentContainer == PDXContainerType.Template) {
            switch (typeNew) {
                case Template:
                    warningTemplate(pdxName, version);
                    return;
                case Component:
                    warningComponent(pdxName, version);
                    return;
                case ILevel:
                    warningIStep(pdxName);
                    return;
                default:
                    break;
            }
        }
        if (typeCurrentContainer == PDXContainerType.Component) {
            switch (typeNew) {
                case Template:
                    throw new EsysAppException("C333", pdxName);
                case Component:
                    warningComponent(pdxName, version);
                    return;
                case ILevel:
                    warningIStep(pdxName);
                    return;
                default:
                    break;
            }
        }
        if (typeCurrentContainer == PDXContainerType.ILevel) {
            switch (typeNew) {
                case Template:
                    throw new EsysAppException("C334", pdxName);
                case Component:
                    warningComponent(pdxName, version);
                    return;
                case ILevel:
                    warningIStep(pdxName);
                    return;
                default:
                    break;
            }
        }
        // Reached only when the current or target type is none of Template, Component and ILevel.
        throw new EsysIllegalStateException("never come to this line", null);
    }

    /**
     * Parses only to validate the name; the parts are discarded. The parser's localized message
     * goes in unquoted as the second message parameter.
     */
    private static void warningIStep(final String pdxName) throws EsysException {
        try {
            FileNameUtils.parsePdxIStepContainerName(pdxName);
        } catch (InvalidFileNameException ex) {
            throw new EsysAppException("C221", new Object[] { pdxName, new Messages.ParameterWithoutQuotes(ex.getLocalizedGuiMessage()) }, ex, 10);
        }
    }

    /**
     * Same validation as warningIStep, using the component pattern for the given structure
     * version.
     */
    private static void warningComponent(final String pdxName, final FileNameUtils.PDXStructureVersionCategories version) throws EsysException {
        try {
            FileNameUtils.parsePdxFileName(pdxName, version);
        } catch (InvalidFileNameException ex) {
            throw new EsysAppException("C220", new Object[] { pdxName, new Messages.ParameterWithoutQuotes(ex.getLocalizedGuiMessage()) }, ex, 10);
        }
    }

    /**
     * Same validation as warningIStep, using the template pattern for the given structure version.
     */
    private static void warningTemplate(final String pdxName, final FileNameUtils.PDXStructureVersionCategories version) throws EsysException {
        try {
            FileNameUtils.parsePdxTemplateFileName(pdxName, version);
        } catch (InvalidFileNameException ex) {
            throw new EsysAppException("C222", new Object[] { pdxName, new Messages.ParameterWithoutQuotes(ex.getLocalizedGuiMessage()) }, ex, 10);
        }
    }
    
    /**
     * check if all ids of the list <code>subset</code> are contained in the list <code>set</code>.
     * 
     * @param set the set
     * @param subset the sub list of <code>set</code>.
     * @return null is the subset is identical with the set or contained in the set. Return a list 
     * 	of the brv files, which are not found in the set. 
     * @throws EsysAppException if the brv list is empty.
     */
    public static List<String> checkBrvListContainer(final List<String> set, final List<String> subset) throws EsysAppException {
    	// An empty subset is rejected rather than counted as trivially contained; the message
    	// receives the full set.
    	if (subset.isEmpty()) {
    		throw new EsysAppException("C319", set);
    	}
    	// Stays null while every element is found, so callers must test for null, not for an empty
    	// list. A missing element is added once per occurrence. Example: set [a, b] and subset [b,
    	// c, c] give [c, c].
    	List<String> result = null;
    	for (String el : subset) {
    		if (!set.contains(el)) {
    			if (result == null) {
                    result = new ArrayList<String>();
                }
            	result.add(el);
    		}
    	}
    	return result;
    }

    /**
     * SGBM_<Prüfprozessklasse>_<Diagnoseadresse>_<Identifikationsdatenwert>_< Versionsdatenwert>
     * (z.B. SGBM_0x12_0x00_APE__0706).Diagnoseadresse, Identifikationsdatenwert, Versionsdatenwert in hex (kleine
     * Schreibweise)
     * 
     * @param nameparts
     *            name parts of the sgbm
     * @return the sgmbid
     */
    public static String buildSgmbid(final String[] nameparts) {
        // Index 0 is skipped and parts 1 to 5 are joined with "_", so nameparts needs at least six
        // elements. Example: {"SGBM", "a", "b", "c", "", "e"} gives "a_b_c__e".
        final StringBuilder buff = new StringBuilder();
        buff.setLength(0);
        buff.append(nameparts[1]).append("_");
        buff.append(nameparts[2]).append("_");
        buff.append(nameparts[3]).append("_");
        buff.append(nameparts[4]).append("_");
        buff.append(nameparts[5]);
        return buff.toString();
    }

    /**
     * if activation is not existing, add activation=true for this cbf.
     * 
     * @param ecuvariant
     *            Diagnostic variant
     */
    public static void createActivationIfNeeded(final ECUVariant ecuvariant) {
        // Only a null activation is replaced; any existing value, including "false" or an empty
        // string, is kept.
        if (ecuvariant.getActivation() == null) {
            ecuvariant.setActivation("true");
        }
    }

    /**
     * filter all swes from the list swe, which are existing with more than one version in PDX Container.
     * 
     * @param pdxContainer
     *            the PDX Container
     * @param swe
     *            list of sgbm ids
     * @return a result
     */
    public static List<String> filterSwesExistingWithTwoOrMoreVersions(final PDXContainer pdxContainer, final List<String> swe) {
        // Versions are looked up under the category "swe". Input order is kept, and an identifier
        // listed twice is added twice.
        final List<String> result = new ArrayList<String>();
        for (int i = 0; i < swe.size(); i++) {
            String sgbmIdentifier = swe.get(i);
            VirtualFile[] versions = pdxContainer.getVersions(sgbmIdentifier, "swe");
            if (versions.length > 1) {
                result.add(sgbmIdentifier);
            }
        }
        return result;
    }

    /**
     * Build the blumaps name from eKomponente and base variant.
     * 
     * @param eKomponente
     *            the E-Komponente
     * @param baseVariant
     *            the base variant
     * @return the blumaps name: blumap_<base_variant>_<E-Komponente>.xml
     */
    public static String buildNameBluemap(final String eKomponente, final String baseVariant) {
        // Each hyphen becomes two underscores before upper-casing. Example: ("AB-c", "xy") gives
        // "blumap_XY_AB__C.xml".
        if (eKomponente == null || baseVariant == null) {
            throw new IllegalArgumentException("Parameter must not be null. EKomponente:" + eKomponente + " base variamt " + baseVariant);
        }
        StringBuilder result = new StringBuilder();
        String eKomp =  eKomponente;
        
        if (eKomp.contains("-")) {
            eKomp = eKomp.replace("-", "__");
        }

        eKomp = eKomp.toUpperCase();
        String base = baseVariant.toUpperCase();
        result = result.append("blumap_").append(base).append("_").append(eKomp).append(".xml");
        
        return result.toString();
    }

    /**
     * create a new virtual file object from the file.
     * 
     * @param file
     *            the file
     * @param vfileType
     *            the virtual file type like {@link VirtualFile#CONFIG} or {@value VirtualFile#BLUMAP}.
     * @param fileName
     *            the file name only without any directory.
     * @return the virtual file object defined in the current pdx container stufe {@link PDXContainer#getIStufe()}
     *         according the vfileType.
     */
    public static VirtualFile createNewVirtualFile(final File file, final String vfileType, final String fileName) {
        // The path inside the container is "<getIStufe()>/<odx dir>/<fileName>". Example: a BLUMAP
        // file "b.xml" in stufe "S" gives "S/config/blumaps/b.xml". The stufe comes from the
        // current container held by PDXLogic, not from the file.
        return new VirtualFile(file.getAbsolutePath(), PDXLogic.getActualPdxContainer().getIStufe() + "/" + getOdxDir(vfileType) + "/" + fileName, vfileType);
    }

    /**
     * get the odx directory of the virtual file type.
     * 
     * @param vfiletype
     *            the virtual file.
     * @return the odx directory of the virtual file type.
     */
    public static String getOdxDir(final String vfiletype) {
        // Only these types map to a directory; DOC and SINGLE_DOC share "doc". Any other type,
        // including ODXD, ODXF, INDEX, SWE, BTLD, OTHER and null, raises IllegalArgumentException.
        if (VirtualFile.CONFIG.equals(vfiletype)) {
            return "config";
        }
        if (VirtualFile.BLUMAP.equals(vfiletype)) {
            return "config/blumaps";
        }
        if (VirtualFile.GWTB.equals(vfiletype)) {
            return "swe/gwtb";
        }
        if (VirtualFile.CAF.equals(vfiletype)) {
            return "swe/cafd";
        }
        if (VirtualFile.SVT.equals(vfiletype)) {
            return "svt";
        }
        if (VirtualFile.DOC.equals(vfiletype) || VirtualFile.SINGLE_DOC.equals(vfiletype)) {
            return "doc";
        }
        throw new IllegalArgumentException("Unsupported type \"" + vfiletype + "\" for a virtual file!");
    }
    
    /**
     * compare the version of the update with the version of the container
     * @param versionUpdate the version of the update
     * @param versionContainer the version of the container
     * @param updateTemplateFileNameFull full name of the update template
     * @param containerTemplateNameFull full name of the container template
     * @param warningForEqualVersion true if a warning is created for equal templates, false otherwise.
     * @throws EsysAppException EsysAppException
     */
    public static void checkVersion(final Version versionUpdate, final Version versionContainer, final String updateTemplateFileNameFull, final String containerTemplateNameFull,
                                     final boolean warningForEqualVersion) throws EsysAppException {
        // An older update always raises C340. An equal version raises C132 only when
        // warningForEqualVersion is set, and a newer one passes. Both exceptions are flagged with
        // setBatchWarning().
        if (versionUpdate.compareTo(versionContainer) < 0) {
            throw new EsysAppException("C340", new Object[] { containerTemplateNameFull, updateTemplateFileNameFull }, null, 10).setBatchWarning();
        }
        if (warningForEqualVersion && versionUpdate.compareTo(versionContainer) == 0) {
            throw new EsysAppException("C132", new Object[] { containerTemplateNameFull, updateTemplateFileNameFull }, null, 10).setBatchWarning();
        }
    }
    
    /**
     * Version consisting of three numeric components.
     */
    static class Version implements Comparable<Version> {
    	/**
    	 * Immutable; compared field by field in the order mv, sv, pv.
    	 */
    	private final int mv;
    	private final int sv;
    	private final int pv;
    	
    	public Version(final int mv, final int sv, final int pv) {
    		this.mv = mv;
    		this.sv = sv;
    		this.pv = pv;
    	}
    	
    	@Override
    	public String toString() {
    		return mv + "." + sv + "." + pv;
    	}
    	
    	@Override
    	public int compareTo(final Version o) {
    		// The sign follows the Comparable contract. Magnitude 3 marks a difference in mv and 2
    		// a difference in sv or pv. Example: 1.2.3 vs 1.3.0 gives -2, and 2.0.0 vs 1.9.9 gives
    		// 3.
    		if (mv < o.mv) {
				return -3; 
			} else if (mv > o.mv) {
				return 3;
			} else if (sv < o.sv) {
				return -2;
			} else if (sv > o.sv) {
				return 2;
			} else if (pv < o.pv) {
				return -2;
			} else if (pv > o.pv) {
				return 2;
			}
    		return 0;
    	}
    }
}
