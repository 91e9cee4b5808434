/*
 * Plays a rewarded video through the game under Robolectric and checks both the server parameters
 * the ad layer hands over and the lines the game prints for each ad event.
 */
package com.ironsource.mediationsdk;

import static org.junit.Assert.*;

import com.brasaria.kof98.us.Start;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brasaria.android.channels.ads.Brasaria_3rd_ad;

// in the stand-in's package, to see the server parameters it was handed
@RunWith(RobolectricTestRunner.class)
public class AdTest {

	@Test
	public void aVideoIsPreparedShownAndRewardedOnce() throws Exception {
		Start app = Start.launch();
		app.shows("PreparedSuccess");
		// The stub merges parameters with putAll, so the exact match below holds only if the show
		// clears these first.
		IronSource.setRewardedVideoServerParameters(Map.of("old", "1"));
		Brasaria_3rd_ad.showVideoAD(app.activity, Map.of("user", "u1"));
		app.settle();
		assertEquals(Map.of("user", "u1"), IronSource.sServerParameters);
		app.shows("PreparedSuccess\nShow\nVideoAdCompleted\nClosed\nPreparedFailed\n");
		Brasaria_3rd_ad.showVideoAD(app.activity);
		app.settle();
		assertTrue(app.lines(), app.lines().endsWith("Closed\nPreparedFailed\n"));
	}
}
