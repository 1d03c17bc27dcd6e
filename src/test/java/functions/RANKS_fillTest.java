/*
 * Checks RANKS_fill's ranking and the sort order of Teams, Player and Stat. The first test ranks
 * the values 9, 7, 7, 2 in three modes, each reading a different field and writing a different
 * rank, and expects the same ranks in all three. The second test sorts values half a point apart
 * and expects ascending order for all three types.
 */
package functions;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import objects.Player;
import objects.Stat;
import objects.Teams;

import org.junit.Test;

public class RANKS_fillTest {

	@Test
	public void tiedValuesShareTheAverageOfTheirRanks() {
		ArrayList<Stat> sorted = new ArrayList<>();
		ArrayList<Stat> projected = new ArrayList<>();
		ArrayList<Player> players = new ArrayList<>();
		for (float value : new float[] {9, 7, 7, 2}) {
			Stat stat = new Stat("REB");
			stat.setValRelative(value);
			sorted.add(stat);
			Stat projection = new Stat("REB");
			// The projection is stored as text, for example "9.0".
			projection.setValProjection(Float.toString(value));
			projected.add(projection);
			Player player = new Player("P" + value);
			player.setInterVal(value);
			players.add(player);
		}
		// The mode string chooses which list argument is read and which rank is written; the
		// unused lists are passed as null.
		RANKS_fill.fillRANK("relative", sorted, null, null);
		RANKS_fill.fillRANK("projection", projected, null, null);
		RANKS_fill.fillRANK("playerINteam", null, null, players);
		// Ranks rise with value: 2 gets 1, the two 7s share ranks 2 and 3 as 2.5, and 9 gets 4.
		double[] ranks = {4, 2.5, 2.5, 1};
		for (int i = 0; i < ranks.length; i++) {
			assertEquals(ranks[i], sorted.get(i).getRank(), 0);
			assertEquals(ranks[i], projected.get(i).getProjectedRK(), 0);
			assertEquals(ranks[i], players.get(i).getInterRK(), 0);
		}
	}

	@Test
	public void sortingKeepsDifferencesBelowOne() {
		ArrayList<Teams> teams = new ArrayList<>();
		ArrayList<Player> players = new ArrayList<>();
		ArrayList<Stat> stats = new ArrayList<>();
		for (float value : new float[] {10, 10.5f, 9.5f}) {
			Teams team = new Teams("T" + value, 0);
			team.setValToRank(value);
			teams.add(team);
			Player player = new Player("P" + value);
			player.setValToRank(value);
			players.add(player);
			Stat stat = new Stat("FG%");
			stat.setValToRank(value);
			stats.add(stat);
		}
		// A difference of 0.5 must still order the items, giving 9.5, 10, 10.5 for each type.
		Collections.sort(teams);
		Collections.sort(players);
		Collections.sort(stats);
		assertEquals(Arrays.asList("T9.5", "T10.0", "T10.5"), Arrays.asList(teams.get(0).getName(), teams.get(1).getName(), teams.get(2).getName()));
		assertEquals(Arrays.asList("P9.5", "P10.0", "P10.5"), Arrays.asList(players.get(0).getnom(), players.get(1).getnom(), players.get(2).getnom()));
		assertEquals(Arrays.asList(9.5f, 10f, 10.5f), Arrays.asList(stats.get(0).getValToRank(), stats.get(1).getValToRank(), stats.get(2).getValToRank()));
	}
}
