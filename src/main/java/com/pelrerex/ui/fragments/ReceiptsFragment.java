package com.pelrerex.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrerex.R;
import com.pelrerex.adapters.SuccessFullAdapter;
import com.pelrerex.config.App;
import com.pelrerex.dialogs.DialogFeedbackSmiles;
import com.pelrerex.interfaces.IFailResponse;
import com.pelrerex.interfaces.ISmile;
import com.pelrerex.interfaces.ISuccessfullList;
import com.pelrerex.models.SuccessFullList;
import com.pelrerex.ui.activities.FeedbackActivity;
import com.pelrerex.ui.activities.FullTransactionListHistoryActivity;
import com.pelrerex.ui.activities.FullTransactionModuleHistoryActivity;
import com.pelrerex.utils.Utils;
import com.pelrerex.wrapper.RequestReceiptList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Receipts tab: the successful list, shown here, and the pending and failed fragments, with three
 * labels to switch between them. One receipt request, started by the failed fragment, fills all
 * three; pulling the successful list down requests them again. With argument "dialog"="yes"
 * (after a payment) it first asks for a rating.
 */
public class ReceiptsFragment extends Fragment implements ISuccessfullList, ISmile, View.OnClickListener, IFailResponse {

    private static final String PENDING = "pending", FAILED = "failed";
    private RecyclerView rv_successful;
    private SwipeRefreshLayout swipe_successful;
    private View fl_successful, tv_no_successful;
    private TextView[] tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_receipts, container, false);
        rv_successful = rootView.findViewById(R.id.rv_successful);
        rv_successful.setLayoutManager(new LinearLayoutManager(getContext()));
        fl_successful = rootView.findViewById(R.id.fl_successful);
        tv_no_successful = rootView.findViewById(R.id.tv_no_successful);
        swipe_successful = rootView.findViewById(R.id.swipe_successful);
        swipe_successful.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // As in the pending and failed lists: with no connection the spinner stops and an
                // alert says why.
                if (!Utils.checkInternetConnection(getActivity())) {
                    swipe_successful.setRefreshing(false);
                    Utils.showAlert(getActivity(), "The internet seems unhealthy! check connections");
                    return;
                }
                Utils.showProgressDilaog(getActivity());
                // The failure of this request comes back here, to stop this list's spinner.
                App.getAppContext().setiFailResponse(ReceiptsFragment.this);
                RequestReceiptList.requestReceiptList();
            }
        });
        // RequestReceiptList publishes this list first; without a receiver it stops before the
        // pending and failed lists. onDestroyView takes the receiver off again.
        App.getAppContext().setiSuccessfullList(this);
        tabs = new TextView[]{rootView.findViewById(R.id.tv_successful), rootView.findViewById(R.id.tv_pending),
                rootView.findViewById(R.id.tv_failed)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frame_receipts, new PendingFragment(), PENDING)
                    .add(R.id.frame_receipts, new FailedFragment(), FAILED)
                    .commitNow();
            Bundle arguments = getArguments();
            if (arguments != null && "yes".equals(arguments.getString("dialog"))) {
                DialogFeedbackSmiles dialog = new DialogFeedbackSmiles(getActivity());
                dialog.setiSmile(this);
                dialog.show();
            }
        }
        onClick(tabs[0]);
    }

    /**
     * Shows the list of the tapped label and marks the label.
     */
    @Override
    public void onClick(View view) {
        FragmentManager manager = getChildFragmentManager();
        Fragment pending = manager.findFragmentByTag(PENDING), failed = manager.findFragmentByTag(FAILED);
        FragmentTransaction transaction = manager.beginTransaction();
        if (view.getId() == R.id.tv_pending) transaction.show(pending); else transaction.hide(pending);
        if (view.getId() == R.id.tv_failed) transaction.show(failed); else transaction.hide(failed);
        transaction.commit();
        fl_successful.setVisibility(view.getId() == R.id.tv_successful ? View.VISIBLE : View.GONE);
        for (TextView tab : tabs) {
            tab.setTextColor(getResources().getColor(tab == view ? R.color.colorPrimary : R.color.black));
        }
    }

    @Override
    public void successfullList(ArrayList<SuccessFullList> successFullLists) {
        // newest first, as in the pending and failed lists
        Collections.sort(successFullLists, new Comparator<SuccessFullList>() {
            @Override
            public int compare(SuccessFullList o1, SuccessFullList o2) {
                return -o1.getDate().compareTo(o2.getDate());
            }
        });
        swipe_successful.setRefreshing(false);
        tv_no_successful.setVisibility(successFullLists.isEmpty() ? View.VISIBLE : View.GONE);
        rv_successful.setAdapter(new SuccessFullAdapter(getActivity(), successFullLists, new SuccessFullAdapter.OnClickJobListener() {
            @Override
            public void onClickJob(int position, int viewId, SuccessFullList item) {
                // Event entries open the event receipt, fee payments the payment receipt.
                Intent intent = new Intent(getContext(), "module".equals(item.getType())
                        ? FullTransactionModuleHistoryActivity.class : FullTransactionListHistoryActivity.class);
                intent.putExtra("nameID", "" + item.getName());
                intent.putExtra("status", "" + item.getStatus());
                intent.putExtra("class", "");
                startActivity(intent);
            }
        }));
    }

    @Override
    public void failResponse(String errorMsg) {
        Utils.dismissProgressDilaog();
        swipe_successful.setRefreshing(false);
        Utils.showAlert(getActivity(), errorMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Late results must not reach the views of this fragment; a new view registers again.
        App.getAppContext().release(this);
    }

    /**
     * A low rating ("feedback") asks for a comment on the payment just made; otherwise its
     * receipt opens.
     */
    @Override
    public void feedbackSmile(String type, int rating) {
        String nameID = App.getAppPreference().getSavedString("nameID", "");
        Intent intent;
        if ("feedback".equals(type)) {
            intent = new Intent(getActivity(), FeedbackActivity.class);
            intent.putExtra("rating", rating);
        } else {
            intent = new Intent(getActivity(), FullTransactionListHistoryActivity.class);
            intent.putExtra("status", "paid");
            intent.putExtra("class", "main");
        }
        intent.putExtra("nameID", nameID);
        startActivity(intent);
    }
}
