/*
 * Collects the result of an ECU security check: six overall int status codes, four sets of
 * per-role or per-key status entries, a creation timestamp string and a service pack string. The
 * overall key pack status starts at EcuSecCheckingStatusEto.UNDEFINED's numerical value, while the
 * other five overall codes start at 0. Set getters hand out the live collections, so callers can
 * fill them in place or swap a whole set through its setter.
 */
package com.torvatec.psdz.vehicle.connection.bci.to;

import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;

import java.util.HashSet;
import java.util.Set;

public class FetchEcuSecCheckResultCTO {
	private int mOverallCertificatesStatus;
	private int mOverallBindingsStatus;
	private int mOverallOtherBindingsStatus;
	private int mOverallOnlineCertificatesStatus;
	private int mOverallOnlineBindingsStatus;
	private int mOverallKeyPackStatus;
	/**
	 * The four sets start empty, so their getters never return null unless a setter passes null
	 * in; none of the element classes define equals or hashCode, so two entries with equal fields
	 * are kept as distinct members.
	 */
	private Set<BindingsStatusETO> mBindingStatusPerRoleSet = new HashSet<>();
	private Set<OnlineBindingsStatusETO> mOnlineBindingsStatusPerRoleSet = new HashSet<>();
	private Set<OtherBindingsStatusETO> mOtherBindingsStatusPerRoleSet = new HashSet<>();
	private Set<KeypackStatusETO> mKeypackStatus = new HashSet<>();
	/**
	 * Kept as a raw string with no format check and null until set.
	 */
	private String mCreationTimestamp;
	/**
	 * Defaults to an empty string rather than null.
	 */
	private String mServicePack = "";

	public FetchEcuSecCheckResultCTO() {
		// Only the key pack code gets an explicit default, so an unset key pack status reads as
		// UNDEFINED rather than 0.
		mOverallKeyPackStatus = EcuSecCheckingStatusEto.UNDEFINED.getNumericalValue();
	}

	public int getOverallCertificatesStatus() {
		return mOverallCertificatesStatus;
	}

	public void setOverallCertificatesStatus(int pOverallCertificatesStatus) {
		this.mOverallCertificatesStatus = pOverallCertificatesStatus;
	}

	public int getOverallKeyPackStatus() {
		return mOverallKeyPackStatus;
	}

	public void setOverallKeyPackStatus(int pOverallKeyPackStatus) {
		this.mOverallKeyPackStatus = pOverallKeyPackStatus;
	}

	public int getOverallBindingsStatus() {
		return mOverallBindingsStatus;
	}

	public void setOverallBindingsStatus(int pOverallBindingsStatus) {
		this.mOverallBindingsStatus = pOverallBindingsStatus;
	}

	public int getOverallOtherBindingsStatus() {
		return mOverallOtherBindingsStatus;
	}

	public void setOverallOtherBindingsStatus(int pOverallOtherBindingsStatus) {
		this.mOverallOtherBindingsStatus = pOverallOtherBindingsStatus;
	}

	public int getOverallOnlineCertificatesStatus() {
		return mOverallOnlineCertificatesStatus;
	}

	public void setOverallOnlineCertificatesStatus(int pOverallOnlineCertificatesStatus) {
		this.mOverallOnlineCertificatesStatus = pOverallOnlineCertificatesStatus;
	}

	public int getOverallOnlineBindingsStatus() {
		return mOverallOnlineBindingsStatus;
	}

	public void setOverallOnlineBindingsStatus(int pOverallOnlineBindingsStatus) {
		this.mOverallOnlineBindingsStatus = pOverallOnlineBindingsStatus;
	}

	/**
	 * Returns the backing set itself, so changes the caller makes show up in this object.
	 */
	public Set<BindingsStatusETO> getBindingStatusPerRoleSet() {
		return mBindingStatusPerRoleSet;
	}

	public Set<OnlineBindingsStatusETO> getOnlineBindingsStatusPerRoleSet() {
		return mOnlineBindingsStatusPerRoleSet;
	}

	public Set<OtherBindingsStatusETO> getOtherBindingsStatusPerRoleSet() {
		return mOtherBindingsStatusPerRoleSet;
	}

	public Set<KeypackStatusETO> getKeypackStatus() {
		return mKeypackStatus;
	}

	public String getCreationTimestamp() {
		return mCreationTimestamp;
	}

	public String getServicePack() {
		return mServicePack;
	}

	/**
	 * Replaces the set reference outright, so later reads and writes go to the caller's set, and
	 * null is stored as given.
	 */
	public void setBindingStatusPerRoleSet(Set<BindingsStatusETO> pBindingStatusPerRoleSet) {
		this.mBindingStatusPerRoleSet = pBindingStatusPerRoleSet;
	}

	public void setOnlineBindingsStatusPerRoleSet(Set<OnlineBindingsStatusETO> pOnlineBindingsStatusPerRoleSet) {
		this.mOnlineBindingsStatusPerRoleSet = pOnlineBindingsStatusPerRoleSet;
	}

	public void setOtherBindingsStatusPerRoleSet(Set<OtherBindingsStatusETO> pOtherBindingsStatusPerRoleSet) {
		this.mOtherBindingsStatusPerRoleSet = pOtherBindingsStatusPerRoleSet;
	}

	public void setKeypackStatus(Set<KeypackStatusETO> pKeypackStatus) {
		this.mKeypackStatus = pKeypackStatus;
	}

	public void setCreationTimestamp(String pCreationTimestamp) {
		this.mCreationTimestamp = pCreationTimestamp;
	}

	public void setServicePack(String pServicePack) {
		this.mServicePack = pServicePack;
	}

}
