/*
 * Status panel that shows one of three things: a loading spinner with text, a plain message, or a
 * retry block for a lost connection. setMessageType switches between the loading container and the
 * no-connection container. The error setters turn an Error or Exception into text through an
 * ErrorHandler, taken from LansatiaApplication or set by setHandler.
 */
package com.lansatia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lansatia.common.R;
import com.lansatia.common.app.LansatiaApplication;
import com.lansatia.common.util.ErrorHandler;

/**
 * Used to notify messages and progress to the user.
 * 
 */
public class FeedbackView extends LinearLayout {

	/**
	 * Values accepted by setMessageType.
	 */
	public final static int LOADING = 1;
	public final static int MESSAGE = 2;
	public final static int RETRY = 3;

	private ProgressBar progress;
	private TextView messageText;
	private Button retryBtn;
	private ErrorHandler errorHandler;
	private View loadContent;
	private View noconnectionContent;

	public FeedbackView(Context context, AttributeSet attr) {
		super(context, attr);

		// In edit mode nothing is inflated and every view field stays null.
		if (isInEditMode()) {
			return;
		}

		init(context, R.layout.feedback_view);
	}

	/**
	 * A custom layout must contain the same feedback ids, since init looks them up and the setters
	 * use them.
	 */
	public FeedbackView(Context context, int layout) {
		super(context);
		init(context, layout);
	}

	public FeedbackView(Context context) {
		super(context);
		init(context, R.layout.feedback_view);
	}

	private void init(Context context, int layout) {
		inflate(context, layout, this);

		progress = (ProgressBar) findViewById(R.id.feedback_progress);
		messageText = (TextView) findViewById(R.id.feedback_message);
		loadContent = findViewById(R.id.feedback_loading_content);
		noconnectionContent = findViewById(R.id.feedback_noconnection_content);
		retryBtn = (Button) findViewById(R.id.feedback_noconnection_retry);

		Context appContext = context.getApplicationContext();
		// The handler is picked up only from LansatiaApplication. Otherwise it stays null until
		// setHandler is called.
		if (appContext instanceof LansatiaApplication) {
			LansatiaApplication application = (LansatiaApplication) appContext;
			errorHandler = application.getErrorHandler();
		}
	}

	public void setHandler(ErrorHandler errorHandler) {
		this.errorHandler = errorHandler;
	}

	public void setMessageType(int messageType) {
		switch (messageType) {
			case LOADING:
				showLoadingContent(true);
				progress.setVisibility(VISIBLE);
				// Only LOADING rewrites the text; MESSAGE keeps whatever setMessage put there, and
				// an unknown type changes nothing.
				messageText.setText(getResources().getString(R.string.loading));
				break;
			case MESSAGE:
				showLoadingContent(true);
				progress.setVisibility(GONE);
				break;
			case RETRY:
				// RETRY hides the whole loading container but leaves the progress bar's own
				// visibility as it was.
				showLoadingContent(false);
				break;
		}
	}

	private void showLoadingContent(boolean show) {
		if (show) {
			loadContent.setVisibility(VISIBLE);
			noconnectionContent.setVisibility(GONE);
		} else {
			loadContent.setVisibility(GONE);
			noconnectionContent.setVisibility(VISIBLE);
		}
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}

	/**
	 * Reads only the bar, so after LOADING then RETRY it still returns true.
	 */
	public boolean isShowingLoading() {
		return (progress.getVisibility() == VISIBLE);
	}

	public String getMessage() {
		return messageText.getText().toString();
	}

	public void setRetryListener(OnClickListener listener) {
		retryBtn.setOnClickListener(listener);
	}

	public void setErrorMessage(Error error){
		setMessageType(MESSAGE);

		// With no handler the view switches to MESSAGE but keeps its previous text.
		if (errorHandler != null){
			setMessage(errorHandler.getErrorMessage(error));
		}
	}

	public void setExceptionMessage(Exception exception){
		setMessageType(MESSAGE);

		if (errorHandler != null){
			setMessage(errorHandler.getExceptionMessage(exception));
		}
	}
}
