#!/usr/bin/env python3
"""Prints the packages whose R the code names: `import p.R;`, `import p.R.x;`, `p.R.x` written out, and the file's own
package where it writes `R.x` with no R import. With --kotlin, only those that .kt files name."""
import os
import re
import sys

IMPORT = re.compile(r'^import\s+([\w.]+)\.R(?:\.\w+|\$\w+)?\s*;?\s*$', re.M)
QUALIFIED = re.compile(r'\b((?:[a-z_]\w*\.)+)R\.(?:anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|'
                       r'integer|interpolator|layout|menu|mipmap|plurals|raw|string|style|styleable|xml)\b')
BARE = re.compile(r'(?<![\w.])R\.\w+\.\w+')
PACKAGE = re.compile(r'^package\s+([\w.]+)', re.M)

kotlin_only = '--kotlin' in sys.argv
found = set()
for top in [a for a in sys.argv[1:] if a != '--kotlin']:
    for d, _, files in os.walk(top):
        for f in files:
            if not f.endswith('.kt' if kotlin_only else ('.java', '.kt')) or f == 'R.java' or f.startswith('R$'):
                continue
            text = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
            imports = set(IMPORT.findall(text))
            found |= imports
            found |= {q.rstrip('.') for q in QUALIFIED.findall(text) if not q.startswith('android.')}
            if not imports and BARE.search(text):
                m = PACKAGE.search(text)
                if m:
                    found.add(m.group(1).rstrip(';'))
found.discard('android')
print('\n'.join(sorted(found)))
