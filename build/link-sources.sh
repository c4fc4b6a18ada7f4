#!/usr/bin/env bash
# Lays out target/src, the one source root that kotlinc and javac compile, as links to the files that
# build/sources.txt names: a line is a folder or file under src/main/java to take in, or, after "-",
# one to leave out. Run again after adding files (build/prep.sh runs it). SOURCES_LIST names another list.
set -e
cd "$(dirname "$0")/.."
rm -rf target/src; mkdir -p target/src
mapfile -t lines < <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "${SOURCES_LIST:-build/sources.txt}" | grep .)
out=(); for l in "${lines[@]}"; do [[ $l == -* ]] && out+=("src/main/java/${l#-}"); done
for l in "${lines[@]}"; do
  [[ $l == -* ]] && continue
  find "src/main/java/$l" -type f \( -name '*.java' -o -name '*.kt' \) | while read -r f; do
    skip=; for o in "${out[@]}"; do [[ $f == "$o" || $f == "$o"/* ]] && skip=1 && break; done
    [ -n "$skip" ] && continue
    t=target/src/${f#src/main/java/}; mkdir -p "$(dirname "$t")"; ln -sf "$PWD/$f" "$t"
  done
done
