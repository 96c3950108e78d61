#!/usr/bin/env bash
# Prints how many of the first commit's classes the build compiled. $1: the build directory.
base=$(cd "$(dirname "$0")/.." && pwd)
cd "$base" || exit 0
first=$(git rev-list --max-parents=0 HEAD 2>/dev/null | tail -n 1)
[ -n "$first" ] || exit 0
total=0; done=0
for f in $(git ls-tree -r --name-only "$first" -- src/main/java | grep '\.java$'); do
    total=$((total + 1))
    cls=${f#src/main/java/}
    [ -f "$1/classes/${cls%.java}.class" ] && done=$((done + 1))
done
echo "First-commit classes compiled: $done of $total"
