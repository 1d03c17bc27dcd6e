/*
 * Rebuilds the stored per-period team statistics from scratch. It deletes the stored records, then
 * resets each team's games played and season values. Next, for each day index below
 * getNbDaysPlayed for which periodExist returns 0, it adds the stats of each active slot's player
 * to the team's season totals and derives per-game or percentage values. It then refills ranks and
 * writes one record per team and non-slash stat. All state is shared through CALL_Fantasy's dao
 * and l1.
 */
package functions;

import telranor.CALL_Fantasy;

import objects.Teams;

public class GRAPH_rebuild {

	public GRAPH_rebuild() throws Exception {

		// delete the database elements in order to redo everything
		CALL_Fantasy.dao.delRecord("");
		// clear the team stats
		for (int itTeam = 0; itTeam < CALL_Fantasy.l1.leagueTeams.size(); itTeam++) {
			// Games played restart at zero so that the per-day additions below begin from a clean
			// count.
			CALL_Fantasy.l1.leagueTeams.get(itTeam).setGamesPlayed(0);
			// The bound is inclusive, so loopStatsTeam is the last stat index rather than a count.
			for (int itStat = 0; itStat <= CALL_Fantasy.l1.loopStatsTeam; itStat++) {
				if (CALL_Fantasy.l1.leagueTeams.get(itTeam).stats.get(itStat).getName()
						.contains("/")) {
					// A stat whose name contains a slash stores two counts as "a/b", so it resets
					// to "0/0" to keep the later split on "/" working.
					CALL_Fantasy.l1.leagueTeams.get(itTeam).stats.get(itStat).setValSeason("0/0");
				} else {
					CALL_Fantasy.l1.leagueTeams.get(itTeam).stats.get(itStat).setValSeason("0");
				}
			}
		}

		for (int i = 0; i < CALL_Fantasy.l1.getNbDaysPlayed(); i++) {
			if (CALL_Fantasy.dao.periodExist(i) == 0) {
				// loop through the active players for each day of figures set
				// team stats
				for (int z = 0; z < CALL_Fantasy.l1.nbTeams; z++) {
					int nbGames = 0;
					int newNBgames=0;
					for (int itStat = 0; itStat <= CALL_Fantasy.l1.loopStatsTeam; itStat++) {
						// Slash stats are skipped here; their totals are written through the
						// percentage stat at the previous index, via itStat + 1.
						if (!CALL_Fantasy.l1.loadStatBaseTeam.get(itStat).getName()
								.contains("/")) {
							int totStat = 0;
							int totStat1 = 0;
							int totStat2 = 0;
							// loop through players
							for (int z1 = 0; z1 < CALL_Fantasy.l1.leagueTeams.get(z).slots.length; z1++) {
								// Only filled slots with a player for day i count, and Bench and
								// IR slots are excluded.
								if (CALL_Fantasy.l1.leagueTeams.get(z).slots[z1] != null
										&& CALL_Fantasy.l1.leagueTeams.get(z).slots[z1].players[i] != null
										&& !CALL_Fantasy.l1.leagueTeams.get(z).slots[z1]
												.getNomPos().equals("Bench")
										&& !CALL_Fantasy.l1.leagueTeams.get(z).slots[z1]
												.getNomPos().equals("IR")) {
									// Games are counted only on the first stat pass, so each
									// counted player adds one game per day.
									if (itStat == 0) {
										nbGames++;
									}
									if (!CALL_Fantasy.l1.leagueTeams.get(z).slots[z1].players[i].stats
											.get(itStat).getName()
											.contains("/")) {
										// add each stat to the team
										totStat += Integer.parseInt(CALL_Fantasy.l1.leagueTeams
												.get(z).slots[z1].players[i].stats
												.get(itStat).getStatVal());
									} else {
										String str = CALL_Fantasy.l1.leagueTeams.get(z).slots[z1].players[i].stats
												.get(itStat).getStatVal();
										// For example, "3/5" adds 3 to totStat1 and 5 to totStat2.
										String[] decomp = str.split("/");
										totStat1 += Integer
												.parseInt(decomp[0]);
										totStat2 += Integer
												.parseInt(decomp[1]);
									}

								}
							}
							if (itStat == 0) {
								// For example, 10 stored games plus 3 today gives 13. If stat 0
								// contains a slash, newNBgames stays 0 and the per-game values
								// below stay 0.
								newNBgames=CALL_Fantasy.l1.leagueTeams.get(z).getGamesPlayed() + nbGames;
								CALL_Fantasy.l1.leagueTeams.get(z).setGamesPlayed(newNBgames);
							}
							if (!CALL_Fantasy.l1.leagueTeams.get(z).stats.get(itStat)
									.getName().contains("%")) {
								int newTotal = (Integer.parseInt(CALL_Fantasy.l1.leagueTeams
										.get(z).stats.get(itStat).getValSeason()) + totStat);
								CALL_Fantasy.l1.leagueTeams.get(z).stats.get(itStat)
										.setValSeason("" + newTotal);
								
								float newRelative = 0;
								if (newNBgames!= 0) {
									// For example, a total of 26 over 13 games gives 2.0.
									newRelative = (float) newTotal / newNBgames;
								}
								CALL_Fantasy.l1.leagueTeams.get(z).stats.get(itStat)
										.setValRelative(newRelative);
							} else {
								// The fraction is kept at the next index. For example, "4/8" plus
								// 2 and 2 becomes "6/10", giving 60.0.
								String str = CALL_Fantasy.l1.leagueTeams.get(z).stats.get(
										itStat + 1).getValSeason();
								String[] decomp = str.split("/");
								int newTotal1 = (Integer
										.parseInt(decomp[0].replace(".0", "")) + totStat1);
								int newTotal2 = (Integer
										.parseInt(decomp[1].replace(".0", "")) + totStat2);
								CALL_Fantasy.l1.leagueTeams
										.get(z)
										.stats
										.get(itStat + 1)
										.setValSeason(
												"" + newTotal1 + "/"
														+ newTotal2);
								float totStatPourcent;
								if (newTotal2 != 0) {
									totStatPourcent = (float) newTotal1
											/ (float) newTotal2 * 100;
								} else {
									// When the second count is zero, the percentage is set to 100.
									totStatPourcent = 100;
								}
								CALL_Fantasy.l1.leagueTeams.get(z).stats.get(itStat)
										.setValRelative(totStatPourcent);
							}

						}
					}
				}
				// Ranks are filled after every team's totals are updated, so the records below
				// store this period's ranks.
				RANKS_fill.fillStatRank();
				RANKS_fill.fillTeamRank();
				System.out.println("period -- " + i);
				// loop through stats to provide rankings and store them for
				// this period

				
				int nbRec = CALL_Fantasy.dao.nbDay().intValue() + 1;
				
				
					// Every record of this period shares nbRec, which is nbDay plus one.
					for (int w = 0; w < Teams.getNumOfInstances(); w++) {						
						for (int z1 = 0; z1 <= CALL_Fantasy.l1.loopStatsTeam; z1++){
														
							if (!CALL_Fantasy.l1.loadStatBaseTeam.get(z1).getName()
									.contains("/")) {
								
								System.out.println(CALL_Fantasy.l1.leagueTeams.get(w).getName()
										+ "/"
										+ CALL_Fantasy.l1.leagueTeams.get(w).stats.get(z1)
												.getRank());
																
								CALL_Fantasy.dao.addRecord(CALL_Fantasy.l1.leagueTeams.get(w).stats.get(z1),
										CALL_Fantasy.l1.leagueTeams.get(w), nbRec, i);
							}
						}
					}
				}
			}
	}

	/**
	 * Returns true when Double.parseDouble accepts s and false on NumberFormatException.
	 */
	boolean isDouble(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
