#!/usr/bin/env bash
# Copies src/main/java to target/main-src, less the first-commit files named in excluded-sources.txt
# (one path a line, relative to src/main/java; '#' starts a comment). Both compilers read the copy.
set -euo pipefail
BASE=$(cd "${1:?usage: main-sources.sh PROJECT_DIR}" && pwd)
OUT="$BASE/target/main-src"
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE/src/main/java"
find . -type f | sed 's|^\./||' | sort |
  { grep -vxFf <(sed 's/#.*//; s/[[:space:]]*$//; /^$/d' "$BASE/excluded-sources.txt") || true; } |
  tar -cf - -T - | tar -C "$OUT" -xf -
