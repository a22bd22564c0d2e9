/*
 * Holds one text message about the status of an e-statement download.
 */
package com.mitarel.myhormuud.dashboard.estatements.model;

public class EStatementDownloadStatus {

    public String message;

}
