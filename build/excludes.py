#!/usr/bin/env python3
"""Recomputes the pom's exclude list: compiles everything (build/check.sh), moves each file with
an error to the list, and repeats until the rest compiles. Keeps the entries marked keep.
Usage: build/excludes.py            (start from no excludes but the kept ones)
       build/excludes.py --grow     (start from the current list)"""
import re, subprocess, sys
POM = 'pom.xml'
pom = open(POM).read()
begin, end = '<!-- EXCLUDES-BEGIN -->', '<!-- EXCLUDES-END -->'
head, rest = pom.split(begin)
body, tail = rest.split(end)
kept = [l for l in body.splitlines() if 'keep' in l]
current = set(re.findall(r'<exclude>(.*?)</exclude>', body)) if '--grow' in sys.argv else set()
current |= set(re.findall(r'<exclude>(.*?)</exclude>', '\n'.join(kept)))
def write(excl):
    lines = kept + ['            <exclude>%s</exclude>' % e for e in sorted(excl - set(re.findall(r'<exclude>(.*?)</exclude>', '\n'.join(kept))))]
    open(POM, 'w').write(head + begin + '\n' + '\n'.join(lines) + '\n            ' + end + tail)
while True:
    write(current)
    outp = subprocess.run(['build/check.sh'], capture_output=True, text=True).stdout
    bad = set(m.group(1) for m in re.finditer(r'^src/main/java/(\S+\.java):\d+: error', outp, re.M))
    other = [l for l in outp.splitlines() if ': error' in l and not l.startswith('src/main/java/')]
    print(len(current), 'excluded;', len(bad), 'more fail', file=sys.stderr)
    if other:
        print('\n'.join(other[:20]), file=sys.stderr)
    if not bad:
        break
    current |= bad
