/*
 * Shows the user's failed receipt entries in a pull-to-refresh list, or a no-data panel when there
 * are none. The fragment registers itself with the application object to receive list results and
 * failures, then starts the receipt list request. It builds the adapter when failedList delivers
 * the entries. Entries are sorted by date, largest first, and tapping an entry opens a module or
 * list history screen depending on its type. The registration lasts from init until the view is
 * destroyed.
 */
package com.pelrerex.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrerex.R;
import com.pelrerex.adapters.FailedAdapter;
import com.pelrerex.config.App;
import com.pelrerex.interfaces.IFailResponse;
import com.pelrerex.interfaces.IFailedList;
import com.pelrerex.models.FailedList;
import com.pelrerex.ui.activities.FullTransactionListHistoryActivity;
import com.pelrerex.ui.activities.FullTransactionModuleHistoryActivity;
import com.pelrerex.utils.Utils;
import com.pelrerex.wrapper.RequestReceiptList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FailedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, IFailedList, IFailResponse {
    /**
     * Credentials read from preferences in getData. They are static, so all instances share them
     * and they keep their last values after this fragment goes away.
     */
    public static String email;
    public static String token;
    public static String _Id;
    private View rootView;
    @BindView(R.id.rv_institution)
    RecyclerView rv_institution;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    private FailedAdapter failedAdapter;
    /**
     * Starts empty and is replaced by the list that failedList receives. It is kept when only the
     * view is recreated, and in that case init shows it without a new request.
     */
    ArrayList<FailedList> failedLists = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_failed, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Preferences are read before init, because init may start the request at once when no
        // entries are held yet.
        getData();
        init();
    }

    private void getData() {
        email = App.getAppPreference().getSavedString("email", "");
        // A missing key yields the empty-string default, not null.
        _Id = App.getAppPreference().getSavedString("_id", "");
        token = App.getAppPreference().getSavedString("token", "");
    }

    private void init() {
        // Registers this fragment as the app-wide receiver of the list results until its view is
        // destroyed, replacing whatever receiver was registered before.
        App.getAppContext().setiFailedList(this);
        App.getAppContext().setiFailResponse(this);
        rv_institution.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_institution.setHasFixedSize(true);
        swipe_refresh_layout.setOnRefreshListener(FailedFragment.this);

        if (failedLists.size() == 0) {
            onRefresh();
        } else {
            setAdapter();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is started by hand because onRefresh is also called from init, not only by a
        // swipe.
        swipe_refresh_layout.setRefreshing(true);
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        getFailedData();
    }

    private void getFailedData() {
        // When there is no connection, the refresh spinner that onRefresh started stops here,
        // since setAdapter is never reached.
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
        // The progress dialog from getFailedData and the swipe spinner both end here when results
        // arrive.
        Utils.dismissProgressDilaog();
        if (swipe_refresh_layout.isRefreshing()) {
            swipe_refresh_layout.setRefreshing(false);
        }
        if (failedLists.size() == 0) {
            rv_institution.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.VISIBLE);
        } else {
            rv_institution.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
            // newest first
            Collections.sort(failedLists, new Comparator<FailedList>() {
                @Override
                public int compare(FailedList o1, FailedList o2) {
                    // Negating compareTo reverses the natural order of the dates, so the entry
                    // whose date compares largest comes first. The sort works in place on the list
                    // that failedList stored.
                    return -o1.getDate().compareTo(o2.getDate());
                }
            });
            failedAdapter = new FailedAdapter(getActivity(), failedLists, new FailedAdapter.OnClickJobListener() {
                @Override
                public void onClickJob(int position, int viewId, FailedList failedList) {
                    // Only taps on the entry row are acted on; other view ids passed by the
                    // adapter are ignored.
                    if (viewId == R.id.ll_pending_entry) {
                        // A null type compares unequal to "module", so such entries open the list
                        // history screen.
                        Intent intent = new Intent(getContext(), "module".equals(failedList.getType())
                                ? FullTransactionModuleHistoryActivity.class : FullTransactionListHistoryActivity.class);
                        // Concatenating with an empty string turns a null name or status into the
                        // text "null" rather than a missing extra.
                        intent.putExtra("nameID", "" + failedList.getName());
                        intent.putExtra("status", "" + failedList.getStatus());
                        intent.putExtra("class", "");
                        startActivity(intent);
                    }
                }
            });
            rv_institution.setAdapter(failedAdapter);
        }
    }

    @Override
    public void failedList(ArrayList<FailedList> failedListArrayList) {
        // The list is taken by reference, not copied, and setAdapter then sorts that same object.
        failedLists = failedListArrayList;
        setAdapter();
    }

    @Override
    public void failResponse(String message) {
        Utils.dismissProgressDilaog();
        swipe_refresh_layout.setRefreshing(false);
        Utils.showAlert(getActivity(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Late results must not reach the views of this fragment; a new view registers again.
        App.getAppContext().release(this);
    }
}
