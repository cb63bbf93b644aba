package com.torvatec.psdz.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.SfaTalGenerationConfigParams;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.tal.SFADeleteTA;
import com.torvatec.psdz.api.data.tal.SFAWriteTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.api.data.to.EcuFeatureTokenRelationCto;
import com.torvatec.psdz.api.data.to.FeatureGroupEto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.api.data.to.FeatureStatusEto;
import com.torvatec.psdz.api.data.to.ValidationStatusEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.registry.Registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The SFA TAL from the feature tokens active on an ECU to the target tokens: a feature kept with
 * its token needs nothing, a feature whose token changes is deleted and written again, a feature the
 * target drops is deleted (not with UPDATE_WITHOUT_DELETE), and an ECU outside the config's list is
 * left alone.
 */
class SfaTalGenerationTest {

    private static final ECUIdentifierCto BODY = new ECUIdentifierCto(new DiagAddressCto(0x40), "BODY");
    private static final ECUIdentifierCto ENGINE = new ECUIdentifierCto(new DiagAddressCto(0x12), "ENGINE");

    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    private static FeatureLongStatusCto ist(long pFeature, String pToken) {
        return new FeatureLongStatusCto(BODY, new FeatureIdCto(pFeature), FeatureStatusEto.ENABLED, ValidationStatusEto.E_OK,
                pToken, 0, null, new ArrayList<>());
    }

    private static EcuFeatureTokenRelationCto soll(ECUIdentifierCto pEcu, long pFeature, String pToken) {
        return new EcuFeatureTokenRelationCto(pEcu, FeatureGroupEto.CUSTOMER_FEATURES, new FeatureIdCto(pFeature), pToken);
    }

    private static List<String> tas(CalculationStrategyEto pStrategy) {
        Set<FeatureLongStatusCto> ist = new HashSet<>(List.of(ist(0x11, "T1"), ist(0x22, "OLD"), ist(0x33, "X")));
        Set<EcuFeatureTokenRelationCto> soll = new HashSet<>(List.of(soll(BODY, 0x11, "T1"), soll(BODY, 0x22, "NEW"),
                soll(ENGINE, 0x44, "E")));
        Set<SecureTokenEto> tokens = new HashSet<>(List.of(new SecureTokenEto(BODY, new FeatureIdCto(0x22), "NEW", "0102"),
                new SecureTokenEto(ENGINE, new FeatureIdCto(0x44), "E", "0304")));
        TAL tal = Registry.getInstance().get(Logic.class).generateTalForSfa(new SVT(), ist, soll, tokens,
                new SfaTalGenerationConfigParams(pStrategy, new HashSet<>(List.of(new DiagAddressCto(0x40))), null, null, false));
        assertEquals(1, tal.getTALLines().size());
        assertEquals(0x40, tal.getTALLines().get(0).getECUIdentifier().getDiagAddress().getOffsetAsInt());
        List<String> result = new ArrayList<>();
        for (TA ta : tal.getTALLines().get(0).getSFADeploy().getTAs()) {
            result.add(ta instanceof SFADeleteTA ? "delete " + ((SFADeleteTA) ta).getFeatureId()
                    : ta instanceof SFAWriteTA ? "write " + ((SFAWriteTA) ta).getFeatureId() + " "
                            + ((SFAWriteTA) ta).getSecureToken().getTokenId() : "verify");
        }
        Collections.sort(result);
        return result;
    }

    @Test
    void writesChangedTokensAndDeletesDroppedOnes() {
        assertEquals(List.of("delete 34", "delete 51", "verify", "write 34 NEW"), tas(CalculationStrategyEto.UPDATE));
        assertEquals(List.of("verify", "write 34 NEW"), tas(CalculationStrategyEto.UPDATE_WITHOUT_DELETE));
    }
}
