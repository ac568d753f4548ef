#!/usr/bin/env python3
"""Points the Mosby 3.1.1 classes (built on the pre-AndroidX support library) at AndroidX, as
Jetifier does in an Android build: rewrites the support class names in their constant pools and
moves the one support-package class Mosby ships (BackstackAccessor) to its AndroidX package.
Usage: jetify.py CLASSES_DIR"""
import os, struct, sys

MAP = [(b'android/support/v7/app/', b'androidx/appcompat/app/'),
       (b'android/support/v4/app/', b'androidx/fragment/app/'),
       (b'android/support/annotation/', b'androidx/annotation/'),
       (b'android/support/v4/util/', b'androidx/collection/'),
       (b'android/support/v4/os/', b'androidx/core/os/'),
       (b'android/support/v4/view/AbsSavedState', b'androidx/customview/view/AbsSavedState')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def rewrite(data):
    out, count, i, n = bytearray(data[:10]), struct.unpack('>H', data[8:10])[0], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            for old, new in MAP:
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            i += 3 + length
        else:
            out += data[i:i + 1 + SIZES[tag]]
            i += 1 + SIZES[tag]
        n += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])

classes = sys.argv[1]
accessor = os.path.join(classes, 'android/support/v4/app/BackstackAccessor.class')
files = [os.path.join(d, f) for d, _, fs in os.walk(os.path.join(classes, 'com/hannesdorfmann')) for f in fs if f.endswith('.class')]
for path in files + ([accessor] if os.path.exists(accessor) else []):
    with open(path, 'rb') as f:
        data = rewrite(f.read())
    if path == accessor:
        os.remove(path)
        path = os.path.join(classes, 'androidx/fragment/app/BackstackAccessor.class')
    with open(path, 'wb') as f:
        f.write(data)
