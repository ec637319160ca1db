#!/bin/bash
# The start command: builds, then runs the app under Robolectric with the API server replacement, reading commands
# from standard input (see StartApp).
cd "$(dirname "$0")/.." || exit 1
mvn -q -B test-compile </dev/null || exit 1
cp="target/test-classes:target/classes:$(cat target/classpath.test)"
for jar in target/aar/*/classes.jar; do cp="$cp:$jar"; done
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
  -Dqswl.location="${QSWL_LOCATION:-38.0428,114.5149,石家庄市}" -Dqswl.gallery="${QSWL_GALLERY:-/tmp/qswl-gallery}" \
  -cp "$cp" com.selnolin.qswl_huo.host.StartApp 2>&1 | grep -v '^\[Robolectric\] WARN\|^Invalid ID 0x00000000\|^Intent = Intent'
