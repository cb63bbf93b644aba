package com.torvatec.psdz.coding.coding3.ba;

import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.coding.coding2.data.CodingFunctionFwl;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.coding.common.util.BooleanExpression2DnfConverter;
import com.torvatec.psdz.coding.common.util.KeyExpressionHandler;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.apache.log4j.Logger;
import org.logicng.formulas.FType;
import org.logicng.formulas.Formula;
import org.logicng.formulas.Literal;
import org.logicng.io.parsers.ParserException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Checks nominal coding data against a decrypted CAF and an FP. For every function node exactly
 * one condParam must hold for the FP. The NCD must contain the holding condParam of that function
 * and none of its non-holding ones.
 */
public class ValidateNcdBA
{
    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * 0x80 is 128. isNonUniq compares the parsed category of a literal against it.
     */
    private static final int UNIQUE_CATEGORY_BORDER = 0x80;
    private static final String VALUE = "val";
    private static final String STANDARD_FP = "standardFP";
    private static final String ELEMENT_NAME_KEY_EXPRESSION = "keyExpression";
    private static final String ATTRIBUTE_NAME_MAIN_SERIES = "mainSeries";
    private static final String ATTRIBUTE_NAME_ID = "id";
    private static final String KEY_EXPRESSION_4_VALIDATE_NCD = "boolean\\(//cat\\[@val=\"256\"\\]\\[crit\\[@val=(.*?)\\]\\]\\)";
    private static final int CRIT_VAL_START_INDEX_KEY_EXP_4_VALIDATE_NCD = 36;
    private static final int CRIT_VAL_END_INDEX_KEY_EXP_4_VALIDATE_NCD = 3;
    private Map<String, String> mKeyExpressionsForCodingMainSeries;

    public ValidateNcdBA()
    {
    }

    /**
     * Prove if the calculated coding function results fit to condParameters contained within the nominal coding data.
     * @param pFwl nominal coding data
     * @param pCafDecrypted decrypted Configuration Data
     * @param pFunctionNodes the function nodes of the configuration data
     * @param pFp the vehicle configuration
     * @return true if the verification succeeded
     */
    public boolean verifyNcdAgainstCafAndFp(FWL pFwl, Document pCafDecrypted, List<Node> pFunctionNodes, FP pFp)
    {
        S_LOGGER.info("START: Verification whether the resolution of a CAF file with regard to the vehicle profile matches the transferred NCDs.");

        // generate key expressions only once
        mKeyExpressionsForCodingMainSeries = this.generateKeyExpressionsForCodingMainSeries(pCafDecrypted,
                pFp.getBaureihenverbund());

        S_LOGGER.debug("Iterate over all function nodes.");
        for (Node functionNode : pFunctionNodes)
        {
            S_LOGGER.debug("Iterate over all condition parameters of node [" + functionNode.getAttributes().getNamedItem("name") + "]");
            Element functionNodeElement = (Element) functionNode;
            String nameOfFunction = functionNodeElement.getAttribute("name");
            NodeList condParamListOfFunctionNode = functionNodeElement.getElementsByTagName("condParam");
            S_LOGGER.debug("Extract not default condParams form all condParams of the function.");
            List<Node> notDefaultCondList =
                    extractCondParameterList(condParamListOfFunctionNode, pFp.getBaureihenverbund(), false);
            // Not-default condParams take precedence. Default ones are checked only when no
            // not-default condParam holds for the FP.
            int numberOfEvaluatedConds = evaluateConditionsOfFunction(pFwl, nameOfFunction, notDefaultCondList, pFp);
            // if no not-default conds has been found, check (is)default parameter which are part of the ncd
            if (numberOfEvaluatedConds == 0)
            {
                S_LOGGER.debug("No not-default cond parameters found. Check (is)default condParams.");
                List<Node> isDefaultCondList =
                        extractCondParameterList(condParamListOfFunctionNode, pFp.getBaureihenverbund(), true);
                numberOfEvaluatedConds += evaluateConditionsOfFunction(pFwl, nameOfFunction, isDefaultCondList, pFp);
            }
            // Each function needs exactly one holding condParam. Zero or several abort the whole
            // verification.
            if (numberOfEvaluatedConds > 1)
            {
                S_LOGGER.warn("Found more than 1 cond parameter.");
                throw new PSdZStateException(PSdZErrorCodes.MORE_THAN_ONE_CONDITION_PARAMETER_IS_ACTIVE__,
                        nameOfFunction);
            }
            if (numberOfEvaluatedConds == 0)
            {
                S_LOGGER.warn("Neihter default nor not-default cond parameter found.");
                throw new PSdZStateException(PSdZErrorCodes.THERE_IS_NO_ACTIVE_CONDITION_PARAMETER, nameOfFunction);
            }
        }
        S_LOGGER.info(
                "END: Verification whether the resolution of a CAF file with regard to the vehicle profile matches the transferred NCDs.");
        // Failures are reported by exceptions, so this method never returns false.
        return true;
    }

    /**
     * Collects the key expressions of the configuration data which are assigned to the given series.
     * 
     * @param pCafDecrypted decrypted configuration data
     * @param pMainSeries series name
     * @return map of key expression id to key expression
     */
    private static Map<String, String> generateKeyExpressionsForCodingMainSeries(Document pCafDecrypted,
            String pMainSeries)
    {
        Map<String, String> keyExpressionsForCodingMainSeries = new HashMap<String, String>();
        // Without a series no key expressions are collected and the map stays empty.
        if (pMainSeries != null)
        {
            NodeList foundKeyExpressions = pCafDecrypted.getElementsByTagName(ELEMENT_NAME_KEY_EXPRESSION);
            for (int i = 0; i < foundKeyExpressions.getLength(); i++)
            {
                Element keyExpression = (Element) foundKeyExpressions.item(i);
                if (keyExpression.hasAttribute(ATTRIBUTE_NAME_MAIN_SERIES)
                        && keyExpression.getAttribute(ATTRIBUTE_NAME_MAIN_SERIES).equals(pMainSeries))
                {
                    // A later keyExpression with the same id replaces an earlier one.
                    keyExpressionsForCodingMainSeries.put(keyExpression.getAttribute(ATTRIBUTE_NAME_ID),
                            keyExpression.getTextContent());
                }
            }
        }
        return keyExpressionsForCodingMainSeries;
    }

    /**
     * Replaces references within an boolean expression to be evaluated through appropriate key expressions.
     * 
     * @param pXpathExpression XPath expression evaluating the condition
     * @param pKeyExpressionsMap key expressions by id
     * @return non referential XPath expression
     */
    private static String replaceKeyExpression(final String pXpathExpression,
            final Map<String, String> pKeyExpressionsMap)
    {
        return KeyExpressionHandler.replaceKeyExpression(pXpathExpression, pKeyExpressionsMap,
                KEY_EXPRESSION_4_VALIDATE_NCD, CRIT_VAL_START_INDEX_KEY_EXP_4_VALIDATE_NCD,
                CRIT_VAL_END_INDEX_KEY_EXP_4_VALIDATE_NCD);
    }

    /**
     * Evaluates condition parameter of one function.
     * 
     * @param pFwl
     * @param nameOfFunction
     * @param pCondList list with cond parameters of the same function
     * @param pFp
     * @return number of conditions fitting the FP
     */
    private int evaluateConditionsOfFunction(FWL pFwl, String nameOfFunction, List<Node> pCondList, FP pFp)
    {
        // Counts only holding condParams, and the caller rejects any count other than 1.
        int numberOfFoundConditions = 0;

        for (Node condParam : pCondList)
        {
            String condParamName = getPropertyOfCondParam(condParam, "paramName");
            String condParamValue = getPropertyOfCondParam(condParam, "value");

            // Both directions are checked: a holding condParam must appear in the NCD and a
            // non-holding one must not. Either mismatch throws at once, before the remaining
            // condParams are looked at.
            if (evaluateCondParam(condParam, pFp))
            {
                S_LOGGER.debug(
                        "CondParameter [Name=" + condParamName + ", Value=" + condParamValue + "] and fp fit together.");
                numberOfFoundConditions++;
                // this NCD is correct if the FWL contains exactly the same condParam. Otherwise this is NOT correct.
                if (!ncdObjectsWithSameAttributesExists(nameOfFunction, condParamName, condParamValue, pFwl))
                {
                    S_LOGGER.debug("The CondParameter [Name=" + condParamName + ", Value=" + condParamValue
                            + "] is NOT included in the NCDs. Throw Excpetion.");
                    throw new PSdZStateException(PSdZErrorCodes.PARAMETER__WITH_CODING_VALUE__NOT_IN_NCD,
                            condParamName, condParamValue);
                }
                S_LOGGER.debug("The CondParameter [Name=" + condParamName + ", Value=" + condParamValue
                        + "] is included in the NCDs. This is correct.");
            }
            else
            {
                S_LOGGER.debug("CondParameter [Name=" + condParamName + ", Value=" + condParamValue
                        + "] and fp doesn't fit together -> Check condParameter against ncd/fwl");
                // this NCD is correct if the FWL contains NOT exactly the same condParam. Otherwise this is NOT correct.
                if (ncdObjectsWithSameAttributesExists(nameOfFunction, condParamName, condParamValue, pFwl))
                {
                    S_LOGGER.debug("The CondParameter [Name=" + condParamName + ", Value=" + condParamValue
                            + "] is included in the NCDs. Throw Excpetion.");
                    throw new PSdZStateException(PSdZErrorCodes.PARAMETER__WITH_CODING_VALUE__NOT_SET_BUT_IN_NCD,
                            condParamName, condParamValue);
                }
                S_LOGGER.debug("The CondParameter [Name=" + condParamName + ", Value=" + condParamValue
                        + "] is NOT included in the NCDs. This is correct.");
            }
        }
        return numberOfFoundConditions;
    }

    /**
     * Returns the String value of a child element of pCondParam, specified by pProperty.
     */
    private static String getPropertyOfCondParam(Node pCondParam, String pProperty)
    {
        Element condParamElement = (Element) pCondParam;
        NodeList condParamChilds = condParamElement.getChildNodes();
        // Only direct children are searched and the first match wins. A missing property yields
        // the text "<notDefined>", which is then compared and logged like a real value.
        for (int i = 0; i < condParamChilds.getLength(); i++)
        {
            Node condParamChildElement = condParamChilds.item(i);
            if (pProperty.equals(condParamChildElement.getNodeName()))
            {
                return condParamChildElement.getTextContent();
            }
        }
        return "<notDefined>";
    }

    /**
     * Generate list with all cond parameter for the given {@link Node} which is assigned to the series of the vehicle
     * and which seem to be evaluated into not default. <br/>
     * 
     * @param pCondParamNode condParam
     * @param pMainSeries
     * @param pSelectDefault if true only default values are selected
     * @return list with all found cond parameter elements
     */
    private static List<Node> extractCondParamsOfFunction(Node pCondParamNode, String pMainSeries,
            boolean pSelectDefault)
    {

        List<Node> condParamsList = new ArrayList<Node>();
        Element condParamNodeElement = (Element) pCondParamNode;
        // getElementsByTagName searches the whole subtree, so nested bool elements are found too,
        // not only direct children.
        NodeList boolNodes = (condParamNodeElement).getElementsByTagName("bool");
        if (boolNodes.getLength() == 0)
        // No boolean expression in CAF file available
        {
            // Without bool the condParam is taken only in the default pass, so it never competes
            // with not-default condParams.
            if (pSelectDefault)
            {
                condParamsList.add(pCondParamNode);
                S_LOGGER.debug(
                        "Added node [" + extractParamName(pCondParamNode) + "] to List of CondParams. It has no boolean elements");
            }
        }
        S_LOGGER.info("START (extractCondParams): MainSeries (Baureihenverbund): [" + pMainSeries
            + "] and cond parameter name [" + condParamNodeElement.getElementsByTagName("paramName").item(0).getTextContent() + "]");
        for (int boolNodeCounter = 0; boolNodeCounter < boolNodes.getLength(); boolNodeCounter++)
        {
            Node boolNode = boolNodes.item(boolNodeCounter);
            S_LOGGER.debug("Check boolean with item number: [" + boolNodeCounter + "]");
            if (boolNode.getNodeType() == Node.ELEMENT_NODE)
            {
                Element boolNodeElement = (Element) boolNode;
                String boolMainSeries = boolNodeElement.getAttribute("mainSeries");
                String boolIsDefault = boolNodeElement.getAttribute("isDefault");

                // A condParam is added once per matching bool, so two matching bools for the
                // series make it appear twice and count twice later. An isDefault other than
                // "true", ignoring case, counts as not-default.
                if (pMainSeries != null && pMainSeries.equals(boolMainSeries)
                        && Boolean.parseBoolean(boolIsDefault) == pSelectDefault)
                {
                    condParamsList.add(pCondParamNode);
                    S_LOGGER.debug("Added node [" + extractParamName(pCondParamNode) + "] to List of CondParams");
                }
                else
                {
                    S_LOGGER.debug("Node not added.");
                }
            }
        }
        S_LOGGER.info("END (extractCondParams).");
        return condParamsList;
    }

    /**
     * Process the conditionparameter boolean value.coding key with an evaluation algorithm
     * <p>
     * Select only boolean expressions assigned to the right vehicle series <br/>
     * 
     * @param pCondParam CondParam boolean logic
     * @param pFp vehicle configuration
     * @return the evaluation result
     */
    private boolean evaluateCondParam(Node pCondParam, FP pFp)
    {
        S_LOGGER.info("START: Evaluate [" + getPropertyOfCondParam(pCondParam, "paramName") + "] against ["
                + pFp.getBaureihenverbund() + "]");
        String condParamBoolean = null;
        NodeList boolNodes = ((Element) pCondParam).getElementsByTagName("bool");
        if (boolNodes.getLength() == 0)
        // No boolean expression in CAF file -> value can be evaluated directly
        {
            // A condParam without bool always holds. evaluateConditionsOfFunction therefore
            // requires it to be present in the NCD.
            return true;
        }
        else
        {
            S_LOGGER.debug("Extract boolean to evaluate.");
            // Only the first bool for the FP's series is evaluated, whatever its isDefault flag.
            // Later bools for the same series are ignored.
            for (int boolNodeCounter = 0; boolNodeCounter < boolNodes.getLength(); boolNodeCounter++)
            {
                Node boolNode = boolNodes.item(boolNodeCounter);
                if (boolNode.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element boolNodeElement = (Element) boolNode;
                    String boolMainSeries = boolNodeElement.getAttribute("mainSeries");
                    if (pFp.getBaureihenverbund().equals(boolMainSeries))
                    {
                        S_LOGGER.debug("Found boolean [" + boolNodeElement.getTextContent() + "]");
                        condParamBoolean = boolNodeElement.getTextContent();
                        break;
                    }
                }
            }
        }

        // Handle key expressions used in the boolean expression
        if (condParamBoolean != null)
        {
            S_LOGGER.debug("START: Replacement with key expressions for boolean: [" + condParamBoolean + "] ");
            // Reads the map built at the start of verifyNcdAgainstCafAndFp.
            condParamBoolean = replaceKeyExpression(condParamBoolean, mKeyExpressionsForCodingMainSeries);
            S_LOGGER.debug(
                    "END:  Replacement with key expressions. Value to be evaluated is: [" + condParamBoolean + "]");
        }

        Formula condParamAsDnf;
        try
        {
            // Convert pCondParam in a DNF
            condParamAsDnf = BooleanExpression2DnfConverter.convertBooleanExpr2Dnf(condParamBoolean);
        }
        catch (ParserException e)
        {
            S_LOGGER.debug(e.toString());
            // A parse failure surfaces as PSdZArgumentException carrying the expression after
            // key-expression replacement.
            throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_PARSE_BOOLEAN_EXPRESSION__, condParamBoolean);
        }

        // Evaluate the DNF
        return evaluateCondParamAsDnf(pFp, condParamAsDnf);

    }

    /**
     * Evaluate single cond Parameter as Disjunctive Normal Form
     * Multiple Min-Terms are divided by OR operations. Each Min-Term may only contain AND operations.
     * <p>
     * A Min-Term itself can be reduced to a set of literals in correlation with an AND operation.<br/>
     * @param pFp
     * @param pCondParamAsDnf
     * @return the evaluation result
     */
    private boolean evaluateCondParamAsDnf(FP pFp, Formula pCondParamAsDnf)
    {
        // Anything that is not an OR at top level is evaluated as one min-term: an AND, a single
        // literal or a constant.
        if (pCondParamAsDnf.isAtomicFormula() || !FType.OR.equals(pCondParamAsDnf.type()))
        {
            boolean evaluationOfCondParam = evalMinTerm(pCondParamAsDnf, pFp);
            logEndEvaluationOfCondParam(evaluationOfCondParam);
            return evaluationOfCondParam;
        }
        else
        {
            S_LOGGER.debug("Formula has: [" + pCondParamAsDnf.numberOfOperands() + "] operands and is of type: ["
                    + pCondParamAsDnf.type() + "]");
            Iterator<Formula> dnfIterator = pCondParamAsDnf.iterator();
            int currentOperand = 1;
            // Returns on the first min-term that holds, and later ones are not evaluated.
            while (dnfIterator.hasNext())
            {
                S_LOGGER.debug("Evaluating operand: [" + currentOperand + "/" + pCondParamAsDnf.numberOfOperands() + "]");
                Formula minTerm = dnfIterator.next();
                if (evalMinTerm(minTerm, pFp))
                {
                    logEndEvaluationOfCondParam(true);
                    return true;
                }
                currentOperand += 1;
            }
            logEndEvaluationOfCondParam(false);
            return false;
        }
    }

    /**
     * Evaluates a min-term against the supplied {@link FP}.
     * 
     * @param pMinTerm min-term which will be evaluated
     * @param pFp vehicle configuration
     * @return a boolean with the evaluation results
     */
    private boolean evalMinTerm(Formula pMinTerm, FP pFp)
    {
        S_LOGGER.debug("START: Evaluation of minterm: " + pMinTerm.toString());
        if (FType.TRUE.equals(pMinTerm.type()))
        {
            S_LOGGER.debug("END: Evaluation of minterm: " + pMinTerm.toString()
                    + " Result: " + true);
            return true;
        }
        else if (FType.FALSE.equals(pMinTerm.type()))
        {
            S_LOGGER.debug("END: Evaluation of minterm: " + pMinTerm.toString()
                    + " Result: " + false + ", as minterm formula type is false");
            return false;
        }
        else
        {
            // literals() returns a set, so a literal repeated in the min-term is checked once.
            SortedSet<Literal> literals = pMinTerm.literals();
            List<Literal> positiveLiterals = new ArrayList<Literal>();
            List<Literal> negativeLiterals = new ArrayList<Literal>();
            for (Literal literal : literals)
            {
                // Literals without "KRI" in their name are skipped, so a min-term made only of
                // such literals evaluates to true.
                if (literal.name().contains("KRI"))
                {
                    if (literal.phase())
                    {
                        positiveLiterals.add(literal);
                    }
                    else
                    {
                        negativeLiterals.add(literal);
                    }
                }
                else
                {
                    S_LOGGER.trace("The Literal " + literal.name()
                            + " is not being validated as it is no category criteria pair and is therefore not included in the NCD object.");
                }
            }
            // Every positive literal must hold and no negative literal may hold. The first
            // violation returns false.
            for (Literal literal : positiveLiterals)
            {
                if (isNonUniq(literal))
                {
                    S_LOGGER.debug("Literal " + literal.toString() + " is non unique.");
                    if (!evalNonUniq(literal, pFp))
                    {
                        S_LOGGER.debug("END: Evaluation of minterm: " + pMinTerm.toString() + " Result: " + false
                                + ", as non unique positive literal: " + literal.toString() + " evaluated to false.");
                        return false;
                    }
                }
                else
                {
                    S_LOGGER.debug("Literal " + literal.toString() + " is unique.");
                    if (!evalUniq(literal, pFp))
                    {
                        S_LOGGER.debug("END: Evaluation of minterm: " + pMinTerm.toString() + " Result: " + false
                                + ", as unique positive literal: " + literal.toString() + " evaluated to false.");
                        return false;
                    }
                }
            }
            for (Literal literal : negativeLiterals)
            {
                if (isNonUniq(literal))
                {
                    S_LOGGER.debug("Literal " + literal.toString() + " is non unique.");
                    if (evalNonUniq(literal, pFp))
                    {
                        S_LOGGER.debug("END: Evaluation of minterm:" + pMinTerm.toString()
                                + " Result: " + false + ", as non unique negative literal: " + literal.toString()
                                + " evaluated to false.");
                        return false;
                    }
                }
                else
                {
                    S_LOGGER.debug("Literal " + literal.toString() + " is unique.");
                    if (evalUniq(literal, pFp))
                    {
                        S_LOGGER.debug("END: Evaluation of minterm: " + pMinTerm.toString() + " Result: " + false
                                + ", as unique negative literal: " + literal.toString() + " evaluated to false.");
                        return false;
                    }
                }
            }
            S_LOGGER.debug("END: Evaluation of minterm: " + pMinTerm.toString() + " Result: " + true);
            return true;
        }

    }

    /**
     * Evaluates whether the literal of a pair of unique category and criterium is included in the FP.
     * 
     * @param literal literal of a category criterium pair
     * @param fp the fp to be processed
     * @return true when the literal is included, false if not
     */
    private static boolean evalUniq(Literal literal, FP fp)
    {
        // Get CategoryNodesList from FP
        final NodeList categoryList = getCategoryNodesFromFp(fp);
        final String criterium = getCriteriumFromLiteral(literal);

        if (categoryList == null)
            return false;

        for (int i = 0; i < categoryList.getLength(); i++)
        {
            Node category = categoryList.item(i);
            NodeList criteriaList = category.getChildNodes();
            for (int j = 0; j < criteriaList.getLength(); j++)
            {
                Element criteriumFromCategory = (Element) criteriaList.item(j);
                // Criteria of every category are searched and the category of the literal is not
                // compared here, so the criterium value matches wherever it occurs in the FP.
                if (criterium.equals(criteriumFromCategory.getAttribute(VALUE)))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Convenience method for extracting the parameter name from a CondParam node.
     * 
     * @param pCondParamNode
     * @return String parameter name or <i>UNKNOWN</i> if name could not be resolved.
     */
    private static String extractParamName(Node pCondParamNode)
    {
        NodeList condParameterNamen = ((Element) pCondParamNode).getElementsByTagName("paramName");
        return (condParameterNamen.item(0) == null) ? "UNKNOWN" : condParameterNamen.item(0).getTextContent();
    }

    /**
     * Evaluates whether the literal of a pair of non unique category and criterium is included in the FP.
     * 
     * @param literal literal of a category criterium pair
     * @param fp the fp to be processed
     * @return true when the literal is included, false if not
     */
    private static boolean evalNonUniq(Literal literal, FP fp)
    {
        // Check if the category is contained in the FP.
        if (!categoryIsInFp(literal, fp))
        {
            return false;
        }
        // Get comparative Operator from the literal, for comparison against the fp
        final String comparativeOperator = getComparativeOperatorFromLiteralOfCriterium(literal);
        // Literal and FP criteria must parse as decimal ints, otherwise NumberFormatException is
        // thrown.
        final int criteriumFromLiteral = Integer.parseInt(getCriteriumFromLiteral(literal));

        // Get children of the FP with the same category

        NodeList criteriaNodes = getCriteriaNodesFromFpForGivenLiteral(literal, fp);

        // The list is non-null here because categoryIsInFp has already succeeded. The result is
        // true as soon as any criterium of the category satisfies the comparison, with the FP
        // value on the left: "<" against literal 5 holds for an FP value of 3.
        for (int i = 0; i < criteriaNodes.getLength(); i++)
        {
            Element critrumElement = (Element) criteriaNodes.item(i);
            final int criteriumFromFp = Integer.parseInt(critrumElement.getAttribute(VALUE));

            // evaluate whether the comparative operation (e.g. <, <=, =, >, >=) gives back a result
            switch (comparativeOperator)
            {
                case "=":
                    if (criteriumFromFp == criteriumFromLiteral)
                    {
                        return true;
                    }
                    break;
                case "<":
                    if (criteriumFromFp < criteriumFromLiteral)
                    {
                        return true;
                    }
                    break;
                case "<=":
                    if (criteriumFromFp <= criteriumFromLiteral)
                    {
                        return true;
                    }
                    break;
                case ">":
                    if (criteriumFromFp > criteriumFromLiteral)
                    {
                        return true;
                    }
                    break;
                case ">=":
                    if (criteriumFromFp >= criteriumFromLiteral)
                    {
                        return true;
                    }
                    break;
                // An unknown operator ends the search with false without trying further criteria.
                default:
                    S_LOGGER.warn(comparativeOperator
                        + " could not be interpreted as a Comparative Operator. NCD might be invalid");
                    return false;
            }
        }
        return false;
    }

    /**
     * Gets a NodeList of categories contained in the fp.
     * 
     * @param fp the fp which the list is to be gotten from
     * @return the NodeList containing the categories
     */
    private static NodeList getCategoryNodesFromFp(FP fp)
    {
        // Get Element from FP (which contains all information)
        final Element fpAsXml = fp.getAsXMLNode();
        // Get the FPData from the xml of FP
        final NodeList fpNodes = fpAsXml.getChildNodes();
        for (int i = 0; i < fpNodes.getLength(); i++)
        {
            // Get the Element which contains the categories
            if (fpNodes.item(i).getLocalName().equals(STANDARD_FP))
            {
                return fpNodes.item(i).getChildNodes();
            }
        }
        return null;
    }

    /**
     * Gets the criteria node in fp which have the given category which is provided by the literal
     * 
     * @param literal the literal which category is to be used
     * @return the NodeList of all criteria with the given category, or null if the category is not included in the FP
     */
    private static NodeList getCriteriaNodesFromFpForGivenLiteral(Literal literal, FP fp)
    {
        // Get category from Literal
        final String category = getCategoryFromLiteral(literal);
        // Get the element which contains the categories

        NodeList categoryNodes = getCategoryNodesFromFp(fp);

        if (categoryNodes == null)
            return null;

        for (int j = 0; j < categoryNodes.getLength(); j++)
        {
            final Node categoryNode = categoryNodes.item(j);
            Element categoryElement = (Element) categoryNode;
            // Get Attribute of child which is the value, not a child itself
            final String value = categoryElement.getAttribute(VALUE);
            // Category values are compared as text, so "80" and "080" do not match.
            if (value.equals(category))
            {
                // The first category with a matching val wins. When none matches the result is
                // null, which categoryIsInFp turns into false.
                return categoryNode.getChildNodes();
            }
        }
        return null;
    }

    /**
     * Evaluates whether a given literal is unique or non unique by comparing the giben category with one defined border
     * The given border is: 0x80
     * 
     * @param literal the literal to be evaluated
     * @return false only if the literal compares its category with "&lt;" against the border
     */
    private static boolean isNonUniq(Literal literal)
    {
        // Get the category from the Literal
        final String category = getCategoryFromLiteral(literal);
        final int categoryValue = Integer.parseInt(category);
        final String comparativeOperator = getComparativeOperatorFromLiteralOfCategory(literal);

        // If the category is below the Border, and only a smaller comparison is performed we will get a unique valid,
        // as the categories definition of uniqueness requires all categories below 0x80 to be unique
        if ("<".equals(comparativeOperator) && categoryValue == UNIQUE_CATEGORY_BORDER)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Proves whether the category represented by the literal is contained inside the given fp
     * 
     * @param literal the literal which contains the category to be searched for
     * @param fp the fp to be searched in
     * @return true if the category is included in the fp
     */
    private static boolean categoryIsInFp(Literal literal, FP fp)
    {
        // Get the criteria nodesFrom the fp which have the category included in the literal
        final NodeList criteriaNodes = getCriteriaNodesFromFpForGivenLiteral(literal, fp);
        // If the category is not contained in the FP, the NodeList is null
        if (criteriaNodes == null)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Gets the category from a literal
     * 
     * @param literal the literal with a category
     * @return a string with the category
     */
    private static String getCategoryFromLiteral(Literal literal)
    {
        // Delete everything but the category.
        String category = literal.toString();
        // The category is the text between the second and third underscore, so "p_<_128_<=_3"
        // gives "128". Anything toString puts before the first underscore is dropped, so negative
        // literals parse like positive ones.
        int next_underscore = category.indexOf('_');
        category = literal.toString().substring(next_underscore + 1);
        next_underscore = category.indexOf('_');
        category = category.substring(next_underscore + 1);
        next_underscore = category.indexOf('_');
        category = category.substring(0, next_underscore);
        return category;
    }

    /**
     * Gets the criterium from a literal
     * 
     * @param literal the literal with a criterium
     * @return a string with the criterium
     */
    private static String getCriteriumFromLiteral(Literal literal)
    {
        // Delete everything but the criterium
        String criterium = literal.toString();
        // The criterium is everything after the last underscore, so "p_<_128_<=_3" gives "3".
        int last_underscore = criterium.lastIndexOf('_');
        criterium = literal.toString().substring(last_underscore + 1);
        return criterium;
    }

    /**
     * Gets the comparative Operator from a literal
     * 
     * @param literal the literal with a comparative operator
     * @return a string with the comparative operator
     */
    private static String getComparativeOperatorFromLiteralOfCategory(Literal literal)
    {
        // Delete everything but the comparative Operator.
        String comparativeOperator = literal.toString();
        // The category operator is the text between the first and second underscore, so
        // "p_<_128_<=_3" gives "<".
        int next_underscore = comparativeOperator.indexOf('_');
        comparativeOperator = literal.toString().substring(next_underscore + 1);
        next_underscore = comparativeOperator.indexOf('_');
        comparativeOperator = comparativeOperator.substring(0, next_underscore);
        return comparativeOperator;
    }

    /**
     * Gets the comparative Operator from a literal
     * 
     * @param literal the literal with a comparative operator
     * @return a string with the comparative operator
     */
    private static String getComparativeOperatorFromLiteralOfCriterium(Literal literal)
    {
        // Delete everything but the comparative Operator.
        String comparativeOperator = literal.toString();
        int last_underscore = comparativeOperator.lastIndexOf('_');
        // The criterium operator is the text between the last two underscores. One extra character
        // before the last underscore is cut so that lastIndexOf skips it, so the operator needs at
        // least one character. For "p_<_128_<=_3" the last underscore is at index 10, the search
        // runs over "p_<_128_<" and finds index 7, giving "<=".
        int secont_to_last_underscore = comparativeOperator.substring(0, last_underscore - 1).lastIndexOf('_');
        comparativeOperator = comparativeOperator.substring(secont_to_last_underscore + 1, last_underscore);
        return comparativeOperator;
    }

    private static List<Node> extractCondParameterList(NodeList pCondParamListOfFunctionNode, String pBaureihenverbung,
            boolean pSelectDefault)
    {
        List<Node> condParamListResult = new ArrayList<Node>();
        for (int i = 0; i < pCondParamListOfFunctionNode.getLength(); i++)
        {
            Node condParamOfFunction = pCondParamListOfFunctionNode.item(i);
            condParamListResult
                    .addAll(extractCondParamsOfFunction(condParamOfFunction, pBaureihenverbung, pSelectDefault));
        }
        return condParamListResult;
    }

    /**
     * Search in nominal coding data for a coding factor for the specified parameter name and value.
     * 
     * @param pNameOfFunction parameterName
     * @param pCondParamName codingValueName
     * @param pCondParamValue codingValue
     * @param pFwl nominal coding data
     * @return true if nominal coding data contains at least one matching element.
     */
    private boolean ncdObjectsWithSameAttributesExists(String pNameOfFunction, String pCondParamName,
            String pCondParamValue, FWL pFwl)
    {
        S_LOGGER.debug("START (ncdObjectsWithSameAttributesExists). Check function [" + pNameOfFunction + "]");
        for (CodingFunctionFwl codingFunctionOfFwl : pFwl.getFunctions())
        {
            // A match needs the same function name, the condParam name as function value, and the
            // same coding value ignoring whitespace, so "01 A2" equals "01A2". A null coding value
            // on either side never matches.
            if (codingFunctionOfFwl.getName().equals(pNameOfFunction)
                    && codingFunctionOfFwl.getFunctionValue().equals(pCondParamName)
                    // ignore whitespaces within the coding value (whitespaces can appear within the coding value)
                    && codingFunctionOfFwl.getCodingValue() != null
                    && pCondParamValue != null
                    && codingFunctionOfFwl.getCodingValue().replaceAll("\\s", "").equals(pCondParamValue.replaceAll("\\s", "")))

            {
                S_LOGGER.debug("END (ncdObjectsWithSameAttributesExists): The CondParam is included in the NCDs.");
                return true;
            }
        }
        S_LOGGER.debug("END (ncdObjectsWithSameAttributesExists): The CondParam is NOT included in the NCDs.");
        return false;
    }

    private static void logEndEvaluationOfCondParam(boolean pResult)
    {
        String result = pResult ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
        S_LOGGER.info("END: Evaluate cond parameter against FP -> result is " + result);
    }
}
