/*
 * One player with identity, team and franchise, positions, a stat list, several ranking values,
 * and flags for free-agent, trade and counting status. Players sort by valToRank through
 * compareTo, and a static counter tracks how many have been constructed. Some fields are public
 * and written directly; others are private and reachable only through their setters.
 */
package objects;

import java.io.Serializable;
import java.util.ArrayList;

public class Player implements Serializable, Comparable<Player> {

//Player properties

  public int ID;
  public int teamID;
  public String nom;
  public String franchise;
  public String[] positions;

//Player stats list

  public ArrayList<Stat> stats = new ArrayList<>();
  /**
   * These are boxed Booleans. The primitive getters unbox them, so setting one to null through the
   * public field makes getIsFA or getInTrade throw NullPointerException.
   */
  public Boolean isFA = true;
  public Boolean inTrade = false;
  public Boolean isToCount = true;

  public double interRK;

  //To rank players out of FA with interim value
  private float interVal;
  //Value used to rank players (see compareTo)
  private float valToRank;
  //Potential points
  private double potPoint;
  //Potential rank
  private double potRK;
  public boolean faToCalculate = true;
  //Original team ID of the player
  public int orgTeamID;
  private int TPTS;
  private int GMP;


  //Number of Player instances created
  private static int counter;

  public Player(String nom) {
    this.nom = nom;
    // Incremented once per construction and never decremented, so getNumOfInstances counts every
    // Player ever made, whether kept or not.
    counter++;
  }



  @Override
  public int compareTo(Player o) {
      // Orders ascending by valToRank using the sign of the difference: -1, 0 or 1. For example,
      // 3.5 against 1.2 gives 1. Taking signum before the int cast stops a small gap such as 0.4
      // from truncating to 0. If either value is NaN, the result is 0.
      double compareQuantity = o.getValToRank();
      return (int)Math.signum(this.getValToRank() - compareQuantity);
  }


//Player getters

  public int getteamID() {
    return this.teamID;
  }

  public String getnom() {
    return this.nom;
  }

  public int getTPTS()  {
    return this.TPTS;
 }

  public int getGMP()  {
    return this.GMP;
 }


  public String[] getPosition() {
    return positions;
  }

  public String getFranchise() {
    return this.franchise;
  }

  public ArrayList<Stat> getStats() {
    return stats;
  }

  public static int getNumOfInstances() {
    return counter;
  }

  public boolean getIsFA() {
    return isFA;
  }

  public boolean getInTrade() {
    return inTrade;
  }

  public float getValToRank() {
    return valToRank;
  }

  /**
   * Returns the same array as getPosition.
   */
  public String[] getPositions() {
    return this.positions;
  }

  public double getInterRK() {
    return this.interRK;
  }

  public double getPotPoint() {
    return this.potPoint;
  }

  public double getPotRK() {
    return potRK;
  }

  public float getInterVal() {
  	return interVal;
  }

  public boolean getFaToCalculate() {
  	return faToCalculate;
  }

  public int getOrgTeamID() {
  	return orgTeamID;
  }

//Player setters

  public void setteamID(int team) {
    teamID = team;
  }

  public void setnom(String nom) {
    this.nom = nom;
  }

  public void setTPTS(int TPTS) {
	    this.TPTS = TPTS;
  }

  public void setGMP(int GMP) {
	    this.GMP = GMP;
  }

  public void setPositions(String[] positions) {
    this.positions = positions;
  }

  public void setFranchise(String franchise) {
    this.franchise = franchise;
  }

  public void setStats(ArrayList<Stat> stats) {
    this.stats = stats;
  }

  public void setIsFA(boolean isFA) {
    this.isFA = isFA;
  }

  public void setInTrade(boolean inTrade) {
    this.inTrade = inTrade;
  }

  public void setValToRank(float valToRank) {
    this.valToRank = valToRank;
  }

  public void setInterRK(double interRK) {
    this.interRK = interRK;
  }

  public void setInterVal(float interVal) {
  	this.interVal = interVal;
  }

  public void setPotPoint(double potPoint) {
    this.potPoint = potPoint;
  }

  public void setPotRK(double potRK) {
    this.potRK = potRK;
  }

  public void setFaToCalculate(boolean faToCalculate) {
    this.faToCalculate = faToCalculate;
  }

  public void setOrgTeamID(int orgTeamID) {
    this.orgTeamID = orgTeamID;
  }
}
