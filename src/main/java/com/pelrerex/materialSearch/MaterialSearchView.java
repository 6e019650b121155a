/*
 * Inflates its own layout into itself, starts hidden, and keeps two optional listeners.
 * OnQueryTextListener gets every text change and the keyboard's action key; SearchViewListener
 * hears when the bar opens and closes. showSearch and closeSearch each check visibility first, so
 * repeated calls notify only once per real change. Listeners may be set at any time, since each
 * callback checks for null before calling.
 */
package com.pelrerex.materialSearch;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelrerex.R;

/**
 * Search bar laid over the toolbar. It is hidden until its menu item is tapped, reports each
 * change of the query and its submit, and hides again on closeSearch or its close button.
 */
public class MaterialSearchView extends FrameLayout {

    private final EditText searchField;
    private SearchViewListener searchViewListener;
    private OnQueryTextListener onQueryTextListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.material_search_view, this, true);
        // Starting as GONE is what lets the first showSearch pass its visibility check.
        setVisibility(GONE);
        searchField = findViewById(R.id.search_field);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryTextListener != null) {
                    // Runs on every keystroke and also when closeSearch clears the field, so the
                    // listener sees an empty query on close.
                    onQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A submit the listener does not take only hides the keyboard; the list stays
                // filtered.
                if (onQueryTextListener == null || !onQueryTextListener.onQueryTextSubmit(v.getText().toString())) {
                    hideKeyboard();
                }
                // Returning true consumes the action in every case, so the editor's default action
                // does not also run.
                return true;
            }
        });
        findViewById(R.id.search_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });
    }

    /**
     * Tapping the item then opens the search bar.
     */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showSearch();
                return true;
            }
        });
    }

    private void showSearch() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        // Moves focus to the field so typed keys go into the query.
        searchField.requestFocus();
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    /**
     * Clears the query and hides the bar; does nothing while it is hidden.
     */
    public void closeSearch() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        // Clearing comes before hiding, so the text listener gets an empty query while the bar is
        // still visible, and the next open starts empty.
        searchField.setText(null);
        hideKeyboard();
        setVisibility(GONE);
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token; flag 0 hides the keyboard whether it was shown implicitly
        // or not.
        manager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
    }

    public void setOnSearchViewListener(SearchViewListener searchViewListener) {
        this.searchViewListener = searchViewListener;
    }

    public void setOnQueryTextListener(OnQueryTextListener onQueryTextListener) {
        this.onQueryTextListener = onQueryTextListener;
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    public interface OnQueryTextListener {
        /**
         * Return true when the submit was handled; false makes the view hide the keyboard.
         */
        boolean onQueryTextSubmit(String query);

        /**
         * Its return value is not read by this view.
         */
        boolean onQueryTextChange(String newText);
    }
}
