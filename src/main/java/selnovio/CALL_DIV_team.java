/*
 * GET endpoint that builds the display list for one league team, selectedT, next to another team,
 * otherT, and forwards it to DIV_team.jsp. Both parameters are indices into
 * CALL_Fantasy.l1.leagueTeams. The shared player lists of both teams are edited in place, so the
 * changes persist across requests.
 */
package selnovio;

import telranor.CALL_Fantasy;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import objects.Player;

@WebServlet("/CALL_DIV_team")
public class CALL_DIV_team extends HttpServlet {
	private static final long serialVersionUID = 1L;
       
    public CALL_DIV_team() {
        super();
    }

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.getWriter().append("Served at: ").append(request.getContextPath());
		response.setContentType("text/html");

		String team=request.getParameter("selectedT");
		int chosenT = Integer.parseInt(team);
		String otherT=request.getParameter("otherT");
		int chosenO = Integer.parseInt(otherT);
		
		// IDs come from the teams at those list positions; the player filters below compare each
		// player's teamID against them.
		int idT = CALL_Fantasy.l1.leagueTeams.get(chosenT).getID();
		int idO = CALL_Fantasy.l1.leagueTeams.get(chosenO).getID();
		ArrayList<Player> playersChosenT = CALL_Fantasy.l1.leagueTeams.get(chosenT).players;
		ArrayList<Player> playersOtherT = CALL_Fantasy.l1.leagueTeams.get(chosenO).players;
		
		// Clears inTrade on every player of the chosen team and drops any whose teamID is no
		// longer idT. After a remove, x-- re-checks the index the next player slid into. Example:
		// [A(idT), B(other), C(idT)]: B is removed at x=1, C moves to 1, and x becomes 0 and then
		// 1, so C is still checked.
		for(int x = 0; x < playersChosenT.size(); x++) {
			playersChosenT.get(x).inTrade=false;
			if(playersChosenT.get(x).teamID!=idT) {
				System.out.println("remove  "+playersChosenT.get(x).getnom()+" from "+CALL_Fantasy.l1.leagueTeams.get(chosenT).getName());
				playersChosenT.remove(x);
				x--;
			}
		}
		
		// The other team keeps only players that belong to either of the two teams.
		for(int x = 0; x < playersOtherT.size(); x++) {
			if(playersOtherT.get(x).teamID!=idT&&playersOtherT.get(x).teamID!=idO){
				System.out.println("remove  "+playersOtherT.get(x).getnom()+" from "+CALL_Fantasy.l1.leagueTeams.get(chosenO).getName());
				playersOtherT.remove(x);
				x--;
			}
		}
		
		// Copies into the chosen team's list the other team's players that are not on idT and not
		// flagged inTrade. The first loop strips these again on the next request, so repeated
		// calls do not pile up copies.
		for(int x = 0; x < playersOtherT.size(); x++) {
			if(playersOtherT.get(x).teamID!=idT&&!playersOtherT.get(x).inTrade){
				playersChosenT.add(playersOtherT.get(x));
				System.out.println("add  "+playersOtherT.get(x).getnom()+" in "+CALL_Fantasy.l1.leagueTeams.get(chosenT).getName());
			}
		}
		
		// Indices are passed to the JSP, not team IDs.
		request.setAttribute("teamID",chosenT);
		request.setAttribute("team2ID",chosenO);
    	request.setAttribute("Tplayers", playersChosenT);
    	
		request.setAttribute("tableName",request.getParameter("tableName"));
		request.setAttribute("otherTableName",request.getParameter("otherTableName"));
		RequestDispatcher rd = getServletContext().getRequestDispatcher("/DIV_team.jsp");
		rd.forward(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	}
	

}
