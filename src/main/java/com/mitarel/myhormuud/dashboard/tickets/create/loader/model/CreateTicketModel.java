/*
 * Holds the labels, priorities and statuses for the ticket creation form, which Gson reads from
 * the "labels", "priorities" and "statuses" arrays. Each getter returns its array as a list, or a
 * new empty list when that array was absent from the response.
 */
package com.mitarel.myhormuud.dashboard.tickets.create.loader.model;

import com.google.gson.annotations.SerializedName;
import com.mitarel.myhormuud.dashboard.profile.edit.model.SpinnerModel;
import com.mitarel.shirkadaapp.core.BaseSomnetNetworkModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreateTicketModel extends BaseSomnetNetworkModel {

	@SerializedName("labels")
	private SpinnerModel[] mLabel;

	@SerializedName("priorities")
	private SpinnerModel[] mPriority;

	@SerializedName("statuses")
	private SpinnerModel[] mStatus;

	/**
	 * Arrays.asList gives a fixed-size view backed by the array, so callers cannot add or remove
	 * items. The empty fallback is a mutable ArrayList.
	 */
	public List<SpinnerModel> getLabels() {
		if (mLabel != null) {
			return Arrays.asList(mLabel);
		}
		return new ArrayList<>();
	}

	public List<SpinnerModel> getPriority() {
		if (mPriority != null) {
			return Arrays.asList(mPriority);
		}
		return new ArrayList<>();
	}

	public List<SpinnerModel> getStatus() {
		if (mStatus != null) {
			return Arrays.asList(mStatus);
		}
		return new ArrayList<>();
	}
}
