package com.torvatec.esys.domain.pdx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Domain class - ECU variant <br/>
 * <br/>
 * This class represents a singe ECU variant within the PDX. Each ECU variant
 * contains both, the diagnosis description (.odx-d file) and the flash
 * description (.odx-f file).<br/>
 * <br/>
 * Furthermore it serves as container for all referenced SWE files as well as for
 * the base variant.<br/>
 * <p/>
 * 
 *
 */
public class ECUVariant {

	/**
	 * Both editors are created per instance and never replaced.
	 */
	private PDXFileEditorFlash odxFileEditorFlash;

	private PDXFileEditorDiag odxFileEditorDiag = new PDXFileEditorDiag();

	private VirtualFile flashFile;

	private VirtualFile diagFile;

	private BaseVariant baseVariant;

	/**
	 * A list, not a set: order of addition is kept and duplicates are allowed.
	 */
	private List<String> referencedSwes;

	private String originalECUName;

	private String activation;

	public ECUVariant() {
		odxFileEditorFlash = new PDXFileEditorFlash();
		referencedSwes = new ArrayList<String>();
	}

	/** ... getter/setter for property 'diagFile'. */
	public final VirtualFile getDiagFile() {
		return diagFile;
	}

	public final void setDiagFile(VirtualFile diagFile) {
		this.diagFile = diagFile;
	}

	/** ... getter/setter for property 'flashFile'. */
	public final VirtualFile getFlashFile() {
		return flashFile;
	}

	public final void setFlashFile(VirtualFile flashFile) {
		this.flashFile = flashFile;
	}

	/** ... getter/setter for property 'Base Variant'. */
	public final BaseVariant getBaseVariant() {
		return baseVariant;
	}

	public final void setBaseVariant(BaseVariant baseVariant) {
		this.baseVariant = baseVariant;
	}

	/**
	 * Returns the live list; changes by the caller affect counts and lookups.
	 */
	public final List<String> getReferencedSwes() {
		return referencedSwes;
	}

	/**
	 * No duplicate check, so adding a name twice lists it twice and getSWECount counts both.
	 */
	public final void addSwe(String sweName) {
		this.referencedSwes.add(sweName);
	}

	public final PDXFileEditorDiag getOdxFileEditorDiag() {
		return odxFileEditorDiag;
	}

	public final PDXFileEditorFlash getOdxFileEditorFlash() {
		return odxFileEditorFlash;
	}

	/**
	 * Also returned by toString; null until setName is called.
	 */
	public final String getName() {
		return originalECUName;
	}

	public final void setName(String name) {
		this.originalECUName = name;
	}

	public final String getActivation() {
		return activation;
	}

	public final void setActivation(String activation) {
		this.activation = activation;
	}

	/**
	 * @return The number of referenced and within this object handled SWE files.
	 */
	public final int getSWECount() {
		return this.referencedSwes.size();
	}

	/**
	 * Removes a SWE form internal list (within ECU variant).
	 * 
	 * @param name
	 *              SWE name to be removed
	 */
	public final void deleteSWE(String name) {
		// List.remove(Object) removes only the first matching entry.
		this.referencedSwes.remove(name);
	}

	/**
	 * Check if a specific SWE is part of the ECU.
	 * 
	 * @param sweName
	 *                   The SWE name to check for
	 * @return <code>true</code> if SWE found, else <code>false</code>
	 */
	public final boolean containsSWE(String sweName) {
		return this.referencedSwes.contains(sweName);
	}

	/**
	 * 
	 * @return True if current variant contains one or more ECU-Flup or ECU-Blup packages, else false
	 */
	public boolean containsBlupFlup() {
		// Matches lowercase prefixes only; a name starting with "BLUP" does not count.
		Iterator<String> iter = this.referencedSwes.iterator();
		while (iter.hasNext()) {
			final String swe = iter.next();
			if (swe.startsWith("blup") | swe.startsWith("flup"))
				return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return originalECUName;
	}
}
