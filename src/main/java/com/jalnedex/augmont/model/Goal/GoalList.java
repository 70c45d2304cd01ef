/*
 * Holds a reply's success string and its goallist array, with each array element read by Gson as a
 * GoalListData. goallist stays null when the key is absent from the reply.
 */
package com.jalnedex.augmont.model.Goal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoalList {
    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("goallist")
    @Expose
    public List<GoalListData> goallist = null;
}
