#!/usr/bin/env bash
# Runs a command while the stand-in API server (stubs/api/server.py, a stand-in for the
# app's remote APIs, for tests/runs only) listens on 127.0.0.1:$STUB_PORT.
# Usage: stubs/run-with-server.sh CMD ARGS...   -> exits with CMD's status.
# Point the JVM at it with:
#   -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$STUB_PORT -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=$STUB_PORT
#   -Djavax.net.ssl.trustStore=$STUB_TLS_DIR/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
#   -Djavax.net.ssl.trustStoreType=PKCS12
set -euo pipefail
[ $# -ge 1 ] || { echo "usage: $0 CMD [ARGS...]" >&2; exit 2; }
repo="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
export STUB_PORT="${STUB_PORT:-18080}"
export STUB_TLS_DIR="${STUB_TLS_DIR:-$repo/target/stub-tls}"

python3 "$repo/stubs/api/server.py" --make-certs >/dev/null
python3 "$repo/stubs/api/server.py" >"$STUB_TLS_DIR/server.log" 2>&1 &
server_pid=$!
trap 'kill "$server_pid" 2>/dev/null || true; wait "$server_pid" 2>/dev/null || true' EXIT

for _ in $(seq 1 100); do
  if ! kill -0 "$server_pid" 2>/dev/null; then
    echo "stub server failed to start; see $STUB_TLS_DIR/server.log" >&2; cat "$STUB_TLS_DIR/server.log" >&2; exit 1
  fi
  if grep -q "stub api server on" "$STUB_TLS_DIR/server.log" \
     && (exec 3<>"/dev/tcp/127.0.0.1/$STUB_PORT") 2>/dev/null; then break; fi
  sleep 0.1
done
(exec 3<>"/dev/tcp/127.0.0.1/$STUB_PORT") 2>/dev/null || { echo "stub server not answering on $STUB_PORT" >&2; exit 1; }

set +e
"$@"
status=$?
set -e
exit "$status"
