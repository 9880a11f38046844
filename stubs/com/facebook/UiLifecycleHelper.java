// Stand-in for the Facebook SDK's lifecycle helper: the share stand-in (FacebookDialog) hands the
// share to the system at once, so no dialog call is left pending to track.
package com.facebook;

import android.app.Activity;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
	}
}
