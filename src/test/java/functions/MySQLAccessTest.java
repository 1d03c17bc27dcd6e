/*
 * Exercises MySQLAccess against a local MySQL server. Before each test the `test30` database is
 * dropped, so every test starts from an empty server. The `sql` helper runs one update statement,
 * and `printed` captures what a call writes to standard output. The tests cover database creation
 * through the main methods, team-level records read back by team, period and stat, and per-player
 * stats with their slots.
 */
package functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import objects.Player;
import objects.Stat;
import objects.Teams;

import org.junit.Before;
import org.junit.Test;

public class MySQLAccessTest {

	private final MySQLAccess dao = new MySQLAccess();
	private final Teams team = new Teams("Test team", 7);

	/**
	 * Connects without selecting a database, so queries must name the schema, as in
	 * `test30.stats`. Each call opens and closes its own connection.
	 */
	public static void sql(String query) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306", "root", "<DB_PASSWORD>")) {
			c.createStatement().executeUpdate(query);
		}
	}

	/**
	 * Swaps `System.out` for a buffer and restores it in `finally`, even when the runnable throws.
	 * The captured bytes are decoded with the default charset.
	 */
	static String printed(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Before
	public void freshDatabase() throws Exception {
		sql("DROP DATABASE IF EXISTS test30");
		team.setID(7);
	}

	@Test
	public void mainsCreateTheDatabaseThenPrintTheTeams() throws Exception {
		// `MySQLAccess.main` creates the database, and `addTeam` stores the team that `Main.main`
		// is then expected to print.
		MySQLAccess.main(new String[0]);
		dao.addTeam();
		String out = printed(() -> {
			try {
				Main.main(new String[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals("User: TestEmail", out.trim());
	}

	@Test
	public void testIfExistCreatesTheDatabaseOnlyOnce() throws Exception {
		dao.testIfExist();
		dao.addTeam();
		// The second call finds the database already there: no days are recorded, and the team
		// added in between is still read back.
		dao.testIfExist();
		assertEquals(0, dao.nbDay().intValue());
		assertEquals("User: TestEmail", printed(() -> {
			try {
				dao.readTeam();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).trim());
	}

	private static Stat stat(String name, float value, double rank) {
		Stat stat = new Stat(name);
		stat.setValRelative(value);
		stat.setRank(rank);
		return stat;
	}

	@Test
	public void recordsAreReadBackByTeamPeriodAndStat() throws Exception {
		dao.testIfExist();
		dao.addRecord(stat("PTS", 15.5f, 3), team, 1, 0);
		dao.addRecord(stat("REB", 6.25f, 2), team, 1, 0);
		dao.addRecord(stat("PTS", 16f, 4), team, 2, 1);
		// The expected 5 is the sum of the period-0 ranks for team 7: PTS rank 3 plus REB rank 2.
		assertEquals(5f, dao.stat(7, 0), 0);
		assertEquals(15.5f, dao.statVal(7, 0, "PTS"), 0);
		assertEquals(16f, dao.statVal(7, 1, "PTS"), 0);
		// The records span the two periods 0 and 1, so there are 2 days and the last period is 1.
		assertEquals(2, dao.nbDay().intValue());
		assertEquals(1, dao.getLastPeriod().intValue());
		assertEquals(1, dao.periodExist(1));
		assertEquals(0, dao.periodExist(5));
		List<Stat> records = dao.getRecordsList(team, 0);
		assertEquals(2, records.size());
		// Records return in insertion order, so the second one is REB, with its value and rank
		// intact.
		assertEquals("REB", records.get(1).getName());
		assertEquals(6.25f, records.get(1).getValRelative(), 0);
		assertEquals(2, records.get(1).getRank(), 0);
		// A date that matches no record leaves both days in place; the call after it is asserted
		// to leave none.
		dao.delRecord("01/01/2000");
		assertEquals(2, dao.nbDay().intValue());
		dao.delRecord("");
		assertEquals(0, dao.nbDay().intValue());
	}

	/**
	 * Stores one stat for a player on team 7 in period 3, with the given slot name and slot id.
	 */
	private void addStat(String player, String slot, int slotID, String name, String value) throws Exception {
		Stat stat = new Stat(name);
		stat.setStatVal(value);
		stat.setSlot(slot);
		stat.setSlotID(slotID);
		stat.setPeriod(3);
		dao.addStat(stat, new Player(player), 7);
	}

	@Test
	public void statsAreReadBackAndBenchIsLeftOutOfMadeAttempts() throws Exception {
		dao.testIfExist();
		addStat("Starter One", "PG", 0, "FGM/FGA", "5/11");
		addStat("Starter One", "PG", 0, "PTS", "14");
		addStat("Starter Two", "C", 4, "FGM/FGA", "7/9");
		addStat("Bench Player", "Bench", 10, "FGM/FGA", "3/4");
		List<Stat> stats = dao.getStatList(team, 3);
		assertEquals(4, stats.size());
		assertEquals("Starter Two", stats.get(2).getPlayer());
		assertEquals("C", stats.get(2).getSlot());
		assertEquals(4, stats.get(2).getSlotID());
		assertEquals("7/9", stats.get(2).getStatVal());
		assertEquals(3, stats.get(2).getPeriod());
		// Made/attempted values are summed over non-Bench rows only: 5+7=12 and 11+9=20, so the
		// bench row's 3/4 is left out.
		assertEquals("12/20", dao.rebuildMA(team, "FGM/FGA"));
		// Slot id 0 holds two rows, both belonging to Starter One.
		assertEquals(2, dao.countSLOT(team, 0));
		// All four period-3 rows count, including the bench row; period 2 has none.
		assertEquals(4, dao.dayRecorded(team, 3).intValue());
		assertEquals(0, dao.dayRecorded(team, 2).intValue());
		dao.delStat(team, 3);
		assertEquals(0, dao.dayRecorded(team, 3).intValue());
		assertTrue(dao.getStatList(team, 3).isEmpty());
	}
}
