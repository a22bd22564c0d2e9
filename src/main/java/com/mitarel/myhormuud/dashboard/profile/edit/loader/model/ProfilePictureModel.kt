/*
 * Mutable holder for one picture string, empty until assigned.
 */
package com.mitarel.myhormuud.dashboard.profile.edit.loader.model

class ProfilePictureModel {
    var picture: String = ""
}
