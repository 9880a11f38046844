// Stand-in for the Facebook SDK's session: no Facebook account exists here; the session made
// active is only kept.
package com.facebook;

import android.content.Context;

public class Session {

	private static Session active;

	public Session(Context context) {
	}

	public static void setActiveSession(Session session) {
		active = session;
	}

	public interface StatusCallback {
	}
}
