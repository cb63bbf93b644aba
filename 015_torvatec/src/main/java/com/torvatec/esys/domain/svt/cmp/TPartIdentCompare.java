package com.torvatec.esys.domain.svt.cmp;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.jaxb.svt.TPartIdent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Representation of an SVT sgbmid {@link TPartIdent} available on the actual
 * and target SVT
 * 
 * the object is immutable
 * 
 * 
 */
public class TPartIdentCompare extends AbstractCompare {

	private final TPartIdent pi;
	private List<File> files;

	/**
	 * Constructor
	 * 
	 * @param pi {@link TPartIdent} of the Classes object
	 */
	public TPartIdentCompare(TPartIdent pi) {
		// A non-null part ident is required, because equals, hashCode and toString all delegate to
		// it.
		EsysPreconditions.nonNull(pi);
		this.pi = pi;
	}

	/**
	 * Returns the sgbmid as hex String
	 * 
	 */
	public String getSgbmidAsString() {
		return DomainUtils.formatSgbmid(this.pi);
	}

	@Override
	public int hashCode() {
		return pi.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof TPartIdentCompare) {
			return pi.equals(((TPartIdentCompare) obj).pi);
		}
		return false;
	}

	@Override
	public String toString() {
		return this.pi.toString();
	}

	/**
	 * Returns the partIdent
	 * 
	 * @return the object
	 */
	public final TPartIdent getSgbmid() {
		return this.pi;
	}

	/**
	 * Returns a list of file which refer to this partIdent
	 * 
	 * @return a list of file which refer to this partIdent
	 */
	public final List<File> getFiles() {
		// The list is created on first access, so it is never null. Callers add files to the
		// returned list directly, and the files are not part of equality.
		if (this.files == null) {
			this.files = new ArrayList<File>();
		}
		return this.files;
	}
}
