/*
 * Holds one banner's source (path, uri, uuid, type) along with a MediaPlayer slot. Equality and
 * hashing use only the four source fields, so two instances with different players but the same
 * source compare equal and hash alike.
 */
package com.mitarel.myhormuud.dashboard.home.banner.model;

import android.media.MediaPlayer;
import android.net.Uri;

import com.google.gson.annotations.Expose;

import java.util.Objects;

public class BannerDomainModel {
    public String path;
    public Uri uri;
    public String uuid;
    public String type;

    @Expose
    public MediaPlayer mMediaPlayer;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BannerDomainModel that = (BannerDomainModel) o;
        return Objects.equals(uuid, that.uuid) &&
                Objects.equals(uri, that.uri) &&
                Objects.equals(path, that.path) &&
                Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, uri, path, type);
    }
}
