package com.torvatec.psdz.programmer.behavior.impl;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVKVersion;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.programmer.behavior.SecurityBA;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationJobsBCI;
import com.torvatec.psdz.vehicle.connection.authentication.ExtendedAuthValue;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

import java.util.List;

/**
 * Signs through the security library: the ECU's diagnostic authentication level is mapped to the
 * library's level; BN2000 ECUs also get the extended authentication value.
 */
public class SecurityBAImpl implements SecurityBA {

    private final SadBCI mSad;
    private final VehicleConfigurationJobsBCI mVehicleConfigurationJobs;

    public SecurityBAImpl(SadBCI pSad, VehicleConfigurationJobsBCI pVehicleConfigurationJobs) {
        mSad = pSad;
        mVehicleConfigurationJobs = pVehicleConfigurationJobs;
    }

    @Override
    public byte[] signChallenge(Link pLogicalLink, ECUIdentifier pECUIdentifier, Seed pSeed,
            ExtendedAuthValue pExtendedAuthValue, int pAuthenticationLevel) {
        StandardSVK svk = mVehicleConfigurationJobs.requestSVKfromECU(pECUIdentifier, SVKVersion.CURRENT);
        List<SGBMID> bootloaders = svk.getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
        if (bootloaders.isEmpty()) {
            throw new PSdZArgumentException(PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK);
        }
        return signChallenge(pLogicalLink, bootloaders.get(0), pSeed, pExtendedAuthValue, pAuthenticationLevel);
    }

    @Override
    public byte[] signChallenge(Link pLogicalLink, SGBMID pBLID, Seed pSeed, ExtendedAuthValue pExtendedAuthValue,
            int pAuthenticationLevel) {
        int level = mSad.diagnosticID2AuthLevel(pAuthenticationLevel);
        if (pLogicalLink.isBN2000()) {
            return mSad.signChallengeECU(level, pSeed.getBytes(), pBLID, pExtendedAuthValue.getExtendedAuthValue());
        }
        return mSad.signChallengeECU(level, pSeed.getBytes(), pBLID);
    }
}
