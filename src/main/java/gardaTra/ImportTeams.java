/*
 * Builds the league's teams from the standings page. It sets the league name, then takes the team
 * stat names from the second header row into `l1.loadStatBaseTeam` and records their count and
 * last index. It then creates one Teams per data row, with an id parsed from the team link, an
 * abbreviation, games played, and, for each stat, the season text plus a per-game relative value.
 * Once every team is in `l1.leagueTeams`, it fills stat ranks, then team ranks, then constructs
 * ImportVars, so each step sees the finished team list.
 */
package gardaTra;

import telranor.CALL_Fantasy;

import functions.RANKS_fill;

import objects.Slot;
import objects.Stat;
import objects.Teams;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.openqa.selenium.By;
import org.openqa.selenium.support.ui.ExpectedConditions;

public class ImportTeams extends CALL_Fantasy {

	public ImportTeams() {
		driver.get("http://fantasy.espn.com/basketball/league/standings?leagueId="+l1.getCode()+"&seasonId="+l1.getSeason());
		wait.until(ExpectedConditions.visibilityOfElementLocated(By.xpath("//div[@class='jsx-2810852873 table--cell opp ml4']")));
		String content = driver.getPageSource();
		Document doc = Jsoup.parse(content);
		l1.setName(doc.select("h1.league-name").text());
		Element tableStat = doc.select("table.Table2__table-scroller.Table2__right-aligned.Table2__table").get(0);
		Elements rowsStat = tableStat.select("tr");
		//Second header row names the team stats, from the third column on
		Elements colsStat = tableStat.select("tr.Table2__header-row.Table2__tr.Table2__even").get(1).select("th");
		// The first two header cells are skipped. Header cell k names the data cell k in each team
		// row, and both map to `loadStatBaseTeam` index k-2.
		for (int k = 2; k < colsStat.size(); k++) {
			l1.loadStatBaseTeam.add(new Stat(colsStat.get(k).text()));
		}
		l1.setNbStatsTeam(l1.loadStatBaseTeam.size());
		// Stores the last valid index; for example, 8 stats give 7.
		l1.setLoopStatsTeam(l1.loadStatBaseTeam.size()-1);
		//First two rows are headers, one row per team after them
		for (int i = 2; i < rowsStat.size(); i++) {
			Elements cols = rowsStat.get(i).select("td");
			Element link = cols.get(0).select("a.link.clr-link.pointer").get(0);
			// The greedy pattern removes everything up to the last "teamId=", so "...&teamId=5"
			// gives 5. Any text after the number makes `parseInt` throw.
			int id = Integer.parseInt(link.attr("href").replaceAll(".*teamId=", ""));
			Teams team = new Teams(link.text(), id);
			team.setID(id);
			team.setSurn(cols.get(0).select("span.abbrev").text());
			team.slots = new Slot[20];
			// Column 0 is the team cell and column 1 is games played; stats start at column 2.
			team.setGamesPlayed(Integer.parseInt(cols.get(1).text()));
			for (int k = 2; k < cols.size(); k++) {
				Stat stat = new Stat(l1.loadStatBaseTeam.get(k-2).getName());
				String val = cols.get(k).text();
				stat.setValSeason(val);
				// Percentage stats are copied as they are (".500" becomes 0.5). Counting stats are
				// divided by games played, so "200" over 20 games gives 10.0. Made/attempted
				// values containing "/" get no relative value, and neither does any non-percentage
				// stat when games played is 0.
				if (stat.getName().contains("%")) {
					stat.setValRelative(Float.parseFloat(val));
				} else if (!val.contains("/") && team.getGamesPlayed() != 0) {
					stat.setValRelative(Float.parseFloat(val) / team.getGamesPlayed());
				}
				team.stats.add(stat);
			}
			l1.leagueTeams.add(team);
		}
		l1.setNbTeams(l1.leagueTeams.size());
		RANKS_fill.fillStatRank();
		RANKS_fill.fillTeamRank();
		new ImportVars();
	}

}
