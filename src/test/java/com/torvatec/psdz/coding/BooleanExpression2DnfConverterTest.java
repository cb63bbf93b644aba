package com.torvatec.psdz.coding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.torvatec.psdz.coding.common.util.BooleanExpression2DnfConverter;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.logicng.formulas.FType;
import org.logicng.formulas.Formula;
import org.logicng.formulas.Literal;
import org.logicng.io.parsers.ParserException;

/**
 * The condition of a coding3 condParam becomes a DNF whose literals name category, criterium and
 * their comparisons, as the NCD validation reads them.
 */
class BooleanExpression2DnfConverterTest {

    @Test
    void distributesTheConjunctionOverTheAlternatives() throws ParserException {
        Formula dnf = BooleanExpression2DnfConverter.convertBooleanExpr2Dnf(
                "boolean(//cat[@val=\"3\"][crit[@val=\"5\"]]) and (boolean(//cat[@val<\"128\"][crit[@val>=\"2\"]])"
                        + " or not(boolean(//cat[@val=\"7\"][crit[@val=\"1\"]])))");

        assertEquals(FType.OR, dnf.type());
        assertEquals(2, dnf.numberOfOperands());
        Set<Set<String>> minterms = new HashSet<>();
        for (Formula minterm : dnf) {
            minterms.add(minterm.literals().stream().map(Literal::toString).collect(Collectors.toSet()));
        }
        assertEquals(Set.of(Set.of("KAT_=_3_KRI_=_5", "KAT_<_128_KRI_>=_2"), Set.of("KAT_=_3_KRI_=_5", "~KAT_=_7_KRI_=_1")),
                minterms);
    }

    @Test
    void refusesAnUnbalancedExpression() {
        assertThrows(ParserException.class,
                () -> BooleanExpression2DnfConverter.convertBooleanExpr2Dnf("(true() and boolean(//cat[@val=\"3\"])"));
    }
}
