package functions;

import telranor.CALL_Fantasy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import objects.Player;
import objects.Stat;
import objects.Teams;

public class FA_testPlayer extends CALL_Fantasy {
	private static final long serialVersionUID = 1L;

	static final class ListOfStatComparator implements Comparator<ArrayList<Stat>> {
		@Override
		public int compare(ArrayList<Stat> o1, ArrayList<Stat> o2) {
			// Reads the static sortKey, so set it before each sort. A value of 0 orders by
			// projected rank, anything else by projected value. Only the first Stat of each list
			// is compared.
			if (sortKey == 0) {
				return new Float(o1.get(0).getProjectedRK()).compareTo(new Float(o2.get(0).getProjectedRK()));
			} else {
				return new Float(o1.get(0).getValProjection()).compareTo(new Float(o2.get(0).getValProjection()));
			}
		}
	}

	public static ArrayList<ArrayList<Stat>> mainFA = new ArrayList<>();
	public static Player[] players = new Player[400];
	public static double maxPts = 0, maxRK = 1000;
	int nbPlay = 0;
	public static int sortKey;
	
	public static void testPlayer (Teams teams, Player playerX) {
		maxPts=0;
		maxRK=1000;
		int Pcode = 0;
		// playerX must be in teams.players by name, and the first matching name wins.
		for (Player player : teams.players) {
			if (player.getnom().equals(playerX.getnom())) 
				break;
			Pcode++;
		}
		
		// ce bloc permet au temps que le calcul se fait , d'enlever le joueur de la liste de disponible automatiquement
		teams.setInTrade(true);
		Player rePutPlayer = playerX;
		// ca se finit ici
		
		for (Player playerFA : l1.leaguePlayers) {
			if (playerFA.isFA) {
				int nbStat = 0;
				ArrayList <Stat> subFA = new ArrayList<>(1 + l1.nbStatsTeam + (l1.nbTeams * 2));
				// Each free agent temporarily takes the dropped player's slot, so calculate()
				// projects the team with that swap. The original player is put back after the
				// loop.
				teams.players.set(Pcode, playerFA);
				playerX = teams.players.get(Pcode);
				
				PROJ_analysis.calculate();
					
				 Stat valGeneral = new Stat("RK-P");
				 valGeneral.setPlayer(playerX.getnom());
				 valGeneral.setTeam(rePutPlayer.getnom());
				 valGeneral.setProjectedRK(teams.getProjRK());
				 valGeneral.setValProjection(Double.toString(teams.getProjTot()));
				 valGeneral.setValToRank(Float.parseFloat(valGeneral.getValProjection()));
				 subFA.add(valGeneral);
				 nbStat++;
				 
				 if (teams.getProjTot()>maxPts)
					 maxPts = teams.getProjTot();
				 if (teams.getProjRK()<maxRK)
					 maxRK = teams.getProjRK();
								 
				 for (int j = 0 ; j <= l1.loopStatsTeam ; j++ ) {
					 Stat valStats = new Stat(l1.loadStatBaseTeam.get(j).getName());
					 valStats.setPlayer(playerX.getnom());
					 valStats.setTeam(teams.getName());
					 valStats.setProjectedRK(teams.stats.get(j).getProjectedRK());
					 valStats.setValProjection(teams.stats.get(j).getValProjection());
					 subFA.add(valStats);
					 nbStat++;
				 }
				 
				 for (Teams teamX : l1.leagueTeams) {
					 if (!teamX.getName().equals(teams.getName())) {
						 Stat impacts = new Stat(teamX.getName());
						 impacts.setPlayer(playerX.getnom());
						 impacts.setTeam(teams.getName());
						 impacts.setProjectedRK(teamX.getProjRK());
						 impacts.setValProjection(Double.toString(teamX.getProjTot()));
						 subFA.add(impacts);
						 nbStat++;
					 }
				 }
				// le chiffre entre () ici sert a determiner la limite contre le joueur potentiel , jusqu'a combien un joueur
				// peut donner moins en points par rapport au dropper
				if (teams.getProjTot() > teams.getProjTotX()-1) {
					mainFA.add(subFA);
				}
			}
		}
		
		// Collections.sort is stable. Sorting by rank first, then by value, orders equal values by
		// rank. The reverse then puts the highest value first.
		sortKey = 0;
		Collections.sort(mainFA, new ListOfStatComparator());
		sortKey = 1;
		Collections.sort(mainFA, new ListOfStatComparator());
		Collections.reverse(mainFA);
		
		// le bloc ci-dessous remet le joueur de façon normal dans la liste 
		// sinon il restera tout seul dans la liste puisque c'est l'unique joueur droppé utilisé pour calculer ce programme
		teams.players.set(Pcode, rePutPlayer);
		teams.players.get(Pcode).setInTrade(false);
		teams.players.get(Pcode).setPotPoint(maxPts);
		teams.players.get(Pcode).setPotRK(maxRK);
		teams.players.get(Pcode).faToCalculate = false;		
		teams.setInTrade(false);
		
		
	}
	
}
