/*
 * Holds the team level summary: levelId and levelName, a total, and the direct and indirect
 * monthly growth counts. Each field has a setter, so the object can be built or changed in code as
 * well as read from the reply. The int fields read as 0 when absent.
 */
package com.misalix.model.resp.team;

/**
 * Reply data of ApiService#getMyTeamLevel.
 */
public class TeamLevelRespModel {

    private int directMonthGrowth;
    private int levelId;
    private String levelName;
    private int total;
    private int indirectMonthGrowth;

    public int getDirectMonthGrowth() {
        return directMonthGrowth;
    }

    public void setDirectMonthGrowth(int directMonthGrowth) {
        this.directMonthGrowth = directMonthGrowth;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIndirectMonthGrowth() {
        return indirectMonthGrowth;
    }

    public void setIndirectMonthGrowth(int indirectMonthGrowth) {
        this.indirectMonthGrowth = indirectMonthGrowth;
    }
}
