/*
 * Builds a confirmation dialog from a message and two button labels, each with its listener. The
 * Builder only stores what its setters receive and returns itself so calls chain. create()
 * inflates the layout, fills in the message and labels, and routes both buttons through one click
 * listener, which hands the dialog and a button constant to the matching listener. Nothing here
 * shows or dismisses the dialog; that is left to the listeners and the caller.
 */
package cn.fb.ott.android.lgg.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.fb.ott.android.lgg.R;

/**
 * 确认对话框：一条消息和确定、取消两个按钮
 */
public class ConfirmDialog extends Dialog {

	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context mContext;
		private String mMessage;
		private String mPositiveText;
		private String mNegativeText;
		private DialogInterface.OnClickListener mPositiveListener;
		private DialogInterface.OnClickListener mNegativeListener;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setMessage(String message) {
			mMessage = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			mPositiveText = text;
			mPositiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			mNegativeText = text;
			mNegativeListener = listener;
			return this;
		}

		/**
		 * Each button hands the dialog and its BUTTON_POSITIVE or BUTTON_NEGATIVE to its listener.
		 */
		public ConfirmDialog create() {
			// The dialog is made first and held final so the click listener below can pass this
			// same instance to the caller's listeners.
			final ConfirmDialog dialog = new ConfirmDialog(mContext, R.style.confirm_dialog_style);
			View v = LayoutInflater.from(mContext).inflate(R.layout.fabao_confirm_dialog, null);
			((TextView) v.findViewById(R.id.tv_msg_message)).setText(mMessage);

			View.OnClickListener click = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.msg_btn_yes:
						mPositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						break;
					case R.id.msg_btn_no:
						mNegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						break;
					}
				}
			};

			Button btnYes = (Button) v.findViewById(R.id.msg_btn_yes);
			btnYes.setText(mPositiveText);
			btnYes.setOnClickListener(click);
			Button btnNo = (Button) v.findViewById(R.id.msg_btn_no);
			btnNo.setText(mNegativeText);
			btnNo.setOnClickListener(click);

			// The view was inflated with no parent, so it becomes the whole dialog content.
			dialog.setContentView(v);
			return dialog;
		}
	}
}
