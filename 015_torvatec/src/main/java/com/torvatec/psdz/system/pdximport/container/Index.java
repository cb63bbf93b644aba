/*
 * Holds what was parsed from a PDX container's index.xml: container type and name, I-Stufe, main
 * series, listed entries and template version. Setters are package-private, so only code in this
 * package fills it, and each collection setter replaces the previous contents. Getters return
 * unmodifiable views of the live collections, so later setter calls show through views already
 * handed out.
 */
package com.torvatec.psdz.system.pdximport.container;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.pdx.access.constants.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

class Index {

	/**
	 * Container picks its entry filter and job version check from these values. A null type means
	 * none was set.
	 */
	static enum ContainerType {
		ISTUFEN_CONTAINER, COMPONENT_CONTAINER, TEMPLATE_CONTAINER;
	}

	/**
	 * One index.xml entry: a path inside the zip with its mime type, update status and category.
	 * Container.Entry adds zip access on top.
	 */
	public static class Entry {
		private final MimeType mMimeType;
		private final String mFileName;
		private final UpdateStatus mUpdateStatus;

		private final Category mCategory;

		Entry(final MimeType pMimeType, final String pFileName, final UpdateStatus pUpdateStatus,
				final Category pCategory) {
			mMimeType = pMimeType;
			mFileName = pFileName;
			mUpdateStatus = pUpdateStatus;
			mCategory = pCategory;
		}

		public Category getmCategory() {
			return mCategory;
		}

		/**
		 * Last path component of the file name: a/b/c.jar gives c.jar.
		 */
		public String getName() {
			return new File(getFileName()).getName();
		}

		public MimeType getMimeType() {
			return mMimeType;
		}

		public String getFileName() {
			return mFileName;
		}

		public UpdateStatus getUpdateStatus() {
			return mUpdateStatus;
		}

	}

	private ContainerType mContainerType;
	private String mContainerName;
	private IStufe mIStufe;
	/**
	 * The HashSet drops duplicate main series and keeps no particular order.
	 */
	private final Set<Baureihenverbund> mMainSeries = new HashSet<Baureihenverbund>();
	private final List<Entry> mEntries = new ArrayList<Entry>();
	private Version mTemplateVersionOfPdxContainer;

	/**
	 * @return the templateVersionOfPdxContainer
	 */
	public Version getTemplateVersionOfPdxContainer() {
		return mTemplateVersionOfPdxContainer;
	}

	/**
	 * @param pTemplateVersionOfPdxContainer the templateVersionOfPdxContainer to set
	 */
	void setTemplateVersionOfPdxContainer(@Nonnull final Version pTemplateVersionOfPdxContainer) {
		// A null template version fails here instead of being stored.
		Precondition.notNull(pTemplateVersionOfPdxContainer, "pTemplateLocalVersionOfPdxContainer");
		this.mTemplateVersionOfPdxContainer = pTemplateVersionOfPdxContainer;
	}

	public ContainerType getContainerType() {
		return mContainerType;
	}

	void setContainerType(final ContainerType pContainerType) {
		this.mContainerType = pContainerType;
	}

	public String getContainerName() {
		return mContainerName;
	}

	void setContainerName(final String pContainerName) {
		this.mContainerName = pContainerName;
	}

	public IStufe getIStufe() {
		return mIStufe;
	}

	void setIStufe(final IStufe mIStufe) {
		this.mIStufe = mIStufe;
	}

	public Set<Baureihenverbund> getMainSeries() {
		return Collections.unmodifiableSet(mMainSeries);
	}

	void setMainSeries(final Collection<Baureihenverbund> pMainSeries) {
		mMainSeries.clear();
		mMainSeries.addAll(pMainSeries);
	}

	public List<Entry> getEntries() {
		return Collections.unmodifiableList(mEntries);
	}

	void setEntries(final Collection<Entry> entries) {
		mEntries.clear();
		mEntries.addAll(entries);
	}

}
