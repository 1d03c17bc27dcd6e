package functions;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import objects.Stat;

import org.junit.Test;

public class RANKS_fillTest {

	@Test
	public void tiedValuesShareTheAverageOfTheirRanks() {
		ArrayList<Stat> sorted = new ArrayList<>();
		for (float value : new float[] {9, 7, 7, 2}) {
			Stat stat = new Stat("REB");
			stat.setValRelative(value);
			sorted.add(stat);
		}
		RANKS_fill.fillRANK("relative", sorted, null, null);
		double[] ranks = {4, 2.5, 2.5, 1};
		for (int i = 0; i < ranks.length; i++) {
			assertEquals(ranks[i], sorted.get(i).getRank(), 0);
		}
	}
}
