package com.torvatec.esys.domain.tal;

import com.torvatec.esys.domain.jaxb.tal.TIDBackupLightTA;
import com.torvatec.esys.domain.jaxb.tal.TIDBackupTA;
import com.torvatec.esys.domain.jaxb.tal.TTalLine;
import com.torvatec.esys.domain.jaxb.tal.Tal;

import java.util.List;
import java.util.Objects;

/**
 * Transaction helper methods for tals.
 */
public final class TalTransactionUtil {
	private TalTransactionUtil() {
		/*
		 * empty private constructor to hide implicit public constructor
		 */
	}

	/**
	 * Checks if a {@link Tal} has a hw-install transaction process class.
	 *
	 * @param tal the {@link Tal} to check.
	 * @return <code>true</code> if the check succeeded, otherwise <code>false</code>.
	 */
	public static boolean containsInstall(final Tal tal) {
		// True as soon as one line has a hw-install element whose TA list is non-null and
		// non-empty. Lines without the element are skipped, and a TAL with no lines gives false.
		return tal.getTalLine().stream()
				.map(TTalLine::getHwInstall)
				.filter(Objects::nonNull)
				.map(TTalLine.HwInstall::getHwInstallTA)
				.anyMatch(ta -> Objects.nonNull(ta) && !ta.isEmpty());
	}

	/**
	 * Checks if a {@link Tal} has a hw-deinstall transaction process class.
	 *
	 * @param tal the {@link Tal} to check.
	 * @return <code>true</code> if the check succeeded, otherwise <code>false</code>.
	 */
	public static boolean containsDeinstall(final Tal tal) {
		// Same rule as containsInstall, applied to hw-deinstall elements.
		return tal.getTalLine().stream()
				.map(TTalLine::getHwDeinstall)
				.filter(Objects::nonNull)
				.map(TTalLine.HwDeinstall::getHwDeinstallTA)
				.anyMatch(ta -> Objects.nonNull(ta) && !ta.isEmpty());
	}

	/**
	 * Checks if a {@link Tal} has an idepr-backup transaction process class.
	 *
	 * @param tal the {@link Tal} to check.
	 * @return <code>true</code> if the check succeeded, otherwise <code>false</code>.
	 */
	public static boolean containsIDRBackup(final Tal tal) {
		// Unlike the stream checks, a backup light TA alone is enough, even when the backup TA
		// list is null or empty.
		for (final TTalLine tLine : tal.getTalLine()) {
			final TTalLine.IdBackup idBackup = tLine.getIdBackup();
			if (idBackup != null) {
				final TIDBackupLightTA idBackupLightTa = idBackup.getIdBackupLightTA();
				final List<TIDBackupTA> idBackupTaList = idBackup.getIdBackupTA();
				if (idBackupLightTa != null || (Objects.nonNull(idBackupTaList) && !idBackupTaList.isEmpty())) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Checks if a {@link Tal} has a ecumirror-deploy transaction process class.
	 *
	 * @param tal the {@link Tal} to check.
	 * @return <code>true</code> if the check succeeded, otherwise <code>false</code>.
	 */
	public static boolean containsEcuMirrorDeploy(final Tal tal) {
		// Same rule as containsInstall, applied to ecu-mirror-deploy elements.
		return tal.getTalLine().stream()
				.map(TTalLine::getEcuMirrorDeploy)
				.filter(Objects::nonNull)
				.map(TTalLine.EcuMirrorDeploy::getEcuMirrorDeployTA)
				.anyMatch(ta -> Objects.nonNull(ta) && !ta.isEmpty());
	}
}
