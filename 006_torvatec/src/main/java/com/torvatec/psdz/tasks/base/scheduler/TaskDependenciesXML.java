package com.torvatec.psdz.tasks.base.scheduler;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.Task;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes the tasks of an execution with their dependencies and resources as XML text, for the
 * trace log.
 */
public class TaskDependenciesXML {

    public String write(List<Task> pTasks) {
        return write(pTasks, null);
    }

    public String write(List<Task> pTasks, TAL pTAL) {
        Map<Task, Integer> ids = new IdentityHashMap<>();
        for (Task each : pTasks) {
            ids.put(each, ids.size() + 1);
        }
        StringBuilder sb = new StringBuilder("<TaskDependencies");
        if (pTAL != null) {
            sb.append(" talLines=\"").append(pTAL.getTALLines().size()).append('"');
        }
        sb.append(">\n");
        for (Task each : pTasks) {
            sb.append("  <Task id=\"").append(ids.get(each)).append("\" class=\"").append(escape(each.getSimpleNameForLogging()))
                    .append("\" priority=\"").append(each.getExecutionPriority()).append('"');
            TALElement element = each.getAccordingTalElement();
            if (element != null && element.getIDReference() != null) {
                sb.append(" talElement=\"").append(escape(element.getIDReference())).append('"');
            }
            sb.append(">\n");
            for (Task dependency : each.getDependencies()) {
                Integer id = ids.get(dependency);
                sb.append("    <DependsOnTask id=\"").append(id == null ? "?" : id.toString()).append("\" class=\"")
                        .append(escape(dependency.getSimpleNameForLogging())).append("\"/>\n");
            }
            for (Resource resource : each.getResources()) {
                sb.append("    <DependsOnResource name=\"").append(escape(resource.getDescription())).append("\"/>\n");
            }
            sb.append("  </Task>\n");
        }
        return sb.append("</TaskDependencies>").toString();
    }

    private static String escape(String pText) {
        if (pText == null) {
            return "";
        }
        return pText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
