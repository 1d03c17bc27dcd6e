/*
 * Builds the page for one team of the league imported by CALL_Fantasy, reading its static l1, so
 * that servlet must have imported first. Without an action, it prunes the team's player list,
 * fills in-team ranks, moves free agents onto the team and tests flagged players to pick the one
 * with the most potential points. With an action, it takes the player at the given index instead.
 * It then tests free agents against that player, recomputes projections, sorts the shared FA
 * results and forwards either the full team page or the FA fragment.
 */
package telranor;

import com.google.gson.Gson;

import functions.FA_testPlayer;
import functions.PROJ_analysis;
import functions.RANKS_fill;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import objects.Player;
import objects.Stat;
import objects.Teams;

@WebServlet("/teamServlet")
public class CALL_Team extends HttpServlet {

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String team = request.getParameter("teamId");
		// A missing or non-numeric teamId throws NumberFormatException.
		int chosenT = Integer.parseInt(team);
		DecimalFormat f = new DecimalFormat("0.#"); 
		DecimalFormat f2 = new  DecimalFormat("0.##"); 
		// Falls back to the first team when no ID matches; if several teams match, the last one
		// wins.
		Teams team1 = CALL_Fantasy.l1.leagueTeams.get(0);
		for (int x = 0; x < CALL_Fantasy.l1.leagueTeams.size(); x++) {
			if (CALL_Fantasy.l1.leagueTeams.get(x).getID() == chosenT) {
				team1 = CALL_Fantasy.l1.leagueTeams.get(x);
			}
		}
		// Placeholder that is kept when no player has positive potential points.
		Player bestPlayer = new Player("tmp");
	
		String action = request.getParameter("action");
		String playerId = request.getParameter("playerId");
		// This is the same list object as the team's, so the removals and the sort below change
		// team1 itself.
		ArrayList<Player> players = team1.players;
		
		if (action == null) {
			// delete all players from the list that are not in the current team
			for (int x = 0; x < players.size() ; x++) {
				if (players.get(x).teamID != team1.getID()) {
					players.remove(x);
					// Stepping back after a removal revisits the index the next element shifted
					// into; for example, removing index 3 moves the old index 4 to 3.
					x--;
				}				
			}
			// Filling all player RKinTEam 
			//If the third player of the chosen team has no interval
			if (players.get(2).getInterVal() == 0 ) {
				// Runs only when the third player's interval is still zero, and players.get(2)
				// needs at least three players left after pruning.
				RANKS_fill.fillPlayerRKinTeam(team1);
			}
			//Change the teamID of all FA to the chosen team
			for ( Player playerx : CALL_Fantasy.l1.leaguePlayers) {
				if ( playerx.isFA ) {
					// Every free agent is pointed at the chosen team, so the tests below treat
					// them as candidates for it.
					playerx.teamID =team1.getID();
				}
			}
			
			//Choose the player that can give the most point if dropped
			double maxPoint = 0;
			for (Player playerx : team1.players) {
				if (playerx.faToCalculate) {
					FA_testPlayer.testPlayer(team1, playerx);
				}
				// Strictly greater keeps the earliest of tied players, and starting the maximum at
				// 0 ignores players with zero or negative potential.
				if (playerx.getPotPoint() > maxPoint) {
					bestPlayer = playerx;
					maxPoint = playerx.getPotPoint();
				}
			}			
		}
		else {
			// playerId is an index into team1.players, not a player ID.
			bestPlayer = team1.players.get(Integer.parseInt(playerId));
		}
		
		
		//Testing all FAs on all positions to check if we gain something	
		FA_testPlayer.mainFA.clear();
		// mainFA is static and shared, so it is cleared just before this test and holds only this
		// player's results.
		FA_testPlayer.testPlayer(team1,bestPlayer);
		
		//calculate the new proj RK
		PROJ_analysis.calculate();
		
		//sort the mainFA list to make the best FA appears on the top
		Collections.sort(FA_testPlayer.mainFA, new ListOfStatComparator());
	    // After the ascending sort by first stat, reversing puts the list with the largest first
	    // stat on top.
	    Collections.reverse(FA_testPlayer.mainFA);
		
		request.setAttribute("team1", team1);
		request.setAttribute("team1Stats", team1.stats);
		request.setAttribute("nbTeam", CALL_Fantasy.l1.leagueTeams.size());
		request.setAttribute("mainFA", FA_testPlayer.mainFA);
		// The first entry after sorting, or null when no free agent was recorded.
		request.setAttribute("statBase", FA_testPlayer.mainFA.isEmpty() ? null : FA_testPlayer.mainFA.get(0));
		request.setAttribute("team1projectedRK", f.format(team1.getProjRK()));
		request.setAttribute("team1projTot", f.format(team1.getProjTot()));
		
		ArrayList<String> otherTstats = new ArrayList<String>();
		for (Teams teamX : CALL_Fantasy.l1.leagueTeams) {
			if (teamX.getName() !=  team1.getName()) {
				otherTstats.add(f.format(teamX.getProjTot()));
			}
			
		}
		request.setAttribute("otherTeamStats", otherTstats);
		
		
		ArrayList<String>  potPts = new ArrayList<String> ();
		ArrayList<String>  potRK= new ArrayList<String> ();
		for (Player player : players ) {
			// Values are collected before the sort below, so the JSON arrays keep the pre-sort
			// player order while playerList ends up sorted.
			potPts.add(String.valueOf(player.getPotPoint()));
			potRK.add(String.valueOf(player.getPotRK()));
			// Potential points become the sort key for the descending sort that follows.
			player.setValToRank((float)player.getPotPoint());
		}
		Collections.sort(players);
		Collections.reverse(players);
		
		String potPtsJson = new Gson().toJson(potPts);
		String potRKJson = new Gson().toJson(potRK);
		request.setAttribute("potPtsJson", potPtsJson);
		request.setAttribute("potRKJson", potRKJson);
		request.setAttribute("playerList", players);
		request.setAttribute("teamID", chosenT);
		request.setAttribute("player", bestPlayer);
		
		if (action != null) {
			// An action request only needs the FA fragment rather than the full page.
			RequestDispatcher rd = getServletContext().getRequestDispatcher("/DIV_FA.jsp");
			rd.forward(request, response);
		}
		else {
			RequestDispatcher rd = getServletContext().getRequestDispatcher("/PAGE_team.jsp");
			rd.forward(request, response);
		}
	}

	static final class ListOfStatComparator implements Comparator<ArrayList<Stat>> {

		@Override
		public int compare(ArrayList<Stat> o1, ArrayList<Stat> o2) {
			// Orders lists by their first Stat only, so an empty list throws
			// IndexOutOfBoundsException.
			return o1.get(0).compareTo(o2.get(0));
		}
	}


}
