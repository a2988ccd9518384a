/*
 * Holds one starline result row read from JSON by Gson. It has the same shape as the home result
 * row, minus the letter and chart fields: nine strings plus an int status. The constructor takes
 * the values in declaration order. equals, hashCode and toString all walk those ten fields in that
 * order.
 */
package app.game.model;

import app.ui.UiUtils;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class ResultStarline {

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
    @SerializedName("msg")
    public final String msg;
    /**
     * A primitive int that Gson leaves at 0 when the key is missing. It is compared and hashed as
     * a number rather than as an object.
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
     * msgStatus sits seventh among the arguments. The string arguments around it are not checked,
     * so their positions must match the assignments.
     */
    public ResultStarline(String closeResult, String closeTime, String gameId, String gameName,
                          String gameNameHindi, String msg, int msgStatus, String openResult,
                          String openTime, String openTimeSort) {
        this.closeResult = closeResult;
        this.closeTime = closeTime;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameNameHindi = gameNameHindi;
        this.msg = msg;
        this.msgStatus = msgStatus;
        this.openResult = openResult;
        this.openTime = openTime;
        this.openTimeSort = openTimeSort;
    }

    public final boolean equals(Object o) {
        if(this != o) {
            if(o instanceof ResultStarline) {
                ResultStarline resultstarline = (ResultStarline)o;
                // Null-safe comparison of the nine strings plus a direct int comparison of
                // msgStatus. Any mismatch returns false, and so does a null or foreign-type
                // argument.
                if(!Objects.equals(closeResult, resultstarline.closeResult) || !Objects.equals(closeTime, resultstarline.closeTime) || !Objects.equals(gameId, resultstarline.gameId) || !Objects.equals(gameName, resultstarline.gameName) || !Objects.equals(gameNameHindi, resultstarline.gameNameHindi) || !Objects.equals(msg, resultstarline.msg) || msgStatus != resultstarline.msgStatus || !Objects.equals(openResult, resultstarline.openResult) || !Objects.equals(openTime, resultstarline.openTime) || !Objects.equals(openTimeSort, resultstarline.openTimeSort))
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
        s = msg;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        // msgStatus is added as is, followed by three more multiplications by 31. So with every
        // string null and msgStatus 1, the hash is 31^3 = 29791.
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
        return hash;
    }

    public final String toString() {
        // The prefix spells the type "Resultstarline". Labels otherwise use the camelCase field
        // names, and openTimeSort is passed to the helper together with the closing parenthesis.
        StringBuilder stringbuilder = UiUtils.newBuilderWith("Resultstarline(closeResult=");
        stringbuilder.append(closeResult);
        stringbuilder.append(", closeTime=");
        stringbuilder.append(closeTime);
        stringbuilder.append(", gameId=");
        stringbuilder.append(gameId);
        stringbuilder.append(", gameName=");
        stringbuilder.append(gameName);
        stringbuilder.append(", gameNameHindi=");
        stringbuilder.append(gameNameHindi);
        stringbuilder.append(", msg=");
        stringbuilder.append(msg);
        stringbuilder.append(", msgStatus=");
        stringbuilder.append(msgStatus);
        stringbuilder.append(", openResult=");
        stringbuilder.append(openResult);
        stringbuilder.append(", openTime=");
        stringbuilder.append(openTime);
        stringbuilder.append(", openTimeSort=");
        return UiUtils.appendTwoAndBuild(stringbuilder, openTimeSort, ")");
    }
}
