/*
 * Mutable holder for one league: its name, numeric code and season, its teams and players, the day
 * counts and the stat header lists. Most state lives in public fields that other code reads and
 * fills directly; for example, ImportVars adds to loadStatBasePlayer and writes team slots. The
 * setters only replace a reference or a value.
 */
package objects;

import java.util.ArrayList;

public class League {

  private String name;
  private int code;

  private int season;
  public ArrayList< Teams > leagueTeams     = new ArrayList<>();
  public ArrayList< Player > leaguePlayers  = new ArrayList<>();

  public String selectedT;
  /**
   * ImportVars sets this to the index of the current day, so it counts the days before that day.
   */
  public int nbDaysPlayed;
  public int nbTotalDays;

  public int nbTeams;
  public int nbStatsPlayer;
  public int nbStatsTeam;
  public int loopStatsTeam;

  public ArrayList<Stat> loadStatBaseTeam = new ArrayList<>();
  public ArrayList<Stat> loadStatBasePlayer = new ArrayList<>();

  /**
   * These four statics are shared by every League instance, so a change made through one league is
   * seen by all of them.
   */
  public static int nbPtoCnt = 10;
  public static int nbGS = 82;
  public static int nbGR;
  public static int nbGP;

//League constructor

  public League(String name, String league, String year) {
    this.name = name;
    // league and year must be decimal integer strings. "2019" gives 2019, while "abc" makes
    // Integer.parseInt throw NumberFormatException before the object exists.
    this.code = Integer.parseInt(league);
    this.season = Integer.parseInt(year);
  }

//League getters

  public String getName() {
    return name;
  }

  public int getCode() {
    return code;
  }

  public ArrayList <Teams> getLeagueTeams() {
    return leagueTeams;
  }
  public ArrayList <Player> getLeaguePlayers() {
    return leaguePlayers;
  }

  public int getSeason() {
    return season;
  }

  public String getSelectedT() {
    return selectedT;
  }

  public int getNbDaysPlayed() {
    return nbDaysPlayed;
  }

  public int getNbTotalDays() {
    return nbTotalDays;
  }

//League setters

  public void setName(String name) {
    this.name = name;
  }

  public void setCode(int code) {
    this.code = code;
  }

  /**
   * Stores the given list itself, so later changes to that list show up here.
   */
  public void setLeagueTeams(ArrayList <Teams> leagueTeams) {
    this.leagueTeams = leagueTeams;
  }

  public void setLeaguePlayers(ArrayList <Player> leaguePlayers) {
    this.leaguePlayers = leaguePlayers;
  }

  public void setSeason(int season) {
    this.season = season;
  }

  public void setSelectedT(String selectedT) {
    this.selectedT = selectedT;
  }

  public void setNbDaysPlayed(int nbDaysPlayed) {
    this.nbDaysPlayed = nbDaysPlayed;
  }

  public void setnbTotalDays(int nbTotalDays) {
    this.nbTotalDays = nbTotalDays;
  }

  public void setNbTeams(int nbTeams) {
    this.nbTeams = nbTeams;
  }

  public void setNbStatsPlayer(int nbStatsPlayer) {
    this.nbStatsPlayer = nbStatsPlayer;
  }

  public void setNbStatsTeam(int nbStatsTeam) {
    this.nbStatsTeam = nbStatsTeam;
  }

  public void setLoopStatsTeam(int loopStatsTeam) {
    this.loopStatsTeam = loopStatsTeam;
  }
}
