#!/usr/bin/env python3
"""aapt1 knows no <macro> (an aapt2 resource that material 1.11 uses): put each macro's value where
`@macro/name` is written, and drop the macro elements. usage: inline-macros.py <res dir>..."""
import os
import re
import sys

MACRO = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
files = [os.path.join(d, f) for top in sys.argv[1:] for d, _, fs in os.walk(top) for f in fs if f.endswith('.xml')]
macros = {}
for p in files:
    text = open(p, encoding='utf-8').read()
    if '<macro' in text:
        macros.update(MACRO.findall(text))
        open(p, 'w', encoding='utf-8').write(MACRO.sub('', text))
for _ in range(5):
    macros = {k: re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
for p in files:
    text = open(p, encoding='utf-8').read()
    if '@macro/' in text:
        open(p, 'w', encoding='utf-8').write(re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text))
