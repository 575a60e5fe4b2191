/*
 * The texts passed to the constructor are kept in fields and applied in onCreate, because the
 * views exist only after the layout is set. Finishing goes through the Activity kept in context_,
 * since a plain Dialog cannot finish its owner.
 */
package com.nostra13.jaazmultimedia.sample.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.jaazmultimedia.sample.R;

/**
 * Message with an OK button. OK and the back key dismiss it and, when isActivityFinish is true,
 * finish the activity with a left transition.
 */
public class DialogMessage extends Dialog {

	private Button btnOk;
	private TextView tvMessageTitle;
	private TextView tvMessageText;
	private String messageTitle = "";
	private String messageText = "";
	private boolean isActivityFinish = false;
	private Activity context_;

	public DialogMessage(Activity context, String title, String message, boolean isActivityFinish) {

		super(context);
		this.context_ = context;
		this.messageTitle = title;
		this.messageText = message;
		this.isActivityFinish = isActivityFinish;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Replaces the window's default background, so only the layout's own drawing shows.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.dialog_message);

		this.setCancelable(true);
		// Only the back key and OK close the dialog; a touch outside is ignored.
		this.setCanceledOnTouchOutside(false);
		this.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

				dialog.dismiss();
				finishActivity();
			}
		});

		btnOk = (Button) findViewById(R.id.btn_ok);
		tvMessageTitle = (TextView) findViewById(R.id.dialog_title);
		tvMessageText = (TextView) findViewById(R.id.dialog_message);

		tvMessageTitle.setText(messageTitle);
		tvMessageText.setText(messageText);

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dismiss();
				finishActivity();
			}
		});
	}

	private void finishActivity() {

		if (isActivityFinish) {

			// overridePendingTransition is called right after finish so that it applies to this
			// exit.
			context_.finish();
			context_.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		}
	}
}
