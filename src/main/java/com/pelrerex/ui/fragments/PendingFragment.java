/*
 * Shows pending entries in a pull-to-refresh list, newest first, with an empty-state panel when
 * there are none. A pull sends a receipt-list request. The result comes back later through the
 * pendingList callback, and a failure through failResponse. Both reach this fragment because init
 * registers it on the app object and onDestroyView releases it. Saved credentials are copied from
 * preferences into static fields before that registration.
 */
package com.pelrerex.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrerex.R;
import com.pelrerex.adapters.PendingAdapter;
import com.pelrerex.config.App;
import com.pelrerex.interfaces.IFailResponse;
import com.pelrerex.interfaces.IPendingList;
import com.pelrerex.models.PendingList;
import com.pelrerex.ui.activities.FullTransactionListHistoryActivity;
import com.pelrerex.ui.activities.FullTransactionModuleHistoryActivity;
import com.pelrerex.utils.Utils;
import com.pelrerex.wrapper.RequestReceiptList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PendingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, IPendingList, IFailResponse {

    @BindView(R.id.rv_institution)
    RecyclerView rv_institution;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;


    /**
     * Created empty in the constructor and kept when the view is recreated, so init can show
     * entries received for an earlier view. Each pendingList callback replaces it rather than
     * merging into it.
     */
    ArrayList<PendingList> pendingList;

    /**
     * Static, so every instance shares them. Each getData call overwrites them with the saved
     * values, or with empty strings when a key was never saved.
     */
    public static String token, _Id, email;

    private View rootView;

    private PendingAdapter pendingAdapter;

    public PendingFragment() {
        pendingList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_pending, container, false);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getData runs before init, and both run after onCreateView has bound the views that init
        // touches.
        getData();
        init();
    }


    private void getData() {
        email = App.getAppPreference().getSavedString("email", "");
        _Id = App.getAppPreference().getSavedString("_id", "");
        token = App.getAppPreference().getSavedString("token", "");


    }


    private void init() {

        // Registers this fragment as the single receiver for list and failure callbacks on the app
        // object, until its view is destroyed. A later registration by another screen replaces it.
        App.getAppContext().setiPendingList(this);
        App.getAppContext().setiFailResponse(this);
        rv_institution.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_institution.setHasFixedSize(true);
        swipe_refresh_layout.setOnRefreshListener(this);

        // With an empty list nothing is drawn yet: neither the list nor the empty panel has its
        // visibility set until a result arrives.
        if (pendingList.size() != 0) {
            setAdapter();
        }
    }

    @Override
    public void onRefresh() {
        swipe_refresh_layout.setRefreshing(true);
        // The spinner started here is stopped by setAdapter on a result, by failResponse on a
        // failure, or at once when there is no connection.
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        getPendingData();
    }

    private void getPendingData() {

        // With no connection, no progress dialog is shown and the refresh spinner started in
        // onRefresh stops.
        if (Utils.checkInternetConnection(getActivity())) {
            Utils.showProgressDilaog(getActivity());
            // The failure of this request comes back here, to stop this list's spinner.
            App.getAppContext().setiFailResponse(this);
            RequestReceiptList.requestReceiptList();
        } else {
            swipe_refresh_layout.setRefreshing(false);
            Utils.showAlert(getActivity(), "The internet seems unhealthy! check connections");
        }
    }

    private void setAdapter() {

        // Reached when a result arrives, so the progress dialog and any refresh spinner are
        // stopped before the list is drawn.
        Utils.dismissProgressDilaog();
        if (swipe_refresh_layout.isRefreshing()) {
            swipe_refresh_layout.setRefreshing(false);

        }
        // The list must not be null, since its size is read here.
        if (pendingList.size() == 0) {
            rv_institution.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.VISIBLE);
        } else {
            rv_institution.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
            // Newest entries first
            Collections.sort(pendingList, new Comparator<PendingList>() {
                @Override
                public int compare(PendingList t1, PendingList t2) {
                    // Negating the date comparison reverses the natural order: if t1's date is
                    // later than t2's, compareTo is positive, the result is negative, and t1 is
                    // placed first. The sort reorders, in place, the list object the callback
                    // handed in.
                    return -t1.getDate().compareTo(t2.getDate());
                }
            });
             // A new adapter is built for each result, so the shown rows fully replace the
             // previous ones.
             pendingAdapter= new PendingAdapter(getActivity(), pendingList, new PendingAdapter.OnClickJobListener() {
                @Override
                public void onClickJob(int pos, int viewId, PendingList item) {
                    switch (viewId) {
                        case R.id.ll_pending_entry:
                            // Only taps on the entry row are handled. A type of exactly "module"
                            // opens the module history screen; any other type, including null,
                            // opens the list history screen.
                            Intent intent = new Intent(getContext(), "module".equals(item.getType())
                                    ? FullTransactionModuleHistoryActivity.class : FullTransactionListHistoryActivity.class);
                            // Concatenating with an empty string turns a null name or status into
                            // the text "null" rather than a null extra.
                            intent.putExtra("nameID", "" + item.getName());
                            intent.putExtra("status", "" + item.getStatus());
                            intent.putExtra("class", "");

                            startActivity(intent);
                            break;
                    }
                }
            });
            rv_institution.setAdapter(pendingAdapter);
        }
    }


    @Override
    public void pendingList(ArrayList<PendingList> pList) {
        // The incoming list replaces the held one and must not be null, because setAdapter reads
        // its size.
        pendingList = pList;
        setAdapter();
    }

    @Override
    public void failResponse(String errorMsg) {
        // Stops both progress indicators and then shows the message that came with the failure.
        Utils.dismissProgressDilaog();
        swipe_refresh_layout.setRefreshing(false);
        Utils.showAlert(getActivity(), errorMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Late results must not reach the views of this fragment; a new view registers again.
        App.getAppContext().release(this);
    }

}
