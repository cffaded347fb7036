/*
 * Three strings, name, all_earning and team_earning, filled by its constructor; no no-argument
 * constructor is declared.
 */
package com.valrerix.lemon.entity.earning;

public class RecommendEarning {

    public String name;
    public String all_earning;
    public String team_earning;

    public RecommendEarning(String name, String all_earning, String team_earning) {
        this.name = name;
        this.all_earning = all_earning;
        this.team_earning = team_earning;
    }


}
