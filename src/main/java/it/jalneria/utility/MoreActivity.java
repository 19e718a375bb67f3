/*
 * Three arrays indexed by row position feed the list: NAMES gives each row's text through the
 * adapter, ICONS its image in getView, and GAMES the package suffix that onListItemClick appends
 * to the store address.
 */
package it.jalneria.utility;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import it.jalneria.angryhornetanimate.R;

/**
 * The maker's other games, one row each with its icon. A tapped row opens the game's store page.
 */
public class MoreActivity extends ListActivity {

	/**
	 * Must keep the same order and length as NAMES and ICONS; row 2 maps to catchthetoad.
	 */
	private static final String[] GAMES = { "angryhornets", "baoding", "catchthetoad", "crazybullets",
			"crosspuzzle", "moebius", "spelling", "triplepuzzle" };
	private static final String[] NAMES = { "Angry Hornets", "Baoding", "Catch the Toad", "Crazy Bullets",
			"Cross Puzzle", "Moebius", "Spelling", "Triple Puzzle" };
	private static final int[] ICONS = { R.drawable.angryhornets, R.drawable.baoding, R.drawable.catchthetoad,
			R.drawable.crazybullets, R.drawable.crosspuzzle, R.drawable.moebius, R.drawable.spelling,
			R.drawable.triplepuzzle };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, R.layout.list_item_icon_text, R.id.text, NAMES) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView reuses convertView when given and fills R.id.text; the icon is set
				// on every call because a reused row still shows its previous image.
				View row = super.getView(position, convertView, parent);
				((ImageView) row.findViewById(R.id.icon)).setImageResource(ICONS[position]);
				return row;
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=it.jalneria." + GAMES[position])));
	}
}
