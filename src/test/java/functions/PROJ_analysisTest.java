/*
 * Runs PROJ_analysis on a league held in the static `CALL_Fantasy.l1`, which is replaced before
 * each test. Team stats are ordered FG%, FGM/FGA, PTS, while player stats are ordered FGM/FGA,
 * FG%, PTS, so code that mixes the two orders is exercised. The tests check projection strings,
 * projected ranks, trade values and in-team player ranks.
 */
package functions;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import objects.League;
import objects.Player;
import objects.Stat;
import objects.Teams;

import org.junit.Before;
import org.junit.Test;

import telranor.CALL_Fantasy;

/** Projections, trades and player values on a league of two equal teams, each with a sharp shooter and a poor one. */
public class PROJ_analysisTest {

	private Teams team1, team2;

	/**
	 * Every player scores 20 points, so two players differ only in shooting. Stats follow the
	 * player order in `loadStatBasePlayer`.
	 */
	private static Player player(String name, int teamId, String madeAttempted, String percent) {
		Player player = new Player(name);
		player.setteamID(teamId);
		player.setOrgTeamID(teamId);
		player.setIsFA(false);
		String[][] values = {{"FGM/FGA", madeAttempted}, {"FG%", percent}, {"PTS", "20"}};
		for (String[] value : values) {
			Stat stat = new Stat(value[0]);
			stat.setStatVal(value[1]);
			player.stats.add(stat);
		}
		return player;
	}

	/**
	 * Besides building the team, this adds it to `l1.leagueTeams`, so the call order fixes the
	 * list order.
	 */
	private static Teams team(int id) {
		Teams team = new Teams("Team " + id, id);
		team.setID(id);
		team.setGamesPlayed(20);
		String[][] values = {{"FG%", ".500"}, {"FGM/FGA", "40/80"}, {"PTS", "200"}};
		for (String[] value : values) {
			Stat stat = new Stat(value[0]);
			stat.setValSeason(value[1]);
			team.stats.add(stat);
		}
		team.players.add(player("Sharp " + id, id, "10/20", ".500"));
		team.players.add(player("Poor " + id, id, "1/5", ".200"));
		CALL_Fantasy.l1.leagueTeams.add(team);
		return team;
	}

	@Before
	public void league() {
		CALL_Fantasy.l1 = new League("", "1", "2026");
		for (String name : new String[] {"FG%", "FGM/FGA", "PTS"}) {
			CALL_Fantasy.l1.loadStatBaseTeam.add(new Stat(name));
		}
		for (String name : new String[] {"FGM/FGA", "FG%", "PTS"}) {
			CALL_Fantasy.l1.loadStatBasePlayer.add(new Stat(name));
		}
		CALL_Fantasy.l1.setNbStatsTeam(3);
		// The last index of three team stats, matching the size minus 1 that ImportTeams sets.
		CALL_Fantasy.l1.setLoopStatsTeam(2);
		CALL_Fantasy.l1.setNbStatsPlayer(3);
		CALL_Fantasy.l1.setNbTeams(2);
		team1 = team(1);
		team2 = team(2);
	}

	@Test
	public void projectionsAndTradesReadBackUnderADecimalCommaLocale() {
		Locale locale = Locale.getDefault();
		// The French locale writes decimals with a comma. The expected "44.23" uses a point, so
		// the test fails if the projection text follows the default locale.
		Locale.setDefault(Locale.FRANCE);
		try {
			PROJ_analysis.calculate();
			// Called twice; the assertions check the state left after the second run.
			PROJ_analysis.calculate();
			assertEquals("44.23", team1.stats.get(0).getValProjection());
			// The two identical teams tie, so both get the average of ranks 1 and 2, which is 1.5.
			assertEquals(1.5, team1.stats.get(0).getProjectedRK(), 0);
			assertEquals(1.5, TRADE_test.Execute(team1, team2, true).get(0).getValToRank(), 0);
		} finally {
			// Restoring the locale in `finally` keeps the changed default from leaking into later
			// tests.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void theSharpShooterRanksFirstInHisTeam() {
		PROJ_analysis.calculate();
		RANKS_fill.fillPlayerRKinTeam(team1);
		// Sharp, the first player added, ranks 1, and Poor ranks 2.
		assertEquals(1, team1.players.get(0).getInterRK(), 0);
		assertEquals(2, team1.players.get(1).getInterRK(), 0);
	}
}
