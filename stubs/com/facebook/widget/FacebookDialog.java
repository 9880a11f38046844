// Stand-in for the Facebook SDK's share dialog: no Facebook app exists here, so present() hands
// the description and the link on to the system share sheet as a plain text.
package com.facebook.widget;

import android.app.Activity;
import android.content.Intent;

public class FacebookDialog {

	private final Activity activity;
	private final String link;
	private final String description;

	private FacebookDialog(Activity activity, String link, String description) {
		this.activity = activity;
		this.link = link;
		this.description = description;
	}

	public PendingCall present() {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, description + "\n" + link);
		activity.startActivity(Intent.createChooser(send, null));
		return new PendingCall();
	}

	public static class PendingCall {
	}

	public static class ShareDialogBuilder {

		private final Activity activity;
		private String link;
		private String description;

		public ShareDialogBuilder(Activity activity) {
			this.activity = activity;
		}

		public ShareDialogBuilder setLink(String link) {
			this.link = link;
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			this.description = description;
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(activity, link, description);
		}
	}
}
