"""Android resource step of the Maven build (generate-sources).

Puts each AAR's classes on the class paths, links the app's and the libraries' resources with
Debian's aapt2, writes an R class for each library package from the linked table, and points
Robolectric at the manifest and the linked resources.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.zennozo.tuanmaomao'
# Packages whose R class is committed under src/main/java.
COMMITTED_R = {APP_PACKAGE, 'androidx.navigation.common', 'com.zalbetia.togetherad.gdt'}
TARGET = 'target'
WORK = os.path.join(TARGET, 'android')
MANIFEST = 'src/main/AndroidManifest.xml'


def read_list(name):
    text = open(os.path.join(TARGET, name)).read().strip()
    return [p for p in text.split(os.pathsep) if p]


def unpack(aar):
    folder = os.path.join(WORK, 'aar', os.path.basename(aar)[:-4])
    if not os.path.isdir(folder):
        zipfile.ZipFile(aar).extractall(folder)
    return folder


def extract_classes(folder, classes_dir):
    for jar in [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith('META-INF/')])


def api_level(qualifiers):
    m = re.search(r'-v(\d+)', qualifiers)
    return int(m.group(1)) if m else 0


def patch_res(src, dst):
    """Copies a library's res/, kept to what framework-res (API 29) and its aapt2 understand."""
    if os.path.isdir(dst):
        shutil.rmtree(dst)
    macros = {}
    for sub in os.listdir(src):
        if api_level(sub) >= 30:
            continue
        shutil.copytree(os.path.join(src, sub), os.path.join(dst, sub))
        for f in glob.glob(os.path.join(dst, sub, '*.xml')):
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[name] = value
    for f in glob.glob(os.path.join(dst, '*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
        new = new.replace('<attr name="android:lStar"/>', '')
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def compile_res(res_dir, out_zip):
    subprocess.run(['aapt2', 'compile', '--dir', res_dir, '-o', out_zip], check=True)


def parse_symbols(path):
    """Reads an R.txt into {(type, name): (java type, value)}."""
    symbols = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, names, linked):
    by_type = {}
    for (rtype, name) in names:
        key = (rtype, name)
        if key not in linked and rtype == 'styleable' and '_android_' in name:
            # Attributes dropped for API 29 read the library's own attribute of the same name.
            key = (rtype, name.replace('_android_', '_'))
        if key not in linked:
            continue
        java_type, value = linked[key]
        by_type.setdefault(rtype, []).append('public static final %s %s = %s;' % (
            java_type, name, value.replace('{', 'new int[] {', 1) if java_type == 'int[]' else value))
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('  public static final class %s {' % rtype)
        lines += ['    ' + entry for entry in by_type[rtype]]
        lines.append('  }')
    lines.append('}')
    out = os.path.join(TARGET, 'generated-sources', 'r', *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w').write('\n'.join(lines) + '\n')


def main():
    os.makedirs(WORK, exist_ok=True)
    main_aars = read_list('aars-main.txt')
    test_aars = [a for a in read_list('aars-test.txt') if a not in main_aars]
    for aar in test_aars:
        extract_classes(unpack(aar), os.path.join(TARGET, 'test-classes'))

    libraries = []
    for aar in main_aars:
        folder = unpack(aar)
        extract_classes(folder, os.path.join(TARGET, 'classes'))
        package = re.search(r'package="([^"]+)"', open(os.path.join(folder, 'AndroidManifest.xml')).read()).group(1)
        flat = None
        if os.path.isdir(os.path.join(folder, 'res')) and os.listdir(os.path.join(folder, 'res')):
            flat = folder + '.zip'
            if not os.path.exists(flat):
                patch_res(os.path.join(folder, 'res'), folder + '-res')
                compile_res(folder + '-res', flat)
        libraries.append((package, folder, flat))

    app_flat = os.path.join(WORK, 'app.zip')
    compile_res('src/main/res', app_flat)
    apk = os.path.abspath(os.path.join(WORK, 'resources.ap_'))
    symbols = os.path.join(WORK, 'R.txt')
    command = ['aapt2', 'link', '-o', apk, '-I', FRAMEWORK, '--manifest', MANIFEST, '--auto-add-overlay',
               '--no-version-vectors', '--output-text-symbols', symbols]
    for _, _, flat in libraries:
        if flat:
            command += ['-R', flat]
    subprocess.run(command + ['-R', app_flat], check=True)

    linked = parse_symbols(symbols)
    names = {}
    for package, folder, _ in libraries:
        r_txt = os.path.join(folder, 'R.txt')
        if package not in COMMITTED_R and os.path.exists(r_txt):
            names.setdefault(package, {}).update(parse_symbols(r_txt))
    for package, entries in names.items():
        write_r(package, entries, linked)

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, 'w').write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
        os.path.abspath(MANIFEST), apk, APP_PACKAGE))


main()
