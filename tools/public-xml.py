#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: for each resource that src/main/res defines, the id that the first
commit's R pieces (src/main/java/**/R.java, R$<type>.java) give it, as far as one table allows.

- per type, the type byte that most R pieces use for it (a type whose byte another type has already taken, or
  that is not attr's 0x01 where aapt1 wants attr, or 0x01 for another type, is left to aapt);
- where the pieces disagree on a name, the value of com.huawei.mirror.app's R, else that of the package whose code
  names it most;
- an id that another name already holds is left to aapt;
- ids that only layouts declare (@+id) are left to aapt (aapt1 wants a public id declared in values).
usage: tools/public-xml.py   (run from the project's root after resources are added)"""
import collections
import os
import re

SRC = 'src/main/java'
RES = 'src/main/res'
OUT = os.path.join(RES, 'values', 'public.xml')
PREFERRED = 'com.huawei.mirror.app'
FIELD = re.compile(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')

# ---- the first commit's R pieces: package -> type -> {name: id}
pieces = collections.defaultdict(dict)
for d, _, files in os.walk(SRC):
    for f in files:
        m = re.match(r'R(?:\$(\w+))?\.java$', f)
        if not m:
            continue
        text = open(os.path.join(d, f), encoding='utf-8').read()
        pkg = re.search(r'^package\s+([\w.]+)\s*;', text, re.M).group(1)
        if m.group(1):
            chunks = [(m.group(1), text)]
        else:
            chunks = re.findall(r'class (\w+) \{(.*?)\n    \}', text, re.S)
        for kind, body in chunks:
            ids = {n: int(v, 0) for n, v in FIELD.findall(body)}
            if ids:
                pieces[pkg].setdefault(kind, {}).update(ids)

# ---- what src/main/res defines: type -> names
defined = collections.defaultdict(set)
for d in sorted(os.listdir(RES)):
    kind = d.split('-')[0]
    for f in sorted(os.listdir(os.path.join(RES, d))):
        path = os.path.join(RES, d, f)
        if kind != 'values':
            defined[kind].add(f.split('.')[0])
            continue
        if f == 'public.xml':
            continue
        text = open(path, encoding='utf-8').read()
        for tag, name in re.findall(r'<(string|color|dimen|bool|integer|plurals|style|attr|fraction|string-array|integer-array|array)\s[^>]*?name="([^"]+)"', text):
            kind2 = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
            if not (tag == 'attr' and name.startswith('android:')):
                defined[kind2].add(name)
        for attrs in re.findall(r'<item\s([^>]*?)/?>', text):
            t = re.search(r'type="(\w+)"', attrs)
            n = re.search(r'name="([^"]+)"', attrs)
            if t and n:
                defined[t.group(1)].add(n.group(1))

# ---- how often each package's code names R.<type>.<name>
uses = collections.Counter()
REF = re.compile(r'(?<![\w$])((?:[a-z_]\w*\.)*)R\.(\w+)\.(\w+)')
for d, _, files in os.walk(SRC):
    for f in files:
        if not f.endswith(('.java', '.kt')) or re.match(r'R(\$\w+)?\.java$', f):
            continue
        text = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
        own = re.search(r'^package\s+([\w.]+)', text, re.M)
        imported = re.findall(r'^import\s+([\w.]+)\.R\s*;', text, re.M)
        for q, kind, name in REF.findall(text):
            if q == 'android.':
                continue
            pkg = q.rstrip('.') or (imported[0] if imported else (own.group(1) if own else ''))
            uses[(pkg, kind, name)] += 1

# ---- the type byte per type
type_votes = collections.defaultdict(collections.Counter)
for pkg, kinds in pieces.items():
    for kind, ids in kinds.items():
        if kind in defined:
            type_votes[kind][collections.Counter((v >> 16) & 0xff for v in ids.values()).most_common(1)[0][0]] += 1
type_byte = {}
for kind, votes in sorted(type_votes.items(), key=lambda kv: -sum(kv[1].values())):
    byte = votes.most_common(1)[0][0]
    # aapt1 puts attr first, at 0x01: no other type may take that byte
    if byte not in type_byte.values() and (byte == 1) == (kind == 'attr'):
        type_byte[kind] = byte

lines = []
for kind in sorted(type_byte):
    byte = type_byte[kind]
    taken = {}
    for name in sorted(defined[kind]):
        field = name.replace('.', '_')
        candidates = {pkg: kinds[kind][field] for pkg, kinds in pieces.items()
                      if field in kinds.get(kind, {}) and (kinds[kind][field] >> 16) & 0xff == byte}
        if not candidates:
            continue
        if PREFERRED in candidates:
            value = candidates[PREFERRED]
        else:
            value = candidates[max(candidates, key=lambda p: (uses[(p, kind, field)], p))]
        if value in taken:
            continue
        taken[value] = name
        lines.append(f'    <public type="{kind}" name="{name}" id="0x{value:08x}" />')

with open(OUT, 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/public-xml.py from the first commit\'s R pieces -->\n<resources>\n')
    out.write('\n'.join(lines) + '\n</resources>\n')
print(f'{OUT}: {len(lines)} ids pinned; type bytes: ' + ', '.join(f'{k}=0x{v:02x}' for k, v in sorted(type_byte.items())))
