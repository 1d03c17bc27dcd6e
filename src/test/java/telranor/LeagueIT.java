/*
 * Tests the servlets over HTTP on localhost:8080. The tests run in name order and share static
 * state: b records the ranking and projected totals, c records the team page's players, and g and
 * later tests rely on what the rebuild stores. Before any test, the database is dropped and
 * `stubs/league.txt` is parsed into teams, roster lines and per-day game lines. Expected values
 * are recomputed from these through `active`. One cookie manager keeps the session across
 * requests, so later servlets work on the league loaded in b.
 */
package telranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import functions.MySQLAccess;
import functions.MySQLAccessTest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import objects.Teams;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The servlets and views through the running server (started by Maven's Jetty plugin) on the stand-in league of stubs/league.txt. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LeagueIT {

	/**
	 * Reads the database directly to check what the servlets stored.
	 */
	static final MySQLAccess dao = new MySQLAccess();
	static final Map<Integer, String> teamNames = new LinkedHashMap<>();
	/**
	 * Team id 0 holds the players that c expects to see offered as free agents.
	 */
	static final List<String[]> roster = new ArrayList<>(); // player, team id, slot, name
	static final Map<String, Map<Integer, int[]>> games = new HashMap<>(); // day -> MIN FGM FGA FTM FTA 3PM REB AST STL BLK TO PTS
	static final List<Integer> leagueOrder = new ArrayList<>();
	static final Map<Integer, Double> projTotAtLoad = new HashMap<>();
	static final List<String> teamPagePlayers = new ArrayList<>();
	/**
	 * PTS and REB are indexes into each game array; PLAYED is the number of days played.
	 */
	static final int PTS = 11, REB = 6, PLAYED = 7;

	@BeforeClass
	public static void readLeagueAndEmptyDatabase() throws Exception {
		// Installed before any request, so every HttpURLConnection shares one session cookie.
		CookieHandler.setDefault(new CookieManager());
		MySQLAccessTest.sql("DROP DATABASE IF EXISTS test30");
		for (String line : Files.readAllLines(Paths.get("stubs/league.txt"))) {
			String[] f = line.split("\t");
			if (f[0].equals("team")) {
				teamNames.put(Integer.parseInt(f[1]), f[3]);
			} else if (f[0].equals("player")) {
				roster.add(f);
				games.put(f[3], new HashMap<>());
			} else if (f[0].equals("game")) {
				int[] values = new int[12];
				for (int k = 0; k < 12; k++) {
					values[k] = Integer.parseInt(f[k + 2]);
				}
				// A game line belongs to the most recent player line, so a game line before any
				// player throws. `f[1]` is the day, and `f[2]` to `f[13]` are the twelve values.
				games.get(roster.get(roster.size() - 1)[3]).put(Integer.parseInt(f[1]), values);
			}
		}
	}

	static List<String> playersOf(int team) {
		List<String> names = new ArrayList<>();
		for (String[] p : roster) {
			if (Integer.parseInt(p[1]) == team) {
				names.add(p[3]);
			}
		}
		return names;
	}

	/** Games played and the sum of one stat over the active slots (not Bench, not IR) up to a day. */
	static double[] active(int team, int lastDay, int stat) {
		// `total[0]` counts games and `total[1]` sums the stat, so their ratio is a per-game
		// average. For example, two active players with games on days 1 and 2 and `lastDay` 1 give
		// a count of 2. With no games, the ratio is NaN.
		double[] total = new double[2];
		for (String[] p : roster) {
			if (Integer.parseInt(p[1]) == team && !p[2].equals("Bench") && !p[2].equals("IR")) {
				for (Map.Entry<Integer, int[]> game : games.get(p[3]).entrySet()) {
					if (game.getKey() <= lastDay) {
						total[0]++;
						total[1] += game.getValue()[stat];
					}
				}
			}
		}
		return total;
	}

	static String fetch(String method, String path, String... params) throws Exception {
		StringBuilder query = new StringBuilder();
		// Parameters alternate name, value; only values are URL-encoded. An odd count throws.
		for (int i = 0; i < params.length; i += 2) {
			query.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		// GET sends the parameters in the query string; POST sends them as the body.
		String get = method.equals("GET") && query.length() > 0 ? "?" + query : "";
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8080/" + path + get).openConnection();
		c.setRequestMethod(method);
		if (method.equals("POST")) {
			c.setDoOutput(true);
			c.getOutputStream().write(query.toString().getBytes("UTF-8"));
		}
		assertEquals(path, 200, c.getResponseCode());
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			in.transferTo(body);
		}
		return body.toString("UTF-8");
	}

	/**
	 * Returns the code without reading the body, so error statuses can be checked where
	 * `getInputStream` would throw.
	 */
	static int status(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8080/" + path).openConnection();
		c.setRequestMethod("POST");
		return c.getResponseCode();
	}

	/**
	 * Counts the running processes whose command line mentions geckodriver.
	 */
	static long browsers() {
		return ProcessHandle.allProcesses().filter(p -> p.info().commandLine().orElse("").contains("geckodriver")).count();
	}

	static Document page(String method, String path, String... params) throws Exception {
		return Jsoup.parse(fetch(method, path, params));
	}

	/**
	 * Parses only the first space-separated token, so "12.5 x" gives 12.5.
	 */
	static double number(Element cell) {
		return Double.parseDouble(cell.text().split(" ")[0]);
	}

	static Teams team(int id) {
		Teams team = new Teams(teamNames.get(id), id);
		team.setID(id);
		return team;
	}

	static int idOf(String name) {
		for (Map.Entry<Integer, String> t : teamNames.entrySet()) {
			if (t.getValue().equals(name)) {
				return t.getKey();
			}
		}
		throw new AssertionError("unknown team " + name);
	}

	@Test
	public void a_unknownLeagueGivesTheIndexPageBackAndNoHistoryToRebuild() throws Exception {
		// An unknown league returns the index page without leaving a new browser process. With no
		// league loaded in the session, a rebuild answers 500.
		long browsers = browsers();
		assertEquals("Fantasy league", page("POST", "fantasyServlet", "league", "999", "year", "2026").title());
		assertEquals(browsers, browsers());
		assertEquals(500, status("CALL_Rebuild"));
	}

	@Test
	public void b_leagueShowsEveryTeamByRankPointsWithTheSiteTotals() throws Exception {
		// Loads the league into this session, which every later test depends on.
		Document doc = page("POST", "fantasyServlet", "league", "12345", "year", "2026");
		assertEquals("Stand-in Roto League", doc.select("h1").text());
		assertEquals("Season 2026, day 7 of 20", doc.select("p").first().text());
		Elements rows = doc.select("tr.team");
		assertEquals(teamNames.size(), rows.size());
		double points = Double.MAX_VALUE;
		for (Element row : rows) {
			Elements td = row.select("td");
			int id = idOf(td.get(1).text().replaceAll(" \\(.*", ""));
			double[] pts = active(id, PLAYED, PTS);
			// Column 2 is games by active slots up to day 7 and column 13 is total points. Rank
			// points in column 14 must not rise down the rows, and column 15 is saved for c.
			assertEquals(pts[0], number(td.get(2)), 0);
			assertEquals(pts[1], number(td.get(13)), 0);
			assertTrue(number(td.get(14)) <= points);
			points = number(td.get(14));
			// `leagueOrder` ends up as team ids in page order, leader first.
			leagueOrder.add(id);
			projTotAtLoad.put(id, number(td.get(15)));
		}
	}

	@Test
	public void c_teamPageKeepsItsPlayersAndShowsFreeAgentsThatGain() throws Exception {
		Document doc = page("POST", "teamServlet", "teamId", "1");
		for (Element row : doc.select("tr.player")) {
			teamPagePlayers.add(row.select("td").first().text());
		}
		assertEquals(new HashSet<>(playersOf(1)), new HashSet<>(teamPagePlayers));
		Elements fa = doc.select("tr.fa");
		assertTrue(fa.size() > 0);
		double best = Double.MAX_VALUE;
		for (Element row : fa) {
			// Each offer comes from team 0, drops the player shown in `#drop`, and has a total no
			// higher than the row above and above the load-time projection minus 1.
			assertTrue(playersOf(0).contains(row.select("td").get(0).text()));
			assertEquals(doc.select("#drop").text(), row.select("td").get(1).text());
			double total = number(row.select("td.tot").first());
			assertTrue(total <= best && total > projTotAtLoad.get(1) - 1);
			best = total;
		}
	}

	@Test
	public void d_freeAgentsForOnePlayer() throws Exception {
		// `playerId` 1 refers to the second row read in c, so this test needs c to have run first.
		Document doc = page("POST", "teamServlet", "teamId", "1", "action", "FA", "playerId", "1");
		String player = teamPagePlayers.get(1);
		assertEquals("Free agents for " + player, doc.select("h3").text());
		for (Element row : doc.select("tr.fa")) {
			assertEquals(player, row.select("td").get(1).text());
		}
	}

	static List<String> tradeRoster(String box) throws Exception {
		// Positions 0 and 1 are compared below with the first two teams of `leagueOrder`.
		Document doc = page("GET", "CALL_DIV_team", "selectedT", "0", "otherT", "1", "tableName", "t1", "otherTableName", "t2");
		assertEquals(26, doc.select("tr.player").size());
		List<String> names = new ArrayList<>();
		for (Element b : doc.select("input." + box)) {
			names.add(b.val());
		}
		return names;
	}

	@Test
	public void e_tradeRosterKeepsTheTeamsOwnPlayers() throws Exception {
		// The first list keeps its order; the second is compared as a set.
		assertEquals(playersOf(leagueOrder.get(0)), tradeRoster("selTeam1"));
		assertEquals(new HashSet<>(playersOf(leagueOrder.get(1))), new HashSet<>(tradeRoster("selTeam2")));
	}

	static Elements trades(String selTeam1, String selTeam2) throws Exception {
		return page("GET", "DIV_trade", "team1", "0", "team2", "1", "selTeam1", selTeam1, "selTeam2", selTeam2).select("tr.trade");
	}

	@Test
	public void f_tradesForPlayersPickedOnBothSidesOneSideOrNone() throws Exception {
		List<String> mine = playersOf(leagueOrder.get(0)), theirs = playersOf(leagueOrder.get(1));
		// With players picked on both sides, there is exactly one row, naming both given players
		// and the one received.
		Elements both = trades(mine.get(0) + "," + mine.get(1), theirs.get(0));
		assertEquals(1, both.size());
		assertTrue(both.get(0).text().startsWith("gives " + mine.get(0) + " / " + mine.get(1) + " / gets " + theirs.get(0) + " / :"));
		// With players picked on one side only, there is one row for each player of the other
		// team.
		Elements oneSide = trades(mine.get(2), "");
		assertEquals(theirs.size(), oneSide.size());
		for (Element row : oneSide) {
			assertTrue(row.text().startsWith("gives " + mine.get(2) + " / gets "));
		}
		// With nothing picked, there are between 1 and 201 rows. Columns 12 and 16 are
		// non-negative, and column 13 does not rise down the rows.
		Elements none = trades("", "");
		assertTrue(none.size() > 0 && none.size() <= 201);
		double best = Double.MAX_VALUE;
		for (Element row : none) {
			Elements td = row.select("td");
			assertTrue(number(td.get(12)) >= 0 && number(td.get(16)) >= 0);
			assertTrue(number(td.get(13)) <= best);
			best = number(td.get(13));
		}
		// Computing trades must leave the roster view unchanged.
		assertEquals(mine, tradeRoster("selTeam1"));
	}

	@Test
	public void f_tradesForTeamsWithNoTradeThatSuitsBothShowNone() throws Exception {
		page("POST", "teamServlet", "teamId", "2"); // the first team's own page, as a user opens it before trading
		// No rows are expected for this pair.
		assertEquals(0, page("GET", "DIV_trade", "team1", "0", "team2", "2", "selTeam1", "", "selTeam2", "").select("tr.trade").size());
	}

	@Test
	public void g_rebuildStoresDailyTotalsAndRanks() throws Exception {
		fetch("POST", "CALL_Rebuild");
		assertEquals(PLAYED, dao.nbDay().intValue());
		for (int id : teamNames.keySet()) {
			for (int period = 0; period < PLAYED; period++) {
				double[] pts = active(id, period + 1, PTS);
				// Period p stores the per-game average of active points up to day p+1, so period 0
				// means day 1.
				assertEquals(pts[1] / pts[0], dao.statVal(id, period, "PTS"), 1e-4);
			}
		}
		int bestRebounder = leagueOrder.get(0);
		for (int id : teamNames.keySet()) {
			double[] reb = active(id, PLAYED, REB), best = active(bestRebounder, PLAYED, REB);
			// Only a strictly higher average replaces the leader, so ties keep the earlier team.
			if (reb[1] / reb[0] > best[1] / best[0]) {
				bestRebounder = id;
			}
		}
		// The best rebounding team's last-period REB rank equals the number of teams, since the
		// highest value takes the top rank.
		assertEquals(teamNames.size(), dao.getRecordsList(team(bestRebounder), PLAYED - 1).stream()
				.filter(s -> s.getName().equals("REB")).findFirst().get().getRank(), 0);
	}

	@Test
	public void h_graphOfRankPointsAndOfOneStat() throws Exception {
		assertEquals(1, page("POST", "GRAPH_CALL", "typeGraph", "mainGraph").select("div#chart_div").size());
		JsonNode rows = new ObjectMapper().readTree(fetch("GET", "GRAPH_CALL")).get("rows");
		assertEquals(PLAYED, rows.size());
		for (JsonNode row : rows) {
			double sum = 0;
			for (int j = 1; j <= teamNames.size(); j++) {
				sum += row.get("c").get(j).get("v").asDouble();
			}
			// Each day's values over all teams add to 80, that is 8 times 1+2+3+4.
			assertEquals(8 * (1 + 2 + 3 + 4), sum, 1e-9);
		}
		assertEquals(1, page("POST", "GRAPH_CALL", "typeGraph", "PTS").select("div[id=PTS]").size());
		CookieHandler mine = CookieHandler.getDefault();
		// One request in a fresh session asks for the main graph. The next GET in the original
		// session must still return its PTS data, so the graph choice is kept per session.
		CookieHandler.setDefault(new CookieManager());
		page("POST", "GRAPH_CALL", "typeGraph", "mainGraph");
		CookieHandler.setDefault(mine);
		JsonNode last = new ObjectMapper().readTree(fetch("GET", "GRAPH_CALL")).get("rows").get(PLAYED - 1).get("c");
		for (int j = 0; j < leagueOrder.size(); j++) {
			double[] pts = active(leagueOrder.get(j), PLAYED, PTS);
			// Column j+1 holds the team at position j of `leagueOrder`.
			assertEquals(pts[1] / pts[0], last.get(j + 1).get("v").asDouble(), 1e-4);
		}
	}

	/**
	 * Returns the first team-1 player not on Bench who has a day-1 game.
	 */
	static String starterWithAGameOnDayOne() {
		for (String[] p : roster) {
			if (p[1].equals("1") && !p[2].equals("Bench") && games.get(p[3]).containsKey(1)) {
				return p[3];
			}
		}
		throw new AssertionError("no game on day one");
	}

	@Test
	public void i_rebuildReadsStoredDaysBack() throws Exception {
		String player = starterWithAGameOnDayOne();
		// Setting the stored day-1 points to 100 checks that the rebuild reads stored days back.
		// For example, 60 points over 4 games, with 15 of them from this player, would give
		// (60-15+100)/4 = 36.25.
		MySQLAccessTest.sql("UPDATE test30.stats SET valstat = '100' WHERE statname = 'PTS' AND period = 0 AND player = '" + player + "'");
		fetch("POST", "CALL_Rebuild");
		double[] pts = active(1, 1, PTS);
		assertEquals((pts[1] - games.get(player).get(1)[PTS] + 100) / pts[0], dao.statVal(1, 0, "PTS"), 1e-4);
	}

	@Test
	public void j_loadTesterStoresEveryDayAgainFromTheSite() throws Exception {
		MySQLAccessTest.sql("DELETE FROM test30.stats");
		fetch("GET", "LoadTester");
		for (int id : teamNames.keySet()) {
			for (int day = 1; day <= PLAYED; day++) {
				int played = 0;
				for (String[] p : roster) {
					// Counts team players not on Bench with a game that day, and each such game
					// must have eleven stored rows.
					played += p[1].equals("" + id) && !p[2].equals("Bench") && games.get(p[3]).containsKey(day) ? 1 : 0;
				}
				assertEquals(11 * played, dao.dayRecorded(team(id), day - 1).intValue());
			}
		}
		// Rebuilding from the reloaded rows restores the real day-1 average that i had changed.
		fetch("POST", "CALL_Rebuild");
		double[] pts = active(1, 1, PTS);
		assertEquals(pts[1] / pts[0], dao.statVal(1, 0, "PTS"), 1e-4);
	}
}
