package it.jalneria.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import it.jalneria.angryhornetanimate.R;

/**
 * The info dialog of the settings screen: the logo, the app's name and how to play, closed by OK.
 * It is built here and shown by show().
 */
public class CustomizeDialog extends Dialog {

	public CustomizeDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_layout);

		Button okButton = findViewById(R.id.OkButton);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
