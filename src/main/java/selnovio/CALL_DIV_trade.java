/*
 * GET endpoint that evaluates a proposed trade between the league teams at indices team1 and
 * team2, then forwards to DIV_trade.jsp. Player names in selTeam1 and selTeam2, separated by
 * commas, are flagged inTrade on their own team. TRADE_test.SetTrade runs while those flags are
 * set, and then the same players are set back to false. The JSP also gets each team's projected
 * rank, total and stats, plus the projected totals of the other teams.
 */
package selnovio;

import telranor.CALL_Fantasy;

import functions.TRADE_test;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import objects.Player;
import objects.Teams;

@WebServlet("/DIV_trade")
public class CALL_DIV_trade extends HttpServlet {
	private static final long serialVersionUID = 1L;
	
    public CALL_DIV_trade() {
        super();
    }

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.getWriter().append("Served at: ").append(request.getContextPath());
    	// "0.#" keeps at most one decimal: 12.34 prints as "12.3" and 12.0 as "12".
    	DecimalFormat f=new DecimalFormat("0.#");
    	DecimalFormat f2=new DecimalFormat("0.##");
		
	    String stringSelT1; //selectionT1
	    String stringSelT2; //selectionT2
    	List <String> listP1;
    	List <String> listP2;
        
		int T1 = Integer.parseInt(request.getParameter("team1"));
		int T2 = Integer.parseInt(request.getParameter("team2"));
		Teams team1 = CALL_Fantasy.l1.leagueTeams.get(T1);
		Teams team2 = CALL_Fantasy.l1.leagueTeams.get(T2);

    	stringSelT1 = request.getParameter("selTeam1");
    	stringSelT2 = request.getParameter("selTeam2");
    	
    	// Names are compared exactly as split, with no trimming, so "A, B" would look for " B".
    	listP1 = Stream.of(stringSelT1.split(",")).collect(Collectors.toList());
    	listP2 = Stream.of(stringSelT2.split(",")).collect(Collectors.toList());
        
    	// Every player of team1 whose name matches a selected name is flagged, so duplicate names
    	// all get flagged.
    	for(int x = 0; x < listP1.size();x++) {
    		for(Player PlayerX:team1.players) {
    			if(PlayerX.getnom().equals(listP1.get(x))) {
    				PlayerX.setInTrade(true);
    			}
    		}
    	}
    	for(int x = 0; x < listP2.size();x++) {
    		for(Player PlayerX:team2.players) {
    			if(PlayerX.getnom().equals(listP2.get(x))) {
    				PlayerX.setInTrade(true);
    			}
    		}
    	}
		// SetTrade must run while the flags are set, since the same Player objects are reset right
		// after.
		request.setAttribute("mainTRADE", TRADE_test.SetTrade(team1, team2));

    	// Sets the selected players to false rather than to their earlier value.
    	for(int x = 0; x < listP1.size();x++) {
    		for(Player PlayerX:team1.players) {
    			if(PlayerX.getnom().equals(listP1.get(x))) {
    				PlayerX.setInTrade(false);
    			}
    		}
    	}
    	for(int x = 0; x < listP2.size();x++) {
    		for(Player PlayerX:team2.players) {
    			if(PlayerX.getnom().equals(listP2.get(x))) {
    				PlayerX.setInTrade(false);
    			}
    		}
    	}
    			
		// Reads TRADE_test.mainTRADE after SetTrade has run; it passes the first entry, or null
		// when the list is empty.
		request.setAttribute("statBase",TRADE_test.mainTRADE.isEmpty() ? null : TRADE_test.mainTRADE.get(0));
		request.setAttribute("nbTeam",CALL_Fantasy.l1.leagueTeams.size());
		request.setAttribute("nbStats",CALL_Fantasy.l1.loadStatBaseTeam.size());
		request.setAttribute("team1",team1);
		request.setAttribute("team1projectedRK", f.format(team1.getProjRK()));
		request.setAttribute("team1projTot",f.format( team1.getProjTot()));
		request.setAttribute("team1Stats",team1.stats);
		request.setAttribute("team2",team2);
		request.setAttribute("team2projectedRK", f.format(team2.getProjRK()));
		request.setAttribute("team2projTot",f.format( team2.getProjTot()));
		request.setAttribute("team2Stats",team2.stats);
		
		ArrayList<String> otherTstats = new ArrayList<String>();		
		// Gathers the projected totals of the teams other than the two trading teams, in league
		// order, formatted to one decimal.
		for(Teams teamX:CALL_Fantasy.l1.leagueTeams) {
			if(teamX.getName()!=team1.getName()&&teamX.getName()!=team2.getName())
				otherTstats.add(f.format( teamX.getProjTot()));
		}	
		request.setAttribute("otherTeamStats",otherTstats);
		
		RequestDispatcher rd = getServletContext().getRequestDispatcher("/DIV_trade.jsp");
		rd.forward(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	}
}
