package com.alvetec.ali.app;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs outside the TabWidget; MainActivity styles the
 * TabWidget's children, so the host runs the framework's real TabHost and TabSpec instead
 * (registered in robolectric.properties).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** Lets TabHost.TabSpec run its real code too. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
