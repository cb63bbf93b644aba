package com.torvatec.psdz.tal.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of the thirteen child elements on output, whatever order the setters
 * were called in. Each entry must name a field below exactly, or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tECUTA", propOrder = {
		"idBackup",
		"idRestore",
		"idDelete",
		"hwDeinstall",
		"hwInstall",
		"blFlash",
		"ibaDeploy",
		"hddUpdate",
		"swDeploy",
		"gatewayTableDeploy",
		"cdDeploy",
		"fscBackup",
		"fscDeploy"
})
public class TECUTA {

	// Every category is optional: a null field writes no element. Unlike the list getters, these
	// getters never create a value.
	protected TECUTA.IdBackup idBackup;
	protected TECUTA.IdRestore idRestore;
	protected TECUTA.IdDelete idDelete;
	protected TECUTA.HwDeinstall hwDeinstall;
	protected TECUTA.HwInstall hwInstall;
	protected TECUTA.BlFlash blFlash;

	// The element name is given explicitly because the default would be the field name
	// "ibaDeploy". Getter and setter names do not affect binding under field access.
	@XmlElement(name = "IBADeploy")
	protected TECUTA.IBADeploy ibaDeploy;

	// Without the name, the element would be written as "hddUpdate".
	@XmlElement(name = "HDDUpdate")
	protected TECUTA.HDDUpdate hddUpdate;

	protected TECUTA.SwDeploy swDeploy;
	protected TECUTA.GatewayTableDeploy gatewayTableDeploy;
	protected TECUTA.CdDeploy cdDeploy;
	protected TECUTA.FscBackup fscBackup;
	protected TECUTA.FscDeploy fscDeploy;

	/**
	 * Gets the value of the idBackup property.
	 *
	 * @return possible object is {@link TECUTA.IdBackup }
	 */
	public TECUTA.IdBackup getIdBackup() {
		return idBackup;
	}

	/**
	 * Sets the value of the idBackup property.
	 *
	 * @param value
	 *            allowed object is {@link TECUTA.IdBackup }
	 */
	public void setIdBackup(TECUTA.IdBackup value) {
		idBackup = value;
	}

	/**
	 * Gets the value of the idRestore property.
	 *
	 * @return possible object is {@link TECUTA.IdRestore }
	 */
	public TECUTA.IdRestore getIdRestore() {
		return idRestore;
	}

	/**
	 * Sets the value of the idRestore property.
	 *
	 * @param value
	 *            allowed object is {@link TECUTA.IdRestore }
	 */
	public void setIdRestore(TECUTA.IdRestore value) {
		idRestore = value;
	}

	/**
	 * Gets the value of the idDelete property.
	 *
	 * @return possible object is {@link TECUTA.IdDelete }
	 */
	public TECUTA.IdDelete getIdDelete() {
		return idDelete;
	}

	/**
	 * Sets the value of the idDelete property.
	 *
	 * @param value
	 *            allowed object is {@link TECUTA.IdDelete }
	 */
	public void setIdDelete(TECUTA.IdDelete value) {
		idDelete = value;
	}

	/**
	 * Gets the value of the hwDeinstall property.
	 *
	 * @return possible object is {@link TECUTA.HwDeinstall }
	 */
	public TECUTA.HwDeinstall getHwDeinstall() {
		return hwDeinstall;
	}

	/**
	 * Sets the value of the hwDeinstall property.
	 *
	 * @param value
	 *            allowed object is {@link TECUTA.HwDeinstall }
	 */
	public void setHwDeinstall(TECUTA.HwDeinstall value) {
		hwDeinstall = value;
	}

	/**
	 * Gets the value of the hwInstall property.
	 *
	 * @return possible object is {@link TECUTA.HwInstall }
	 */
	public TECUTA.HwInstall getHwInstall() {
		return hwInstall;
	}

	/**
	 * Sets the value of the hwInstall property.
	 *
	 * @param value
	 *            allowed object is {@link TECUTA.HwInstall }
	 */
	public void setHwInstall(TECUTA.HwInstall value) {
		hwInstall = value;
	}

	/**
	 * Gets the value of the blFlash property.
	 *
	 * @return possible object is {@link TECUTA.BlFlash }
	 */
	public TECUTA.BlFlash getBlFlash() {
		return blFlash;
	}

	/**
	 * Sets the value of the blFlash property.
	 *
	 * @param value
	 *            allowed object is {@link TECUTA.BlFlash }
	 */
	public void setBlFlash(TECUTA.BlFlash value) {
		blFlash = value;
	}

	/**
	 * Gets the value of the ibaDeploy property.
	 *
	 * @return possible object is {@link TECUTA.IBADeploy }
	 */
	public TECUTA.IBADeploy getIBADeploy() {
		return ibaDeploy;
	}

	/**
	 * Sets the value of the ibaDeploy property.
	 *
	 * @param value
	 *            allowed object is {@link TECUTA.IBADeploy }
	 */
	public void setIBADeploy(TECUTA.IBADeploy value) {
		ibaDeploy = value;
	}

	/**
	 * Gets the value of the hddUpdate property.
	 *
	 * @return possible object is {@link TECUTA.HDDUpdate }
	 */
	public TECUTA.HDDUpdate getHDDUpdate() {
		return hddUpdate;
	}

	/**
	 * Sets the value of the hddUpdate property.
	 *
	 * @param value
	 *            allowed object is {@link TECUTA.HDDUpdate }
	 */
	public void setHDDUpdate(TECUTA.HDDUpdate value) {
		hddUpdate = value;
	}

	/**
	 * Gets the value of the swDeploy property.
	 *
	 * @return possible object is {@link TECUTA.SwDeploy }
	 */
	public TECUTA.SwDeploy getSwDeploy() {
		return swDeploy;
	}

	/**
	 * Sets the value of the swDeploy property.
	 *
	 * @param value
	 *            allowed object is {@link TECUTA.SwDeploy }
	 */
	public void setSwDeploy(TECUTA.SwDeploy value) {
		swDeploy = value;
	}

	/**
	 * Gets the value of the gatewayTableDeploy property.
	 *
	 * @return possible object is {@link TECUTA.GatewayTableDeploy }
	 */
	public TECUTA.GatewayTableDeploy getGatewayTableDeploy() {
		return gatewayTableDeploy;
	}

	/**
	 * Sets the value of the gatewayTableDeploy property.
	 *
	 * @param value
	 *            allowed object is {@link TECUTA.GatewayTableDeploy }
	 */
	public void setGatewayTableDeploy(TECUTA.GatewayTableDeploy value) {
		gatewayTableDeploy = value;
	}

	/**
	 * Gets the value of the cdDeploy property.
	 *
	 * @return possible object is {@link TECUTA.CdDeploy }
	 */
	public TECUTA.CdDeploy getCdDeploy() {
		return cdDeploy;
	}

	/**
	 * Sets the value of the cdDeploy property.
	 *
	 * @param value
	 *            allowed object is {@link TECUTA.CdDeploy }
	 */
	public void setCdDeploy(TECUTA.CdDeploy value) {
		cdDeploy = value;
	}

	/**
	 * Gets the value of the fscBackup property.
	 *
	 * @return possible object is {@link TECUTA.FscBackup }
	 */
	public TECUTA.FscBackup getFscBackup() {
		return fscBackup;
	}

	/**
	 * Sets the value of the fscBackup property.
	 *
	 * @param value
	 *            allowed object is {@link TECUTA.FscBackup }
	 */
	public void setFscBackup(TECUTA.FscBackup value) {
		fscBackup = value;
	}

	/**
	 * Gets the value of the fscDeploy property.
	 *
	 * @return possible object is {@link TECUTA.FscDeploy }
	 */
	public TECUTA.FscDeploy getFscDeploy() {
		return fscDeploy;
	}

	/**
	 * Sets the value of the fscDeploy property.
	 *
	 * @param value
	 *            allowed object is {@link TECUTA.FscDeploy }
	 */
	public void setFscDeploy(TECUTA.FscDeploy value) {
		fscDeploy = value;
	}

	// Anonymous type local to the blFlash element, so it cannot be referenced elsewhere in the
	// schema. Properties from TTACategory are written before these.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"blFlashTA", "executionTime", "expectedSGBMIDs"})
	public static class BlFlash
			extends TTACategory {

		// Any number of TAs, each written as a repeated blFlashTA element.
		protected List<TBLFlashTA> blFlashTA;
		protected TExecutionTime executionTime;
		protected List<TSGBMIdentifier> expectedSGBMIDs;

		/**
		 * Gets the value of the blFlashTA property.
		 *
		 *
		 */
		public List<TBLFlashTA> getBlFlashTA() {
			// Lazy creation means an absent list and an empty one look the same to callers. The
			// returned list is live, and there is no setter.
			if (blFlashTA == null) {
				blFlashTA = new ArrayList<TBLFlashTA>();
			}
			return blFlashTA;
		}

		/**
		 * Gets the value of the executionTime property.
		 *
		 * @return possible object is {@link TExecutionTime }
		 */
		public TExecutionTime getExecutionTime() {
			return executionTime;
		}

		/**
		 * Sets the value of the executionTime property.
		 *
		 * @param value
		 *            allowed object is {@link TExecutionTime }
		 */
		public void setExecutionTime(TExecutionTime value) {
			executionTime = value;
		}

		/**
		 * Gets the value of the expectedSGBMIDs property.
		 *
		 *
		 */
		public List<TSGBMIdentifier> getExpectedSGBMIDs() {
			// Created on demand and returned live like the TA list; an empty list writes no
			// elements.
			if (expectedSGBMIDs == null) {
				expectedSGBMIDs = new ArrayList<TSGBMIdentifier>();
			}
			return expectedSGBMIDs;
		}
		
	}

	// Same layout as BlFlash, holding the TAs defined in TCDDeployTA.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"cdDeployTA", "executionTime", "expectedSGBMIDs"})
	public static class CdDeploy
			extends TTACategory {

		protected List<TCDDeployTA> cdDeployTA;
		protected TExecutionTime executionTime;
		protected List<TSGBMIdentifier> expectedSGBMIDs;

		/**
		 * Gets the value of the cdDeployTA property.
		 *
		 *
		 */
		public List<TCDDeployTA> getCdDeployTA() {
			// Returns the live list; callers add TCDDeployTA entries here since no setter exists.
			if (cdDeployTA == null) {
				cdDeployTA = new ArrayList<TCDDeployTA>();
			}
			return cdDeployTA;
		}

		/**
		 * Gets the value of the executionTime property.
		 *
		 * @return possible object is {@link TExecutionTime }
		 */
		public TExecutionTime getExecutionTime() {
			return executionTime;
		}

		/**
		 * Sets the value of the executionTime property.
		 *
		 * @param value
		 *            allowed object is {@link TExecutionTime }
		 */
		public void setExecutionTime(TExecutionTime value) {
			executionTime = value;
		}

		/**
		 * Gets the value of the expectedSGBMIDs property.
		 *
		 *
		 */
		public List<TSGBMIdentifier> getExpectedSGBMIDs() {
			// Empty and absent are indistinguishable here; both write no expectedSGBMIDs elements.
			if (expectedSGBMIDs == null) {
				expectedSGBMIDs = new ArrayList<TSGBMIdentifier>();
			}
			return expectedSGBMIDs;
		}
		
	}

	// Unlike BlFlash, CdDeploy and FscDeploy, this category has no expectedSGBMIDs list.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"fscBackupTA", "executionTime"})
	public static class FscBackup
			extends TTACategory {

		protected List<TFSCBackupTA> fscBackupTA;
		protected TExecutionTime executionTime;

		/**
		 * Gets the value of the fscBackupTA property.
		 *
		 *
		 */
		public List<TFSCBackupTA> getFscBackupTA() {
			// Live list created on first call; edits go straight into what is marshalled.
			if (fscBackupTA == null) {
				fscBackupTA = new ArrayList<TFSCBackupTA>();
			}
			return fscBackupTA;
		}

		/**
		 * Gets the value of the executionTime property.
		 *
		 * @return possible object is {@link TExecutionTime }
		 */
		public TExecutionTime getExecutionTime() {
			return executionTime;
		}

		/**
		 * Sets the value of the executionTime property.
		 *
		 * @param value
		 *            allowed object is {@link TExecutionTime }
		 */
		public void setExecutionTime(TExecutionTime value) {
			executionTime = value;
		}
		
	}

	// Same shape as CdDeploy: the TA list, then executionTime, then the expected identifiers.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"fscDeployTA", "executionTime", "expectedSGBMIDs"})
	public static class FscDeploy
			extends TTACategory {

		protected List<TFSCDeployTA> fscDeployTA;
		protected TExecutionTime executionTime;
		protected List<TSGBMIdentifier> expectedSGBMIDs;

		/**
		 * Gets the value of the fscDeployTA property.
		 *
		 *
		 */
		public List<TFSCDeployTA> getFscDeployTA() {
			// Created on first call, so callers never receive null.
			if (fscDeployTA == null) {
				fscDeployTA = new ArrayList<TFSCDeployTA>();
			}
			return fscDeployTA;
		}

		/**
		 * Gets the value of the executionTime property.
		 *
		 * @return possible object is {@link TExecutionTime }
		 */
		public TExecutionTime getExecutionTime() {
			return executionTime;
		}

		/**
		 * Sets the value of the executionTime property.
		 *
		 * @param value
		 *            allowed object is {@link TExecutionTime }
		 */
		public void setExecutionTime(TExecutionTime value) {
			executionTime = value;
		}

		/**
		 * Gets the value of the expectedSGBMIDs property.
		 *
		 *
		 */
		public List<TSGBMIdentifier> getExpectedSGBMIDs() {
			if (expectedSGBMIDs == null) {
				expectedSGBMIDs = new ArrayList<TSGBMIdentifier>();
			}
			return expectedSGBMIDs;
		}
		
	}

	// The only category holding a single TA instead of a list, and it carries no executionTime.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"gatewayTableDeployTA", "expectedSGBMIDs"})
	public static class GatewayTableDeploy
			extends TTACategory {

		// At most one such TA per category element; setting a new value replaces the old one.
		protected TGatewayTableDeployTA gatewayTableDeployTA;
		protected List<TSGBMIdentifier> expectedSGBMIDs;

		/**
		 * Gets the value of the gatewayTableDeployTA property.
		 *
		 * @return possible object is {@link TGatewayTableDeployTA }
		 */
		public TGatewayTableDeployTA getGatewayTableDeployTA() {
			return gatewayTableDeployTA;
		}

		/**
		 * Sets the value of the gatewayTableDeployTA property.
		 *
		 * @param value
		 *            allowed object is {@link TGatewayTableDeployTA }
		 */
		public void setGatewayTableDeployTA(TGatewayTableDeployTA value) {
			gatewayTableDeployTA = value;
		}

		/**
		 * Gets the value of the expectedSGBMIDs property.
		 *
		 *
		 */
		public List<TSGBMIdentifier> getExpectedSGBMIDs() {
			// Live list, created lazily; an empty list writes no elements.
			if (expectedSGBMIDs == null) {
				expectedSGBMIDs = new ArrayList<TSGBMIdentifier>();
			}
			return expectedSGBMIDs;
		}
		
	}

	// Written as the TA list and executionTime only, with no expected identifiers.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"hddUpdateTA", "executionTime"})
	public static class HDDUpdate
			extends TTACategory {

		// Explicit name, since the field name alone would give the element "hddUpdateTA".
		@XmlElement(name = "HDDUpdateTA")
		protected List<THDDUpdateTA> hddUpdateTA;
		protected TExecutionTime executionTime;

		/**
		 * Gets the value of the hddUpdateTA property.
		 *
		 *
		 */
		public List<THDDUpdateTA> getHDDUpdateTA() {
			// Returns the live list after creating it on first access.
			if (hddUpdateTA == null) {
				hddUpdateTA = new ArrayList<THDDUpdateTA>();
			}
			return hddUpdateTA;
		}

		/**
		 * Gets the value of the executionTime property.
		 *
		 * @return possible object is {@link TExecutionTime }
		 */
		public TExecutionTime getExecutionTime() {
			return executionTime;
		}

		/**
		 * Sets the value of the executionTime property.
		 *
		 * @param value
		 *            allowed object is {@link TExecutionTime }
		 */
		public void setExecutionTime(TExecutionTime value) {
			executionTime = value;
		}
		
	}

	// A TA list plus an optional executionTime. Its element comes before hwInstall in TECUTA's
	// propOrder.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"hwDeinstallTA", "executionTime"})
	public static class HwDeinstall
			extends TTACategory {

		protected List<THWDeinstallTA> hwDeinstallTA;
		protected TExecutionTime executionTime;

		/**
		 * Gets the value of the hwDeinstallTA property.
		 *
		 *
		 */
		public List<THWDeinstallTA> getHwDeinstallTA() {
			if (hwDeinstallTA == null) {
				hwDeinstallTA = new ArrayList<THWDeinstallTA>();
			}
			return hwDeinstallTA;
		}

		/**
		 * Gets the value of the executionTime property.
		 *
		 * @return possible object is {@link TExecutionTime }
		 */
		public TExecutionTime getExecutionTime() {
			return executionTime;
		}

		/**
		 * Sets the value of the executionTime property.
		 *
		 * @param value
		 *            allowed object is {@link TExecutionTime }
		 */
		public void setExecutionTime(TExecutionTime value) {
			executionTime = value;
		}
		
	}

	// Same layout as HwDeinstall; its element follows hwDeinstall in the enclosing sequence.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"hwInstallTA", "executionTime"})
	public static class HwInstall
			extends TTACategory {

		protected List<THWInstallTA> hwInstallTA;
		protected TExecutionTime executionTime;

		/**
		 * Gets the value of the hwInstallTA property.
		 *
		 *
		 */
		public List<THWInstallTA> getHwInstallTA() {
			if (hwInstallTA == null) {
				hwInstallTA = new ArrayList<THWInstallTA>();
			}
			return hwInstallTA;
		}

		/**
		 * Gets the value of the executionTime property.
		 *
		 * @return possible object is {@link TExecutionTime }
		 */
		public TExecutionTime getExecutionTime() {
			return executionTime;
		}

		/**
		 * Sets the value of the executionTime property.
		 *
		 * @param value
		 *            allowed object is {@link TExecutionTime }
		 */
		public void setExecutionTime(TExecutionTime value) {
			executionTime = value;
		}
		
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"ibaDeployTA", "executionTime"})
	public static class IBADeploy
			extends TTACategory {

		// Explicit name, since the field name alone would give the element "ibaDeployTA".
		@XmlElement(name = "IBADeployTA")
		protected List<TIBADeployTA> ibaDeployTA;
		protected TExecutionTime executionTime;

		/**
		 * Gets the value of the ibaDeployTA property.
		 *
		 *
		 */
		public List<TIBADeployTA> getIBADeployTA() {
			if (ibaDeployTA == null) {
				ibaDeployTA = new ArrayList<TIBADeployTA>();
			}
			return ibaDeployTA;
		}

		/**
		 * Gets the value of the executionTime property.
		 *
		 * @return possible object is {@link TExecutionTime }
		 */
		public TExecutionTime getExecutionTime() {
			return executionTime;
		}

		/**
		 * Sets the value of the executionTime property.
		 *
		 * @param value
		 *            allowed object is {@link TExecutionTime }
		 */
		public void setExecutionTime(TExecutionTime value) {
			executionTime = value;
		}
		
	}

	// Holds both a list of TAs and at most one light TA. The light TA's type,
	// TIDBackupRestoreLightTA, is shared with IdRestore.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"idBackupTA", "idBackupLightTA", "executionTime"})
	public static class IdBackup
			extends TTACategory {

		protected List<TIDBackupTA> idBackupTA;
		// A single optional element, written after all idBackupTA entries because of propOrder.
		protected TIDBackupRestoreLightTA idBackupLightTA;
		protected TExecutionTime executionTime;

		/**
		 * Gets the value of the idBackupTA property.
		 *
		 *
		 */
		public List<TIDBackupTA> getIdBackupTA() {
			// Live list created on demand. There is no setter, so callers populate it in place.
			if (idBackupTA == null) {
				idBackupTA = new ArrayList<TIDBackupTA>();
			}
			return idBackupTA;
		}

		/**
		 * Gets the value of the idBackupLightTA property.
		 *
		 * @return possible object is {@link TIDBackupRestoreLightTA }
		 */
		public TIDBackupRestoreLightTA getIdBackupLightTA() {
			return idBackupLightTA;
		}

		/**
		 * Sets the value of the idBackupLightTA property.
		 *
		 * @param value
		 *            allowed object is {@link TIDBackupRestoreLightTA }
		 */
		public void setIdBackupLightTA(TIDBackupRestoreLightTA value) {
			idBackupLightTA = value;
		}

		/**
		 * Gets the value of the executionTime property.
		 *
		 * @return possible object is {@link TExecutionTime }
		 */
		public TExecutionTime getExecutionTime() {
			return executionTime;
		}

		/**
		 * Sets the value of the executionTime property.
		 *
		 * @param value
		 *            allowed object is {@link TExecutionTime }
		 */
		public void setExecutionTime(TExecutionTime value) {
			executionTime = value;
		}
		
	}

	// A plain TA list plus executionTime, with no light TA field, unlike IdBackup and IdRestore.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"idDeleteTA", "executionTime"})
	public static class IdDelete
			extends TTACategory {

		protected List<TIDDeleteTA> idDeleteTA;
		protected TExecutionTime executionTime;

		/**
		 * Gets the value of the idDeleteTA property.
		 *
		 *
		 */
		public List<TIDDeleteTA> getIdDeleteTA() {
			if (idDeleteTA == null) {
				idDeleteTA = new ArrayList<TIDDeleteTA>();
			}
			return idDeleteTA;
		}

		/**
		 * Gets the value of the executionTime property.
		 *
		 * @return possible object is {@link TExecutionTime }
		 */
		public TExecutionTime getExecutionTime() {
			return executionTime;
		}

		/**
		 * Sets the value of the executionTime property.
		 *
		 * @param value
		 *            allowed object is {@link TExecutionTime }
		 */
		public void setExecutionTime(TExecutionTime value) {
			executionTime = value;
		}

	}

	// Mirrors IdBackup: a list of TAs, then at most one light TA of the shared type, then
	// executionTime.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"idRestoreTA", "idRestoreLightTA", "executionTime"})
	public static class IdRestore
			extends TTACategory {

		protected List<TIDRestoreTA> idRestoreTA;
		// Set to null to omit the light TA; only one can exist.
		protected TIDBackupRestoreLightTA idRestoreLightTA;
		protected TExecutionTime executionTime;

		/**
		 * Gets the value of the idRestoreTA property.
		 *
		 *
		 */
		public List<TIDRestoreTA> getIdRestoreTA() {
			if (idRestoreTA == null) {
				idRestoreTA = new ArrayList<TIDRestoreTA>();
			}
			return idRestoreTA;
		}

		/**
		 * Gets the value of the idRestoreLightTA property.
		 *
		 * @return possible object is {@link TIDBackupRestoreLightTA }
		 */
		public TIDBackupRestoreLightTA getIdRestoreLightTA() {
			return idRestoreLightTA;
		}

		/**
		 * Sets the value of the idRestoreLightTA property.
		 *
		 * @param value
		 *            allowed object is {@link TIDBackupRestoreLightTA }
		 */
		public void setIdRestoreLightTA(TIDBackupRestoreLightTA value) {
			idRestoreLightTA = value;
		}

		/**
		 * Gets the value of the executionTime property.
		 *
		 * @return possible object is {@link TExecutionTime }
		 */
		public TExecutionTime getExecutionTime() {
			return executionTime;
		}

		/**
		 * Sets the value of the executionTime property.
		 *
		 * @param value
		 *            allowed object is {@link TExecutionTime }
		 */
		public void setExecutionTime(TExecutionTime value) {
			executionTime = value;
		}
		
	}

	// Delete TAs come before deploy TAs in propOrder, so they are always written first.
	// aifContents and the expected identifiers follow executionTime.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"swDeleteTA", "swDeployTA", "executionTime", "aifContents", "expectedSGBMIDs"})
	public static class SwDeploy
			extends TTACategory {

		// Two independent lists; each getter creates its own list on first access.
		protected List<TSWDeleteTA> swDeleteTA;
		protected List<TSWDeployTA> swDeployTA;
		protected TExecutionTime executionTime;
		protected TAIFContents aifContents;
		protected List<TSGBMIdentifier> expectedSGBMIDs;

		/**
		 * Gets the value of the swDeleteTA property.
		 *
		 *
		 */
		public List<TSWDeleteTA> getSwDeleteTA() {
			if (swDeleteTA == null) {
				swDeleteTA = new ArrayList<TSWDeleteTA>();
			}
			return swDeleteTA;
		}

		/**
		 * Gets the value of the swDeployTA property.
		 *
		 *
		 */
		public List<TSWDeployTA> getSwDeployTA() {
			// Live list; entries added here are marshalled after every swDeleteTA element.
			if (swDeployTA == null) {
				swDeployTA = new ArrayList<TSWDeployTA>();
			}
			return swDeployTA;
		}

		/**
		 * Gets the value of the executionTime property.
		 *
		 * @return possible object is {@link TExecutionTime }
		 */
		public TExecutionTime getExecutionTime() {
			return executionTime;
		}

		/**
		 * Sets the value of the executionTime property.
		 *
		 * @param value
		 *            allowed object is {@link TExecutionTime }
		 */
		public void setExecutionTime(TExecutionTime value) {
			executionTime = value;
		}

		/**
		 * Gets the value of the aifContents property.
		 *
		 * @return possible object is {@link TAIFContents }
		 */
		public TAIFContents getAifContents() {
			return aifContents;
		}

		/**
		 * Sets the value of the aifContents property.
		 *
		 * @param value
		 *            allowed object is {@link TAIFContents }
		 */
		public void setAifContents(TAIFContents value) {
			aifContents = value;
		}

		/**
		 * Gets the value of the expectedSGBMIDs property.
		 *
		 *
		 */
		public List<TSGBMIdentifier> getExpectedSGBMIDs() {
			// Empty and absent lists both produce no expectedSGBMIDs elements on output.
			if (expectedSGBMIDs == null) {
				expectedSGBMIDs = new ArrayList<TSGBMIdentifier>();
			}
			return expectedSGBMIDs;
		}
		
	}

}
