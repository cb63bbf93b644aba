package com.torvatec.psdz.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.SecurityLibraryInitiator;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The licence check stays in force: a security directory holding every licence file, but made by
 * nobody who can sign them, is refused when the security library starts.
 */
class ForgedLicenseRefusedTest {

    @Test
    void forgedLicenseFilesAreRefused(@TempDir Path pDir) throws IOException {
        for (String name : new String[] { "sec_security.lic", "sec_certificates.pem", "sec_keyreference.xml",
                "sec_auth_l3.xml", "sec_auth_l4.xml", "sec_transkeys.xml" }) {
            Files.write(pDir.resolve(name), "forged".getBytes(StandardCharsets.UTF_8));
        }
        File dir = pDir.toFile();
        FzgSecurity security = SecurityLibraryInitiator.getFzgSecurity(dir, dir);

        PSdZSecurityException refused = assertThrows(PSdZSecurityException.class, () -> security.init(dir, dir));
        assertEquals(PSdZErrorCodes.ERROR_GENERATING_A_NEW_X509_CERTIFICATES, refused.getPSdZCode());
    }
}
