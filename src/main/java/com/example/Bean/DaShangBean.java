/*
 * Groups two user names and a reward amount held as text into one serializable value, with
 * accessors and a toString listing all three.
 */
package com.example.Bean;

import java.io.Serializable;

public class DaShangBean implements Serializable{

    private String username;
    private String rewardUserName;
    /**
     * The amount is a String, so arithmetic needs parsing first and must handle non-numeric text.
     */
    private String rewardNum;
    /**
     * Argument order is username, rewardUserName, rewardNum; swapping the first two still compiles
     * because all three are Strings.
     */
    public DaShangBean(String username, String rewardUserName, String rewardNum) {
        super();
        this.username = username;
        this.rewardUserName = rewardUserName;
        this.rewardNum = rewardNum;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getRewardUserName() {
        return rewardUserName;
    }
    public void setRewardUserName(String rewardUserName) {
        this.rewardUserName = rewardUserName;
    }
    public String getRewardNum() {
        return rewardNum;
    }
    public void setRewardNum(String rewardNum) {
        this.rewardNum = rewardNum;
    }
    @Override
    public String toString() {
        return "DaShangBean [username=" + username + ", rewardUserName="
                + rewardUserName + ", rewardNum=" + rewardNum + "]";
    }

}
