/*
 * Holds one game's result row, mapped from JSON by Gson through the @SerializedName keys, with
 * eleven string fields and one int status. Besides Gson, the constructor can build a row directly.
 * equals, hashCode and toString cover all twelve fields in declaration order, and that order has
 * to match when a field changes.
 */
package app.game.model;

import app.ui.UiUtils;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class ResultHome {
    /**
     * Each annotation names the JSON key Gson reads into the field below it, so renaming a Java
     * field is harmless while changing the key string changes which JSON value arrives.
     */
    @SerializedName("close_result")
    public final String closeResult;
    @SerializedName("close_time")
    public final String closeTime;
    @SerializedName("game_id")
    public final String gameId;
    @SerializedName("game_name")
    public final String gameName;
    @SerializedName("game_name_hindi")
    public final String gameNameHindi;
    @SerializedName("game_name_letter")
    public final String gameNameLetter;
    @SerializedName("msg")
    public final String msg;
    /**
     * A primitive int, so it can never be null. If the JSON key is absent it stays 0, and equals
     * compares it with != rather than Objects.equals.
     */
    @SerializedName("msg_status")
    public final int msgStatus;
    @SerializedName("open_result")
    public final String openResult;
    @SerializedName("open_time")
    public final String openTime;
    @SerializedName("open_time_sort")
    public final String openTimeSort;
    /**
     * Read from the key "web_chart_url", but the constructor parameter and the toString label both
     * call it webchart.
     */
    @SerializedName("web_chart_url")
    public final String webChart;

    /**
     * The parameters follow the field declaration order. msgStatus is the only non-String
     * argument, which makes it the one position the compiler can catch when swapped.
     */
    public ResultHome(String closeResult, String closeTime, String gameId, String gameName,
                      String gameNameHindi, String gameNameLetter, String msg, int msgStatus,
                      String openResult, String openTime, String openTimeSort, String webchart) {
        this.closeResult = closeResult;
        this.closeTime = closeTime;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameNameHindi = gameNameHindi;
        this.gameNameLetter = gameNameLetter;
        this.msg = msg;
        this.msgStatus = msgStatus;
        this.openResult = openResult;
        this.openTime = openTime;
        this.openTimeSort = openTimeSort;
        this.webChart = webchart;
    }

    public final boolean equals(Object o) {
        if(this != o) {
            if(o instanceof ResultHome) {
                ResultHome resulthome = (ResultHome)o;
                // Returns false for null or any other type. The eleven string fields are compared
                // null-safely, and msgStatus is compared as a plain int.
                if(!Objects.equals(closeResult, resulthome.closeResult) || !Objects.equals(closeTime, resulthome.closeTime) || !Objects.equals(gameId, resulthome.gameId) || !Objects.equals(gameName, resulthome.gameName) || !Objects.equals(gameNameHindi, resulthome.gameNameHindi) || !Objects.equals(gameNameLetter, resulthome.gameNameLetter) || !Objects.equals(msg, resulthome.msg) || msgStatus != resulthome.msgStatus || !Objects.equals(openResult, resulthome.openResult) || !Objects.equals(openTime, resulthome.openTime) || !Objects.equals(openTimeSort, resulthome.openTimeSort) || !Objects.equals(webChart, resulthome.webChart))
                	return false;
            } else {
            	return false;
            }
        }    	
        return true;        
    }

    public final int hashCode() {
        String s = closeResult;
        int hash = s != null ? s.hashCode() : 0;
        hash *= 31;
        s = closeTime;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = gameId;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = gameName;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = gameNameHindi;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = gameNameLetter;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = msg;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        // The int is added directly, with no null check. Four more multiplications by 31 follow,
        // so with every string null and msgStatus 1 the hash is 31^4 = 923521.
        hash += msgStatus;
        hash *= 31;
        s = openResult;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = openTime;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = openTimeSort;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = webChart;
        hash += s != null ? s.hashCode() : 0;
        return hash;
    }

    /**
     * Unlike the other models, these labels use camelCase field names, except for the last one,
     * "webchart". msgStatus is appended as a number.
     */
    public final String toString() {
        StringBuilder stringbuilder = UiUtils.newBuilderWith("ResultHome(closeResult=");
        stringbuilder.append(closeResult);
        stringbuilder.append(", closeTime=");
        stringbuilder.append(closeTime);
        stringbuilder.append(", gameId=");
        stringbuilder.append(gameId);
        stringbuilder.append(", gameName=");
        stringbuilder.append(gameName);
        stringbuilder.append(", gameNameHindi=");
        stringbuilder.append(gameNameHindi);
        stringbuilder.append(", gameNameLetter=");
        stringbuilder.append(gameNameLetter);
        stringbuilder.append(", msg=");
        stringbuilder.append(msg);
        stringbuilder.append(", msgStatus=");
        stringbuilder.append(msgStatus);
        stringbuilder.append(", openResult=");
        stringbuilder.append(openResult);
        stringbuilder.append(", openTime=");
        stringbuilder.append(openTime);
        stringbuilder.append(", openTimeSort=");
        stringbuilder.append(openTimeSort);
        stringbuilder.append(", webchart=");
        return UiUtils.appendTwoAndBuild(stringbuilder, webChart, ")");
    }
}
