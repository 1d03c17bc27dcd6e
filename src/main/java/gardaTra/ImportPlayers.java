/*
 * Loads the league's players from fantasy basketball web pages into the shared league object `l1`.
 * It first walks every team in `l1.leagueTeams`, reading that team's roster page and adding each
 * player to both the team and the league lists, then appends every player listed on the league's
 * add-players page. `readPlayers` drives the inherited browser `driver` to a page, waits for it to
 * render, and parses the page source with Jsoup. The teams and `l1.loadStatBasePlayer` must
 * already be filled, since both loops read them.
 */
package gardaTra;

import telranor.CALL_Fantasy;

import java.util.ArrayList;

import objects.Player;
import objects.Stat;
import objects.Teams;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.openqa.selenium.By;
import org.openqa.selenium.support.ui.ExpectedConditions;

public class ImportPlayers extends CALL_Fantasy {

	public ImportPlayers() {
		for (Teams team : l1.leagueTeams) {
			for (Player player : readPlayers("http://fantasy.espn.com/basketball/team?leagueId="+l1.getCode()+"&teamId="+team.getID()+"&statSplit=currSeason")) {
				// Roster players carry the team id as both current and original team; players from
				// the add page keep whatever their constructor gives.
				player.setteamID(team.getID());
				player.setOrgTeamID(team.getID());
				player.setIsFA(false);
				team.players.add(player);
				l1.leaguePlayers.add(player);
			}
		}
		l1.leaguePlayers.addAll(readPlayers("http://fantasy.espn.com/basketball/players/add?leagueId="+l1.getCode()));
	}

	/**
	 * Returns one Player per table row that has a name link, with one Stat per entry of
	 * `l1.loadStatBasePlayer`, in that order.
	 */
	private ArrayList<Player> readPlayers(String url) {
		ArrayList<Player> players = new ArrayList<>();
		driver.get(url);
		// Blocks until an opponent cell is visible, so the page source read next holds the
		// rendered tables rather than an empty shell.
		wait.until(ExpectedConditions.visibilityOfElementLocated(By.xpath("//div[@class='jsx-2810852873 table--cell opp ml4']")));
		String content = driver.getPageSource();
		Document doc = Jsoup.parse(content);
		// Names and stats sit in two separate tables, so row i of one matches row i of the other.
		// If either table is missing, `get(0)` throws.
		Elements rowsPlayer = doc.select("table.Table2__right-aligned.Table2__table-fixed.Table2__Table--fixed--left.Table2__table").get(0).select("tr");
		Elements rowsStat = doc.select("table.Table2__table-scroller.Table2__right-aligned.Table2__table").get(0).select("tr");
		//First two rows are headers, start from row i = 2
		for (int i = 2; i < rowsPlayer.size(); i++) {
			Elements name = rowsPlayer.get(i).select("a.link.clr-link.pointer");
			// Rows without a player link are skipped, but i still advances in both tables, so the
			// pairing holds.
			if (name.isEmpty()) {
				continue;
			}
			Player player = new Player(name.get(0).text().replace("*", ""));
			Elements colsStat = rowsStat.get(i).select("td");
			// Column 0 of the stats row is skipped, so base stat k-1 reads column k. For example,
			// three base stats read columns 1 to 3; a row with fewer cells throws.
			for (int k = 1; k <= l1.loadStatBasePlayer.size(); k++) {
				Stat stat = new Stat(l1.loadStatBasePlayer.get(k-1).getName());
				stat.setStatVal(colsStat.get(k).text());
				stat.setPlayer(player.getnom());
				player.stats.add(stat);
			}
			players.add(player);
		}
		return players;
	}

}
