package functions;

import telranor.CALL_Fantasy;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import objects.League;
import objects.Player;
import objects.Stat;
import objects.Teams;

/**
 * This module calculates projections to fill the STAT-PROJ tab. The calculation is based on number of game missed by
 * player (considering the trade timelap), and value calculated for each. If the team is in trade, the past projection
 * is preserved for those players
 * Team Projection is calculated and used to make the Ranking
 * 
 *
 */

public class PROJ_analysis extends CALL_Fantasy 
{
	
	private Teams team;
	int period;
	private int nbGame;


	
	public static void calculate() // refers to project analysis page 
	{	
		

		float total = 0;
		DecimalFormat df = new DecimalFormat("0.#");
		DecimalFormat in = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
		 
		
		// Half the days played count as games played, e.g. 30 days gives 15; the rest of nbGS are
		// games remaining.
		l1.nbGP = l1.getNbDaysPlayed()/2;
		int nbGS = l1.nbGS;
		l1.nbGR = nbGS - l1.nbGP;

		
		
		for(Teams teamX : l1.leagueTeams) 
		{
			// If getGamesPlayed returns an int, this divides as integers before the float is
			// assigned: 415 played gives 405/10 = 40, not 40.5.
			float TeamRemain = (820 - teamX.getGamesPlayed())/10 ;
			
			//teams not in trade that already have a projection are left as they are
			if(!teamX.getInTrade() && teamX.getProjRK() != 0) continue;
				
			for(Player playerX : teamX.players)   
			{				
				// A player is projected only once, while his first stat has no projection yet, and
				// only for the team whose code matches his teamID.
				if(playerX.stats.get(0).getValProjection()==null && playerX.teamID == teamX.getCode())
				{
					for(Stat statX : playerX.stats ) 
					{
						if(isNumeric(statX.getStatVal()))
						{
							float valProj = (Float.parseFloat(statX.getStatVal()) * TeamRemain);
							statX.setValProjection(Float.toString(valProj));
						}
						else statX.setValProjection("0");
						
						// A value like "5/10" fails isNumeric and is first set to "0", then
						// replaced here; with TeamRemain 40 it becomes "200.0/400.0".
						if(statX.getStatVal().contains("/"))
						{
							String[] decomp = statX.getStatVal().split("/");
							if(isNumeric(decomp[0]))
							{
							float valProj1 = Float.parseFloat(decomp[0]) * TeamRemain;
							float valProj2 = Float.parseFloat(decomp[1]) * TeamRemain;
							statX.setValProjection(valProj1 + "/" + valProj2);
							}
							else statX.setValProjection("0/0");
						}
						
					
						// Stats listed after PTS keep their earlier projection.
						if (statX.getName().equals("PTS"))break;
					}
				}
			}
			


			
		for(Stat teamStatX : teamX.stats) //for each stat of team
			{
				
			int statCtr =  0;
			
			
			if(teamStatX != null) 
			{
				for(statCtr = 0; statCtr <l1.loadStatBasePlayer.size() ; statCtr++) 
				{
					//identifies the number of the stat for iterating in players stat list
				if(teamStatX.getName().equals(l1.loadStatBasePlayer.get(statCtr).getName())) break;
				}
				
				// Percent stats are skipped here; the "/" branch writes them as its ratio.
				if(!teamStatX.getName().contains("%"))//for all stats but % 
				{
				if(!teamStatX.getName().contains("/"))//Normal stats add all players project
				{
					
				float sumPlayerProj = 0;
				for(Player playerX :teamX.players)  
				{
															
					if (playerX.teamID == teamX.getCode())  
					{
						if(playerX.isToCount)
						{							
							// Each player's projection is truncated before summing, so 12.7 adds
							// 12.
							sumPlayerProj += (int) Float.parseFloat(playerX.stats.get(statCtr).getValProjection());
							System.out.println(playerX.getnom() + " -added va-  " +  sumPlayerProj);
						}										
				//for those players that count (game is in counting period). get their valProjection
					}
				}							
						float valProjection = ( Float.parseFloat(teamStatX.getValSeason()) + sumPlayerProj);
						teamStatX.setValProjection(Float.toString(valProjection));				
				
				}
				else //stat is "/" type
				{
						float sumPlayerProj1 = 0;
						float sumPlayerProj2 = 0;
						
					for(Player playerX :teamX.players)  
					{
						
						
						if (playerX.teamID == teamX.getCode())
						{
							if(playerX.isToCount)
							{
								String[] decomp = playerX.stats.get(statCtr).getValProjection().split("/");
								float valProj1 = Float.parseFloat(decomp[0]);
								float valProj2 = Float.parseFloat(decomp[1]);
								sumPlayerProj1 += valProj1;
								sumPlayerProj2 += valProj2;
							}
						}
					}
					String[] decomp2 = teamStatX.getValSeason().split("/");
					int valSeas1 = (int) Float.parseFloat(decomp2[0]);
					int valSeas2 = (int) Float.parseFloat(decomp2[1]);
					sumPlayerProj1 += valSeas1;
					sumPlayerProj2 += valSeas2;
					
					String valProjection = (sumPlayerProj1 + "/" + sumPlayerProj2);
					// The team stat at statCtr receives the ratio as a percentage, e.g. 45/100
					// gives 45.0, while the "/" stat keeps both totals.
					float valProjPourcent = (sumPlayerProj1/sumPlayerProj2)*100;
					teamX.stats.get(statCtr).setValProjection(Float.toString(valProjPourcent));
					teamStatX.setValProjection(valProjection);
				}
				
				}
			}
			}	
		}
				

		//prepare each team stat for ranking
		//each iteration is a Team Stat

		ArrayList<Stat> arrVal = new ArrayList<Stat>();		
		for(int j = 0; j < l1.loadStatBaseTeam.size(); j++) 
		{
			if(!l1.loadStatBaseTeam.get(j).getName().contains("/"))
			{
				arrVal.clear();	
				
				
				for(int i=0; i<l1.nbTeams; i++) 
				{
					
					l1.leagueTeams.get(i).stats.get(j).setValToRank(Float.parseFloat(l1.leagueTeams.get(i).stats.get(j).getValProjection()));
					arrVal.add(l1.leagueTeams.get(i).stats.get(j));
				}	
				
				// TO is ranked ascending; every other stat is ranked descending.
				if(l1.leagueTeams.get(0).stats.get(j).getName().equals("TO"))Collections.sort(arrVal);
				else Collections.sort(arrVal, Collections.reverseOrder());
				RANKS_fill.fillRANK("projection",arrVal, null, null);
			}
		}
			
		ArrayList<Teams> arrVal2 = new ArrayList<Teams>();
		for(int i=0; i<l1.nbTeams; i++) 
		{
			Double tot = 0.0;
			for(int j = 0; j < l1.loopStatsTeam; j++) 
			{
				if(!l1.loadStatBaseTeam.get(j).getName().contains("/"))
				{
				tot +=	l1.leagueTeams.get(i).stats.get(j).getProjectedRK();// calculate total
				}			
			}
			l1.leagueTeams.get(i).setProjTot(tot);
			l1.leagueTeams.get(i).setValToRank((float) l1.leagueTeams.get(i).getProjTot());			
			arrVal2.add(l1.leagueTeams.get(i));
		}	
		
		Collections.sort(arrVal2);
		RANKS_fill.fillRANK("teamProjection",null, arrVal2, null);
		
		// Rounding happens only after both rankings, so ranks use full precision.
		for(Teams teamX : l1.leagueTeams)
		{
			for(Stat statX : teamX.stats)
			{
				
				if(statX.getName().contains("/"))
				{
					String[] decomp = statX.getValProjection().split("/");
					float val1 = Float.parseFloat(decomp[0]);
					float val2 = Float.parseFloat(decomp[1]);
					statX.setValProjection((int)val1 + "/" + (int)val2);
				}
				
				else if(statX.getName().contains("%"))
				{
					float val = Float.parseFloat(statX.getValProjection());
					// Locale.ROOT keeps a dot separator, e.g. 45.678 becomes "45.68".
					statX.setValProjection(in.format(val));
				}
					
				else
				{
				float val1 = Float.parseFloat(statX.getValProjection());
				// Plain stats are truncated, so 45.9 shows as "45".
				statX.setValProjection(String.valueOf((int)val1));
				}
				
			}
		}
	
		
	}
	
	/**
	 * Accepts anything Double.parseDouble parses; a null argument throws NullPointerException,
	 * which is not caught here.
	 */
	public static boolean isNumeric(final String str)
    {
        try
        {
            Double.parseDouble(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
     
        return true;
    }
}

//end class PROJ_analysis
