#!/usr/bin/env bash
# Builds the program and runs every test: unit tests, then the server started by Maven and the tests that call it.
set -eo pipefail
cd "$(dirname "$0")/.."
. scripts/services.sh
start_mariadb
start_stand_ins
trap stop_services EXIT
# The projection's line per player and stat, and the repeated JSTL scan warnings, are left out of the output.
mvn -B verify 2>&1 | grep -v -e ' -added va- ' -e 'scanned from multiple locations'
