// Build-time helper, run by exec-maven-plugin as a JDK single-file program (pure Java, no deps).
// 1) extracts classes.jar (+ libs/*.jar) of every unpacked AAR into a classes dir (support-library
//    names renamed to androidx, as jetifier would: material-dialogs 0.9.x was built against it);
// 2) copies the AARs' res/ and rewrites the few aapt2-only constructs that Debian's aapt (v1) rejects;
// 3) runs aapt once for app + libraries -> resources.ap_ + R.txt, then writes R.java for the app
//    package and for every library package (library R holds only the symbols of its own R.txt).
// The calculators library (com.tools.library) gets an R of its own with the app's ids (--extra-packages).
// Usage: java AarResources.java <aapt> <framework-res.apk> <manifest> <appRes> <mainAars> <testAars>
//                               <outDir> <genDir> <classes> <testClasses>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarResources {
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

  public static void main(String[] a) throws Exception {
    String aapt = a[0], fw = a[1];
    Path manifest = Paths.get(a[2]), appRes = Paths.get(a[3]);
    Path mainAars = Paths.get(a[4]), testAars = Paths.get(a[5]); // folders of .aar files (maven-dependency-plugin copy-dependencies)
    Path out = Paths.get(a[6]), gen = Paths.get(a[7]), classes = Paths.get(a[8]), testClasses = Paths.get(a[9]);
    Path exploded = out.resolve("exploded");
    deleteTree(exploded);
    List<Path> libs = explode(mainAars, exploded.resolve("main"), Set.of());
    for (Path d : libs) extractClasses(d, classes);
    Set<String> mainNames = libs.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
    for (Path d : explode(testAars, exploded.resolve("test"), mainNames)) extractClasses(d, testClasses); // test-only AARs
    mainAars = exploded.resolve("main");

    // framework resources known to aapt's -I (API 29)
    Set<String> fwNames = new HashSet<>();
    Matcher fm = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+):").matcher(run(List.of(aapt, "dump", "resources", fw), true));
    while (fm.find()) fwNames.add(fm.group(1));

    Path libRes = out.resolve("libres");
    deleteTree(libRes);
    Map<String, String> macros = new HashMap<>();
    List<String[]> withRes = new ArrayList<>(); // {dirName, package}
    for (Path d : libs) {
      Path res = d.resolve("res");
      if (!Files.isDirectory(res)) continue;
      try (Stream<Path> s = Files.list(res)) { if (!s.findAny().isPresent()) continue; }
      String pkg = attr(Files.readString(d.resolve("AndroidManifest.xml")), "package");
      withRes.add(new String[] {d.getFileName().toString(), pkg});
      try (Stream<Path> s = Files.walk(res)) {
        for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
          Matcher m = MACRO.matcher(Files.readString(f));
          while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
      }
    }
    Set<String> newerAttrs = new TreeSet<>();
    for (String[] lib : withRes) {
      Path src = mainAars.resolve(lib[0]).resolve("res"), dst = libRes.resolve(lib[0]);
      try (Stream<Path> s = Files.walk(src)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String qualDir = src.relativize(f).getName(0).toString();
          Matcher v = Pattern.compile("-v(\\d+)$").matcher(qualDir);
          if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue; // needs framework > API 29
          Path t = dst.resolve(src.relativize(f).toString());
          Files.createDirectories(t.getParent());
          if (f.toString().endsWith(".xml"))
            Files.writeString(t, normalize(Files.readString(f), qualDir.startsWith("values"), macros, fwNames, newerAttrs));
          else Files.copy(f, t);
        }
      }
    }
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "--extra-packages", "com.tools.library", "-I", fw, "-J", gen.toString(), "-F", out.resolve("resources.ap_").toString(),
        "--output-text-symbols", out.toString(), "-S", appRes.toString()));
    for (String[] lib : withRes) { cmd.add("-S"); cmd.add(libRes.resolve(lib[0]).toString()); }
    Path assets = appRes.resolveSibling("assets"); // src/main/assets go into the package too
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    if (!newerAttrs.isEmpty()) { // local stand-ins so that R.styleable.X_android_<attr> fields still exist
      Path c = libRes.resolve("_compat/values/compat_attrs.xml");
      Files.createDirectories(c.getParent());
      StringBuilder sb = new StringBuilder("<resources>\n");
      for (String n : newerAttrs) sb.append("  <attr name=\"android_").append(n).append("\" format=\"float|integer|reference|string|boolean|color|dimension|fraction\"/>\n");
      Files.writeString(c, sb.append("</resources>\n"));
      cmd.add("-S"); cmd.add(libRes.resolve("_compat").toString());
    }
    Files.createDirectories(gen);
    run(cmd, false);
    // library R classes: only their own symbols, with the ids of the merged table
    Map<String, String> merged = new LinkedHashMap<>();
    for (String line : Files.readAllLines(out.resolve("R.txt"))) {
      String[] p = line.split(" ", 4);
      if (p.length == 4) merged.put(p[1] + " " + p[2], line);
    }
    String appPkg = attr(Files.readString(manifest), "package");
    Set<String> done = new HashSet<>(Set.of(appPkg));
    for (String[] lib : withRes) {
      if (!done.add(lib[1])) continue;
      Path rtxt = mainAars.resolve(lib[0]).resolve("R.txt");
      if (!Files.exists(rtxt)) continue;
      writeR(lib[1], Files.readAllLines(rtxt), merged, gen);
    }
    System.out.println("[aar-resources] " + libs.size() + " AARs, " + withRes.size() + " with resources, "
        + macros.size() + " macros inlined, newer framework attrs stubbed: " + newerAttrs);
  }

  static String normalize(String s, boolean values, Map<String, String> macros, Set<String> fw, Set<String> newer) {
    // views of the support library in layouts -> androidx (as jetify does for classes)
    for (String[] r : SUPPORT) s = s.replace(r[0].replace('/', '.'), r[1].replace('/', '.'));
    // aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
    s = s.replaceAll("<id(\\s+name=\"[^\"]*\")\\s*/>", "<item type=\"id\"$1/>");
    // declare-styleable entries that re-declare a framework attr with a format
    s = replace(s, "<attr\\b([^>]*\\bname=\"android:[^\"]*\"[^>]*)>", m -> "<attr" + m.group(1).replaceAll("\\s+format=\"[^\"]*\"", "") + ">");
    // aapt2 <macro> definitions: drop them and inline @macro/ references
    s = MACRO.matcher(s).replaceAll("");
    for (int i = 0; i < 5 && s.contains("@macro/"); i++)
      s = replace(s, "@macro/([A-Za-z0-9_.]+)", m -> macros.get(m.group(1)));
    // fractions written as <dimen> (aapt2 accepts, aapt v1 does not)
    s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
    // framework attributes newer than API 29 (e.g. android:lStar)
    s = replace(s, "<attr\\s+name=\"android:(\\w+)\"\\s*/>", m -> fw.contains("attr/" + m.group(1)) ? m.group(0) : add(newer, m.group(1), "<attr name=\"android_" + m.group(1) + "\"/>"));
    s = replace(s, "\\s*<item\\s+name=\"android:(\\w+)\"\\s*>[^<]*</item>", m -> fw.contains("attr/" + m.group(1)) ? m.group(0) : add(newer, m.group(1), ""));
    if (!values) {
      s = s.replace("\"@id/", "\"@+id/"); // forward references to ids declared later in the same file
      s = replace(s, "\\s+android:(\\w+)=\"[^\"]*\"", m -> fw.contains("attr/" + m.group(1)) ? m.group(0) : add(newer, m.group(1), ""));
    }
    return s;
  }

  static String add(Set<String> set, String v, String r) { set.add(v); return r; }

  static String replace(String s, String re, java.util.function.Function<Matcher, String> f) {
    Matcher m = Pattern.compile(re).matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
    return m.appendTail(sb).toString();
  }

  static void writeR(String pkg, List<String> own, Map<String, String> merged, Path gen) throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String line : own) {
      String[] p = line.split(" ", 4);
      if (p.length < 4) continue;
      String m = merged.get(p[1] + " " + p[2]);
      if (m == null) continue; // e.g. resources only in dropped -v30+ dirs
      String[] q = m.split(" ", 4);
      String val = q[0].equals("int[]") ? "{ " + q[3].replaceAll("[{}]", "").trim() + " }" : q[3];
      types.computeIfAbsent(p[1], k -> new StringBuilder())
          .append("    public static final ").append(q[0]).append(' ').append(p[2]).append(" = ").append(val).append(";\n");
    }
    StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n/** Generated by AarResources. */\npublic final class R {\n");
    types.forEach((t, b) -> sb.append("  public static final class ").append(t).append(" {\n").append(b).append("  }\n"));
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb.append("}\n"));
  }

  static void extractClasses(Path aar, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
    if (Files.isDirectory(aar.resolve("libs"))) try (Stream<Path> s = Files.list(aar.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
    for (Path j : jars) {
      try (ZipInputStream z = new ZipInputStream(Files.newInputStream(j))) {
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
          String n = e.getName(); // keep META-INF/*.kotlin_module: kotlinc needs it to see top-level functions
          if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA|EC)")) continue;
          Path t = dest.resolve(e.getName()).normalize();
          if (!t.startsWith(dest)) continue;
          Files.createDirectories(t.getParent());
          if (n.endsWith(".class")) Files.write(t, jetify(z.readAllBytes())); // libraries built against the support library
          else Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  /** Support-library packages and classes -> their androidx successors (what jetifier does; in this order). */
  static final String[][] SUPPORT = {
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
    {"android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"},
    {"android/support/v7/widget/", "androidx/appcompat/widget/"},
    {"android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap"},
    {"android/support/v4/content/", "androidx/core/content/"}, // not v4/app, v4/os: androidx.core keeps classes there
    {"android/support/v4/graphics/", "androidx/core/graphics/"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/annotation/", "androidx/annotation/"}};

  /** A class file with the support library's names in its constant pool renamed after SUPPORT. */
  static byte[] jetify(byte[] b) throws IOException {
    if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) return b;
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream(b.length + 256);
    DataOutputStream o = new DataOutputStream(bytes);
    o.write(in.readNBytes(8)); // magic, minor, major
    int n = in.readUnsignedShort();
    o.writeShort(n);
    for (int i = 1; i < n; i++) {
      int tag = in.readUnsignedByte();
      o.writeByte(tag);
      switch (tag) {
        case 1 -> { String u = in.readUTF(); for (String[] r : SUPPORT) u = u.replace(r[0], r[1]); o.writeUTF(u); }
        case 5, 6 -> { o.write(in.readNBytes(8)); i++; } // long, double: two slots
        case 7, 8, 16, 19, 20 -> o.write(in.readNBytes(2));
        case 15 -> o.write(in.readNBytes(3));
        default -> o.write(in.readNBytes(4)); // int, float, refs, name-and-type, dynamic
      }
    }
    o.write(in.readAllBytes());
    return bytes.toByteArray();
  }

  /** Unzips every *.aar of dir into dest/<name>/ and returns those folders, sorted by name. */
  static List<Path> explode(Path dir, Path dest, Set<String> skip) throws IOException {
    List<Path> result = new ArrayList<>();
    if (!Files.isDirectory(dir)) return result;
    List<Path> aars;
    try (Stream<Path> s = Files.list(dir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      if (skip.contains(name)) continue;
      Path d = dest.resolve(name);
      unzip(Files.newInputStream(aar), d);
      result.add(d);
    }
    return result;
  }

  static void unzip(InputStream in, Path dest) throws IOException {
    try (ZipInputStream z = new ZipInputStream(in)) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory()) continue;
        Path t = dest.resolve(e.getName()).normalize();
        if (!t.startsWith(dest)) continue;
        Files.createDirectories(t.getParent());
        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static String attr(String xml, String name) {
    Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]+)\"").matcher(xml);
    if (!m.find()) throw new IllegalStateException("no " + name + " attribute");
    return m.group(1);
  }

  static String run(List<String> cmd, boolean capture) throws Exception {
    ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
    Process p = pb.start();
    String o = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) { System.err.println(o); throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd)); }
    if (!capture && !o.isBlank()) System.out.print(o);
    return o;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) { for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f); }
  }
}
