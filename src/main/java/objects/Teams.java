package objects;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing a team also writes its stats, players and slots, so Stat, Player and Slot must be
 * serializable too. Natural order is ascending by valToRank.
 */
public class Teams implements Serializable, Comparable<Teams> {
	
	
	private String name;//Name of the team
	private String  surn;//team Abbreviation
	private String  nomJoueur;//player name	
	public int code;//id of the team
	private int ID;//id of the team within leauge
	public ArrayList<Stat> stats = new ArrayList<Stat>();//array of player stats
	public ArrayList<Player> players = new ArrayList<Player>();//array of players
	public Slot[] slots;//array of Roster Slots
	private int gamesPlayed;//games played by the team
	private double totalrotPts;//total points for all players in period
	private double totalrotPtsRel;//total points for all players in relative period selected
	private double RK;//rank of the period
	private double relativeRK;//relative rank of the period
	private double projTot;//projected points for rest of season
	private double projTotX;//projected points + historical all players
	private double projRK;//projected ranking
	private double projRKX;//projected ranking all players
	private float valToRank;//value used to rank teams
	private boolean inTrade;//if team was selected in trade
	public String selectedP;//name of player selected in trade
	/**
	 * Static, so it is not serialized. Deserialized teams never run the constructor and so are not
	 * counted.
	 */
	private static int counter;
	
	public Teams(String name, int code) {
		this.name = name;
		this.code = code;
		// Counts every team constructed in this JVM. It is never decremented.
		Teams.counter++;
	}
	
	
    @Override
    public int compareTo(Teams o) {
       // The difference is taken as a double and reduced to -1, 0 or 1, so small gaps are not
       // truncated to 0. For example, 2.5 against 2.0 gives 1. Equal values, or a NaN on either
       // side, give 0.
       double compareQuantity = o.getValToRank(); 
       return (int)Math.signum(this.getValToRank()-compareQuantity);

    }
	
	
	/**
	 * Counts every team created so far, not only the teams in one league.
	 */
	public static int getNumOfInstances() {
		return counter;
	}


	public String getName() {
		return name;
	}


	public String getSurn() {
		return surn;
	}


	public String getNomJoueur() {
		return nomJoueur;
	}


	public int getCode() {
		return code;
	}


	/**
	 * Returns the live list, so changes made by the caller alter this team.
	 */
	public ArrayList<Stat> getStats() {
		return stats;
	}


	public double getTotalrotPts() {
		return totalrotPts;
	}


	public double getTotalrotPtsRel() {
		return totalrotPtsRel;
	}
	
	public int getGamesPlayed() {
		return gamesPlayed;
	}
	
	public double getRelativeRK() {
		return relativeRK;
	}
	
	public double getProjTot() {
		return projTot;
	}
	
	public double getProjRK() {
		return projRK;
	}
	
	public double getProjTotX() {
		return projTotX;
	}
	
	public double getProjRKX() {
		return projRKX;
	}
	
	public float getValToRank() {
		return valToRank;
	}
	
	public ArrayList<Player> getPlayer(){
		return players;
	}


	public int getID() {
		return ID;
	}


	public boolean getInTrade() {
		return inTrade;
	}
	
	public String getSelectedP() {
		return selectedP;
	}


	public double getRK() {
		return RK;
	}
	
	/**
	 * Null until setSlots is called.
	 */
	public Slot[] getSlots() {
		return slots;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setSurn(String surn) {
		this.surn = surn;
	}


	public void setNomJoueur(String surn) {
		this.nomJoueur = surn;
	}


	public void setCode(int code) {
		this.code = code;
	}


	/**
	 * Replaces the list by reference. Earlier callers keep the old list.
	 */
	public void setStats(ArrayList<Stat> stats) {
		this.stats = stats;
	}


	public void setTotalrotPts(double totalrotPts) {
		this.totalrotPts = totalrotPts;
	}


	public void setTotalrotPtsRel(double totalrotPtsRel) {
		this.totalrotPtsRel = totalrotPtsRel;
	}


	public void setGamesPlayed(int gamesPlayed) {
		this.gamesPlayed = gamesPlayed;
	}


	public void setRelativeRK(double relativeRK) {
		this.relativeRK = relativeRK;
	}


	public void setProjTot(double projTot) {
		this.projTot = projTot;
	}


	public void setProjRK(double projRK) {
		this.projRK = projRK;
	}


	public void setProjTotX(double projTotX) {
		this.projTotX = projTotX;
	}


	public void setProjRKX(double projRKX) {
		this.projRKX = projRKX;
	}


	public void setValToRank(float valToRank) {
		this.valToRank = valToRank;
	}


	public void setPlayers(ArrayList<Player> players) {
		this.players = players;
	}


	public void setID(int iD) {
		ID = iD;
	}


	public void setInTrade(boolean inTrade) {
		this.inTrade = inTrade;
	}


	public void setSelectedP(String selectedP) {
		this.selectedP = selectedP;
	}


	public void setRK(double rK) {
		RK = rK;
	}


	public void setSlots(Slot[] slots) {
		this.slots = slots;
	}

}
