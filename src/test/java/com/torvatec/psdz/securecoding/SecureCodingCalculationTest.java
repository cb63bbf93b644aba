package com.torvatec.psdz.securecoding;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.securecoding.ba.GenerateNcdBA;
import com.torvatec.psdz.securecoding.ba.SecureCodingDecisionsBA;
import com.torvatec.psdz.securecoding.ba.SecureCodingSigningBA;
import com.torvatec.psdz.securecoding.ba.impl.SecureCodingCalculationBAImpl;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;
import com.torvatec.psdz.securecoding.data.NcdCalculationStrategy;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

/**
 * The NCD calculation splits the CAFD/BTLD pairs by strategy and hands each branch only its own pairs.
 */
class SecureCodingCalculationTest {

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> pType, BiFunction<String, Object[], Object> pAnswer) {
        return (T) Proxy.newProxyInstance(pType.getClassLoader(), new Class<?>[] {pType},
            (proxy, method, args) -> pAnswer.apply(method.getName(), args));
    }

    @Test
    void onlyThePairsToSignOnlineAreGeneratedForSigning() {
        RequestNcd available = new RequestNcd(SGBMID.valueOf("CAFD_00000001_001_000_000"),
            SGBMID.valueOf("BTLD_00000011_001_000_000"));
        RequestNcd toSign = new RequestNcd(SGBMID.valueOf("CAFD_00000002_001_000_000"),
            SGBMID.valueOf("BTLD_00000022_001_000_000"));
        List<List<?>> generated = new ArrayList<>();
        SecureCodingDecisionsBA decisions = stub(SecureCodingDecisionsBA.class, (name, args) ->
            available.getCafd().equals(args[0]) ? NcdCalculationStrategy.LOCAL_AVAILABLE
                : NcdCalculationStrategy.CALC_LOCAL_SIGN_ONLINE);
        GenerateNcdBA generateNcd = stub(GenerateNcdBA.class, (name, args) -> {
            generated.add(new ArrayList<>((List<?>) args[0]));
            return new ArrayList<>();
        });
        SecureCodingSigningBA signing = stub(SecureCodingSigningBA.class,
            (name, args) -> SwlSecResult.createWithoutRequest());
        FA fa = new FA();
        fa.setVIN("WTEST000200000001");
        List<RequestNcd> pairs = new ArrayList<>(List.of(available, toSign));

        new SecureCodingCalculationBAImpl(null, null, signing, generateNcd, decisions)
            .requestCalculation(pairs, fa, null, new SecureCodingConfig(), CodingType.SHIPMENT);

        assertEquals(List.of(List.of(toSign)), generated);
    }
}
