/*
 * Builds a chart table with a Day column and one number column per league team, adding one row for
 * each day played. The values come from dao.stat for the points graph or from dao.statVal for a
 * given stat type. Along the way it records the highest value and the lowest non-zero value on day
 * nbDay-1 in static fields of call_content.GRAPH_CALL, then widens that range by a margin.
 */
package functions;

import call_content.GRAPH_CALL;

import telranor.CALL_Fantasy;

import com.google.visualization.datasource.base.TypeMismatchException;
import com.google.visualization.datasource.datatable.ColumnDescription;
import com.google.visualization.datasource.datatable.DataTable;
import com.google.visualization.datasource.datatable.value.ValueType;

import java.util.ArrayList;
import java.util.List;

public class GRAPH_init {

	public DataTable data(String type){
		// The range fields are static and shared, so they are reset on every build.
		GRAPH_CALL.maxVal = 0;
		GRAPH_CALL.lowVal = 100;

		int nbDay=0;
		float value = 0;

		try {
			// If this call throws, nbDay stays 0 and the day test below never matches, since i is
			// never -1.
			nbDay = CALL_Fantasy.dao.nbDay();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		DataTable data = new DataTable();
		/*
		 * Defines Columns
		 */
		ArrayList<ColumnDescription> cols = new ArrayList<>();
		cols.add(new ColumnDescription("id", ValueType.NUMBER, "Day"));
		for (int i = 0; i < CALL_Fantasy.l1.nbTeams; i++) {
			cols.add(new ColumnDescription(CALL_Fantasy.l1.leagueTeams.get(i).getName(), ValueType.NUMBER, CALL_Fantasy.l1.leagueTeams.get(i).getName()));
		}

		/*
		 * Add Columns to DataTable
		 */
		data.addColumns(cols);

		try {
			for (int i = 0; i < CALL_Fantasy.l1.nbDaysPlayed; i++) {

				// Only one of the two lists is filled on a given call, chosen by type.
				List<Float> valuesPoint = new ArrayList<>(CALL_Fantasy.l1.nbTeams + 1);
				List<Float> valuesStat = new ArrayList<>(CALL_Fantasy.l1.nbTeams + 1);
				if (type.equals("mainGraph")) {
					valuesPoint.add((float)i);
				} else {
					valuesStat.add((float)i);
				}

				for (int j = 0; j < CALL_Fantasy.l1.nbTeams; j++) {	
					try {
						if (type.equals("mainGraph")) {
							value = CALL_Fantasy.dao.stat(CALL_Fantasy.l1.leagueTeams.get(j).getID(), i);
							valuesPoint.add(value);
						} else {
							value = CALL_Fantasy.dao.statVal(CALL_Fantasy.l1.leagueTeams.get(j).getID(), i, type);
							System.out.println(value);
							valuesStat.add(value);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (i == nbDay-1) {
						if (GRAPH_CALL.maxVal < value) GRAPH_CALL.maxVal = value;
						// Zero values are skipped so that days without data do not pull the low
						// bound down to 0.
						if (GRAPH_CALL.lowVal > value && value != 0) GRAPH_CALL.lowVal = value;
					}

				}

				if (type.equals("mainGraph")) {
					data.addRowFromValues(valuesPoint.toArray());
				}else {
					data.addRowFromValues(valuesStat.toArray());
				}
			}
			// Types containing "%" get a 1% margin and others a 3% margin, e.g. max 50 becomes
			// 51.5 and low 20 becomes 19.4.
			if (type.contains("%")) {
				GRAPH_CALL.maxVal *=1.01;
				GRAPH_CALL.lowVal *=.99;
			}else {
				GRAPH_CALL.maxVal *=1.03;
				GRAPH_CALL.lowVal *=.97;
			}
			// This checks the last value read, the final team on the final day, so the range still
			// covers it when the day test never matched.
			if (GRAPH_CALL.maxVal < value) GRAPH_CALL.maxVal = value;
			if (GRAPH_CALL.lowVal > value) GRAPH_CALL.lowVal = value;

			return data;
		} catch (TypeMismatchException e) {
			System.out.println("Invalid type!");
		}
		return data;	
	}
}
