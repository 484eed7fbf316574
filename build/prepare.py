#!/usr/bin/env python3
"""Runs in Maven's generate-sources phase, after the AARs are copied to target/aar/{main,test}.

1. Unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
   target/test-classes), its res/ and assets/ under target/aapt.
2. Rewrites the AARs' resources (written for aapt2) so that Debian's aapt 1 reads them.
3. Runs aapt over the app's res, assets and manifest plus every AAR's res: the resource apk
   that Robolectric reads, and R.txt.
4. Writes R classes from R.txt: all fields for the app's own packages, each library's own names.
5. Stages src/main/java, less the files named in build/kept-out.txt, into target/staged/java.
6. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
AAPT_DIR = os.path.join(T, "aapt")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["com.obvibex.photoservice", "com.obvibex.libs.core",
                "com.obvibex.photoservice.commonresources", "com.obvibex.photoservices.roomforproducts"]
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
APP_ASSETS = os.path.join(ROOT, "src/main/assets")
ANDROID_NS = "http://schemas.android.com/apk/res/android"
# android: attributes that API 29's framework lacks: renamed to a local attr in styleables, uses dropped.
NEWER_ANDROID_ATTRS = None


def sh(*cmd, **kw):
    return subprocess.run(cmd, check=True, **kw)


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", out))


def unpack_aars():
    main = sorted(glob.glob(os.path.join(T, "aar/main/*.aar")))
    main_names = {os.path.basename(a) for a in main}
    test = [a for a in sorted(glob.glob(os.path.join(T, "aar/test/*.aar"))) if os.path.basename(a) not in main_names]
    stamp = os.path.join(AAPT_DIR, "aars.stamp")
    key = hashlib.sha1("\n".join(main + test).encode()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(os.path.join(T, "classes")):
        return
    shutil.rmtree(os.path.join(AAPT_DIR, "lib"), ignore_errors=True)
    for group, dest in ((main, "classes"), (test, "test-classes")):
        for aar in group:
            name = os.path.basename(aar)[:-4]
            libdir = os.path.join(AAPT_DIR, "lib", name)
            with zipfile.ZipFile(aar) as z:
                jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
                for j in jars:
                    tmp = os.path.join(AAPT_DIR, "jar.tmp")
                    os.makedirs(AAPT_DIR, exist_ok=True)
                    with open(tmp, "wb") as f:
                        f.write(z.read(j))
                    with zipfile.ZipFile(tmp) as cj:
                        for n in cj.namelist():
                            if n.endswith("/") or n == "META-INF/MANIFEST.MF":
                                continue
                            p = os.path.join(T, dest, n)
                            os.makedirs(os.path.dirname(p), exist_ok=True)
                            with open(p, "wb") as f:
                                f.write(cj.read(n))
                    os.remove(tmp)
                if group is test:
                    continue
                for n in z.namelist():
                    if n.endswith("/"):
                        continue
                    if n.startswith("res/") or n.startswith("assets/") or n in ("R.txt", "AndroidManifest.xml"):
                        p = os.path.join(libdir, n)
                        os.makedirs(os.path.dirname(p), exist_ok=True)
                        with open(p, "wb") as f:
                            f.write(z.read(n))
    with open(stamp, "w") as f:
        f.write(key)


def lib_dirs():
    return sorted(glob.glob(os.path.join(AAPT_DIR, "lib", "*")))


def lib_package(libdir):
    m = os.path.join(libdir, "AndroidManifest.xml")
    if not os.path.exists(m):
        return None
    found = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
    return found.group(1) if found else None


def rewrite_lib_res(known_attrs):
    """Copies each AAR's res to target/aapt/res/<lib> with the rewrites aapt 1 needs."""
    out_root = os.path.join(AAPT_DIR, "res")
    shutil.rmtree(out_root, ignore_errors=True)
    used_ids, declared_ids, macros, local_attrs, top_attrs = set(), set(), {}, set(), set()
    dirs = []
    # First pass: macros (inlined below).
    for lib in lib_dirs():
        for v in glob.glob(os.path.join(lib, "res/values*/*.xml")):
            for name, body in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(v, encoding="utf-8").read()):
                macros[name] = body.strip()
    for lib in lib_dirs():
        res = os.path.join(lib, "res")
        if not os.path.isdir(res):
            continue
        dest = os.path.join(out_root, os.path.basename(lib))
        for folder in sorted(os.listdir(res)):
            q = re.search(r"-v(\d+)(?:-|$)", folder)
            if q and int(q.group(1)) >= 30:
                continue
            for fn in os.listdir(os.path.join(res, folder)):
                src = os.path.join(res, folder, fn)
                dst = os.path.join(dest, folder, fn)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if not fn.endswith(".xml"):
                    shutil.copyfile(src, dst)
                    continue
                text = open(src, encoding="utf-8").read()
                text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                if folder.startswith("values"):
                    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>',
                                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

                    def styleable(m):
                        def tag(a):
                            t = a.group(0)
                            name = re.search(r'name="([^"]+)"', t).group(1)
                            if not name.startswith("android:"):
                                return t
                            t = re.sub(r'\s+format="[^"]*"', "", t)
                            if name[8:] in known_attrs:
                                return t
                            local_attrs.add(name[8:])
                            return t.replace(name, name[8:])
                        body = re.sub(r"<attr\b[^>]*>", tag, m.group(0))
                        seen = set()

                        def once(a):
                            n = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                            if n in seen:
                                return ""
                            seen.add(n)
                            return a.group(0)
                        return re.sub(r"<attr\b[^>]*/>", once, body)
                    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
                    declared_ids.update(re.findall(r'<item type="id" name="([^"]+)"', text))
                    top_attrs.update(re.findall(r'<attr\b[^>]*\bname="(\w+)"[^>]*\bformat=', text))
                    top_attrs.update(re.findall(r'<attr\b[^>]*\bformat="[^"]*"[^>]*\bname="(\w+)"', text))
                # android: attributes API 29 lacks: drop their uses.
                def attr_use(m):
                    return m.group(0) if m.group(2) in known_attrs else ""
                text = re.sub(r'(\s+android:(\w+)="[^"]*")', lambda m: attr_use(m), text)
                text = re.sub(r'(<item name="android:(\w+)">[^<]*</item>)', lambda m: attr_use(m), text)
                used_ids.update(re.findall(r'"@id/([\w.]+)"', text))
                with open(dst, "w", encoding="utf-8") as f:
                    f.write(text)
        dirs.append(dest)
    gen = os.path.join(out_root, "zz-generated", "values")
    os.makedirs(gen, exist_ok=True)
    with open(os.path.join(gen, "generated.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        for i in sorted(used_ids - declared_ids):
            f.write('  <item type="id" name="%s"/>\n' % i)
        for a in sorted(local_attrs - top_attrs):
            f.write('  <attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' % a)
        f.write("</resources>\n")
    dirs.append(os.path.dirname(gen))
    return dirs


def app_res_for_aapt():
    """aapt 1 has no navigation resource type: the app's res/navigation files are staged as xml
    resources (NavInflater reads them with getXml), and write_r_classes gives them R.navigation fields."""
    if not glob.glob(os.path.join(APP_RES, "navigation*")):
        return APP_RES
    staged = os.path.join(AAPT_DIR, "app-res")
    shutil.rmtree(staged, ignore_errors=True)
    shutil.copytree(APP_RES, staged, ignore=lambda d, names: [n for n in names if d == APP_RES and n.startswith("navigation")])
    for folder in glob.glob(os.path.join(APP_RES, "navigation*")):
        dest = os.path.join(staged, "xml" + os.path.basename(folder)[len("navigation"):])
        os.makedirs(dest, exist_ok=True)
        for fn in os.listdir(folder):
            shutil.copyfile(os.path.join(folder, fn), os.path.join(dest, fn))
    return staged


def run_aapt(res_dirs):
    assets = os.path.join(AAPT_DIR, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    for src in [APP_ASSETS] + [os.path.join(l, "assets") for l in lib_dirs()]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)
    os.makedirs(assets, exist_ok=True)
    os.makedirs(os.path.join(AAPT_DIR, "rjava"), exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-I", FRAMEWORK, "-F", os.path.join(AAPT_DIR, "resources.ap_"), "-A", assets,
           "--output-text-symbols", AAPT_DIR, "-J", os.path.join(AAPT_DIR, "rjava")]
    if os.path.isdir(APP_RES):
        cmd += ["-S", app_res_for_aapt()]
    for d in res_dirs:
        cmd += ["-S", d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("aapt failed")


def read_rtxt(path):
    rows = []
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            rows.append(parts)
    return rows


def write_r(package, rows, out_root):
    by_type = {}
    for jtype, rtype, name, value in rows:
        by_type.setdefault(rtype, []).append((jtype, name, value.strip()))
    lines = ["package %s;\n" % package, "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        for jtype, name, value in by_type[rtype]:
            if jtype == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}\n")
    p = os.path.join(out_root, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, "w", encoding="utf-8") as f:
        f.write("\n".join(lines))


def write_r_classes():
    out_root = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(out_root, ignore_errors=True)
    app = read_rtxt(os.path.join(AAPT_DIR, "R.txt"))
    navigation = {fn[:-4] for f in glob.glob(os.path.join(APP_RES, "navigation*")) for fn in os.listdir(f)}
    app += [("int", "navigation", name, value) for jtype, rtype, name, value in list(app)
            if rtype == "xml" and name in navigation]
    index = {(r[1], r[2]): r for r in app}
    for pkg in APP_PACKAGES:
        write_r(pkg, app, out_root)
    done = set(APP_PACKAGES)
    for lib in lib_dirs():
        pkg, rtxt = lib_package(lib), os.path.join(lib, "R.txt")
        if not pkg or pkg in done or not os.path.exists(rtxt):
            continue
        rows = []
        for jtype, rtype, name, value in read_rtxt(rtxt):
            hit = index.get((rtype, name))
            if hit:
                rows.append(hit)
            elif jtype == "int[]":
                rows.append((jtype, rtype, name, "{ }"))
            else:
                rows.append((jtype, rtype, name, "0"))
        if rows:
            write_r(pkg, rows, out_root)
            done.add(pkg)


def stage_sources():
    kept_out = set()
    listing = os.path.join(ROOT, "build", "kept-out.txt")
    if os.path.exists(listing):
        for line in open(listing, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                kept_out.add(line)
    src = os.path.join(ROOT, "src", "main", "java")
    dest = os.path.join(T, "staged", "java")
    shutil.rmtree(dest, ignore_errors=True)
    for dirpath, _, files in os.walk(src):
        for fn in files:
            full = os.path.join(dirpath, fn)
            rel = os.path.relpath(full, ROOT)
            if rel in kept_out:
                continue
            p = os.path.join(dest, os.path.relpath(full, src))
            os.makedirs(os.path.dirname(p), exist_ok=True)
            shutil.copyfile(full, p)


def test_config():
    p = os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % os.path.join(AAPT_DIR, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGES[0])


def main():
    unpack_aars()
    dirs = rewrite_lib_res(framework_attrs())
    run_aapt(dirs)
    write_r_classes()
    stage_sources()
    test_config()


if __name__ == "__main__":
    main()
