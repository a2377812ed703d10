/*
 * One-field reply bean; score reads 0 when the reply omits it, the same as a real zero score.
 */
package com.rennovex.matchup.bean;

/**
 * Match score between two users, 0 to 100.
 */
public class MatchScoreDataEntity {
    private int score;

    public int getScore() {
        return score;
    }
}
