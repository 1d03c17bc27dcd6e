#!/usr/bin/env bash
# Starts the whole program: MariaDB, the stand-ins of stubs/, then the server on http://localhost:8080/.
set -e
cd "$(dirname "$0")/.."
. scripts/services.sh
start_mariadb
start_stand_ins
trap stop_services EXIT
mvn -B jetty:run
