/*
 * Loads each league team's daily lineups and per-player stats, then totals ratio stats over the
 * season. Stats come either from the database through dao or from the team page, which is loaded
 * in the Selenium driver and parsed with Jsoup. One team page is read first to build the stat base
 * and count nbStat. For every team and scoring period, stored rows are reused when the period
 * passes the record checks. Otherwise partial rows are deleted and the period is scraped again,
 * with each new stat saved through dao.addStat. The code relies on the inherited driver, wait, l1
 * and dao.
 */
package gardaTra;

import telranor.CALL_Fantasy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import objects.Player;
import objects.Slot;
import objects.Stat;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.openqa.selenium.By;
import org.openqa.selenium.support.ui.ExpectedConditions;

public class ImportLineups extends CALL_Fantasy {

	/**
	 * All work happens in the constructor, so creating an instance runs the whole import; any
	 * failure is printed and rethrown wrapped in IllegalStateException.
	 */
	public ImportLineups() {

		// Loop for the lineups
		try {
			
			// The team at index 1 is only used to read the stat header layout, which the scraping
			// below assumes every team page shares.
			driver.get("http://fantasy.espn.com/basketball/team?leagueId="+l1.getCode()
			+"&teamId="+l1.leagueTeams.get(1).getID());
			// Waiting for this element before reading the page source means the parsed HTML
			// includes the rendered tables.
			wait.until(ExpectedConditions.visibilityOfElementLocated(By.xpath("//div[@class='jsx-2810852873 table--cell opp ml4']")));
			
			String content = driver.getPageSource();
			Document doc = Jsoup.parse(content);
			
			Element tablePlayer = doc.select("table.Table2__right-aligned.Table2__table-fixed.Table2__Table--fixed--left.Table2__table").get(0);
			Elements rowsPlayer = tablePlayer.select("tr");
			
			Element tableStat = doc.select("table.Table2__table-scroller.Table2__right-aligned.Table2__table").get(0);
			Elements rowsStat = tableStat.select("tr");
			// The second header row holds the stat names; the loop below skips column 0 and the
			// last three columns.
			Element rowStat = rowsStat.select("tr.Table2__header-row.Table2__tr.Table2__even").get(1);
			Elements colsStat = rowStat.select("th");
			int nbStat = 0;
			Stat[] loadStatBase = new Stat[colsStat.size()];
			// Blank header cells are skipped, so nbStat counts only named columns; the "+/-"
			// column is still added before the break ends the scan.
			for(int k=1;k<colsStat.size()-3;k++){

				if(!colsStat.get(k).text().replaceAll("\\s", "").equals("")) {
					loadStatBase[nbStat] = new Stat(colsStat.get(k).text().replaceAll("\\s", ""));
					nbStat += 1;
				}
				if(colsStat.get(k).text().replaceAll("\\s", "").equals("+/-")) {
					break;
				}
			}	
						
			//Loop for teams and periods
			for(int t=0;t<l1.nbTeams;t++) {
				for(int periode=0;periode<l1.getNbDaysPlayed();periode++) {
					// Record counts are checked for the current period and for the first, second
					// and seventh periods after it.
					int statsOfDay = dao.dayRecorded(l1.leagueTeams.get(t), periode);
					int statsOfNextDay = dao.dayRecorded(l1.leagueTeams.get(t), periode+1);
					int statsTwoDaysLater = dao.dayRecorded(l1.leagueTeams.get(t), periode+2);
					int statsWeekLater = dao.dayRecorded(l1.leagueTeams.get(t), periode+7);
					// Stored data is reused when any of those periods has records and the current
					// count is a whole multiple of nbStat. For example, with nbStat 9 a count of
					// 18 reloads two players. A count of 0 also passes the modulus test when a
					// later period has records. nbStat must be non-zero here or the modulus
					// throws.
					if((statsOfDay!=0 || statsOfNextDay!=0 || statsTwoDaysLater!=0 || statsWeekLater != 0) && statsOfDay%nbStat<=0) {
						
			
						List<Stat> records = dao.getStatList(l1.leagueTeams.get(t), periode);
						int i=0;
						// Records are consumed in blocks of nbStat, one block per player, and the
						// slot is taken from the block's first record.
						while(i<records.size()) {
							ArrayList<Stat> loadStats = new ArrayList<>();
							for(int s=0;s<nbStat;s++) {
								
								loadStats.add(records.get(i+s));
							}
							int slotID = records.get(i).getSlotID();
							try {
								l1.leagueTeams.get(t).slots[slotID].players[periode] = new Player(records.get(i).getPlayer());
								l1.leagueTeams.get(t).slots[slotID].setNomPos(records.get(i).getSlot());
								l1.leagueTeams.get(t).slots[slotID].setSlotID(slotID);
								l1.leagueTeams.get(t).slots[slotID].players[periode].setStats(loadStats);
								
							}catch(Exception e){
								e.printStackTrace();
							}
							
							i=i+nbStat;
						}

						System.out.println("loaded stat");
						if(l1.leagueTeams.get(t).getName().equals("Team Example")){
							int odi=1;
							odi += 1;
						}
						
					}else {
						// A count that is not a multiple of nbStat marks a partly saved period,
						// which is deleted before it is scraped again.
						if(statsOfDay%nbStat>0) {
							dao.delStat(l1.leagueTeams.get(t), periode);
						}
						// Page scoring periods start at 1 while periode starts at 0.
						int periodeF = periode+1;
						driver.get("http://fantasy.espn.com/basketball/team?leagueId="+l1.getCode()
						+"&teamId="+l1.leagueTeams.get(t).getID()
						+"&statSplit=singleScoringPeriod&scoringPeriodId="+periodeF);
						wait.until(ExpectedConditions.visibilityOfElementLocated(By.xpath("//div[@class='jsx-2810852873 table--cell opp ml4']")));
						
						content = driver.getPageSource();
						doc = Jsoup.parse(content);
						
						tablePlayer = doc.select("table.Table2__right-aligned.Table2__table-fixed.Table2__Table--fixed--left.Table2__table").get(0);
						rowsPlayer = tablePlayer.select("tr");
						
						tableStat = doc.select("table.Table2__table-scroller.Table2__right-aligned.Table2__table").get(0);
						rowsStat = tableStat.select("tr");
						
						//Loop over players in team
						int nbSlot = 0;
						// Rows 0 and 1 are headers; player row i lines up with stat row i, and the
						// slot ID is stored as i-2.
						for(int i=2;i<rowsPlayer.size();i++) {
							
							Element rowPlayer = rowsPlayer.get(i);
							Elements colsPlayer = rowPlayer.select("td");
							rowStat = rowsStat.get(i);
							colsStat = rowStat.select("td");
							
							// Only rows with a player link and a played game are stored, but
							// nbSlot still advances for skipped rows, so slot indexes follow table
							// row order.
							if(!colsPlayer.get(0).text().equals("SLOT") &&
									!colsPlayer.get(0).text().equals("Bench")
									&& colsPlayer.get(1).text().length()>6 
									&& !colsStat.get(6).text().equals("--")
									&& !colsStat.get(0).text().equals("0")
									) {
								
								String word =colsPlayer.select("a.link.clr-link.pointer").get(0).text();
								// Asterisks are stripped from the player name before it is stored.
								word = word.replace("*", "");
								l1.leagueTeams.get(t).slots[nbSlot].players[periode] = new Player(word);
								l1.leagueTeams.get(t).slots[nbSlot].players[periode].setteamID(l1.leagueTeams.get(t).getID());
								
								ArrayList<Stat> loadStat = new ArrayList<>();
								// nbStat is recounted for each player and also indexes
								// loadStatBase, so values map to header names by the order of
								// non-blank cells.
								nbStat = 0;
								for(int k=1;k<colsStat.size()-3;k++){
									
									if(!colsStat.get(k).text().replaceAll("\\s", "").equals("")) {
										// Loading initial statbase
										loadStat.add(new Stat(loadStatBase[nbStat].getName()));
										loadStat.get(nbStat).setStatVal(colsStat.get(k).text());
										loadStat.get(nbStat).setSlot(colsPlayer.get(0).text());
										loadStat.get(nbStat).setPeriod(periode);
										loadStat.get(nbStat).setSlotID(i-2);
										// Loading into database
										dao.addStat(loadStat.get(nbStat), l1.leagueTeams.get(t).slots[nbSlot].players[periode], l1.leagueTeams.get(t).getID());
										
										nbStat += 1;
									}
									// Scanning stops once more stats than loadStatBasePlayer holds
									// have been read.
									if(nbStat>l1.loadStatBasePlayer.size()) {break;}
								}
								
								// Loading statbase into player
								l1.leagueTeams.get(t).slots[nbSlot].players[periode].setStats(loadStat);
								String log = periode+"--->"+colsPlayer.get(1).text();
								for(int k=1;k<colsStat.size()-3;k++){
									log = log+"/"+colsStat.get(k).text();
								}
								System.out.println(log);
							}
							nbSlot += 1;
						}	
					}
		
					

				}				
			}
			
			

			// -------------------------------------------------------------------------------------------------
			// Calculer les % sur la saison pour les equipes
			// -------------------------------------------------------------------------------------------------
			for(int t=0;t<l1.nbTeams;t++) {

				// Only stats whose names contain "/" are totalled; for example, player values
				// "5/10" and "3/8" give a season value of "8.0/18.0".
				for(Stat statTeamX : l1.leagueTeams.get(t).stats) {
					
					if(statTeamX!=null) {
						if(statTeamX.getName().contains("/")) {
							float totStat1 = 0;
							float totStat2 = 0;
		
							for(Slot slotX : l1.leagueTeams.get(t).slots) {
								// Bench slots are excluded from the totals; getNomPos must be
								// non-null for every slot that reaches this check.
								if(slotX != null && !slotX.getNomPos().contains("Bench")) {
									if(slotX.players != null) {
										for(Player playerX : slotX.players) {
											if(playerX != null) {
												for(Stat statX : playerX.stats) {
													if(statX.getName().equals(statTeamX.getName())) {
														String[] decomp = statX.getStatVal().split("/");
														
														float valStat1 = Float.parseFloat(decomp[0]);
														float valStat2 = Float.parseFloat(decomp[1]);
														totStat1 = totStat1+valStat1;
														totStat2 = totStat2+valStat2;
													}
												}
											}
										}
									}
								}
							}
							String valStatSeason = totStat1 + "/"+totStat2;
							statTeamX.setValSeason(valStatSeason);
						}
					}
				}
			}


		}catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        } catch(Exception e){
			e.printStackTrace();
			throw new IllegalStateException(e);
		}

	}
	
}
