/*
 * Turns league statistics into ranking points. Each list of stats, teams or players is sorted,
 * then fillRANK gives the first entry as many points as the list has entries and counts down by
 * one, averaging points among entries with equal values. fillStatRank ranks every team stat except
 * the "/" ones across the league. fillTeamRank sums those ranks per team and ranks the totals, so
 * it must run after fillStatRank. fillPlayerRKinTeam weighs each player's projected share by the
 * team's projected ranks, which must already be filled, while fillPlayerRKinTeamOWN ranks players
 * by %OWN; both write the same player rank and isToCount flag.
 */
package functions;

import telranor.CALL_Fantasy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

import objects.League;
import objects.Player;
import objects.Stat;
import objects.Teams;

public class RANKS_fill extends CALL_Fantasy
{

    /**
     * The private constructor keeps other classes from creating instances; the ranking methods are
     * all static.
     */
    private RANKS_fill() {
    }


    /**
     * type picks both the list and the fields written; a type matching no case leaves every entry
     * unchanged. The list must already be sorted so that its first entry earns the most points.
     */
    public static void fillRANK(String type, ArrayList<Stat> arrStat, ArrayList<Teams> arrTeam, ArrayList<Player> arrPlayer)
    {
        int nbLoop = 0;
        if (arrStat != null) {
            nbLoop = arrStat.size();
        }
        // When more than one list is given, the last non-null one (players, then teams, then
        // stats) sets the loop count.
        if (arrTeam != null) {
            nbLoop = arrTeam.size();
        }
        if (arrPlayer != null) {
            nbLoop = arrPlayer.size();
        }

        // Points run from the list size down to 1, e.g. four entries get 4, 3, 2 and 1.
        int pts = nbLoop;
        for (int k = 0; k < nbLoop; k++)
        {
            switch (type) {
                case "relative":
                    arrStat.get(k).setRank(pts);
                    break;
                case "projection":
                    arrStat.get(k).setProjectedRK(pts);
                    break;
                case "teamRelative":
                    arrTeam.get(k).setRelativeRK(pts);
                    break;
                case "teamProjection":
                    arrTeam.get(k).setProjRK(pts);
                    break;
                case "playerINteam":
                    arrPlayer.get(k).setInterRK(pts);
                    // Entries whose points exceed League.nbPtoCnt are marked not to count. With 10
                    // players and nbPtoCnt 8, the first two (10 and 9 points) get false and the
                    // rest get true. The flag uses points from before tie averaging.
                    if (pts > League.nbPtoCnt){
                        arrPlayer.get(k).isToCount = false;
                    } else {
                        arrPlayer.get(k).isToCount = true;
                    }
                    break;
            }

            pts--;
        }

        //same val patch
        for (int k = 0; k < nbLoop; k++) {
            // Counts every later entry whose value equals entry k's. Equal values form one block
            // only because the list is sorted.
            int nbSameVal = 1;
            for (int sameVal = 1; sameVal < nbLoop; sameVal++) {
                if ((k+sameVal) < nbLoop) {
                    switch (type) {
                        case "relative":
                            if (arrStat.get(k).getValRelative() == arrStat.get(k + sameVal).getValRelative()) {
                                ++nbSameVal;
                            }
                            break;
                        case "projection":
                            // Projection values are compared as strings with equals, so "5" and
                            // "5.0" do not count as a tie.
                            if (arrStat.get(k).getValProjection().equals(arrStat.get(k + sameVal).getValProjection())) {
                                ++nbSameVal;
                            }
                            break;
                        case "teamRelative":
                            if (arrTeam.get(k).getTotalrotPtsRel() == arrTeam.get(k + sameVal).getTotalrotPtsRel()) {
                                ++nbSameVal;
                            }
                            break;
                        case "teamProjection":
                            if (arrTeam.get(k).getProjTot() == arrTeam.get(k + sameVal).getProjTot()) {
                                ++nbSameVal;
                            }
                            break;
                        case "playerINteam":
                            if (arrPlayer.get(k).getInterVal() == arrPlayer.get(k + sameVal).getInterVal()) {
                                ++nbSameVal;
                            }
                            break;
                    }
                }
            }//end sameVal

            // The tied block starting at k shares the mean of its points. With points 4, 3, 2, 1
            // and the middle two tied, both get (3+2)/2 = 2.5. When k later moves inside the
            // block, it finds fewer matches among already-equal points, so the mean stays the
            // same.
            if (nbSameVal != 1){
                double nbpt = 0;
                for (int z = 0; z < nbSameVal; z++) {
                    if ((k+z) < nbLoop) {
                        switch (type) {
                            case "relative":
                                nbpt += arrStat.get(k + z).getRank();
                                break;
                            case "projection":
                                nbpt += arrStat.get(k + z).getProjectedRK();
                                break;
                            case "teamRelative":
                                nbpt += arrTeam.get(k + z).getRelativeRK();
                                break;
                            case "teamProjection":
                                nbpt += arrTeam.get(k + z).getProjRK();
                                break;
                            case "playerINteam":
                                nbpt += arrPlayer.get(k + z).getInterRK();
                                break;
                        }
                    }
                }
                double newRank = nbpt / nbSameVal;
                for (int z = 0; z < nbSameVal; z++) {
                    if ((k+z) < nbLoop) {
                        switch (type) {
                            case "relative":
                                arrStat.get(k + z).setRank(newRank);
                                break;
                            case "projection":
                                arrStat.get(k + z).setProjectedRK(newRank);
                                break;
                            case "teamRelative":
                                arrTeam.get(k + z).setRelativeRK(newRank);
                                break;
                            case "teamProjection":
                                arrTeam.get(k + z).setProjRK(newRank);
                                break;
                            case "playerINteam":
                                arrPlayer.get(k + z).setInterRK(newRank);
                                break;
                        }
                    }
                }
            }
        }//end loop
    }

    public static void fillStatRank (){

        double pts = l1.nbTeams;
        ArrayList<Stat> arrVal = new ArrayList<>();

        for (int j = 0; j < l1.loopStatsTeam; j++) {

            // Stats whose base name contains "/" are left unranked and keep whatever rank they
            // had.
            if (!l1.loadStatBaseTeam.get(j).getName().contains("/")) {

                arrVal.clear();

                for (int i = 0; i < l1.nbTeams; i++) {
                    // One entry per team: the stat's relative value times 10000 is stored as its
                    // sort value.
                    l1.leagueTeams.get(i).stats.get(j).setValToRank(l1.leagueTeams.get(i).stats.get(j).getValRelative() * 10000.0F);
                    arrVal.add( l1.leagueTeams.get(i).stats.get(j));
                }

                // TO is sorted in natural order and every other stat in reverse natural order, so
                // TO is ranked in the opposite direction.
                if (l1.leagueTeams.get(0).stats.get(j).getName().equals("TO")) {
                    Collections.sort(arrVal);
                } else {
                    Collections.sort(arrVal, Collections.reverseOrder());
                }
                fillRANK("relative", arrVal, null,null);
            }
        }
    }

    public static void fillTeamRank (){

        ArrayList<Teams> arrVal2 = new ArrayList<>();

        // A team's total is the sum of the ranks fillStatRank gave its non-"/" stats.
        for (int i = 0; i < l1.nbTeams; i++){
            Double tot = 0.0D;
            for (int j = 0; j < l1.loopStatsTeam; j++) {
                if (!l1.loadStatBaseTeam.get(j).getName().contains("/")) {
                    tot += l1.leagueTeams.get(i).stats.get(j).getRank();
                }
            }
            l1.leagueTeams.get(i).setTotalrotPtsRel(tot);
            l1.leagueTeams.get(i).setValToRank((float) l1.leagueTeams.get(i).getTotalrotPtsRel());
            arrVal2.add( l1.leagueTeams.get(i));
        }

        // Teams with equal totals share averaged points through the tie pass in fillRANK.
        Collections.sort(arrVal2);
        fillRANK("teamRelative", null, arrVal2, null);

    }

    public static void fillPlayerRKinTeam (Teams team){

        // Starts at 100 and drops to the smallest "/" value found in the first pass.
        float minP = 100;

        //CALCUL DE L'IMPACT DES PLAYER par rapport au team Rank projected
        for (Player playerX : team.players)
        {

            // Players whose first stat contains "--" are skipped in every pass and get no rank.
            if (playerX.stats.get(0).getStatVal().contains("--")) {
                continue;
            }

            for (int j = 0; j < l1.nbStatsPlayer; j++) {

                if (l1.loadStatBasePlayer.get(j).getName().contains("/")) {
                    //[0] mettre reste du player
                    //pour calculer le reste qu'il a a tirer
                    String[] decomp = playerX.stats.get(j).getStatVal().split("/");
                    // The "/" stat is split on "/" and index 1 is used as remaining attempts; the
                    // next stat holds the player's percentage. Example: "5/10" with 0.5 and a team
                    // projection of "45" gives 0.5 − 0.45 = 0.05, times 10 = 0.5.
                    float remPlayerAttempt = Float.parseFloat(decomp[1]);

                    //[1] Pourcent du joueur
                    float pourPlayer = Float.parseFloat(playerX.stats.get(j + 1).getStatVal());
                    //[2] moyenne fait attempt pour l'enleve pour obtenir le %
                    float remMadePlayer = remPlayerAttempt * pourPlayer;
                    // Projected (base sur match restant) obj a depasser  (team)
                    float pourcTeamProj = Float.parseFloat(team.stats.get(j).getValProjection()) / 100;
                    //calcul diff
                    float pourcDiff = pourPlayer - pourcTeamProj;
                    //mis sur le player pour la prj team rest
                    float value = pourcDiff * remPlayerAttempt;

                    playerX.stats.get(j).setValRot(value);

                    if (value  < minP) {
                        minP = value;

                    }

                }

            }
        }//end calculate % for reference for percent

        // adjustement to get positive number for all pourcent for all player and
        // create total in the same loop
        float sumVals = 0;
        // Subtracting minP makes the smallest value 0 and all others non-negative, and the same
        // loop builds their sum.
        for (Player playerX : team.players) {

            if (playerX.stats.get(0).getStatVal().contains("--")) {
                continue;
            }

            for (int j = 0; j < l1.nbStatsPlayer; j++) {
                if (l1.loadStatBasePlayer.get(j).getName().contains("/")) {

                    playerX.stats.get(j).setValRot(playerX.stats.get(j).getValRot() - minP);
                    sumVals += playerX.stats.get(j).getValRot();
                }
            }
        }

        //GROSSE QUESTION SI ON NORMALISE COMME CA


        for (Player playerX : team.players) {

            // Dividing by the sum makes the "/" values across the team add up to 1. If every value
            // equalled minP, the sum is 0 and float division gives NaN.
            if (playerX.stats.get(0).getStatVal().contains("--")) {
                continue;
            }

            for (int j = 0; j < l1.nbStatsPlayer; j++) {

                if (l1.loadStatBasePlayer.get(j).getName().contains("/")) {
                         playerX.stats.get(j).setValRot(playerX.stats.get(j).getValRot() / sumVals);
                }
            }
        }



        // DETERMINE VAL PLAYER DANS INTERPLAYER
        //dans boucle player
        ArrayList<Player> arrVal3 = new ArrayList<>();
        for (Player playerX : team.players)
        {
            if (playerX.stats.get(0).getStatVal().contains("--")) {
                continue;
            }

            float tot = 0;
            float totPourc = 0;
            // The bounds come from l1.nbStatsTeam, but names are read from the player's own stats.
            for (int j = 0; j < l1.nbStatsTeam; j++) {

                if (!playerX.stats.get(j).getName().contains("/")) {

                    if (playerX.stats.get(j).getName().contains("%")) {
                        // A "%" stat takes its share from the normalised "/" stat, which must sit
                        // just before it at j − 1.
                        totPourc = (float)playerX.stats.get(j - 1).getValRot();
                    } else {
                        String teamRemain = team.stats.get(j).getValProjection();
                        float  valProj =  Float.parseFloat(playerX.stats.get(j).getValProjection());
                        // A counting stat's share is the player's projection over the team's
                        // projection, e.g. 20 of "200" gives 0.1.
                        totPourc = valProj / Float.parseFloat(teamRemain);
                    }

                    //multiply by team needs
                      totPourc = (float) team.stats.get(playerX.stats.get(j).getName().contains("%") ? j - 1 : j).getProjectedRK() * totPourc * 10 ;

                    // The share was scaled by the team's projected rank for the matching stat and
                    // by 10. A share of 0.1 with rank 8 gives 8.
                    playerX.stats.get(j).setValRot(totPourc);
                    tot += totPourc;
                }
            }
            // The sum of the weighted shares becomes both interVal and the sort value.
            playerX.setInterVal(tot);
            playerX.setValToRank(playerX.getInterVal());
            arrVal3.add(playerX);
        }

        // This sort and the playerINteam pass in fillRANK write the rank and the isToCount flag
        // for every player included here.
        Collections.sort(arrVal3);
        fillRANK("playerINteam", null, null, arrVal3);

    }

    public static void fillPlayerRKinTeamOWN (Teams team){

        ArrayList<Player> arrVal3 = new ArrayList<>();
        for (Player playerX : team.players)
        {
            if (playerX.stats.get(0).getStatVal().contains("--")) {
                continue;
            }

            for (Stat stat : playerX.stats) {
                // Only a stat named exactly %OWN is used, parsed as a float. Players without one
                // are not added and keep their earlier rank.
                if (stat.getName().equals("%OWN")) {

                    playerX.setValToRank(Float.parseFloat(stat.getStatVal()));
                    arrVal3.add(playerX);
                }
            }
        }

        Collections.sort(arrVal3);
        fillRANK("playerINteam", null, null, arrVal3);

    }

    /**
     * Formats to at most two decimals, using DecimalFormat's default half-even rounding, then
     * parses the text back, e.g. 3.14159 becomes "3.14" and then 3.14f.
     */
    public Float roundTwoDecimals(double d)
    {
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        return Float.valueOf(twoDForm.format(d));
    }

}
