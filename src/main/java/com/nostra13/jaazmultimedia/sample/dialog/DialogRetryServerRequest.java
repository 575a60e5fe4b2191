/*
 * Shows a titleless retry dialog whose title and message come from two string arrays at one index,
 * then either reruns the supplied background task or abandons it. The constructor captures the
 * host activity, the index and the task, and onCreate builds the view and wires three buttons. The
 * OK button dismisses the dialog and executes the task. The cancel button, the close button and a
 * back-key cancel all dismiss the dialog, cancel the task with interruption if one was given, and
 * finish the activity with a slide transition.
 */
package com.nostra13.jaazmultimedia.sample.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.jaazmultimedia.sample.R;

public class DialogRetryServerRequest extends Dialog {

	private Button btnOk;
	private Button btnClose;
	private Button btnCancle;
	private TextView tvMessageTitle;
	private TextView tvMessageText;
	private String messageTitle = "";
	private String messageText = "";
	private boolean isActivityFinish = false;
	int indexTitle;
	private AsyncTask<String, String, String> myAsyncTask;
	private Activity context_;
	public DialogRetryServerRequest(Activity context, int index, AsyncTask<String, String, String> myAsyncTask) {

		super(context);
		this.context_ = context;
		this.indexTitle = index;
		this.myAsyncTask = myAsyncTask;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or the window rejects it.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.dialog_retry_server_request);
		
		this.setCancelable(true);
		// Back still cancels through the listener below, but taps outside the dialog are ignored.
		this.setCanceledOnTouchOutside(false);
		this.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

				dialog.dismiss();
				if(myAsyncTask!= null) {
					
					myAsyncTask.cancel(true);
				}
				context_.finish();
				context_.overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
			}
		});
		
		String[] title = context_.getResources().getStringArray(R.array.dialog_title_list);
		String[] message = context_.getResources().getStringArray(R.array.dialog_message_list);

		btnOk = (Button) findViewById(R.id.btn_ok);
		btnClose = (Button) findViewById(R.id.btn_close);
		btnCancle = (Button) findViewById(R.id.btn_cancel);
		tvMessageTitle = (TextView) findViewById(R.id.dialog_title);
		tvMessageText = (TextView) findViewById(R.id.dialog_message);

		// indexTitle must be a valid index in both arrays, e.g. 2 needs at least three entries in
		// each, or this throws ArrayIndexOutOfBoundsException.
		tvMessageTitle.setText(title[indexTitle]);
		tvMessageText.setText(message[indexTitle]);

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Dismisses first so the dialog is gone while the task runs.
				dismiss();
				myAsyncTask.execute();
			}
		});

		btnCancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dismiss();
				if(myAsyncTask!= null) {
					
					myAsyncTask.cancel(true);
				}
				context_.finish();
				context_.overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
			}
		});

		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dismiss();
				if(myAsyncTask!= null) {
					
					myAsyncTask.cancel(true);
				}
				context_.finish();
				context_.overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
			}
		});

	}

}
