#!/usr/bin/env python3
"""Finds which source files compile together, and writes the rest as the compiler's excludes.

javac is run over src/main/java, stubs/ and the generated R; every file with an error is set aside
and javac is run again, until what is left compiles. The files set aside are the pom's excludes.

  python3 build/compile-check.py [--build-dir DIR] [--write-pom] [--no-res] [FILE ...]

--build-dir  Maven build directory to use (default target); run in your own to keep out of others' way.
--write-pom  rewrite the <exclude> list between EXCLUDES-BEGIN and EXCLUDES-END in pom.xml.
--no-res     skip `mvn generate-sources` (resources and R already generated in DIR).
FILE ...     print the errors that kept these files out (paths or class names).
All errors of the files set aside are written to DIR/excluded-errors.txt.
"""
import argparse, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = ['src/main/java', 'stubs']
ERR = re.compile(r'^(/[^:\n]+\.java):(\d+): error: (.*)$')


def run(cmd, **kw):
    return subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True, **kw)


def classpath(build):
    cache = os.path.join(build, 'cp.txt')
    if not os.path.exists(cache) or os.path.getmtime(cache) < os.path.getmtime(os.path.join(ROOT, 'pom.xml')):
        r = run(['mvn', '-B', '-ntp', '-q', '-DbuildDir=' + build, 'dependency:build-classpath',
                 '-Dmdep.outputFile=' + cache, '-Dmdep.includeScope=compile'])
        if r.returncode:
            sys.exit(r.stdout + r.stderr)
    jars = [j for j in open(cache).read().strip().split(':') if j.endswith('.jar')]
    return ':'.join([os.path.join(build, 'classes')] + jars)


def sources(build):
    out = []
    for d in SRC + [os.path.join(build, 'generated-sources/r')]:
        for dp, _, fs in os.walk(os.path.join(ROOT, d)):
            if '/stubs/server' in dp:
                continue
            out += [os.path.join(dp, f) for f in fs if f.endswith('.java')]
    return sorted(out)


def rel(path):
    for d in SRC:
        base = os.path.join(ROOT, d) + '/'
        if path.startswith(base):
            return path[len(base):]
    return path


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--build-dir', default='target')
    ap.add_argument('--write-pom', action='store_true')
    ap.add_argument('--no-res', action='store_true')
    ap.add_argument('--test-pom', action='store_true',
                    help='write pom-<build dir name>.xml with these excludes, for `mvn -f pom-X.xml -DbuildDir=... test`')
    ap.add_argument('files', nargs='*')
    a = ap.parse_args()
    build = os.path.abspath(os.path.join(ROOT, a.build_dir))
    if not a.no_res:
        r = run(['mvn', '-B', '-ntp', '-q', '-DbuildDir=' + build, 'generate-sources'])
        if r.returncode:
            msg = (r.stdout + r.stderr)[-4000:]
            if not os.path.isdir(os.path.join(build, 'generated-sources/r')):
                sys.exit(msg)
            print('WARNING: resources failed to build; using the R generated before:\n' + msg, file=sys.stderr)
    cp = classpath(build)
    files = sources(build)
    out = os.path.join(build, 'check-classes')
    errors = {}
    while True:
        os.makedirs(out, exist_ok=True)
        argfile = os.path.join(build, 'check-files.txt')
        open(argfile, 'w').write('\n'.join(files))
        r = run(['javac', '--release', '17', '-proc:none', '-nowarn', '-Xmaxerrs', '1000000',
                 '-encoding', 'UTF-8', '-d', out, '-cp', cp, '@' + argfile])
        bad = {}
        cur = None
        for line in (r.stdout + r.stderr).splitlines():
            m = ERR.match(line)
            if m:
                cur = m.group(1)
                bad.setdefault(cur, []).append('%s: %s' % (m.group(2), m.group(3)))
            elif cur and line.startswith('  symbol:'):
                bad[cur][-1] += ' [' + line.strip() + ']'
        if r.returncode == 0:
            break
        if not bad:
            sys.exit('javac failed without file errors:\n' + r.stderr[-3000:])
        gen = [f for f in bad if '/generated-sources/' in f]
        if gen:
            sys.exit('generated R does not compile:\n' + '\n'.join(bad[gen[0]][:20]))
        for f, e in bad.items():
            errors[f] = e
        files = [f for f in files if f not in bad]
        print('set aside %d, %d left' % (len(bad), len(files)), file=sys.stderr)
    excluded = sorted(rel(f) for f in errors)
    stubs_bad = [f for f in errors if f.startswith(os.path.join(ROOT, 'stubs') + '/')]
    with open(os.path.join(build, 'excluded-errors.txt'), 'w') as fh:
        for f in sorted(errors):
            fh.write(rel(f) + '\n' + ''.join('    %s\n' % e for e in errors[f]))
    total = len([f for f in sources(build) if rel(f) != f])
    print('compiles: %d of %d files; excluded: %d' % (total - len(excluded), total, len(excluded)))
    if stubs_bad:
        print('stubs that do not compile: ' + ', '.join(rel(f) for f in stubs_bad))
    for want in a.files:
        key = want.replace('.', '/') if not want.endswith('.java') else want
        for f in sorted(errors):
            if rel(f) == key or rel(f).endswith('/' + os.path.basename(key) + ('' if key.endswith('.java') else '.java')) or key in f:
                print(rel(f) + '\n' + ''.join('    %s\n' % e for e in errors[f][:40]))
    if a.write_pom or a.test_pom:
        pom = open(os.path.join(ROOT, 'pom.xml')).read()
        begin, end = '<!-- EXCLUDES-BEGIN -->', '<!-- EXCLUDES-END -->'
        i, j = pom.index(begin) + len(begin), pom.index(end)
        indent = '\n                        '
        body = ''.join(indent + '<exclude>%s</exclude>' % x for x in excluded if not x.startswith('/'))
        name = 'pom.xml' if a.write_pom else 'pom-%s.xml' % os.path.basename(build)
        open(os.path.join(ROOT, name), 'w').write(pom[:i] + body + indent + pom[j:])
        print('%s: %d excludes written' % (name, len(excluded)))
        if a.test_pom:
            print('run tests with: mvn -B -ntp -q -f %s -DbuildDir=%s test -Dtest=<TestClass>' % (name, build))


if __name__ == '__main__':
    main()
