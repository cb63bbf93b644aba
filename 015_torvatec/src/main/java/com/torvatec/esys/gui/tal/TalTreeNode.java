package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.jaxb.tal.TBLFlashTA;
import com.torvatec.esys.domain.jaxb.tal.TCDDeployTA;
import com.torvatec.esys.domain.jaxb.tal.TFSCDeployTA;
import com.torvatec.esys.domain.jaxb.tal.TGatewayTableDeployTA;
import com.torvatec.esys.domain.jaxb.tal.THDDUpdateTA;
import com.torvatec.esys.domain.jaxb.tal.THWDeinstallTA;
import com.torvatec.esys.domain.jaxb.tal.THWInstallTA;
import com.torvatec.esys.domain.jaxb.tal.TIBADeployTA;
import com.torvatec.esys.domain.jaxb.tal.TIDBackupTA;
import com.torvatec.esys.domain.jaxb.tal.TIDDeleteTA;
import com.torvatec.esys.domain.jaxb.tal.TIDRestoreTA;
import com.torvatec.esys.domain.jaxb.tal.TSGBMIdentifier;
import com.torvatec.esys.domain.jaxb.tal.TSWDeleteTA;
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
 * every list entry its own node, and every simple value a property node (values read-only). The TAL
 * lines, their TA categories and the TAs of the categories that TalUtils creates and copies are
 * declared as child properties, so that the editor deletes, cuts, copies, pastes and inserts them.
 */
public class TalTreeNode extends DefaultValidatingTreeNode {

    private static final long serialVersionUID = 1L;

    private static final String JAXB_PACKAGE = "com.torvatec.esys.domain.jaxb";

    /** Category of a TAL line, type and property of its TAs. */
    private static final Object[][] CATEGORY_TAS = {
        {TTalLine.IdBackup.class, TIDBackupTA.class, "IdBackupTA"},
        {TTalLine.IdRestore.class, TIDRestoreTA.class, "IdRestoreTA"},
        {TTalLine.IdDelete.class, TIDDeleteTA.class, "IdDeleteTA"},
        {TTalLine.HwDeinstall.class, THWDeinstallTA.class, "HwDeinstallTA"},
        {TTalLine.HwInstall.class, THWInstallTA.class, "HwInstallTA"},
        {TTalLine.BlFlash.class, TBLFlashTA.class, "BlFlashTA"},
        {TTalLine.IBADeploy.class, TIBADeployTA.class, "IBADeployTA"},
        {TTalLine.HDDUpdate.class, THDDUpdateTA.class, "HDDUpdateTA"},
        {TTalLine.SwDeploy.class, TSWDeleteTA.class, "SwDeleteTA"},
        {TTalLine.SwDeploy.class, TSWDeployTA.class, "SwDeployTA"},
        {TTalLine.GatewayTableDeploy.class, TGatewayTableDeployTA.class, "GatewayTableDeployTA"},
        {TTalLine.CdDeploy.class, TCDDeployTA.class, "CdDeployTA"},
        {TTalLine.FscDeploy.class, TFSCDeployTA.class, "FscDeployTA"}};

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

    public DefaultValidatingTreeNode createTreeNodeTSWDeleteTA(TSWDeleteTA obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTIBADeployTA(TIBADeployTA obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTIDBackupTA(TIDBackupTA obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTIDRestoreTA(TIDRestoreTA obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTIDDeleteTA(TIDDeleteTA obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTFSCDeployTA(TFSCDeployTA obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxIdBackup(TTalLine.IdBackup obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxIdRestore(TTalLine.IdRestore obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxIdDelete(TTalLine.IdDelete obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxHwDeinstall(TTalLine.HwDeinstall obj,
            String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxHwInstall(TTalLine.HwInstall obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxBlFlash(TTalLine.BlFlash obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxIBADeploy(TTalLine.IBADeploy obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxHDDUpdate(TTalLine.HDDUpdate obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxSwDeploy(TTalLine.SwDeploy obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxGatewayTableDeploy(TTalLine.GatewayTableDeploy obj,
            String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxCdDeploy(TTalLine.CdDeploy obj, String propertyName) {
        return build(obj, propertyName);
    }

    public DefaultValidatingTreeNode createTreeNodeTTalLinexxFscDeploy(TTalLine.FscDeploy obj, String propertyName) {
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
        declareLists(node, obj);
    }

    /**
     * Declares the lists with the bounds of the TAL schema: the TAL lines of the TAL, at most one of
     * each category in a TAL line, the TAs of a category (at most one in a gateway table deploy).
     */
    private static void declareLists(TalTreeNode node, Object obj) {
        if (obj instanceof Tal) {
            node.addChildProperties(TTalLine.class, AccessUtils.listProperty("TalLine"), 0, NODES_MAX);
        }
        for (Object[] category : CATEGORY_TAS) {
            Class<?> type = (Class<?>) category[0];
            if (obj instanceof TTalLine) {
                node.addChildProperties(type, type.getSimpleName(), 0, 1);
            } else if (obj instanceof TTalLine.GatewayTableDeploy && type.isInstance(obj)) {
                node.addChildProperties((Class<?>) category[1], (String) category[2], 0, 1);
            } else if (type.isInstance(obj)) {
                node.addChildProperties((Class<?>) category[1], AccessUtils.listProperty((String) category[2]), 0,
                        NODES_MAX);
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
