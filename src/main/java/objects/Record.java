/*
 * Plain value object holding an id and six integer point fields numbered 1 to 6. Each point field
 * can be changed after construction, while id is set only by the constructor.
 */
package objects;

/**
 *
 * Record Objects registering daily stats on a player
 */

public class Record {


  //PLayer record
  private int id;
  private int ptsPlayer1;
  private int ptsPlayer2;
  private int ptsPlayer3;
  private int ptsPlayer4;
  private int ptsPlayer5;
  private int ptsPlayer6;



  /**
   * Arguments map in order to ptsPlayer1 through ptsPlayer6. Since all are int, swapping two at a
   * call site silently swaps their values.
   */
  public Record(int id, int ptsPlayer1, int ptsPlayer2, int ptsPlayer3, int ptsPlayer4, int ptsPlayer5, int ptsPlayer6) {
    this.id = id;
    this.ptsPlayer1 = ptsPlayer1;
    this.ptsPlayer2 = ptsPlayer2;
    this.ptsPlayer3 = ptsPlayer3;
    this.ptsPlayer4 = ptsPlayer4;
    this.ptsPlayer5 = ptsPlayer5;
    this.ptsPlayer6 = ptsPlayer6;

  }


  //player one

  public int getPtsPlayer1() {
    return ptsPlayer1;
  }

  /**
   * Setters store any int as given, including negatives, with no check.
   */
  public void setPtsPlayer1(int ptsPlayer1) {
    this.ptsPlayer1 = ptsPlayer1;
  }

  //Player two

  public int getPtsPlayer2() {
    return ptsPlayer2;
  }

  public void setPtsPlayer2(int ptsPlayer2) {
    this.ptsPlayer2 = ptsPlayer2;
  }

  //Player three

  public int getPtsPlayer3() {
    return ptsPlayer3;
  }

  public void setPtsPlayer3(int ptsPlayer3) {
    this.ptsPlayer3 = ptsPlayer3;
  }

  //Player four

  public int getPtsPlayer4() {
    return ptsPlayer4;
  }

  public void setPtsPlayer4(int ptsPlayer4) {
    this.ptsPlayer4 = ptsPlayer4;
  }

  //Player five

  public int getPtsPlayer5() {
    return ptsPlayer5;
  }

  public void setPtsPlayer5(int ptsPlayer5) {
    this.ptsPlayer5 = ptsPlayer5;
  }

  //Player six

  public int getPtsPlayer6() {
    return ptsPlayer6;
  }

  public void setPtsPlayer6(int ptsPlayer6) {
    this.ptsPlayer6 = ptsPlayer6;
  }



}
