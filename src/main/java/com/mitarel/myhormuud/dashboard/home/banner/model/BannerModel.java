/*
 * Describes a banner by uuid, type and web link; TYPE_IMAGE and TYPE_VIDEO are the two type values
 * named here.
 */
package com.mitarel.myhormuud.dashboard.home.banner.model;

import com.google.gson.annotations.Expose;

public class BannerModel {

    @Expose(serialize = false, deserialize = false)
    public static final String TYPE_IMAGE = "IMAGE";

    @Expose(serialize = false, deserialize = false)
    public static final String TYPE_VIDEO = "VIDEO";

    public String uuid;
    public String type;
    public String webLink;
}
