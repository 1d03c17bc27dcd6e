/*
 * One named statistic with values for its team, player or slot, plus rotation, season and
 * projected figures, ranks and a period. The constructor sets only the name, as when ImportVars
 * builds one per header. Every other field stays null or zero until a setter runs. compareTo
 * orders Stats by valToRank, in the same way Player does.
 */
package objects;

import java.io.Serializable;

public class Stat implements Serializable, Comparable<Stat> {

  private String name;
  private int code;
  private String team;
  private double valRot;
  private String valSeason;
  private float valRelative;

  /**
   * ValProjection and valSeason are kept as text, unlike the numeric value fields.
   */
  private String ValProjection;
  private double rank;
  private double projectedRK;
  private String statVal;
  //Player related to the stat
  private String player;
  private String slot;
  //Related slot id
  private int slotID;
  //Stats period
  private int period;
  /**
   * The only value compareTo reads.
   */
  private float valToRank;


  public Stat(String name) {
    this.name = name;
  }

  @Override
  public int compareTo(Stat o) {
      // The sign of the float difference gives -1, 0 or 1. So 2.0 against 2.0 gives 0, and 2.1
      // against 2.0 gives 1 rather than a truncated 0. Sorting puts the lowest valToRank first.
      float compareQuantity = o.getValToRank();
      return (int)Math.signum(this.getValToRank() - compareQuantity);
  }

  //Stats getters

  public String getName() {
    return name;
  }

  public String getTeam() {
    return team;
  }

  public double getValRot() {
    return valRot;
  }

  public String getValSeason() {
    return valSeason;
  }

  public float getValRelative() {
    return valRelative;
  }

  public double getRank() {
      return rank;
  }

  /**
   * code is stored as an int but widened to double here, while setCode takes an int.
   */
  public double getCode() {
      return code;
  }

  public String getStatVal() {
      return statVal;
  }

  public String getPlayer() {
      return player;
  }

public String getSlot() {
      return slot;
  }
public int getSlotID() {
    return slotID;
}

public int getPeriod() {
    return period;
}

  public String getValProjection() {
    return ValProjection;
  }

  public float getValToRank() {
    return valToRank;
  }

  public double getProjectedRK() {
    return projectedRK;
  }
  //Stats setters

  public void setName(String name) {
    this.name = name;
  }

  public void setTeam(String team) {
    this.team = team;
  }

  public void setValRot(double valRot) {
    this.valRot = valRot;
  }

  public void setValSeason(String valSeason) {
    this.valSeason = valSeason;
  }

  public void setValRelative(float valRelative) {
    this.valRelative = valRelative;
  }

  public void setRank(double rank) {
    this.rank = rank;
  }

  public void setCode(int code) {
    this.code = code;
  }

public void setStatVal(String statVal) {
    this.statVal = statVal;
}

public void setPlayer(String player) {
    this.player = player;
}

  public void setSlot(String slot) {
    this.slot = slot;
  }

  public void setSlotID(int slotID) {
    this.slotID = slotID;
  }

  public void setPeriod(int period) {
    this.period = period;
  }

  public void setValProjection(String valProjection) {
    this.ValProjection = valProjection;
  }

  public void setValToRank(float valToRank) {
    this.valToRank = valToRank;
  }


  public void setProjectedRK(double projectedRK) {
    this.projectedRK = projectedRK;
  }
}
