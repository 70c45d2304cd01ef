/*
 * Holds one goal entry read by Gson from the goallist array. Every field, including quantity,
 * amount and both dates, is kept as the raw JSON String, so callers parse numbers and dates
 * themselves.
 */
package com.jalnedex.augmont.model.Goal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoalListData {
    @SerializedName("bi_user_goals_id")
    @Expose
    public String biUserGoalsId;
    @SerializedName("bi_user_goal_type")
    @Expose
    public String biUserGoalType;
    @SerializedName("bi_user_goal_metal")
    @Expose
    public String biUserGoalMetal;
    @SerializedName("bi_user_goal_quantity")
    @Expose
    public String biUserGoalQuantity;
    @SerializedName("bi_user_goal_amount")
    @Expose
    public String biUserGoalAmount;
    @SerializedName("bi_user_goal_date")
    @Expose
    public String biUserGoalDate;
    @SerializedName("bi_user_goal_recurring_type")
    @Expose
    public String biUserGoalRecurringType;
    @SerializedName("bi_user_goal_created_by")
    @Expose
    public String biUserGoalCreatedBy;
    @SerializedName("bi_user_goal_desc")
    @Expose
    public String biUserGoalDesc;
    @SerializedName("bi_user_goal_details")
    @Expose
    public String biUserGoalDetails;
    /**
     * Gson matches on the key text, not on the field name, so this field can be renamed freely but
     * the key must stay exactly as the server sends it.
     */
    @SerializedName("bi_user_goal_created_date")
    @Expose
    public String biUserGoalsCreatedDate;

    /**
     * Concatenates label and value pairs with no separator between pairs, so Id 7 and Type 2 print
     * as "Id :7Type :2". Null fields print as the text null.
     */
    @Override
    public String toString() {
        return "GoalListData" + "{" +
                "Id :" + biUserGoalsId +
                "Type :" + biUserGoalType +
                "Metal :" + biUserGoalMetal +
                "Quantity :" + biUserGoalQuantity +
                "Amount :" + biUserGoalAmount +
                "Date :" + biUserGoalDate +
                "Recurring Type :" + biUserGoalRecurringType +
                "Created By :" + biUserGoalCreatedBy +
                "Description :" + biUserGoalDesc +
                "Details :" + biUserGoalDetails +
                "goal_createdDate: "+biUserGoalsCreatedDate+
                "}";
    }
}
