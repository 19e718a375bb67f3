/* Stand-in for AndEngine's SimpleBaseGameActivity: the game activity whose resources and scene are made in plain calls (all in BaseGameActivity here). */
package org.andengine.ui.activity;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
}
