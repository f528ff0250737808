#!/bin/bash
# Builds the program and the runtime, then starts it on http://127.0.0.1:${PORT:-18080} (settings: see runtime/launch.sh)
set -e
cd "$(dirname "$0")"
mvn -B -q -DskipTests package
exec runtime/launch.sh
