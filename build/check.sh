#!/bin/bash
# Quick compile check outside Maven: compiles the sources the pom does not exclude, the stubs
# and R into ${OUT:-target/check}, and prints javac's errors. Run `mvn generate-sources` once
# first (it makes R and unpacks the libraries). With file arguments, compiles just those
# (and what they use, through -sourcepath).
cd "$(dirname "$0")/.."
out=${OUT:-target/check}
rm -rf "$out" && mkdir -p "$out"
[ -s ${BUILD_DIR:-target}/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=${BUILD_DIR:-target}/cp.txt >/dev/null
cp="${BUILD_DIR:-target}/classes:$(cat ${BUILD_DIR:-target}/cp.txt)"
if [ $# -gt 0 ]; then
  files=("$@"); sp=(-sourcepath src/main/java:stubs:${BUILD_DIR:-target}/generated-sources/r)
else
  sed -n 's#.*<exclude>\(.*\)</exclude>.*#src/main/java/\1#p' pom.xml | sort > "$out.excl"
  mapfile -t files < <(find src/main/java -name '*.java' | sort | comm -23 - "$out.excl"; find stubs ${BUILD_DIR:-target}/generated-sources/r -name '*.java')
fi
javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -proc:none -d "$out" -cp "$cp" \
  "${sp[@]}" "${files[@]}" 2>&1 | grep -v '^Note:'
