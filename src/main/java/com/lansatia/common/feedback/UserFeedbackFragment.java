/*
 * The same feedback form as UserFeedbackActivity, hosted in a fragment with the same layout and
 * view ids. Sending runs SendUserFeedbackTask on the host activity, so the chooser result reaches
 * that activity's onActivityResult. Cancel finishes the whole host activity, not just the
 * fragment.
 */
package com.lansatia.common.feedback;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lansatia.common.R;

public class UserFeedbackFragment extends Fragment implements View.OnClickListener {

    private EditText messageText;
    private CheckBox logCheckBox;
    private CheckBox screenCheckBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.user_feedback_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up on the inflated view after inflation, not on the activity.
        view.findViewById(R.id.gf_cancel).setOnClickListener(this);
        view.findViewById(R.id.gf_send).setOnClickListener(this);

        messageText = (EditText) view.findViewById(R.id.gf_feedback);
        logCheckBox = (CheckBox) view.findViewById(R.id.gf_send_system_info);
        screenCheckBox = (CheckBox) view.findViewById(R.id.gf_send_screenshot);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.gf_send)
        {
            new SendUserFeedbackTask(UserFeedbackFragment.this.getActivity(), messageText.getText().toString(),
                    logCheckBox.isChecked(), screenCheckBox.isChecked()).execute();
        }
        else
        {
            // Closes the host activity, taking the fragment with it.
            UserFeedbackFragment.this.getActivity().finish();
        }
    }

}
