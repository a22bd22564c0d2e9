#!/usr/bin/env bash
# Starts the app as Android would, under Robolectric, against the stand-in server.
#   bash build/start.sh [steps-file]
# The stand-in server (stubs/server) runs as its own process on 127.0.0.1:443; stubs/host/AppHost
# starts the manifest's launcher activity, plays the steps, and writes target/screens/NN.png plus
# the texts of each screen.
set -euo pipefail
cd "$(dirname "$0")/.."
steps="${1:-}"
[ -z "$steps" ] || steps="$(cd "$(dirname "$steps")" && pwd)/$(basename "$steps")"
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test
java -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" stubs.StubServer target/tls/server.p12 443 \
  > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for i in $(seq 1 100); do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 0.2; done
rm -rf target/screens
mvn -q surefire:test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Dapp.steps="$steps" -Dstub.log="$PWD/target/stub-server.log" \
  -Dstub.argLine=-Dstub.external=true || { cat target/screens/screens.txt 2>/dev/null; exit 1; }
echo "screens: $(ls target/screens/*.png | wc -l) PNG files in target/screens"
