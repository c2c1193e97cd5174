/*
 * Holds four team summary counts: total team size, direct member count, and the monthly growth of
 * direct and indirect members. All are primitive ints, so a count that is missing reads as zero
 * and cannot be told apart from a real zero.
 */
package com.misalix.model.resp.team;

/**
 * 我的团队-总览
 */
public class TeamSummaryRespModel {
    public int getTeamSize() {
        return teamSize;
    }

    public void setTeamSize(int teamSize) {
        this.teamSize = teamSize;
    }

    public int getTeamDirectSize() {
        return teamDirectSize;
    }

    public void setTeamDirectSize(int teamDirectSize) {
        this.teamDirectSize = teamDirectSize;
    }

    public int getDirectMonthGrowth() {
        return directMonthGrowth;
    }

    public void setDirectMonthGrowth(int directMonthGrowth) {
        this.directMonthGrowth = directMonthGrowth;
    }

    public int getIndirectMonthGrowth() {
        return indirectMonthGrowth;
    }

    public void setIndirectMonthGrowth(int indirectMonthGrowth) {
        this.indirectMonthGrowth = indirectMonthGrowth;
    }

    private int teamSize;//团队总人数
    private int teamDirectSize;// 直接人数
    private int directMonthGrowth;// 直接成员月增长
    private int indirectMonthGrowth;// 间接成员月增长

}
