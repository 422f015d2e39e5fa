/*
 * Feedback form. The send button starts a SendUserFeedbackTask with the typed message and both
 * checkbox choices, and cancel closes the screen. The task opens the mail chooser from this
 * activity with SEND_REPORT, and the activity finishes when that result arrives.
 */
package com.lansatia.common.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lansatia.common.R;

public class UserFeedbackActivity extends AppCompatActivity implements View.OnClickListener
{

    private EditText messageText;
    private CheckBox logCheckBox;
    private CheckBox screenCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_feedback_view);
        findViewById(R.id.gf_cancel).setOnClickListener(this);
        findViewById(R.id.gf_send).setOnClickListener(this);

        messageText = (EditText) findViewById(R.id.gf_feedback);
        logCheckBox = (CheckBox) findViewById(R.id.gf_send_system_info);
        screenCheckBox = (CheckBox) findViewById(R.id.gf_send_screenshot);
    }

    @Override
    public void onClick(View v)
    {
        // Only the send and cancel buttons have this listener, so any other id means cancel.
        if (v.getId() == R.id.gf_send)
        {
            new SendUserFeedbackTask(UserFeedbackActivity.this, messageText.getText().toString(),
                    logCheckBox.isChecked(), screenCheckBox.isChecked()).execute();
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            // Finishes on any result code, whether the user sent the mail or backed out of the
            // chooser.
            case SendUserFeedbackTask.SEND_REPORT:
                finish();
                break;
        }
    }

}
