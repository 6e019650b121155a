/*
 * Callback that hands a list of SuccessFullList records to its implementer.
 */
package com.pelrerex.interfaces;

import com.pelrerex.models.SuccessFullList;

import java.util.ArrayList;

public interface ISuccessfullList {
    void successfullList(ArrayList<SuccessFullList> successFullLists);
}
