#!/usr/bin/env python3
"""usage: r-extra.py <generated-sources dir> <app package> <package>...
Makes the nested classes of the app's R open to extension, then writes for each other package an R whose nested
classes extend the app's: `p.R.string.x` is then the app's constant `R.string.x` (a constant expression, so it may
stand in a `case`), and library bytecode that reads `p.R$string.x` finds the inherited field."""
import os
import re
import sys

out, app, packages = sys.argv[1], sys.argv[2], sys.argv[3:]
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
    body = ''.join(f'    public static class {k} extends {app}.R.{k} {{}}\n' for k in kinds)
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
        f.write(f'package {p};\n\npublic final class R {{\n{body}}}\n')
