package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.jaxb.tal.TBLFlashTA;
import com.torvatec.esys.domain.jaxb.tal.TCDDeployTA;
import com.torvatec.esys.domain.jaxb.tal.TGatewayTableDeployTA;
import com.torvatec.esys.domain.jaxb.tal.THDDUpdateTA;
import com.torvatec.esys.domain.jaxb.tal.THWDeinstallTA;
import com.torvatec.esys.domain.jaxb.tal.THWInstallTA;
import com.torvatec.esys.domain.jaxb.tal.TSGBMIdentifier;
import com.torvatec.esys.domain.jaxb.tal.TSWDeployTA;
import com.torvatec.esys.domain.jaxb.tal.TTalLine;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Tree node of a TAL. The tree follows the JAXB model: every bound object becomes a folder node,
 * every list entry its own node, and every simple value a property node (values read-only).
 */
public class TalTreeNode extends DefaultValidatingTreeNode {

    private static final long serialVersionUID = 1L;

    private static final String JAXB_PACKAGE = "com.torvatec.esys.domain.jaxb";

    private TalTreeNode(Object userObject, String propertyName) {
        super(userObject, propertyName);
    }

    @Override
    protected DefaultValidatingTreeNode newTreeNode(Object userObject, String name) {
        return new TalTreeNode(userObject, name);
    }

    public static DefaultValidatingTreeNode createRootTreeNode(Object userObj, AbstractController controller) {
        EsysPreconditions.nonNull(userObj instanceof Tal ? userObj : null,
                "User object of tree node \"" + Tal.class + "\" must not be null!");
        TalTreeNode node = new TalTreeNode(userObj, null);
        if (controller instanceof AbstractTreeController) {
            node.setController((AbstractTreeController) controller);
        }
        node.addChildren(node, userObj);
        node.finishCreationOfRootTreeNode();
        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTSGBMIdentifier(TSGBMIdentifier obj, String propertyName,
            boolean editable) {
        DefaultValidatingTreeNode node = build(obj, propertyName);
        node.setEditable(editable);
        return node;
    }

    public DefaultValidatingTreeNode createTreeNodeTSGBMIdentifier(TSGBMIdentifier obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLine(TTalLine obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTBLFlashTA(TBLFlashTA obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTSWDeployTA(TSWDeployTA obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTCDDeployTA(TCDDeployTA obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTHDDUpdateTA(THDDUpdateTA obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTHWInstallTA(THWInstallTA obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTHWDeinstallTA(THWDeinstallTA obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTGatewayTableDeployTA(TGatewayTableDeployTA obj,
            String propertyName) {
        return build(obj, propertyName);
    }

    private DefaultValidatingTreeNode build(Object obj, String propertyName) {
        TalTreeNode node = new TalTreeNode(obj, propertyName);
        addChildren(node, obj);
        return node;
    }

    /**
     * Adds one child per non-null property of obj, in declaration order (super classes first).
     */
    private void addChildren(TalTreeNode node, Object obj) {
        for (Method m : getters(obj.getClass())) {
            String prop = m.getName().substring(m.getName().startsWith("is") ? 2 : 3);
            Object value;
            try {
                value = m.invoke(obj);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    if (isBound(item)) {
                        node.add(build(item, AccessUtils.listProperty(prop)));
                    }
                }
            } else if (isBound(value)) {
                node.add(build(value, prop));
            } else if (value != null) {
                node.add(createPropertyTreeNode(obj, prop, null, false));
            }
        }
    }

    private static List<Method> getters(Class<?> type) {
        List<Method> result = new ArrayList<>();
        if (type.getSuperclass() != null && type.getSuperclass() != Object.class) {
            result.addAll(getters(type.getSuperclass()));
        }
        for (Method m : type.getDeclaredMethods()) {
            String n = m.getName();
            if (Modifier.isPublic(m.getModifiers()) && !Modifier.isStatic(m.getModifiers())
                    && m.getParameterCount() == 0 && (n.startsWith("get") || n.startsWith("is"))) {
                result.add(m);
            }
        }
        return result;
    }

    private static boolean isBound(Object value) {
        return value != null && !(value instanceof Enum) && value.getClass().getName().startsWith(JAXB_PACKAGE);
    }

    @Override
    public String toString() {
        if (isRoot()) {
            return "TAL";
        }
        return super.toString();
    }
}
