#!/usr/bin/env python3
"""Build steps that the Android Gradle plugin would do, run by Maven (exec-maven-plugin).

  sources   copy src/main/java, less the files named in pending-sources.txt, to target/src
  aars      unpack each AAR (copied to target/aar-files by Maven) and its classes.jar (and libs/*.jar) into target/classes
  resources make R.java with Debian's aapt from src/main/res and the AARs' res/, package the
            resources for Robolectric and write its test_config.properties
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AAR_DIR = os.path.join(TARGET, "aar")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.example.timewarpscan"


def sources():
    src = os.path.join(ROOT, "src", "main", "java")
    out = os.path.join(TARGET, "src")
    with open(os.path.join(ROOT, "pending-sources.txt")) as f:
        pending = {l.strip() for l in f if l.strip() and not l.startswith("#")}
    shutil.rmtree(out, ignore_errors=True)
    for dp, _, files in os.walk(src):
        for name in files:
            path = os.path.join(dp, name)
            rel = os.path.relpath(path, src)
            if rel in pending or not name.endswith((".kt", ".java")):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(path, dest)


def aar_names():
    return sorted(d for d in os.listdir(AAR_DIR) if os.path.isdir(os.path.join(AAR_DIR, d)))


def aars():
    shutil.rmtree(AAR_DIR, ignore_errors=True)
    files = os.path.join(TARGET, "aar-files")
    for f in os.listdir(files):
        with zipfile.ZipFile(os.path.join(files, f)) as z:
            z.extractall(os.path.join(AAR_DIR, f[:-len(".aar")]))
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    for name in aar_names():
        d = os.path.join(AAR_DIR, name)
        jars = [os.path.join(d, "classes.jar")]
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in filter(os.path.isfile, jars):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist()
                                       if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])


def clean_library_res(src, dest, macros):
    """Copy one AAR's res/ in a form that aapt v1 (framework API 29) reads: folders for API 30 and
    later left out, <macro> inlined, <id> written as <item>, layouts' ids declared where used, no format on android: attributes, fraction dimens as items."""
    shutil.copytree(src, dest, ignore=lambda d, names: [
        n for n in names if d == src and any(int(v) > 29 for v in re.findall(r"-v(\d+)", n))])
    for dp, _, files in os.walk(dest):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(dp, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            if os.path.basename(dp).startswith("layout"):  # aapt v1 takes no forward @id
                new = new.replace('"@id/', '"@+id/')
            new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                         r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            new = new.replace('<attr name="android:lStar"/>', "")  # not in API 29; see lstar_alias
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def tidy_r(gen):
    """Drop the R classes' doc comments (most of their size). core reads
    ColorStateListItem_android_lStar, an API 31 attribute that aapt can't link: point that index at
    the library's own lStar attribute."""
    for dp, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(dp, name)
            with open(path, encoding="utf-8") as f:
                text = re.sub(r"/\*\*.*?\*/", "", f.read(), flags=re.S)
            m = re.search(r"(\s*public static final int ColorStateListItem_lStar\s*=\s*\d+;)", text)
            if m and "ColorStateListItem_android_lStar" not in text:
                alias = m.group(1).replace("ColorStateListItem_lStar", "ColorStateListItem_android_lStar")
                text = text.replace(m.group(1), m.group(1) + alias)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)


def resources():
    res_out = os.path.join(TARGET, "aar-res")
    shutil.rmtree(res_out, ignore_errors=True)
    macros, dirs, packages = {}, [], []
    for name in aar_names():
        res = os.path.join(AAR_DIR, name, "res")
        for dp, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml"):
                    with open(os.path.join(dp, f), encoding="utf-8") as fh:
                        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()):
                            macros[m.group(1)] = m.group(2).strip()
    for name in aar_names():
        d = os.path.join(AAR_DIR, name)
        with open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        res = os.path.join(d, "res")
        if os.path.isdir(res) and os.listdir(res):
            dest = os.path.join(res_out, name)
            clean_library_res(res, dest, macros)
            dirs.append(dest)
        # R.txt names the resources a library's classes read through its own R class
        if os.path.isfile(os.path.join(d, "R.txt")) and os.path.getsize(os.path.join(d, "R.txt")):
            packages.append(package)
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-S", os.path.join(ROOT, "src", "main", "res")]
    for d in dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    packages = sorted(set(packages) - {APP_PACKAGE})
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    cmd += ["-J", gen, "-F", apk]
    subprocess.run(cmd, check=True)
    tidy_r(gen)
    props = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    for step in sys.argv[1:]:
        {"sources": sources, "aars": aars, "resources": resources}[step]()
