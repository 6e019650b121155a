/*
 * Runs a screen of a logo-only toolbar, a bottom navigation bar and one fragment frame,
 * R.id.frame_parent, whose content each tab replaces. onCreate binds the views and loads the saved
 * user name, then init picks the first fragment from the launch extras and the saved "entity".
 * Every tab change, whether tapped or requested through the public selected methods, runs through
 * onNavigationItemSelected. The preference strings "receipt_feedback" and "is_highlighted", shared
 * with onRestart, onBackPressed and setHomeFragment, decide which home fragment appears and when
 * home is reselected.
 */
package com.pelrerex.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.ui.fragments.HelpFragment;
import com.pelrerex.ui.fragments.HomeFragment;
import com.pelrerex.ui.fragments.HomeSelectedInstituteFragment;
import com.pelrerex.ui.fragments.ProfileFragment;
import com.pelrerex.ui.fragments.ReceiptsFragment;
import com.pelrerex.utils.Utils;
import com.pelrerex.widget.CustomTextViewBold;

public class MainActivity extends AppCompatActivity implements
        BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Name of the back-stack entry that only the profile tab adds.
     */
    private static final String BACK_STACK_HOME_TAG = "home_fragment";
    /**
     * Filled by getData from the "userName" preference with "" as default; setText reads it, so
     * getData must run first.
     */
    String userName;
    /**
     * Boolean.parseBoolean is true only for "true" in any letter case, so an unset key read as ""
     * counts as false.
     */
    boolean isReceiptFragment = false;
    /**
     * Set by a back press and cleared by a Handler 1000 ms later; a second press while it is set
     * leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    boolean isHomeHighlighted = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.navigation)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @BindView(R.id.tv_toolbar_name)
    CustomTextViewBold tv_toolbar_name;
    MainActivity activity;
    MenuItem action_settings, action_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setupToolbar and init both use bound views, so binding must come first or they throw a
        // NullPointerException.
        ButterKnife.bind(MainActivity.this);
        activity = MainActivity.this;
        App.getAppContext().initActivity(activity);
        setupToolbar();
        getData();
        setText();
        init();
    }

    /**
     * Shows the logo view, hides the text title and turns off the bar's own title and up arrow, so
     * only the logo appears.
     */
    private void setupToolbar() {
        iv_toolbar_logo.setVisibility(View.VISIBLE);
        tv_toolbar_name.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    private void getData() {
        userName = App.getAppPreference().getSavedString("userName", "");
    }

    private void setText() {
        // An empty saved name is skipped entirely. Each space-separated word gets its first letter
        // upper-cased, so "john doe" becomes "John Doe " with a trailing space; outer and repeated
        // spaces are dropped, so no word is empty.
        if (!userName.isEmpty()) {
            String[] words = userName.trim().split(" +");
            StringBuilder stringBuilder = new StringBuilder();
            if (words.length > 1) {
                for (String s : words) {
                    String string = s.substring(0, 1).toUpperCase() + s.substring(1);
                    stringBuilder.append(string + " ");
                }
            } else {
                // This branch uses the untrimmed userName, so " bob" stays " bob "; the isEmpty
                // check leaves at least one character, so substring(0, 1) cannot fail.
                String string = userName.substring(0, 1).toUpperCase() + userName.substring(1);
                stringBuilder.append(string + " ");
            }
        }
    }

    private void init() {
        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        App.getAppPreference().saveString("deviceName", Utils.getDeviceName());
        App.getAppPreference().saveString("deviceVersion", Build.VERSION.SDK_INT + "");

        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        String entity = App.getAppPreference().getSavedString("entity", "");

        Bundle bundle = getIntent().getExtras();
        // Any launch carrying a "dialog" extra opens on the receipts tab. Selecting that tab runs
        // onNavigationItemSelected, but its receipts branch does nothing while extras exist and
        // nothing is shown yet. The fragment is therefore added here instead, carrying "dialog"="yes";
        // it replaces what the frame holds, such as the fragment restored after a rotation.
        if (bundle != null && bundle.containsKey("dialog")) {
            bottomNavigationView.setSelectedItemId(R.id.menu_receipts);
            ReceiptsFragment fragment = new ReceiptsFragment();
            Bundle receiptsArgs = new Bundle();
            receiptsArgs.putString("dialog", "yes");
            fragment.setArguments(receiptsArgs);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_parent, fragment).commit();
        } else if (!entity.equalsIgnoreCase("")) {
            HomeSelectedInstituteFragment fragment = new HomeSelectedInstituteFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_parent, fragment).commit();
        } else {
            HomeFragment fragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_parent, fragment).commit();
        }
    }

    /**
     * Each setSelectedItemId call runs onNavigationItemSelected, so a tab chosen here swaps the
     * fragment just as a tap would.
     */
    public void selectedHome() {
        bottomNavigationView.setSelectedItemId(R.id.menu_home);
    }

    public void selectedReceipts() {
        bottomNavigationView.setSelectedItemId(R.id.menu_receipts);
    }

    /**
     * Selects the same Help tab as selectedHelp but leaves "is_highlighted" unchanged.
     */
    public void selectedConversation() {
        bottomNavigationView.setSelectedItemId(R.id.menu_help);
    }

    public void selectedProfile() {
        bottomNavigationView.setSelectedItemId(R.id.menu_profile);
    }

    public void selectedHelp() {
        bottomNavigationView.setSelectedItemId(R.id.menu_help);
        // The Help tab has just saved "true", which would reselect home on the restart; "false" keeps Help.
        App.getAppPreference().saveString("is_highlighted", "false");
    }

    /**
     * Returns true for every id, so the bar always marks the chosen item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        FragmentTransaction transaction;
        switch (item.getItemId()) {
            case R.id.menu_home:
                String entity = App.getAppPreference().getSavedString("entity", "");
                isReceiptFragment
                        = Boolean.parseBoolean(App.getAppPreference().getSavedString("receipt_feedback", ""));
                // A true "receipt_feedback" always gives HomeFragment. Otherwise the flag is saved
                // as "true" first, so with a saved entity the first home selection shows
                // HomeSelectedInstituteFragment and the next shows HomeFragment.
                if (isReceiptFragment) {
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_parent, new HomeFragment());
                    // Every home path commits allowing state loss, as do both helper methods, so
                    // it can run from onRestart without the exception plain commit throws once
                    // state is saved.
                    transaction.commitAllowingStateLoss();
                } else if (!entity.equalsIgnoreCase("")) {
                    App.getAppPreference().saveString("receipt_feedback", "true");
                    setSelectedHomeFragment();
                } else {
                    App.getAppPreference().saveString("receipt_feedback", "true");
                    setHomeFragment();
                }
                break;
            case R.id.menu_help:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_parent, new HelpFragment());
                // Runs at once, also after onSaveInstanceState: InviteAndEarnActivity selects this tab
                // while MainActivity is stopped behind it.
                transaction.commitNowAllowingStateLoss();
                break;
            case R.id.menu_profile:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_parent, new ProfileFragment());
                // This entry is what super.onBackPressed pops before it would finish the activity.
                transaction.addToBackStack(BACK_STACK_HOME_TAG);
                transaction.commit();
                break;
            case R.id.menu_receipts:
                Bundle bundle = getIntent().getExtras();
                // With extras (after a payment) init adds the fragment itself, so the tab adds none
                // while the frame is still empty.
                if (bundle == null || getSupportFragmentManager().findFragmentById(R.id.frame_parent) != null) {
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_parent, new ReceiptsFragment());
                    transaction.commit();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onStart() {
        Log.i(TAG, "onStart: ");
        super.onStart();
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume: ");
        super.onResume();
    }

    @Override
    protected void onRestart() {
        Log.i(TAG, "onRestart: ");
        // Toggles the key: a stored "true" becomes "false" and home is reselected; anything else
        // becomes "true" and the screen stays. So after "false", one restart keeps the screen and
        // the next returns home.
        isHomeHighlighted = Boolean.parseBoolean(App.getAppPreference().getSavedString("is_highlighted", ""));
        if (isHomeHighlighted) {
            setHomeFragment(isHomeHighlighted);
        } else {
            App.getAppPreference().saveString("is_highlighted", "true");
        }
        super.onRestart();
    }

    /**
     * With highlight true it resets the key and reselects home, running the menu_home branch; with
     * false it repeats that branch's choice but does nothing when the flag is false and the entity
     * empty.
     */
    private void setHomeFragment(boolean highlight) {
        if (highlight) {
            App.getAppPreference().saveString("is_highlighted", "false");
            bottomNavigationView.setSelectedItemId(R.id.menu_home);
        } else {
            String entity = App.getAppPreference().getSavedString("entity", "");
            isReceiptFragment
                    = Boolean.parseBoolean(App.getAppPreference().getSavedString("receipt_feedback", ""));
            if (isReceiptFragment) {
                setHomeFragment();
            } else if (!entity.equalsIgnoreCase("")) {
                App.getAppPreference().saveString("receipt_feedback", "true");
                setSelectedHomeFragment();
            }
        }
    }

    /**
     * Both helpers replace the frame content allowing state loss and add no back-stack entry.
     */
    private void setHomeFragment() {
        HomeFragment fragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_parent,
                fragment).commitAllowingStateLoss();
    }

    private void setSelectedHomeFragment() {
        HomeSelectedInstituteFragment fragment = new HomeSelectedInstituteFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_parent, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Runs on every press, including the one that exits, so a stored "true" reselects home
        // before the exit check.
        isHomeHighlighted = Boolean.parseBoolean(App.getAppPreference().getSavedString("is_highlighted", ""));
        setHomeFragment(isHomeHighlighted);
        // Leaving needs two presses within 1000 ms: a press at 0 ms shows the toast, one at 600 ms
        // exits, but one at 1200 ms finds the flag cleared and shows the toast again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        doubleBackToExitPressedOnce = true;
        // new Handler() uses the main thread's looper here, so the reset runs on the same thread
        // as the presses.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 1000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // findItem returns null for an id missing from the inflated menu, so R.menu.menu must hold
        // both items or setVisible throws.
        action_settings = menu.findItem(R.id.action_settings);
        action_search = menu.findItem(R.id.action_search);
        action_settings.setVisible(false);
        action_search.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Asks the object from getiShowProfileEdit to hide its edit button; returning true
            // consumes the click, other ids go to the default handling.
            case R.id.action_edit:
                App.getAppContext().getiShowProfileEdit().showEditButton(false);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
