#!/usr/bin/env python3
"""Android build step run by Maven (exec-maven-plugin, generate-sources); see ../shared notes in README.

usage: android.py <basedir> "<left-out paths under src/main/java>" <backend url>

1. target/src-main: src/main/java without the left-out paths, plus stubs/android.
2. target/classes and target/test-classes: reset to the classes of the main and test-only AARs.
3. Resources: src/main/res and every AAR's res, rewritten where Debian's aapt 1 rejects aapt2 syntax,
   compiled into target/resources.ap_; R classes for the app, the SDK and each library package.
4. com/android/tools/test_config.properties for Robolectric's binary resource mode.
"""
import os, re, shutil, subprocess, sys, zipfile

base, left_out, backend = sys.argv[1], sys.argv[2].split(), sys.argv[3]
target = os.path.join(base, 'target')
APP_PACKAGE = 'de.solvaren.epflpanel'
EXTRA_R_PACKAGES = ['de.solvaren.tracker']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
LSTAR = '0x01010647'


def reset(path):
    shutil.rmtree(path, ignore_errors=True)
    os.makedirs(path)
    return path


def copy_sources():
    out = reset(os.path.join(target, 'src-main'))
    src = os.path.join(base, 'src', 'main', 'java')
    skip = [os.path.normpath(p) for p in left_out]
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if any(rel == p or rel.startswith(p + os.sep) for p in skip):
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy(os.path.join(src, rel), os.path.join(out, rel))
    stubs = os.path.join(base, 'stubs', 'android')
    if os.path.isdir(stubs):
        shutil.copytree(stubs, out, dirs_exist_ok=True)


def unpack_aars(scope, classes):
    out = reset(classes)
    aars = []
    folder = os.path.join(target, 'aars', scope)
    for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
        aar = zipfile.ZipFile(os.path.join(folder, name))
        unpacked = reset(os.path.join(target, 'aar-unpacked', name[:-4]))
        aar.extractall(unpacked)
        for jar in ['classes.jar'] + [n for n in aar.namelist() if n.startswith('libs/') and n.endswith('.jar')]:
            if os.path.exists(os.path.join(unpacked, jar)):
                with zipfile.ZipFile(os.path.join(unpacked, jar)) as z:
                    z.extractall(out, [n for n in z.namelist() if n != 'META-INF/MANIFEST.MF'])
        aars.append(unpacked)
    return aars


def rewrite_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def strip_android_attr(m):
        return '<attr name="%s"/>' % m.group(1)
    def styleable(m):
        body = re.sub(r'<attr (?:format="[^"]*" )?name="(android:[^"]+)"(?: format="[^"]*")?\s*>.*?</attr>',
                      strip_android_attr, m.group(0), flags=re.S)
        return re.sub(r'<attr (?:format="[^"]*" )?name="(android:[^"]+)"(?: format="[^"]*")?\s*/>',
                      strip_android_attr, body)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'\s*<attr name="android:lStar"/>', '', text)
    return text, macros


def copy_library_res(aar, out):
    macros, files = {}, []
    res = os.path.join(aar, 'res')
    for folder in sorted(os.listdir(res)):
        if re.search(r'-v(3\d|[4-9]\d)\b', folder):
            continue
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(out, folder, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            if name.endswith('.xml'):
                text = open(os.path.join(res, folder, name), encoding='utf-8').read()
                if folder.startswith('values'):
                    text, found = rewrite_values(text)
                    macros.update(found)
                elif folder.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
                files.append((path, text))
            else:
                shutil.copy(os.path.join(res, folder, name), path)
    return macros, files


def prepare_resources(aars):
    work = reset(os.path.join(target, 'aar-res'))
    dirs, macros, files = [], {}, []
    for aar in aars:
        if os.path.isdir(os.path.join(aar, 'res')) and os.listdir(os.path.join(aar, 'res')):
            out = os.path.join(work, os.path.basename(aar))
            found, written = copy_library_res(aar, out)
            macros.update(found)
            files += written
            dirs.append(out)
    for path, text in files:
        for _ in range(3):
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)
    generated = reset(os.path.join(target, 'generated-res', 'values'))
    scheme, host = backend.split('://', 1)
    with open(os.path.join(generated, 'backend.xml'), 'w') as f:
        f.write('<resources>\n  <string name="uri_scheme" translatable="false">%s://</string>\n'
                '  <string name="uri_host" translatable="false">%s</string>\n</resources>\n' % (scheme, host))
    return [os.path.dirname(generated), os.path.join(base, 'src', 'main', 'res')] + dirs


def merge_assets(aars):
    out = reset(os.path.join(target, 'merged-assets'))
    for folder in [os.path.join(base, 'src', 'main', 'assets')] + [os.path.join(a, 'assets') for a in aars]:
        if os.path.isdir(folder):
            shutil.copytree(folder, out, dirs_exist_ok=True)
    return out


def parse_symbols(path):
    symbols = {}
    for line in open(path):
        kind, cls, name, value = line.rstrip('\n').split(' ', 3)
        symbols[(cls, name)] = (kind, value)
    return symbols


def fix_lstar(symbols):
    key = ('styleable', 'ColorStateListItem')
    kind, value = symbols[key]
    ids = [v.strip() for v in value.strip('{} ').split(',') if v.strip()]
    names = {int(symbols[k][1]): k[1] for k in symbols
             if k[0] == 'styleable' and k[1].startswith('ColorStateListItem_')}
    pairs = sorted([(int(v, 16), names[i]) for i, v in enumerate(ids)] +
                   [(int(LSTAR, 16), 'ColorStateListItem_android_lStar')])
    symbols[key] = (kind, '{ %s }' % ', '.join('0x%08x' % v for v, _ in pairs))
    for i, (_, name) in enumerate(pairs):
        symbols[('styleable', name)] = ('int', str(i))


def write_r(package, names, symbols, out):
    classes = {}
    for cls, name, kind in names:
        kind, value = symbols.get((cls, name), (kind, '{ }' if kind == 'int[]' else '0'))
        classes.setdefault(cls, []).append('    public static final %s %s = %s;' % (kind, name, value))
    path = os.path.join(out, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('/* Generated by build/android.py. */\npackage %s;\n\npublic final class R {\n' % package)
        for cls in sorted(classes):
            f.write('  public static final class %s {\n%s\n  }\n' % (cls, '\n'.join(classes[cls])))
        f.write('}\n')


def compile_resources(res_dirs, assets, aars):
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(target, 'resources.ap_')
    symbols_dir = reset(os.path.join(target, 'aapt'))
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-A', assets, '-F', apk, '-J', symbols_dir, '--output-text-symbols', symbols_dir]
    for d in res_dirs:
        cmd += ['-S', d]
    subprocess.run(cmd, check=True)
    symbols = parse_symbols(os.path.join(symbols_dir, 'R.txt'))
    fix_lstar(symbols)
    out = reset(os.path.join(target, 'generated-sources', 'r'))
    for package in [APP_PACKAGE] + EXTRA_R_PACKAGES:
        write_r(package, [(c, n, symbols[(c, n)][0]) for c, n in symbols], symbols, out)
    for aar in aars:
        r_txt = os.path.join(aar, 'R.txt')
        if not os.path.exists(r_txt) or not os.path.exists(os.path.join(aar, 'AndroidManifest.xml')):
            continue
        package = re.search(r'package="([^"]+)"', open(os.path.join(aar, 'AndroidManifest.xml')).read()).group(1)
        names = [(l.split(' ')[1], l.split(' ')[2], l.split(' ')[0]) for l in open(r_txt) if l.strip()]
        if names and package not in [APP_PACKAGE] + EXTRA_R_PACKAGES:
            write_r(package, names, symbols, out)
    return apk, manifest


def main():
    copy_sources()
    aars = unpack_aars('main', os.path.join(target, 'classes'))
    test_classes = os.path.join(target, 'test-classes')
    unpack_aars('test', test_classes)
    assets = merge_assets(aars)
    apk, manifest = compile_resources(prepare_resources(aars), assets, aars)
    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=%s\n' % (apk, manifest, assets, APP_PACKAGE))


main()
