#!/usr/bin/env bash
# The stand-in server's certificate, made at build time (nothing binary is committed); its SAN lists
# the app's host names. Does nothing when both stores exist, so a running server and mvn agree.
set -euo pipefail
dir="${1:-target/tls}"; mkdir -p "$dir"
[ -f "$dir/server.p12" ] && [ -f "$dir/truststore.p12" ] && exit 0
rm -f "$dir/server.p12" "$dir/truststore.p12" "$dir/server.crt"
SAN=$(awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (i > 2 ? "," : ""), $i}' "$(dirname "$0")/../stubs/server/hosts")
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=selfcare.example" \
  -ext "SAN=$SAN,ip:127.0.0.1" -storetype PKCS12 -keystore "$dir/server.p12" -storepass changeit -keypass changeit -noprompt
keytool -exportcert -alias stub -keystore "$dir/server.p12" -storepass changeit -rfc -file "$dir/server.crt"
keytool -importcert -noprompt -alias stub -file "$dir/server.crt" -storetype PKCS12 -keystore "$dir/truststore.p12" -storepass changeit
