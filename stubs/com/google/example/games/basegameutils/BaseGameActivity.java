// Stand-in for the sign-in helper activity of Google Play Games: no account service exists here,
// so a sign-in the player asks for succeeds at once and holds for the whole process until
// signOut(); an activity started while signed in is told so when it starts.
package com.google.example.games.basegameutils;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends FragmentActivity {

	private static boolean signedIn = false;
	private final GoogleApiClient client = new GoogleApiClient();

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	@Override
	protected void onStart() {
		super.onStart();
		// Unlike the real helper, onSignInFailed is never called when the player is signed out.
		if (signedIn) {
			onSignInSucceeded();
		}
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		onSignInSucceeded();
	}

	public void signOut() {
		signedIn = false;
	}
}
