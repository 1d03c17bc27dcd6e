/*
 * Searches for player trades between two teams and scores each one. Execute moves the flagged
 * players to the other team, reruns PROJ_analysis.calculate, packs both teams' totals, ranks, stat
 * values and impacts into one row of Stat, then moves the players back. SetTrade chooses how
 * candidates are generated from which side already has selected players, collects rows in the
 * static mainTRADE, sorts them and trims the list. recursiveTeam and recursiveOtherT build
 * equal-sized player groups by setting and clearing each player's inTrade flag around the
 * recursion.
 */
package functions;

import telranor.CALL_Fantasy;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import objects.Player;
import objects.Stat;
import objects.Teams;

public class TRADE_test extends CALL_Fantasy {

	private static final long serialVersionUID = 1L;
	/**
	 * Result rows; replaced at the start of each SetTrade call and appended to by the recursive
	 * methods.
	 */
	public static ArrayList<ArrayList<Stat>> mainTRADE = new ArrayList<ArrayList<Stat>>();
	
	public static double maxPts = 0;
	public static double maxRK = 0;
	/**
	 * Row index read by ListOfStatComparator, so it must be set before each sort.
	 */
	public static int sortKey;
	int nbPlay = 0;
	
	public static ArrayList<ArrayList<Stat>> SetTrade(Teams team1, Teams team2) 
	{
		int nbt1PSelected = 0, nbt2PSelected = 0;
		
		mainTRADE = new ArrayList<ArrayList<Stat>>();
		
		team1.setInTrade(true);
		team2.setInTrade(true);
		
		for (Player playerX : team1.players) {
			if(playerX.inTrade && playerX.teamID==team1.getCode())
				nbt1PSelected++;
	  	}
		for (Player playerX : team2.players) {
			if(playerX.inTrade && playerX.teamID==team2.getCode())
				nbt2PSelected++;
	  	}
		
		// Both sides chose players: score only that trade, keeping it even if a total falls.
		if(nbt1PSelected > 0 && nbt2PSelected > 0)
		{
			mainTRADE.add(Execute(team1, team2, true));
		}
		else if(nbt1PSelected > 0)
		{
			// Only team1 chose players: try every group of the same size from team2.
			recursiveOtherT(0,0,nbt1PSelected,team1, team2,false,true);
		}
		else if(nbt2PSelected > 0)
		{
			//Other team selected a player, so we get players from team
			recursiveOtherT(0,0,nbt2PSelected,team2, team1,true,true);
		}
		else {
			for (Player playerX : team1.players) {
				if(playerX.teamID==team1.getCode())
					nbt1PSelected++;
			}
			// Always runs twice, x = n-1 then n-2, giving group sizes 1 and 2, so only one-for-one
			// and two-for-two trades are tried, and countNeg false drops any that lowers either
			// team's total.
			for (int x = nbt1PSelected-1;x > nbt1PSelected-3;x--) {
				recursiveTeam(0,0, nbt1PSelected-x, team1, team2, false);
			}
		}
		// With L = loopStatsTeam, the three stable sorts order rows by combined rank impact (L+3),
		// ties by team1 points impact (L+2), then by team2 points impact (L+6); the reverse makes
		// the order descending.
		sortKey = l1.loopStatsTeam+6;
		Collections.sort(mainTRADE, new ListOfStatComparator());
		
		sortKey = l1.loopStatsTeam+2;
		Collections.sort(mainTRADE, new ListOfStatComparator());
		
		sortKey = l1.loopStatsTeam+3;
		Collections.sort(mainTRADE, new ListOfStatComparator());
		Collections.reverse(mainTRADE);
		
		// keep only the first 201 trades
		for(int x=mainTRADE.size()-1;x>200;x--) {
			mainTRADE.remove(x);
		}
		// The last Execute left projections computed for a trade, so recalculate with every player
		// back on his team.
		PROJ_analysis.calculate();
		team1.setInTrade(false);
		team2.setInTrade(false);
		
		return mainTRADE;
	}

	static final class ListOfStatComparator implements Comparator<ArrayList<Stat>> {
	  public int compare(ArrayList<Stat> o1, ArrayList<Stat> o2) {
		  // Values are text; parsing works because Execute formats with Locale.ROOT, which always
		  // uses a dot.
		  return new Float(o1.get(sortKey).getValProjection()).compareTo(new Float(o2.get(sortKey).getValProjection()));
	  }
	}

	/**
	 * Picks every group of nbt1PSelected players originally on team2, in index order from
	 * playerStart, so each group appears once: players A, B, C with a size of 2 give {A,B}, {A,C},
	 * {B,C}.
	 */
	public static void recursiveOtherT(int boucleID, int playerStart, int nbt1PSelected, Teams team1, Teams team2,
			boolean inversed, boolean countNeg) {
		if(boucleID < nbt1PSelected) {
			for (int x = playerStart; x < team2.players.size(); x++) {
				if(team2.players.get(x).getOrgTeamID()==team2.getCode()) {
					team2.players.get(x).setInTrade(true);
					if(boucleID ==nbt1PSelected-1) {
						// With inversed, team1 and team2 were passed swapped, so they are swapped
						// back to keep Execute's order the same as SetTrade's.
						if(inversed) {
					
							ArrayList<Stat> trade = Execute(team2,team1,countNeg);
							if(trade!=null)
								mainTRADE.add(trade);
						}
						else {
							ArrayList<Stat> trade = Execute(team1,team2,countNeg);
							if(trade!=null)
								mainTRADE.add(trade);
						}
						
					}else{
						recursiveOtherT(boucleID+1, x + 1, nbt1PSelected,team1, team2, inversed, countNeg);
					}
					// Clear the flag so the next x starts from a clean group.
					team2.players.get(x).setInTrade(false);
				}
		  	}
		}
	}
	
	/**
	 * Picks groups from team1 the same way, then for each one lets recursiveOtherT pick a group of
	 * the same size from team2.
	 */
	public static void recursiveTeam(int boucleID, int playerStart, int nbt1PSelected, Teams team1, Teams team2, boolean countNeg) {
		if(boucleID < nbt1PSelected) {
			for (int x = playerStart; x < team1.players.size(); x++) {
				if(team1.players.get(x).getOrgTeamID()==team1.getCode()) {
					team1.players.get(x).setInTrade(true);
					if(boucleID ==nbt1PSelected-1)
						recursiveOtherT(0,0, nbt1PSelected, team1, team2, false, countNeg);
					else
						recursiveTeam(boucleID+1,x + 1, nbt1PSelected, team1, team2, countNeg);
					
					team1.players.get(x).setInTrade(false);
					
				}
			}
		}
	}

	public static ArrayList<Stat> Execute(Teams team1, Teams team2, boolean countNeg)
	{
		String p1Trade="", p2Trade="";
		
		// One decimal at most: 12.345 becomes "12.3" and 12.0 becomes "12".
		DecimalFormat f = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
		
		for (Player playerT1 : team1.players) {
			if(playerT1.inTrade && playerT1.getOrgTeamID()==team1.getCode()) {
				playerT1.teamID=team2.getCode();
				p1Trade+=playerT1.getnom()+" / ";
			}
	  	}
		for (Player playerT2 : team2.players) {
			if(playerT2.inTrade && playerT2.getOrgTeamID()==team2.getCode()) {
				playerT2.teamID=team1.getCode();
				p2Trade+=playerT2.getnom()+" / ";
			}
		}
		// Projections are recomputed while the players sit on the other team.
		PROJ_analysis.calculate();
		
		ArrayList<Stat> subFA = new ArrayList<Stat>();
		
		// Row layout: team1 summary at 0, L team1 stats, six impacts, team2 summary at L+7, L
		// team2 stats, then one entry per other team.
		Stat valGeneral = new Stat("RK-P");
		valGeneral.setPlayer(p1Trade);
		valGeneral.setTeam(p2Trade);
		valGeneral.setProjectedRK(team1.getProjRK());
		valGeneral.setValProjection(f.format(team1.getProjTot()));
		// Parsed from the formatted text, so the ranking value is rounded to one decimal.
		valGeneral.setValToRank(Float.parseFloat(valGeneral.getValProjection()));
		subFA.add(valGeneral);
		
		for(int j = 0; j < l1.loopStatsTeam; j++) {
			Stat valStats = new Stat(l1.loadStatBaseTeam.get(j).getName());
			valStats.setProjectedRK(team1.stats.get(j).getProjectedRK());
			valStats.setValProjection(team1.stats.get(j).getValProjection());
			subFA.add(valStats);
		}

		Stat valImpactR = new Stat("IMP");
		// Rank impact is X minus current, while the points impacts are current minus X: 105.27
		// against 100 gives "5.3".
		valImpactR.setValProjection(f.format(team1.getProjRKX() - team1.getProjRK()));
		subFA.add(valImpactR);
		
		Stat valImpactP = new Stat("IMP");
		valImpactP.setValProjection(f.format(team1.getProjTot() - team1.getProjTotX()));
		subFA.add(valImpactP);
		
		Stat valImpactR12 = new Stat("IMP");
		valImpactR12.setValProjection(f.format(team1.getProjRKX() - team1.getProjRK() + team2.getProjRKX() - team2.getProjRK()));
		subFA.add(valImpactR12);
		
		Stat valImpactP12 = new Stat("IMP");
		valImpactP12.setValProjection(f.format(team1.getProjTot() - team1.getProjTotX() + team2.getProjTot() - team2.getProjTotX()));
		subFA.add(valImpactP12);
		
		Stat valImpactR2 = new Stat("IMP");
		valImpactR2.setValProjection(f.format(team2.getProjRKX() - team2.getProjRK()));
		subFA.add(valImpactR2);
		
		Stat valImpactP2 = new Stat("IMP");
		valImpactP2.setValProjection(f.format(team2.getProjTot() - team2.getProjTotX()));
		subFA.add(valImpactP2);
	
		valGeneral = new Stat("RK-P");
		valGeneral.setPlayer(p2Trade);
		valGeneral.setTeam(p1Trade);
		valGeneral.setProjectedRK(team2.getProjRK());
		valGeneral.setValProjection(f.format(team2.getProjTot()));
		valGeneral.setValToRank(Float.parseFloat(valGeneral.getValProjection()));
		subFA.add(valGeneral);
		
		for(int j = 1; j < l1.loopStatsTeam+1; j++) {
			Stat valStats = new Stat(l1.loadStatBaseTeam.get(j-1).getName());
			valStats.setProjectedRK(team2.stats.get(j-1).getProjectedRK());
			valStats.setValProjection(team2.stats.get(j-1).getValProjection());
			subFA.add(valStats);
		}
		
		// Other teams are told apart by name, not by code.
		for(Teams teamX: l1.leagueTeams) {
			if(!teamX.getName().equals(team1.getName()) &&!teamX.getName().equals(team2.getName())) {
				Stat impacts = new Stat(teamX.getSurn());
				impacts.setProjectedRK(teamX.getProjRK());
				impacts.setValProjection(f.format(teamX.getProjTot()));
				subFA.add(impacts);
			}
		}
		
		// Players go back to their own teams before either return, so a rejected trade leaves no
		// change.
		for(int i=0;i<team1.players.size();i++) {
			Player p = team1.players.get(i);
			if(p.inTrade && p.getOrgTeamID()==team1.getCode()) {
				p.teamID=team1.getCode();
			}
		}
		for(int i=0;i<team2.players.size();i++) {
			Player p = team2.players.get(i);
			if(p.inTrade && p.getOrgTeamID()==team2.getCode()) {
				p.teamID=team2.getCode();
			}
		}

		// Without countNeg, a trade that drops either team's total below getProjTotX is discarded.
		if((team1.getProjTot() < team1.getProjTotX()) || (team2.getProjTot() < team2.getProjTotX())) {
			if(!countNeg)
				return null;
		}
			
		return subFA;
	}
}
