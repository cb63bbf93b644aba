/*
 * Holds what is read from a container's index.xml: container type, name, IStufe, main series and
 * the file entries. Getters return read-only views of the live collections, so they show the
 * contents of later setter calls.
 */
package com.torvatec.psdz.system.pdximport.container;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.pdx.access.constants.MimeType;
import com.google.common.annotations.VisibleForTesting;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class Index {
	static enum ContainerType {
		ISTUFEN_CONTAINER, COMPONENT_CONTAINER, TEMPLATE_CONTAINER
	}

	@VisibleForTesting
	public static class Entry {
		private final MimeType mMimeType;
		private final String mFileName;
		private final UpdateStatus mUpdateStatus;

		Entry(MimeType pMimeType, String pFileName, UpdateStatus pUpdateStatus) {
			mMimeType = pMimeType;
			mFileName = pFileName;
			mUpdateStatus = pUpdateStatus;
		}

    /**
     * The last path segment, so "dir/sub/a.xml" gives "a.xml"; version parsing in Container works
     * on this.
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

	private final Set<Baureihenverbund> mMainSeries = new HashSet<>();
	private final List<Entry> mEntries = new ArrayList<>();

	public ContainerType getContainerType() {
		return mContainerType;
	}

	public void setContainerType(ContainerType pContainerType) {
		mContainerType = pContainerType;
	}

	public String getContainerName() {
		return mContainerName;
	}

	public void setContainerName(String pContainerName) {
		mContainerName = pContainerName;
	}

	public IStufe getIStufe() {
		return mIStufe;
	}

	public void setIStufe(IStufe pIStufe) {
		mIStufe = pIStufe;
	}

	public Set<Baureihenverbund> getMainSeries() {
		return Collections.unmodifiableSet(mMainSeries);
	}

	/**
	 * Clears first, so each call replaces the series, and the set merges duplicates.
	 */
	public void setMainSeries(Collection<Baureihenverbund> pMainSeries) {
		mMainSeries.clear();
		mMainSeries.addAll(pMainSeries);
	}

	public List<Entry> getEntries() {
		return Collections.unmodifiableList(mEntries);
	}

	/**
	 * Replaces the entries while keeping their order and duplicates; Container iterates them in
	 * this order.
	 */
	public void setEntries(Collection<Entry> pEntries) {
		mEntries.clear();
		mEntries.addAll(pEntries);
	}

}
