/*
 * Callback that hands a list of PendingList records to its implementer.
 */
package com.pelrerex.interfaces;

import com.pelrerex.models.PendingList;

import java.util.ArrayList;

public interface IPendingList {
    void pendingList(ArrayList<PendingList> pendingLists);
}
