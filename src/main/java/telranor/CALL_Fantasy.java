/*
 * Imports one fantasy league on the first POST and renders its league page. The first request
 * opens a Firefox session through Selenium, constructs ImportTeams and ImportPlayers for their
 * side effects, ranks the teams and runs PROJ_analysis. All of this is stored in static fields
 * that every request shares, and CALL_Team reads them too. Later POSTs skip the import and reuse
 * l1, whatever year or league they send.
 */
package telranor;

import com.google.gson.Gson;

import functions.MySQLAccess;
import functions.PROJ_analysis;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import gardaTra.ImportPlayers;
import gardaTra.ImportTeams;

import objects.League;
import objects.Teams;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxProfile;
import org.openqa.selenium.support.ui.WebDriverWait;

@WebServlet("/fantasyServlet")
public class CALL_Fantasy extends HttpServlet {
	private static final long serialVersionUID = 1L;
	public static ArrayList<Teams> leagueTeams;
	/**
	 * Null until an import succeeds, and set back to null when one fails so the next POST retries.
	 */
	public static League l1;
	public static MySQLAccess dao = new MySQLAccess();
	/**
	 * Opened by the first import and closed either in destroy or when that import throws.
	 */
	public static WebDriver driver;
	public static WebDriverWait wait;
	
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	
	
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		HttpSession session = request.getSession();
		String year = request.getParameter("year");
		String league = request.getParameter("league");
		/*Importing DATA*/
		if (l1 == null) {
			leagueTeams = new ArrayList<Teams>();
			l1 = new League("", league, year);
		
			try
	        {
				System.setProperty("webdriver.gecko.driver","geckodriver.exe");
				FirefoxProfile fProfile = new FirefoxProfile();
				// Preference value 2 blocks image loading in Firefox, which shortens page loads
				// while scraping.
				fProfile.setPreference("permissions.default.image", 2);
				driver = new FirefoxDriver(fProfile);
				// Waits built from this object time out after 20 seconds.
				wait = new WebDriverWait(driver, 20);
				
				// Webscrapping start
				dao.testIfExist();
				new ImportTeams();
				// calculate the RANK for each team of the league
				for (int z=0;z<l1.nbTeams;z++) {
					// The relative rotisserie total is copied into the sort key, so the sort below
					// orders teams by it.
					l1.leagueTeams.get(z).setValToRank((float)l1.leagueTeams.get(z).getTotalrotPtsRel());
				}
				Collections.sort(l1.leagueTeams);
				// Reversing the ascending natural order gives descending order, so the first team
				// has the largest key.
				Collections.reverse(l1.leagueTeams);
				new ImportPlayers();
				
				//calcul of PROJ started
				PROJ_analysis.calculate();

				for (Teams teamX : l1.leagueTeams) {
					// Copies the projected rank and total into separate fields before CALL_Team
					// calls PROJ_analysis.calculate again.
					teamX.setProjRKX(teamX.getProjRK());
					teamX.setProjTotX(teamX.getProjTot());
				}		
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
				if (driver != null) driver.quit();
				// Clearing l1 makes the next POST rerun the whole import instead of serving a
				// partial league.
				l1 = null;
				RequestDispatcher rd = getServletContext().getRequestDispatcher("/index.jsp");
				rd.forward(request, response);
				// Returning here stops a second forward to the league page after this one.
				return;
			}
		}
		// The stat base goes out both as a JSON string for scripts and as an object for the JSP.
		String statsJson = new Gson().toJson(l1.loadStatBaseTeam);
		request.setAttribute("statsJson", statsJson);
		request.setAttribute("statsBase", l1.loadStatBaseTeam);
		// The team list is kept in session scope, while the other values live only for this
		// request.
		session.setAttribute("teamList", l1.leagueTeams);
		request.setAttribute("leagueName",l1.getName());
		request.setAttribute("season", l1.getSeason());
		request.setAttribute("day", l1.nbDaysPlayed);
		request.setAttribute("totDays", l1.getNbTotalDays());
		
		RequestDispatcher rd = getServletContext().getRequestDispatcher("/PAGE_league.jsp");
		rd.forward(request, response);
	}
	
	public void destroy() {
		// Closes the browser when the container unloads the servlet; driver is still null if no
		// import was started.
		if (driver != null) driver.quit();
	}

}
