/*
 * Base fragment for client screens. It finishes its host activity when the shared
 * CustomerBaseActivity.checkList is null. It also offers the same red-flag-then-dialog binding for
 * an EditText that CustomerBaseActivity has, using the host activity as the context.
 */
package com.evtalio.application.client.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.utils.DialogManager;

public class CustomerBaseFragment extends BaseFragment {

	private DialogManager dialogManager;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {			
		super.onViewCreated(view, savedInstanceState);
		// finish() does not cut onViewCreated short, so subclass code after the super call still
		// runs.
		if (CustomerBaseActivity.checkList == null) {
			getActivity().finish();
		}
	}

	protected void bindEditText(EditText editText, String category) {
		editText.setTextColor(Color.RED);
		lockEditText(editText);
		// getActivity() supplies the context, so this needs the fragment to be attached.
		dialogManager = new DialogManager(getActivity());
		dialogManager.showEditTextDialog(category, editText);
	}

	// Makes the field non-focusable and restores the normal text color once it gains focus
	private void lockEditText(final EditText editText) {
		editText.setFocusable(false);
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus)
					editText.setTextColor(Color.parseColor("#333333"));
			}
		});
	}

}
