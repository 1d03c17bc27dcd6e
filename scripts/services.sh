# Starts what the program needs beside the server: MariaDB on localhost:3306 with a data directory
# of its own (.run/mariadb), the ESPN site stand-in on localhost:8099, and geckodriver.exe (the
# browser stand-in) in the working directory. Sourced by start.sh and test.sh from the project root.
DB_PASSWORD='<DB_PASSWORD>'
RUN="$PWD/.run"
mkdir -p "$RUN"

db_ping() {
	mariadb-admin --protocol=tcp -h 127.0.0.1 -P 3306 -u root -p"$DB_PASSWORD" ping >/dev/null 2>&1
}

start_mariadb() {
	db_ping && return 0
	local fresh=
	if [ ! -d "$RUN/mariadb/mysql" ]; then
		mariadb-install-db --user=root --datadir="$RUN/mariadb" --auth-root-authentication-method=normal >"$RUN/mariadb-install.log" 2>&1 || return 1
		fresh=1
	fi
	mariadbd --user=root --datadir="$RUN/mariadb" --port=3306 --bind-address=127.0.0.1 --socket="$RUN/mariadb.sock" \
		--pid-file="$RUN/mariadb.pid" --log-error="$RUN/mariadb.err" >>"$RUN/mariadb.out" 2>&1 &
	for i in $(seq 60); do
		mariadb-admin --socket="$RUN/mariadb.sock" -u root ${fresh:+--skip-password} ${fresh:- -p"$DB_PASSWORD"} ping >/dev/null 2>&1 && break
		sleep 1
	done
	if [ -n "$fresh" ]; then
		mariadb --socket="$RUN/mariadb.sock" -u root -e "ALTER USER 'root'@'localhost' IDENTIFIED BY '$DB_PASSWORD'; GRANT ALL ON *.* TO 'root'@'127.0.0.1' IDENTIFIED BY '$DB_PASSWORD' WITH GRANT OPTION;"
	fi
	db_ping
}

start_stand_ins() {
	ln -sf stubs/geckodriver geckodriver.exe
	if ! curl -s -o /dev/null http://localhost:8099/; then
		python3 stubs/espn_site.py 8099 &
		echo $! >"$RUN/espn_site.pid"
		for i in $(seq 20); do curl -s -o /dev/null http://localhost:8099/ && break; sleep 0.5; done
	fi
}

stop_services() {
	pkill -f "$PWD/stubs/geckodriver"
	[ -f "$RUN/espn_site.pid" ] && kill "$(cat "$RUN/espn_site.pid")" 2>/dev/null && rm -f "$RUN/espn_site.pid"
	[ -f "$RUN/mariadb.pid" ] && kill "$(cat "$RUN/mariadb.pid")" 2>/dev/null
	return 0
}
