package com.torvatec.psdz.pdx.repository.sequence;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One dependency of a sequence file: the TAL lines of its master ECUs must run before those of its slave ECUs,
 * when its rule (an XPath over the target SVT) holds. In the file:
 * {@code <dependency><master baseVariant="BDC_01" diagAddress="16" taCategory="cdDeploy"/><slave .../><rule>..</rule></dependency>};
 * diagAddress is decimal, and taCategory may name a taCategoryGroup.
 */
public class DependencyParameters {
    private static final String MASTER = "master";
    private static final String SLAVE = "slave";

    private final String mRuleExpression;
    private final List<TALLinesFilterParameters> mMasterLinesFilters;
    private final List<TALLinesFilterParameters> mSlaveLinesFilters;

    public DependencyParameters(Element pDependency, String pRuleExpression) {
        this(pDependency, Collections.<String, List<TACategories>>emptyMap(), pRuleExpression);
    }

    public DependencyParameters(Element pDependency, Map<String, List<TACategories>> pTaCategoryGroups,
            String pRuleExpression) {
        mRuleExpression = pRuleExpression;
        mMasterLinesFilters = parse(pDependency, MASTER, pTaCategoryGroups);
        mSlaveLinesFilters = parse(pDependency, SLAVE, pTaCategoryGroups);
    }

    private static List<TALLinesFilterParameters> parse(Element pDependency, String pTag,
            Map<String, List<TACategories>> pTaCategoryGroups) {
        List<TALLinesFilterParameters> result = new ArrayList<>();
        NodeList nodes = pDependency.getElementsByTagName(pTag);
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            ECUIdentifier ecu = new ECUIdentifier(new DiagAddress(Integer.parseInt(e.getAttribute("diagAddress").trim())),
                    e.getAttribute("baseVariant"));
            String category = e.getAttribute("taCategory");
            List<TACategories> group = pTaCategoryGroups.get(category);
            if (group != null) {
                for (TACategories c : group) {
                    result.add(new TALLinesFilterParameters(ecu, c));
                }
            } else {
                result.add(new TALLinesFilterParameters(ecu, TACategories.parse(category)));
            }
        }
        return result;
    }

    public String getRuleExpression() {
        return mRuleExpression;
    }

    public List<TALLinesFilterParameters> getMasterLinesFilters() {
        return mMasterLinesFilters;
    }

    public List<TALLinesFilterParameters> getSlaveLinesFilters() {
        return mSlaveLinesFilters;
    }
}
