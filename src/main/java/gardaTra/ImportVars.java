/*
 * Reads one fantasy basketball team page and uses it to set up the season structure on l1. The
 * page is loaded through driver and waited on until it renders, then parsed with Jsoup. The day
 * strip gives the total number of days and the index of the current day. The header row fills the
 * player stat list once. Each roster row becomes a Slot at the same index in every team.
 */
package gardaTra;

import telranor.CALL_Fantasy;

import objects.Player;
import objects.Slot;
import objects.Stat;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.openqa.selenium.By;
import org.openqa.selenium.support.ui.ExpectedConditions;

public class ImportVars extends CALL_Fantasy {

	public ImportVars() {
		// Only the team at index 1 in leagueTeams is read, but the slot rows found below are
		// copied to every team.
		driver.get("http://fantasy.espn.com/basketball/team?leagueId="+l1.getCode()+"&teamId="+l1.leagueTeams.get(1).getID()+"&statSplit=currSeason");
   		wait.until(ExpectedConditions.visibilityOfElementLocated(By.xpath("//div[@class='jsx-2810852873 table--cell opp ml4']")));
   		String content = driver.getPageSource();
		Document doc = Jsoup.parse(content); //Jsoup Document object is created from the HTML
		Elements days = doc.select("div.jsx-1917748593.custom--day");
		// currentnbdays keeps the index of the day marked is-current, which is the number of days
		// before it. With 5 days and the third one current, it ends as 2 and nbdays as 5. If no
		// day is current, it stays 0.
		int nbdays = 0, currentnbdays = 0;
		for (Element day : days) {
			if (day.attr("class").contains("is-current")) {
				currentnbdays = nbdays;
			}
			nbdays++;
		}
		l1.setNbDaysPlayed(currentnbdays);
		l1.setnbTotalDays(nbdays);
   		Element tablePlayer = doc.select("table.Table2__right-aligned.Table2__table-fixed.Table2__Table--fixed--left.Table2__table").get(0);
        Elements rowsPlayer = tablePlayer.select("tr");
	    Element tableStat = doc.select("table.Table2__table-scroller.Table2__right-aligned.Table2__table").get(0);
	    Elements rowsStat = tableStat.select("tr");
	    if(l1.loadStatBasePlayer.size() == 0) {
		    // The fifth header row holds the stat names. Its first and last cells are skipped, so
		    // 10 cells give 8 Stats and nbStatsPlayer becomes 6. The list is filled only while
		    // empty, so later runs keep the first headers.
		    Element rowStat = doc.select("tr.Table2__header-row.Table2__tr.Table2__even").get(4);
		    Elements colsStat = rowStat.select("th");
		    for(int k=1; k<colsStat.size()-1; k++) {
				l1.loadStatBasePlayer.add(new Stat(colsStat.get(k).text()));
			}
			l1.setNbStatsPlayer(l1.loadStatBasePlayer.size()-2);
	    }
        //First two rows are headers, start from row i = 2
        int nbSlot = 0;
        for (int i = 2; i < rowsPlayer.size(); i++) {
    		Element rowPlayer = rowsPlayer.get(i);
    		Elements colsPlayer = rowPlayer.select("td");
    		Element rowStat = rowsStat.get(i);
    		String slotName = colsPlayer.get(0).text();
    		for(int t=0; t<l1.nbTeams; t++) {
				// slots must already have room for every roster row, or this throws
				// ArrayIndexOutOfBoundsException. Each Player array is sized from nbTotalDays,
				// which is why the day count must be set above first.
				l1.leagueTeams.get(t).slots[nbSlot] = new Slot(slotName);
				l1.leagueTeams.get(t).slots[nbSlot].setSlotID(nbSlot);
				l1.leagueTeams.get(t).slots[nbSlot].players = new Player[l1.nbTotalDays];
			}
			nbSlot++;
    	}

	}
	
}
