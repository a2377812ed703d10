/*
 * Two-button confirmation popup whose text and button labels the caller sets. Either button
 * dismisses the dialog first and then calls its listener if one was set. Touches outside the
 * dialog do not close it.
 */
package com.rennovex.matchup.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.rennovex.matchup.R;

public class NoticeDialog extends Dialog implements View.OnClickListener {
	
	public interface ConfirmListener{
		public void onConfirm();
	}
	/**
	 * Public, and also settable through setConfirmListener; it is read only when OK is tapped.
	 */
	public ConfirmListener confirmListener;
	
	public interface CancelListener{
		public void onCancel();
	}
	public CancelListener cancelListener;
	
	private TextView contentView;
	private Button cancelButton;
	private Button okButton;
	
	public NoticeDialog(Activity activity) {
		super(activity, R.style.CustomProgressDialog);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.dialog_notice_view, null);		
		this.setContentView(view);
		this.setCanceledOnTouchOutside(false);		
		// The dialog's own findViewById only finds these views once setContentView has run above.
		contentView = (TextView)findViewById(R.id.notice_content);	
		cancelButton = (Button)findViewById(R.id.notice_cancel);
		cancelButton.setOnClickListener(this);
		okButton = (Button)findViewById(R.id.notice_ok);
		okButton.setOnClickListener(this);
		
		applyWindowWidth(activity);
	}

	private void applyWindowWidth(Activity activity) {
		Window dialogWindow = getWindow();
	    Display d = activity.getWindowManager().getDefaultDisplay(); 
	    WindowManager.LayoutParams p = dialogWindow.getAttributes(); 
	    p.height = WindowManager.LayoutParams.WRAP_CONTENT; 
	    // Width is 80% of the display width, truncated to int, so 1080 px gives 864.
	    p.width = (int) (d.getWidth() * 0.8); 
	    dialogWindow.setAttributes(p);
	}
	
	public void setContent(String content){
		contentView.setText(content);
	}
	
	public void setOkText(String text){
		okButton.setText(text);
	}
	
	public void setCancelText(String text){
		cancelButton.setText(text);
	}
	
	public void close(){
		this.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Both listeners are null-checked, so either one may be left unset.
		switch (v.getId()) {
		case R.id.notice_cancel:
			this.dismiss();
			if(cancelListener != null){
				cancelListener.onCancel();
			}
			
			break;
		case R.id.notice_ok:
			this.dismiss();
			
			if(confirmListener != null){
				confirmListener.onConfirm();
			}
			break;
		default:
			break;
		}
	}
	
	public void setConfirmListener(ConfirmListener listener){
		this.confirmListener = listener;
	}
	
	public void setCancelListener(CancelListener listener){
		this.cancelListener = listener;
	}
	
}
