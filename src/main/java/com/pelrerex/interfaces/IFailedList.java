/*
 * Callback that hands a list of FailedList records to its implementer.
 */
package com.pelrerex.interfaces;

import com.pelrerex.models.FailedList;

import java.util.ArrayList;

public interface IFailedList {
    void failedList(ArrayList<FailedList> failedLists);
}
