/*
 * Holds one ticket comment as Gson fills it from the JSON keys createdBy, createdAt, body and
 * ticketStatus, and exposes it through read-only getters with value equality over all four fields.
 */
package com.mitarel.myhormuud.dashboard.tickets.adapter.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class TicketCommentModel {

    @SerializedName("createdBy")
    private String mAuthor;
    @SerializedName("createdAt")
    private String mCreatedAt;
    @SerializedName("body")
    private String mBody;
    @SerializedName("ticketStatus")
    private String mStatus;

    public String getAuthor() {
        return mAuthor;
    }

    public String getBody() {
        return mBody;
    }

    /**
     * Underscores in the raw status become spaces, so "A_B" reads as "A B", and a null status
     * becomes an empty string rather than null.
     */
    public String getStatus() {
        return mStatus != null ? mStatus.replace("_"," ") : "";
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TicketCommentModel))
            return false;

        TicketCommentModel ticketCommentModel = (TicketCommentModel) obj;
        // Compares the raw mStatus, not the spaced form from getStatus; hashCode hashes the same
        // four fields, so equal comments share a hash.
        return Objects.equals(mAuthor, ticketCommentModel.mAuthor) &&
                Objects.equals(mBody, ticketCommentModel.mBody) &&
                Objects.equals(mStatus, ticketCommentModel.mStatus) &&
                Objects.equals(mCreatedAt, ticketCommentModel.mCreatedAt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAuthor, mBody, mStatus, mCreatedAt);
    }
}
