/*
 * Parcelable open command for the chat screen that holds no fields of its own: writeToParcel and
 * the Parcel constructor both defer to the base command, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.mitarel.myhormuud.dashboard.chat;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;

/**
 * ChatOpenCommand
 * Chat open command
 */

public class ChatOpenCommand extends BaseDashboardFragment.BaseOpenCommand {

    public ChatOpenCommand() {
        super("");
    }

    @Override
    public Fragment createFragment() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Must read exactly what writeToParcel wrote, so a field added to this class has to be written
     * and read in the same order in both places.
     */
    protected ChatOpenCommand(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ChatOpenCommand> CREATOR = new Parcelable.Creator<ChatOpenCommand>() {
        @Override
        public ChatOpenCommand createFromParcel(Parcel source) {
            return new ChatOpenCommand(source);
        }

        @Override
        public ChatOpenCommand[] newArray(int size) {
            return new ChatOpenCommand[size];
        }
    };
}
