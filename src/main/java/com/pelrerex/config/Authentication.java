package com.pelrerex.config;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.pelrerex.R;
import com.pelrerex.utils.Utils;

/**
 * Google sign-in and Facebook login set up for the screen passed to the constructor. The client,
 * the callback manager and that screen are static, so the last screen set up is the one used.
 */
public class Authentication {

    /**
     * Request code of the Google sign-in intent; distinct from the payment and permission codes.
     */
    public static final int RC_SIGN_IN = 9001;
    public static CallbackManager callbackManager;
    public static GoogleSignInClient mGoogleSignInClient;
    private static Activity activity;

    public Authentication(Activity activity) {
        Authentication.activity = activity;
    }

    /**
     * Asks for the email and an ID token, which the login calls send to the server.
     */
    public static void initGoogle() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, options);
    }

    /**
     * Initializes the Facebook SDK first if needed, since LoginManager needs it.
     */
    public static void initFb() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(activity.getApplicationContext());
        }
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * A null account means the sign-in failed: the wait ends and the user is told.
     */
    public static void updateUI(GoogleSignInAccount account) {
        if (account == null) {
            Utils.dismissProgressDilaog();
            Utils.showAlert(activity, "Google sign in failed. Please try again.");
        }
    }

    /**
     * Does nothing when Google sign-in was never set up.
     */
    public static void signOut() {
        if (mGoogleSignInClient != null) {
            mGoogleSignInClient.signOut();
        }
    }
}
