/*
 * Holds the data for logging one intercepted method call: the AspectJ MethodSignature and an
 * ordered list of name/value parameters. The string builders turn these into a readable signature,
 * a class name and a parameter list. The signature must be set first, because getClassInfo,
 * getFunctionName and buildFunctionSignature dereference it without a null check.
 */
package com.torvatec.psdz.api.impl.api.internal.logging;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.reflect.MethodSignature;

public class BaseLog {

    private static final String PARAMETERS_SEPARATOR_COMMA = ",";

    protected static final String PARAMETERS_SEPARATOR_EMPTY_SPACE = " ";

    protected static final String SEPARATOR_API = "API: ";

    protected static final String LOG_STRING_STARTED = "started";

    protected static final String LOG_STRING_FINISHED = "finished";

    private MethodSignature signature;

    private List<Parameter> parameters = new ArrayList<>();

    public MethodSignature getSignature() {
        return signature;
    }

    public void setSignature(MethodSignature signature) {
        this.signature = signature;
    }

    /**
     * @return the arguments
     */
    public List<Parameter> getParameters() {
        // Returns the live list, not a copy, so changes the caller makes show up in later log
        // strings.
        return parameters;
    }

    public void addParameter(Parameter pParameter) {
        parameters.add(pParameter);
    }

    public void addParameter(String pName, Object pValue) {
        parameters.add(new Parameter(pName, pValue));
    }

    /**
     * @param parameters the arguments to set
     */
    public void setParameters(List<Parameter> parameters) {
        // Replaces the list reference; passing null makes later addParameter and
        // buildParametersString calls fail.
        this.parameters = parameters;
    }

    /**
     * @return the name of the declaring type
     */
    public String getClassInfo() {
        // Class.toString prefixes "class ", so for a class x.y.Z this yields "x.y.Z"; an interface
        // keeps its "interface " prefix because only "class " is removed.
        String className = getSignature().getDeclaringType().toString().replace("class ", "");
        return className;
    }

    /**
     * @return the functionName
     */
    public String getFunctionName() {
        return getSignature().getMethod().getName();
    }

    /**
     * @return function name and parameters
     */
    public String buildFunctionSignature() {

        final StringBuffer functionsSignaturStringBuffer = new StringBuffer();
        functionsSignaturStringBuffer.append(getFunctionName() + "(");

        String[] argNames = signature.getParameterNames();
        Class[] parameterTypes = signature.getMethod().getParameterTypes();

        // argNames and parameterTypes should have the same length
        if (argNames.length == parameterTypes.length) {
            for (int i = 0, length = argNames.length; i < length; i++) {
                functionsSignaturStringBuffer.append(parameterTypes[i].getSimpleName());
                functionsSignaturStringBuffer.append(" " + argNames[i]);
                // if the parameter is in between, then add a comma
                if (i != argNames.length - 1) {
                    functionsSignaturStringBuffer.append(PARAMETERS_SEPARATOR_COMMA);
                }
            }
        }

        functionsSignaturStringBuffer.append(")");

        return functionsSignaturStringBuffer.toString();
    }

    /**
     * @return the parameters as comma separated string, e.g. name=[value]
     */
    String buildParametersString() {
        StringBuffer paramtersLogString = new StringBuffer();

        List<Parameter> paramtersList = getParameters();
        for (int listIndex = 0, length = paramtersList.size(); listIndex < length; listIndex++) {
            Parameter parameter = paramtersList.get(listIndex);
            // Each Parameter renders as name=[value] plus a trailing space, so the two entries a=1
            // and b="x" give "a=[1] , b=[x] ", and an empty list gives "".
            paramtersLogString.append(parameter.toString());
            // if the parameter is in between, then add a comma
            if (listIndex != paramtersList.size() - 1) {
                paramtersLogString.append(PARAMETERS_SEPARATOR_COMMA);
                paramtersLogString.append(PARAMETERS_SEPARATOR_EMPTY_SPACE);
            }
        }

        return paramtersLogString.toString();
    }

    static class Parameter {
        private String mParameterName;

        private Object mValue;

        Parameter(String pName, Object pValue) {
            mParameterName = pName;
            mValue = pValue;
        }

        @Override
        public String toString() {
            // A null value prints as [null]. The trailing space is kept even on the last
            // parameter.
            return mParameterName + "=[" + mValue + "] ";
        }
    }

}
