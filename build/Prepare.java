/*
 * Build step that Maven runs before compiling (java build/Prepare.java <project dir>):
 * unpacks the AARs that the dependency plugin copied to target/aars, rewrites their resources so that Debian's aapt
 * reads them, links them with src/main/res into the R classes and the resource apk that Robolectric loads, generates
 * the view bindings of src/main/res/layout, and copies src/main/java, less the files that left-out.txt names, to
 * target/app-src, which Maven compiles.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Runs as one pass over static state. main sets base and target first, and every other method
 * resolves its paths against them, so none of them works before main has run.
 */
public class Prepare {
    /**
     * aapt gets this platform resource apk through -I, so android: references resolve against it
     * without its resources being packaged into the output.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * link removes this package from the libraries' packages, so an AAR that declares it does not
     * put it on --extra-packages.
     */
    static final String APP_PACKAGE = "fenbenia.digital";
    /**
     * base is the project directory from the first argument, made absolute. target is its target
     * subdirectory.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // The first argument is required; running without it throws
        // ArrayIndexOutOfBoundsException.
        base = Path.of(args[0]).toAbsolutePath();
        target = base.resolve("target");
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        // list returns the AARs sorted, so packages, resDirs and the order of aapt's -S flags are
        // the same on every run.
        for (Path aar : list(target.resolve("aars/main"))) {
            // Classes go into target/classes. pkg is null when the manifest had no package
            // attribute.
            String pkg = unpack(aar, target.resolve("classes"), true);
            // This is the folder that writeResources fills, because each resource entry name
            // already starts with res/.
            Path res = target.resolve("aar-res").resolve(name(aar)).resolve("res");
            // Several AARs can share a package, so each package is kept once for --extra-packages.
            if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
            // The res folder exists only if some resource was written, either now or on an earlier
            // run that left the package marker.
            if (Files.isDirectory(res)) resDirs.add(res);
        }
        // Test AARs only add classes to target/test-classes. Their resources are neither unpacked
        // nor linked, and the returned package is ignored.
        for (Path aar : list(target.resolve("aars/test"))) unpack(aar, target.resolve("test-classes"), false);
        link(packages, resDirs);
        bindings();
        copySources();
    }

    /**
     * A missing directory yields an empty list, so a project without test AARs simply skips that
     * loop. Paths sort by their full string.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Only a trailing .aar is stripped, so core-1.9.0.aar becomes core-1.9.0.
     */
    static String name(Path aar) {
        return aar.getFileName().toString().replaceAll("\\.aar$", "");
    }

    /** Unpacks the classes of an AAR into classesDir and, with resources, its rewritten res/; returns its package. */
    static String unpack(Path aar, Path classesDir, boolean resources) throws IOException {
        // The package file is written only after classes and resources are out, so it marks a
        // finished unpack. While it exists, nothing is extracted again, including the classes.
        Path out = target.resolve("aar-res").resolve(name(aar));
        Path done = out.resolve("package");
        if (Files.exists(done)) {
            String cached = Files.readString(done).trim();
            // An empty marker stands for an AAR without a package, which gives null, the same
            // result as the first run.
            return cached.isEmpty() ? null : cached;
        }
        // TreeMap keeps entries sorted by name, so the writes and the macro collection in
        // writeResources run in a fixed order.
        Map<String, byte[]> res = new TreeMap<>();
        String pkg = "";
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                byte[] data = zip.getInputStream(e).readAllBytes();
                // classes.jar and every jar under libs/ are merged into one directory. A class
                // path that appears twice keeps the last jar's copy.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unzip(data, classesDir);
                } else if (n.equals("AndroidManifest.xml")) {
                    // The text is searched, not parsed, and the first package="..." found wins.
                    // For example, package="androidx.core" gives androidx.core.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(data, StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                } else if (resources && n.startsWith("res/")) {
                    res.put(n, data);
                }
            }
        }
        writeResources(res, out);
        // The folder is created even when the AAR has no resources, so the marker below can always
        // be written.
        Files.createDirectories(out);
        Files.writeString(done, pkg);
        return pkg.isEmpty() ? null : pkg;
    }

    static void unzip(byte[] jar, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // && binds tighter than ||, so this skips directories and META-INF entries, except
                // files ending in .kotlin_module, which are kept. For example,
                // META-INF/core.kotlin_module is written.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
                // Entry names are resolved under dir as they stand.
                Path p = dir.resolve(e.getName());
                Files.createDirectories(p.getParent());
                // Files.write replaces a file that an earlier jar already wrote.
                Files.write(p, in.readAllBytes());
            }
        }
    }

    /**
     * Matches -v, digits, then / or -. In res/values-v31/ the group is 31.
     */
    static final Pattern HIGH_QUALIFIER = Pattern.compile("-v(\\d+)(?:/|-)");

    /** Applies the rewrites that aapt 10 needs (BUILD-FACTS.md) and writes the resources under out. */
    static void writeResources(Map<String, byte[]> res, Path out) throws IOException {
        // The first pass gathers every <macro> from all values files into one map. When a name
        // repeats, the later file in sorted order wins.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
        for (Map.Entry<String, byte[]> e : res.entrySet()) {
            if (!e.getKey().startsWith("res/values")) continue;
            Matcher m = macro.matcher(new String(e.getValue(), StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Map.Entry<String, byte[]> e : res.entrySet()) {
            String n = e.getKey();
            // Only the directory part, up to and including the last '/', is checked.
            // res/layout-v30/a.xml tests res/layout-v30/, finds 30 and is skipped. res/values-v21/
            // is kept.
            Matcher q = HIGH_QUALIFIER.matcher(n.substring(0, n.lastIndexOf('/') + 1));
            if (q.find() && Integer.parseInt(q.group(1)) >= 30) continue;
            byte[] data = e.getValue();
            // Only .xml files are rewritten, with the values rules applied under res/values*.
            // Other files, such as images, are copied byte for byte.
            if (n.endsWith(".xml")) data = rewrite(new String(data, StandardCharsets.UTF_8), n.startsWith("res/values"), macros)
                    .getBytes(StandardCharsets.UTF_8);
            Path p = out.resolve(n);
            Files.createDirectories(p.getParent());
            Files.write(p, data);
        }
    }

    static String rewrite(String xml, boolean values, Map<String, String> macros) {
        // Comments are stripped first, so commented-out macros, ids or attrs are never matched by
        // the rewrites below.
        xml = xml.replaceAll("(?s)<!--.*?-->", "");
        // Each @macro/name reference is replaced by the macro's trimmed value in any XML file,
        // layouts and values alike.
        for (Map.Entry<String, String> m : macros.entrySet()) xml = xml.replace("@macro/" + m.getKey(), m.getValue());
        // The android:lStar attribute is removed from every element.
        xml = xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        // Outside values files, every @id/ reference becomes @+id/, so the id is declared where it
        // is used. @+id/ does not contain @id/, so it is never doubled.
        if (!values) return xml.replace("@id/", "@+id/");
        // Macro definitions are dropped once their uses have been substituted.
        xml = xml.replaceAll("<macro\\s+name=\"[^\"]+\"\\s*>[^<]*</macro>", "");
        // Both <id name="x"/> and an empty <id></id> become the equivalent <item type="id">.
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<item\\s+name=\"android:lStar\"[^>]*>[^<]*</item>", "");
        // A styleable's android:lStar entry becomes a local float attr named android_lStar instead
        // of being removed.
        xml = xml.replaceAll("<attr\\s+name=\"android:lStar\"[^>]*/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        // A dimen whose value ends in % becomes a fraction. For example, <dimen
        // name="a">50%</dimen> becomes <item type="dimen" format="fraction" name="a">50%</item>.
        xml = xml.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>",
                "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // The match is non-greedy and dot-all, so each declare-styleable block is handed to
        // styleable on its own.
        Matcher s = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (s.find()) s.appendReplacement(sb, Matcher.quoteReplacement(styleable(s.group())));
        s.appendTail(sb);
        return sb.toString();
    }

    /** Drops repeated attrs inside one styleable, and the format of redeclared android: attrs. */
    static String styleable(String block) {
        Set<String> seen = new HashSet<>();
        // Matches a self-closing attr, or an attr with enum or flag children up to the first
        // </attr>.
        Matcher a = Pattern.compile("(?s)<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(block);
        StringBuilder sb = new StringBuilder();
        while (a.find()) {
            String attr = a.group();
            // The first attr of a name is kept and any repeat is removed with its children. For
            // example, a second <attr name="color"> disappears.
            if (!seen.add(a.group(1))) attr = "";
            else if (a.group(1).startsWith("android:")) attr = attr.replaceAll("\\s+format=\"[^\"]*\"", "");
            a.appendReplacement(sb, Matcher.quoteReplacement(attr));
        }
        a.appendTail(sb);
        return sb.toString();
    }

    static void link(List<String> packages, List<Path> resDirs) throws Exception {
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        // -f overwrites, -m makes package directories under -J, and -F writes the resource apk.
        // --auto-add-overlay lets later -S folders add resources that the first one lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", r.toString(), "-F", target.resolve("resources.ap_").toString()));
        // The app's own res comes first when present, then the AAR folders in sorted order.
        if (Files.isDirectory(base.resolve("src/main/res"))) cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // This changes the caller's list.
        packages.remove(APP_PACKAGE);
        // Packages are joined with ':', for example androidx.core:androidx.appcompat. An R class
        // is generated for each of them.
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        // aapt's output goes to the build log. A non-zero exit throws, which main passes on, so
        // the build stops.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /** Writes a ViewBinding class per layout, as Android's build does: a field per view id, bind and inflate. */
    static void bindings() throws Exception {
        Path layouts = base.resolve("src/main/res/layout");
        // The output folder is created even when there are no layouts.
        Path out = target.resolve("generated-sources/bindings/fenbenia/digital/databinding");
        Files.createDirectories(out);
        if (!Files.isDirectory(layouts)) return;
        try (Stream<Path> s = Files.list(layouts)) {
            for (Path layout : s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList())) {
                // camel("activity_main", true) gives ActivityMain, so the class is
                // ActivityMainBinding.
                String file = layout.getFileName().toString().replace(".xml", "");
                String cls = camel(file, true) + "Binding";
                // The default factory is not namespace-aware, so getAttribute matches qualified
                // names such as android:id and tools:viewBindingIgnore literally.
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(layout.toFile()).getDocumentElement();
                if ("true".equals(root.getAttribute("tools:viewBindingIgnore"))) continue;
                Files.writeString(out.resolve(cls + ".java"), binding(file, cls, root));
            }
        }
    }

    static String binding(String layout, String cls, Element root) {
        // A merge layout has no root view of its own, so rootView is typed View and bound to the
        // parent.
        boolean merge = root.getTagName().equals("merge");
        String rootType = merge ? "android.view.View" : viewType(root);
        List<String[]> fields = new ArrayList<>();
        // Fields follow document order, depth-first.
        collect(root, fields);
        StringBuilder b = new StringBuilder("package fenbenia.digital.databinding;\n\n")
                .append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n")
                .append("import androidx.viewbinding.ViewBinding;\nimport fenbenia.digital.R;\n\n")
                .append("/** Generated by build/Prepare.java from res/layout/").append(layout).append(".xml. */\n")
                .append("public final class ").append(cls).append(" implements ViewBinding {\n")
                .append("    private final ").append(rootType).append(" rootView;\n");
        for (String[] f : fields) b.append("    public final ").append(f[1]).append(' ').append(f[0]).append(";\n");
        b.append("\n    private ").append(cls).append("(View rootView) {\n        this.rootView = (").append(rootType).append(") rootView;\n");
        for (String[] f : fields) {
            // An include gets its layout's binding through bind. For example, <include
            // android:id="@+id/header" layout="@layout/view_header"/> gives header =
            // ViewHeaderBinding.bind(rootView.findViewById(R.id.header)). Any other id is cast to
            // its view type.
            String find = "rootView.findViewById(R.id." + f[2] + ")";
            b.append("        this.").append(f[0]).append(" = ").append(f[1].endsWith("Binding") && f[3] != null
                    ? f[1] + ".bind(" + find + ")" : "(" + f[1] + ") " + find).append(";\n");
        }
        b.append("    }\n\n    @Override\n    public ").append(rootType).append(" getRoot() {\n        return rootView;\n    }\n\n");
        if (merge) {
            // A merge layout is inflated straight into parent, and parent becomes the bound root.
            b.append("    public static ").append(cls).append(" inflate(LayoutInflater inflater, ViewGroup parent) {\n")
                    .append("        inflater.inflate(R.layout.").append(layout).append(", parent);\n        return bind(parent);\n    }\n\n");
        } else {
            // The generated code inflates without attaching, then adds the root to parent only
            // when asked. The one-argument form passes a null parent.
            b.append("    public static ").append(cls).append(" inflate(LayoutInflater inflater) {\n        return inflate(inflater, null, false);\n    }\n\n")
                    .append("    public static ").append(cls).append(" inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n")
                    .append("        View root = inflater.inflate(R.layout.").append(layout).append(", parent, false);\n")
                    .append("        if (attachToParent) {\n            parent.addView(root);\n        }\n        return bind(root);\n    }\n\n");
        }
        b.append("    public static ").append(cls).append(" bind(View rootView) {\n        return new ").append(cls).append("(rootView);\n    }\n}\n");
        return b.toString();
    }

    /** Collects {field, type, id, included layout} for each element with an id. */
    static void collect(Element e, List<String[]> fields) {
        String id = e.getAttribute("android:id");
        // Only @+id/ and @id/ ids become fields, so a value such as @android:id/list is skipped.
        if (id.startsWith("@+id/") || id.startsWith("@id/")) {
            String name = id.substring(id.indexOf('/') + 1);
            boolean include = e.getTagName().equals("include");
            // For example, @layout/item_row gives the type ItemRowBinding.
            String type = include ? camel(e.getAttribute("layout").replace("@layout/", ""), true) + "Binding" : viewType(e);
            // When an id repeats, the first element in document order keeps the field. wallet_name
            // becomes the field walletName.
            if (fields.stream().noneMatch(f -> f[2].equals(name)))
                fields.add(new String[]{camel(name, false), type, name, include ? "include" : null});
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) collect((Element) n, fields);
    }

    static String viewType(Element e) {
        String tag = e.getTagName();
        // <view class="..."> takes its type from the class attribute.
        if (tag.equals("view") && !e.getAttribute("class").isEmpty()) return e.getAttribute("class");
        // A qualified tag such as androidx.recyclerview.widget.RecyclerView is used as it stands.
        if (tag.contains(".")) return tag;
        switch (tag) {
            case "View": case "ViewStub": case "SurfaceView": case "TextureView": case "ViewGroup": return "android.view." + tag;
            case "WebView": return "android.webkit.WebView";
            case "fragment": case "include": case "merge": case "view": return "android.view.View";
            // Any other bare tag is taken from android.widget, so TextView becomes
            // android.widget.TextView.
            default: return "android.widget." + tag;
        }
    }

    /**
     * Each underscore is dropped and uppercases the next character, and no other character
     * changes. For example, ("item_nft_row", false) gives itemNftRow. A trailing underscore simply
     * vanishes.
     */
    static String camel(String s, boolean upper) {
        StringBuilder b = new StringBuilder();
        boolean up = upper;
        for (char c : s.toCharArray()) {
            if (c == '_') { up = true; continue; }
            b.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return b.toString();
    }

    /** Copies src/main/java to target/app-src, less the files that left-out.txt names (one path a line, then its reason). */
    static void copySources() throws IOException {
        Set<String> left = new HashSet<>();
        // left-out.txt must exist. Blank lines and lines starting with # are ignored, and the
        // first token of a line is a path relative to the project directory.
        for (String line : Files.readAllLines(base.resolve("left-out.txt"))) {
            if (!line.isBlank() && !line.startsWith("#")) left.add(line.split("\\s+")[0]);
        }
        Path src = base.resolve("src/main/java"), out = target.resolve("app-src");
        // Deleting in reverse order removes children before their folders, because Files.delete
        // fails on a non-empty directory.
        if (Files.isDirectory(out)) try (Stream<Path> s = Files.walk(out)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The path is compared relative to the project directory, the form that
                // left-out.txt uses, such as src/main/java/a/B.kt.
                String rel = base.relativize(p).toString();
                if (left.contains(rel)) continue;
                Path to = out.resolve(src.relativize(p));
                Files.createDirectories(to.getParent());
                // Files.copy without options would fail on an existing file, but app-src was
                // emptied above.
                Files.copy(p, to);
            }
        }
    }
}
