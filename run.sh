#!/usr/bin/env bash
# Starts the app under Robolectric with the SDK server replacement and plays a script of the
# game's calls: bash run.sh SCRIPT [DATA_FILE]. See README.md.
set -e
args=()
for a in "$@"; do args+=("$(realpath "$a")"); done
cd "$(dirname "$0")"
bash install.sh >&2
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:target/monitor/classes.jar:$(cat target/classpath.txt)" \
  com.cocos.game.AppHost "${args[@]}"
