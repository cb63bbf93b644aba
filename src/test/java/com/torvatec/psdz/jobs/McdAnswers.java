package com.torvatec.psdz.jobs;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * MCD API objects named by the calls that reach them: getItemByName goes to that name, other calls
 * to "name.call". A call answers from its "name.call" entry, else with the next such object.
 */
public class McdAnswers {

    private final Map<String, Function<Object[], Object>> mAnswers = new HashMap<>();

    public void put(String pCall, Function<Object[], Object> pAnswer) {
        mAnswers.put(pCall, pAnswer);
    }

    @SuppressWarnings("unchecked")
    public <T> T mcd(Class<T> pType, String pName) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {pType},
                (proxy, method, args) -> {
                    String call = method.getName();
                    Class<?> type = method.getReturnType();
                    Function<Object[], Object> answer = mAnswers.get(pName + "." + call);
                    if (answer != null) {
                        return answer.apply(args);
                    }
                    switch (call) {
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        case "toString": return pName;
                        default: break;
                    }
                    if (type.isInterface()) {
                        return mcd(type, "getItemByName".equals(call) ? (String) args[0] : pName + "." + call);
                    }
                    Object none = type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : null;
                    return type == long.class ? (Object) 0L : none;
                });
    }
}
