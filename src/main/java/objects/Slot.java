/*
 * Roster slot record: position name, slot index, a per-day Player array, game counts and a pace
 * value, all in public fields with matching accessors.
 */
package objects;

//Roster slot holding one player per day

public class Slot {

  public String nomPos;
  public int slotID;
  /**
   * Null until assigned. ImportVars sizes it to the league's total days, so the array index is the
   * day.
   */
  public Player[] players;
  public int gamesRemaining;
  public int gamesPlayed;
  public double pace;

  public Slot(String nomPos) {
    this.nomPos = nomPos;
  }

//Slot getters

  public String getNomPos() {
    return nomPos;
  }

  public Player[] getPlayers() {
    return players;
  }

  public int getGamesRemaining() {
    return gamesRemaining;
  }

  public int getGamesPlayed() {
    return gamesPlayed;
  }


  public double getPace() {
    return pace;
  }

  public int getSlotID() {
    return slotID;
  }

//Slot setters

  public void setNomPos(String nomPos) {
    this.nomPos = nomPos;
  }

  public void setPlayers(Player[] players) {
    this.players = players;
  }

  /**
   * Here nom is the number of games remaining.
   */
  public void setGamesRemaining(int nom) {
	this.gamesRemaining = nom;
  }

  public void setGamesPlayed(int gamesPlayed) {
    this.gamesPlayed = gamesPlayed;
  }

  public void setPace(double pace) {
    this.pace = pace;
  }

  public void setSlotID(int slotID) {
    this.slotID = slotID;
  }
}
