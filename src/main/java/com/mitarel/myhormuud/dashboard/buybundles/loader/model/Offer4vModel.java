/*
 * Holds an array of Offer4vResultModel values in a public field that stays null until assigned.
 */
package com.mitarel.myhormuud.dashboard.buybundles.loader.model;

public class Offer4vModel {

    public Offer4vResultModel[] offers;

}
