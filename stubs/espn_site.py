#!/usr/bin/env python3
"""Stand-in for the ESPN fantasy basketball site (fantasy.espn.com), which cannot be reached here.

It serves, as plain HTML with the classes the importers read, the pages of one league built from
the per-day lines of stubs/league.txt: the standings (season totals of the active slots), each
team page (season per-game values, or one day's lines with statSplit=singleScoringPeriod) and
the free-agent page. Every value is computed from the data file on each request.
The browser stand-in (stubs/geckodriver) reaches it as an HTTP proxy for fantasy.espn.com.
Usage: python3 stubs/espn_site.py [port]   (default 8099)
"""
import html
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "league.txt")
COUNTS = ["MIN", "FGM", "FGA", "FTM", "FTA", "3PM", "REB", "AST", "STL", "BLK", "TO", "PTS"]
COLUMNS = ["MIN", "FGM/FGA", "FG%", "FTM/FTA", "FT%", "3PM", "REB", "AST", "STL", "BLK", "TO", "PTS", "PR15", "%OWN", "+/-"]
TEAM_COLUMNS = ["FG%", "FGM/FGA", "FT%", "FTM/FTA", "3PM", "REB", "AST", "STL", "BLK", "TO", "PTS"]
INACTIVE = ("Bench", "IR")
ROW = "Table2__header-row Table2__tr Table2__even"
PLAYER_TABLE = "Table2__right-aligned Table2__table-fixed Table2__Table--fixed--left Table2__table"
STAT_TABLE = "Table2__table-scroller Table2__right-aligned Table2__table"


def load():
	league, teams, players = {}, [], []
	for line in open(DATA, encoding="utf-8"):
		f = line.rstrip("\n").split("\t")
		if f[0] == "league":
			league = {"id": f[1], "season": f[2], "name": f[3], "days": int(f[4]), "current": int(f[5])}
		elif f[0] == "team":
			teams.append({"id": f[1], "abbrev": f[2], "name": f[3]})
		elif f[0] == "player":
			players.append({"team": f[1], "slot": f[2], "name": f[3], "own": f[4], "games": {}})
		elif f[0] == "game":
			players[-1]["games"][int(f[1])] = dict(zip(COUNTS, map(int, f[2:])))
	return league, teams, players


def total(lines):
	return {k: sum(g[k] for g in lines) for k in COUNTS}


def pct(made, attempts):
	return ("%.3f" % (made / attempts)).lstrip("0") if attempts else ".000"


def player_cells(games, per_game, own, recent):
	"""The 15 stat cells of a player: per game over `games`, or the totals of a single game; PR15 rates the `recent` games."""
	if not games:
		return ["0" if not per_game else "--", "--/--", "--", "--/--", "--"] + ["--"] * 10
	t, n = total(games), len(games)
	v = (lambda k: "%.1f" % (t[k] / n)) if per_game else (lambda k: str(t[k]))
	rating = sum(g["PTS"] + g["REB"] + g["AST"] + 2 * g["STL"] + 2 * g["BLK"] - g["TO"] for g in recent) / (5.0 * len(recent)) if recent else 0
	return [v("MIN"), v("FGM") + "/" + v("FGA"), pct(t["FGM"], t["FGA"]), v("FTM") + "/" + v("FTA"), pct(t["FTM"], t["FTA"]),
		v("3PM"), v("REB"), v("AST"), v("STL"), v("BLK"), v("TO"), v("PTS"), "%.2f" % rating, own, "--"]


def season_games(p, league):
	return [g for d, g in sorted(p["games"].items()) if d < league["current"]]


def page(title, body, league):
	days = "".join('<div class="jsx-1917748593 custom--day%s">%d</div>' % (" is-current" if d == league["current"] else "", d)
		for d in range(1, league["days"] + 1))
	return ("<html><head><title>%s</title></head><body>%s<div class=\"jsx-2810852873 table--cell opp ml4\">%s</div>%s</body></html>"
		% (html.escape(title), days, html.escape(title), body))


def roster_tables(rows, first_header):
	"""rows: (slot, name, cells). A summary table above, the player table, then the stat table aligned with it."""
	body = '<table class="Table2__table"><tr class="%s"><th>%s</th></tr></table>' % (ROW, html.escape(first_header))
	body += '<table class="%s"><tr class="%s"><th colspan="2">STARTERS</th></tr><tr class="%s"><th>SLOT</th><th>PLAYER</th></tr>' % (PLAYER_TABLE, ROW, ROW)
	for slot, name, cells in rows:
		body += '<tr class="Table2__tr Table2__odd"><td>%s</td><td><a class="link clr-link pointer">%s</a> <span>%s</span></td></tr>' % (
			slot, html.escape(name), slot)
	body += '</table><table class="%s"><tr class="%s"><th colspan="%d">STATS</th></tr><tr class="%s">%s</tr>' % (
		STAT_TABLE, ROW, len(COLUMNS), ROW, "".join("<th>%s</th>" % c for c in COLUMNS))
	for slot, name, cells in rows:
		body += '<tr class="Table2__tr Table2__odd">%s</tr>' % "".join("<td>%s</td>" % html.escape(c) for c in cells)
	return body + "</table>"


def team_page(league, teams, players, q):
	team = next((t for t in teams if t["id"] == q.get("teamId")), None)
	if team is None:
		return None
	rows = []
	for p in players:
		if p["team"] == team["id"]:
			if q.get("statSplit") == "singleScoringPeriod":
				day = int(q.get("scoringPeriodId", "0"))
				game = p["games"].get(day) if day < league["current"] else None
				rows.append((p["slot"], p["name"], player_cells([game] if game else [], False, p["own"], [game])))
			else:
				rows.append((p["slot"], p["name"], season_cells(p, league)))
	return page(team["name"], roster_tables(rows, team["name"]), league)


def season_cells(p, league):
	recent = [g for d, g in p["games"].items() if league["current"] - 15 <= d < league["current"]]
	return player_cells(season_games(p, league), True, p["own"], recent)


def standings_page(league, teams, players, q):
	body = '<h1 class="league-name">%s</h1><table class="%s"><tr class="%s"><th colspan="%d">Season Stats</th></tr><tr class="%s"><th>TEAM</th><th>GP</th>%s</tr>' % (
		html.escape(league["name"]), STAT_TABLE, ROW, len(TEAM_COLUMNS) + 2, ROW, "".join("<th>%s</th>" % c for c in TEAM_COLUMNS))
	for team in teams:
		lines = [g for p in players if p["team"] == team["id"] and p["slot"] not in INACTIVE for g in season_games(p, league)]
		t = total(lines)
		cells = [pct(t["FGM"], t["FGA"]), "%d/%d" % (t["FGM"], t["FGA"]), pct(t["FTM"], t["FTA"]), "%d/%d" % (t["FTM"], t["FTA"])]
		cells += [str(t[k]) for k in ("3PM", "REB", "AST", "STL", "BLK", "TO", "PTS")]
		body += '<tr class="Table2__tr Table2__odd"><td><a class="link clr-link pointer" href="/basketball/team?leagueId=%s&amp;teamId=%s">%s</a> <span class="abbrev">%s</span></td><td>%d</td>%s</tr>' % (
			league["id"], team["id"], html.escape(team["name"]), team["abbrev"], len(lines), "".join("<td>%s</td>" % c for c in cells))
	return page("Standings", body + "</table>", league)


def free_agent_page(league, teams, players, q):
	rows = [("FA", p["name"], season_cells(p, league)) for p in players if p["team"] == "0"]
	return page("Free Agents", roster_tables(rows, "Available players"), league)


PAGES = {"/basketball/team": team_page, "/basketball/league/standings": standings_page, "/basketball/players/add": free_agent_page}


class Handler(BaseHTTPRequestHandler):
	def do_GET(self):
		url = urlsplit(self.path)
		q = {k: v[0] for k, v in parse_qs(url.query).items()}
		league, teams, players = load()
		body = None
		if url.path in PAGES and q.get("leagueId") == league["id"]:
			body = PAGES[url.path](league, teams, players, q)
		status = 200 if body else 404
		data = (body or "<html><body><h1>League not found</h1></body></html>").encode("utf-8")
		self.send_response(status)
		self.send_header("Content-Type", "text/html; charset=utf-8")
		self.send_header("Content-Length", str(len(data)))
		self.end_headers()
		self.wfile.write(data)

	def log_message(self, *args):
		pass


if __name__ == "__main__":
	ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8099), Handler).serve_forever()
