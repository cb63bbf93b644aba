// Stand-in for the ODX checker program (com.caltelix.checker, not served by any registry).
package com.caltelix.checker;

import com.caltelix.odx.V201.OdxDataStorage;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import odx201.ODX;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The checker host: loads the rule classes (subclasses of {@link AbstractRule}) from the jars of a
 * rules folder, calls init with that folder, execute for each ODX document of a PDX container or
 * ODX file, then reset, and writes the collected messages to a result file.
 * <pre>
 * java -jar odxchecker.jar -version
 * java -jar odxchecker.jar -pdx FILE.pdx|-odx FILE.odx -rpath RULES_DIR -result RESULT.xml [-lang 0|1]
 * </pre>
 */
public final class OdxChecker {

    public static final String VERSION = "2.0.1-standin";

    private final List<AbstractRule> rules = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    private int rulesRun;

    public static void main(String[] args) throws Exception {
        Map<String, String> opts = new LinkedHashMap<>();
        for (int i = 0; i < args.length; i++) {
            opts.put(args[i], i + 1 < args.length && !args[i + 1].startsWith("-") ? args[++i] : "");
        }
        if (opts.containsKey("-version")) {
            System.out.println(VERSION);
            return;
        }
        String input = opts.containsKey("-pdx") ? opts.get("-pdx") : opts.get("-odx");
        if (input == null || !opts.containsKey("-rpath") || !opts.containsKey("-result")) {
            System.out.println("usage: -version | (-pdx FILE|-odx FILE) -rpath RULES_DIR -result RESULT_FILE [-lang 0|1]");
            System.exit(2);
        }
        File ruleDir = new File(opts.get("-rpath"));
        OdxChecker checker = new OdxChecker();
        checker.loadRules(ruleDir);
        System.out.println("Rules loaded: " + checker.rules.size());
        OdxDataStorage storage = OdxDataStorage.open(new File(input));
        List<Message> msgs = checker.check(ruleDir, storage, opts.containsKey("-lang") ? Integer.parseInt(opts.get("-lang")) : 0);
        checker.failures.forEach(System.out::println);
        System.out.println("Documents: " + storage.getAllOdx().length + ", messages: " + msgs.size());
        checker.writeResult(new File(opts.get("-result")), storage, msgs);
    }

    /** Loads the rule classes found in the jars of ruleDir. */
    public void loadRules(File ruleDir) throws Exception {
        File[] jars = ruleDir.listFiles((d, n) -> n.endsWith(".jar"));
        if (jars == null) {
            return;
        }
        URL[] urls = new URL[jars.length];
        for (int i = 0; i < jars.length; i++) {
            urls[i] = jars[i].toURI().toURL();
        }
        ClassLoader loader = new URLClassLoader(urls, OdxChecker.class.getClassLoader());
        List<String> names = new ArrayList<>();
        for (File jar : jars) {
            try (JarFile jf = new JarFile(jar)) {
                Enumeration<JarEntry> en = jf.entries();
                while (en.hasMoreElements()) {
                    String n = en.nextElement().getName();
                    if (n.endsWith(".class") && n.indexOf('$') < 0) {
                        names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        Collections.sort(names);
        addRules(loader, names);
    }

    /** Adds the named classes that are concrete rules. */
    public void addRules(ClassLoader loader, List<String> classNames) throws Exception {
        for (String n : classNames) {
            Class<?> c;
            try {
                c = Class.forName(n, false, loader);
            } catch (LinkageError | ClassNotFoundException e) {
                continue;
            }
            if (AbstractRule.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
                rules.add((AbstractRule) c.getDeclaredConstructor().newInstance());
            }
        }
    }

    public List<AbstractRule> getRules() {
        return rules;
    }

    /** The rules that failed to initialise or threw, with the reason. */
    public List<String> getFailures() {
        return failures;
    }

    /** init, execute over every document, reset; a rule whose init fails is left out. */
    public List<Message> check(File ruleDir, OdxDataStorage storage, int lang) {
        List<AbstractRule> active = new ArrayList<>();
        for (AbstractRule r : rules) {
            if (r.init(ruleDir)) {
                active.add(r);
            } else {
                failures.add("Rule " + r.getClass().getName() + " could not be initialised");
            }
        }
        rulesRun = active.size();
        List<Message> msgs = new ArrayList<>();
        for (ODX odx : storage.getAllOdx()) {
            String doc = storage.getFilename(odx);
            IF_MessageQueue mq = (rule, code, message, level, rt, obj) ->
                msgs.add(new Message(doc, rule, code, message, level, rt, pathOf(obj)));
            for (AbstractRule r : active) {
                try {
                    r.execute(odx, storage, mq, lang);
                } catch (RuntimeException e) {
                    failures.add("Rule " + r.getClass().getName() + " failed on " + doc + ": " + e);
                }
            }
        }
        for (AbstractRule r : active) {
            r.reset();
        }
        return msgs;
    }

    /** Element path of obj, e.g. /ODX/DIAG-LAYER-CONTAINER/BASE-VARIANTS/BASE-VARIANT[2]. */
    static String pathOf(XmlObject obj) {
        if (obj == null) {
            return "";
        }
        XmlCursor c = obj.newCursor();
        StringBuilder path = new StringBuilder();
        while (c.isStart() || c.isAttr()) {
            String name = c.getName().getLocalPart();
            String step = c.isAttr() ? "@" + name : name;
            if (c.isStart()) {
                int index = 1;
                XmlCursor s = c.newCursor();
                while (s.toPrevSibling()) {
                    if (s.getName().equals(c.getName())) {
                        index++;
                    }
                }
                s.dispose();
                step = index > 1 ? name + "[" + index + "]" : name;
            }
            path.insert(0, "/" + step);
            if (!c.toParent()) {
                break;
            }
        }
        c.dispose();
        return path.toString();
    }

    /**
     * Writes &lt;ResultReport&gt;&lt;ResultLists&gt;&lt;ResultList doc nrules&gt;&lt;Result rule code level relevance&gt;
     * &lt;msg/&gt;&lt;path/&gt; with one ResultList per document; level is "warning" (1) or "error".
     */
    public void writeResult(File result, OdxDataStorage storage, List<Message> msgs) throws Exception {
        Document d = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().newDocument();
        Element report = d.createElement("ResultReport");
        d.appendChild(report);
        Element lists = d.createElement("ResultLists");
        report.appendChild(lists);
        for (ODX odx : storage.getAllOdx()) {
            String doc = storage.getFilename(odx);
            Element list = d.createElement("ResultList");
            list.setAttribute("doc", doc);
            list.setAttribute("nrules", String.valueOf(rulesRun));
            lists.appendChild(list);
            for (Message m : msgs) {
                if (!doc.equals(m.getDoc())) {
                    continue;
                }
                Element r = d.createElement("Result");
                r.setAttribute("rule", m.getRule());
                r.setAttribute("code", m.getCode());
                r.setAttribute("level", m.getLevel() == 1 ? "warning" : "error");
                r.setAttribute("relevance", String.valueOf(m.getRTRelevance()));
                Element text = d.createElement("msg");
                text.setTextContent(m.getMessage());
                r.appendChild(text);
                Element path = d.createElement("path");
                path.setTextContent(m.getPath());
                r.appendChild(path);
                list.appendChild(r);
            }
        }
        if (result.getParentFile() != null) {
            result.getParentFile().mkdirs();
        }
        Transformer t = TransformerFactory.newDefaultInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(d), new StreamResult(result));
    }
}
