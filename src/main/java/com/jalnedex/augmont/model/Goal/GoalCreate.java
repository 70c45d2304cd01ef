/*
 * Holds the success flag and message Gson reads from a goal-creation reply. toString joins both
 * into one labelled line and shows the text null for any absent key.
 */
package com.jalnedex.augmont.model.Goal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoalCreate {
    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("message")
    @Expose
    public String message;

    @Override
    public String toString() {
        return "Goal Creation" + "{" +
                "Success :" + success +
                ",Message :" + message + "}";

    }

}
