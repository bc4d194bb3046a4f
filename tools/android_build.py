#!/usr/bin/env python3
"""Build step for Maven (no Gradle here): puts the AARs' classes on the class path, links the app's
and the libraries' res with Debian's aapt into R classes and the resource APK that Robolectric loads,
and writes BuildConfig.
Usage: android_build.py <basedir> <build dir> <classes dir> <test classes dir>"""
import os, re, subprocess, sys, zipfile

base, build, classes, test_classes = sys.argv[1:5]
aar_dir = os.path.join(build, 'aar')
android = os.path.join(build, 'android')
gen = os.path.join(android, 'gen')
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
PACKAGE = 'com.quatador.kakutor'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_classes():
    stamp = os.path.join(classes, '.aar-classes')
    aars = sorted(f for f in os.listdir(aar_dir) if f.endswith('.aar'))
    if os.path.exists(stamp) and open(stamp).read() == '\n'.join(aars):
        return
    services = {}
    for name in aars:
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            jars = [n for n in aar.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            for jar in jars:
                with zipfile.ZipFile(aar.open(jar)) as classes_jar:
                    for entry in classes_jar.infolist():
                        n = entry.filename
                        if entry.is_dir() or n == 'META-INF/MANIFEST.MF' or n.endswith('module-info.class') \
                                or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA)$', n):
                            continue
                        data = classes_jar.read(n)
                        if n.startswith('META-INF/services/'):
                            services[n] = services.get(n, b'') + data + b'\n'
                            continue
                        out = os.path.join(classes, n)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, 'wb') as f:
                            f.write(data)
    for n, data in services.items():
        out = os.path.join(classes, n)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'wb') as f:
            f.write(data)
    with open(stamp, 'w') as f:
        f.write('\n'.join(aars))


def fix_values(text, material):
    # aapt v1 can't read these newer forms (see shared BUILD-NOTES)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="compat_android_lStar" format="float"/>')
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    if material:
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    return text


def unpack_res():
    res_dirs, r_txts = [], {}
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar'):
            continue
        lib = name[:-4]
        out = os.path.join(android, 'res', lib)
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            names = aar.namelist()
            if 'R.txt' in names and aar.read('R.txt').strip():
                pkg = re.search(rb'package="([^"]+)"', aar.read('AndroidManifest.xml')).group(1).decode()
                r_txts[pkg] = aar.read('R.txt').decode()
            entries = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            if not entries:
                continue
            res_dirs.append(out)
            if os.path.isdir(out):
                continue
            macros = {}
            if lib == 'material':
                for n in entries:
                    for m in re.finditer(rb'<macro name="([^"]+)">([^<]*)</macro>', aar.read(n)):
                        macros[m.group(1).decode()] = m.group(2).decode()
            for n in entries:
                data = aar.read(n)
                if n.endswith('.xml'):
                    text = data.decode('utf-8')
                    if '/values' in n:
                        text = fix_values(text, lib == 'material')
                    if lib == 'material':
                        text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
                        if '/layout' in n:
                            text = text.replace('"@id/', '"@+id/')
                    data = text.encode('utf-8')
                path = os.path.join(out, n[4:])
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(data)
    return res_dirs, r_txts


def link(res_dirs, r_txts):
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--max-res-version', '30',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(android, 'resources.ap_'),
           '-S', os.path.join(base, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    subprocess.run(cmd, check=True)
    r_java = os.path.join(gen, *PACKAGE.split('.'), 'R.java')
    text = open(r_java).read()
    text = re.sub(r'/\*.*?\*/', '', text, flags=re.S).replace('_compat_android_lStar', '_android_lStar')
    with open(r_java, 'w') as f:
        f.write(text)
    values = {}
    for kind, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', text, flags=re.S):
        for field, value in re.findall(r'public static final (?:int|int\[\]) (\w+)\s*=\s*([^;]+);', body):
            values[(kind, field)] = value.strip()
    for pkg, r_txt in r_txts.items():
        if pkg == PACKAGE:
            continue
        kinds = {}
        for line in r_txt.splitlines():
            parts = line.split(' ', 3)
            if len(parts) < 4:
                continue
            java_type, kind, field = parts[0], parts[1], parts[2]
            value = values.get((kind, field), '{}' if java_type == 'int[]' else '0')
            if java_type == 'int[]':
                value = 'new int[]' + (value if value.startswith('{') else '{ %s }' % value)
            kinds.setdefault(kind, []).append('    public static final %s %s = %s;' % (java_type, field, value))
        out = os.path.join(gen, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'w') as f:
            f.write('package %s;\npublic final class R {\n' % pkg)
            for kind, fields in kinds.items():
                f.write('  public static final class %s {\n%s\n  }\n' % (kind, '\n'.join(fields)))
            f.write('}\n')


def build_config():
    out = os.path.join(gen, *PACKAGE.split('.'), 'BuildConfig.java')
    with open(out, 'w') as f:
        f.write('package %s;\n\npublic final class BuildConfig {\n'
                '  public static final boolean DEBUG = Boolean.parseBoolean("true");\n'
                '  public static final String APPLICATION_ID = "%s";\n'
                '  public static final String BUILD_TYPE = "debug";\n'
                '  public static final int VERSION_CODE = 1;\n'
                '  public static final String VERSION_NAME = "1.0";\n}\n' % (PACKAGE, PACKAGE))


def test_config():
    os.makedirs(os.path.join(test_classes, 'com/android/tools'), exist_ok=True)
    with open(os.path.join(test_classes, 'com/android/tools/test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, os.path.join(android, 'resources.ap_'), PACKAGE))


os.makedirs(classes, exist_ok=True)
unpack_classes()
link(*unpack_res())
build_config()
test_config()
