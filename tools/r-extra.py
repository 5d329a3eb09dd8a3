#!/usr/bin/env python3
"""usage: r-extra.py <generated-sources dir> <app package> <full packages, comma separated> <package>...
Makes the nested classes of the app's R open to extension, then writes for each other package an R whose nested
classes extend the app's: `p.R.string.x` is then the app's constant `R.string.x` (a constant expression, so it may
stand in a `case`), and library bytecode that reads `p.R$string.x` finds the inherited field. Kotlin reaches no
static field through a subclass, so the packages that Kotlin files name get a whole copy of the app's R instead."""
import os
import re
import sys

out, app, full, packages = sys.argv[1], sys.argv[2], set(filter(None, sys.argv[3].split(','))), sys.argv[4:]
app_r = os.path.join(out, *app.split('.'), 'R.java')
text = open(app_r, encoding='utf-8').read()
text = text.replace('public static final class', 'public static class')
open(app_r, 'w', encoding='utf-8').write(text)
kinds = re.findall(r'public static class (\w+) \{', text)
for p in packages:
    if p == app:
        continue
    d = os.path.join(out, *p.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
        if p in full:
            f.write(text.replace(f'package {app};', f'package {p};', 1))
            continue
        body = ''.join(f'    public static class {k} extends {app}.R.{k} {{}}\n' for k in kinds)
        f.write(f'package {p};\n\npublic final class R {{\n{body}}}\n')
