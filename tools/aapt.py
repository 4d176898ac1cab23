#!/usr/bin/env python3
"""The Android part of the Maven build, run in generate-sources (see pom.xml).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes.jar and
   libs/*.jar go onto the class path (target/classes; androidx.test's monitor onto the test one),
   its res/ is copied with the rewrites Debian's aapt (v1) needs.
2. Links src/main/res and every AAR's res in one aapt run: R.java for com.qj.app, the other
   packages the code imports R from, and every AAR package; the .ap_ that Robolectric loads.
3. Writes com/android/tools/test_config.properties, which tells Robolectric where they are.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
OWN_PACKAGES = ['com.qj.aiznms', 'com.iflytts.codec']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# android:lStar (API 31) is unknown to Debian's framework-res, so it is dropped before aapt and put
# back into the generated R afterwards (androidx.core reads ColorStateListItem_android_lStar).
LSTAR_ID, LSTAR_STYLEABLE = 0x01010647, 'ColorStateListItem'
TEST_ONLY = ('monitor-',)


def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', '', text)
    return text


def restore_lstar(r_java):
    text = open(r_java, encoding='utf-8').read()
    m = re.search(r'int\[\] %s = \{([^}]*)\}' % LSTAR_STYLEABLE, text)
    if not m or '%s_android_lStar' % LSTAR_STYLEABLE in text:
        return
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
    pos = sum(1 for i in ids if i < LSTAR_ID)
    ids.insert(pos, LSTAR_ID)
    text = text[:m.start(1)] + ', '.join('0x%08x' % i for i in ids) + text[m.end(1):]
    field = re.compile(r'(public static final int %s_\w+ = )(\d+);' % LSTAR_STYLEABLE)
    text = field.sub(lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= pos)) + ';', text)
    text = text.replace('public static final int[] %s = {' % LSTAR_STYLEABLE,
                        'public static final int %s_android_lStar = %d;\n        public static final int[] %s = {'
                        % (LSTAR_STYLEABLE, pos, LSTAR_STYLEABLE), 1)
    open(r_java, 'w', encoding='utf-8').write(text)


def copy_res(src, dst):
    for folder in os.listdir(src):
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if name.endswith('.xml') and (folder.startswith('values') or folder.startswith('layout')):
                text = open(s, encoding='utf-8').read()
                text = rewrite_values(text) if folder.startswith('values') else text.replace('"@id/', '"@+id/')
                open(d, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(s, d)


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(T, 'aar', name)
    classes = os.path.join(T, 'test-classes' if name.startswith(TEST_ONLY) else 'classes')
    stamp = os.path.join(dest, '.done')
    with zipfile.ZipFile(aar) as z:
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if not os.path.exists(stamp) or not os.path.exists(classes):
            shutil.rmtree(dest, ignore_errors=True)
            z.extractall(os.path.join(dest, 'raw'))
            for jar in ['classes.jar'] + [n for n in z.namelist() if n.startswith('libs/') and n.endswith('.jar')]:
                path = os.path.join(dest, 'raw', jar)
                if os.path.exists(path):
                    with zipfile.ZipFile(path) as j:
                        j.extractall(classes, [n for n in j.namelist() if not n.startswith('META-INF/')])
            raw_res = os.path.join(dest, 'raw', 'res')
            if os.path.isdir(raw_res) and os.listdir(raw_res):
                copy_res(raw_res, os.path.join(dest, 'res'))
            open(stamp, 'w').close()
    res = os.path.join(dest, 'res')
    return package, (res if os.path.isdir(res) else None)


def main():
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        package, res = unpack(aar)
        if res:
            res_dirs.append(res)
            packages.append(package)
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(ROOT, 'src/main/res')]
    for res in res_dirs:
        cmd += ['-S', res]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(OWN_PACKAGES + sorted(set(packages))),
            '-I', FRAMEWORK, '-J', gen, '-F', apk]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    for r_java in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        restore_lstar(r_java)
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.qj.app\n'
                % (os.path.join(ROOT, 'src/main/AndroidManifest.xml'), apk))


if __name__ == '__main__':
    main()
