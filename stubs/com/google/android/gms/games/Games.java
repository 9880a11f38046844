// Stand-in for Google Play Games services: no game server exists here. Leaderboards keep the last
// score submitted to each board and Achievements the ones unlocked and the sums of increments,
// for this process; the intents that would show them name the board asked for.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {

	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();

	private Games() {
	}

	public static final class Achievements {

		public final Set<String> unlocked = new HashSet<String>();
		public final Map<String, Integer> increments = new HashMap<String, Integer>();

		public void unlock(GoogleApiClient client, String id) {
			unlocked.add(id);
		}

		public void increment(GoogleApiClient client, String id, int steps) {
			Integer sum = increments.get(id);
			increments.put(id, (sum == null ? 0 : sum) + steps);
		}

		public Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}
	}

	public static final class Leaderboards {

		public final Map<String, Long> scores = new HashMap<String, Long>();

		public void submitScore(GoogleApiClient client, String id, long score) {
			// Play Games keeps a player's best score; this keeps the last one, even a lower one.
			scores.put(id, score);
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String id) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboard", id);
		}
	}
}
