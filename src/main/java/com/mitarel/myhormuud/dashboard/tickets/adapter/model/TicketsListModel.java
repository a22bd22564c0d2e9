/*
 * A paged list of TicketModel items; parseData only hands the JSON to BasePaginationModel's own
 * parsing.
 */
package com.mitarel.myhormuud.dashboard.tickets.adapter.model;

import com.mitarel.myhormuud.pagination.model.BasePaginationModel;

import org.json.JSONObject;

public class TicketsListModel extends BasePaginationModel<TicketModel> {

    @Override
    public void parseData(JSONObject data) {
        super.parseData(data);
    }
}
