/*
 * Password field with a check box that switches between masked and plain text, plus a validator
 * that flags bad input. Every constructor inflates the same layout into this horizontal
 * LinearLayout and wires the check box to setPasswordShow. setEditCheck tests a string against the
 * password pattern and, on failure, colors the given field red, makes it unfocusable and shows a
 * dialog through DialogManager; the red is undone once that field gains focus again.
 */
package com.evtalio.application.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evtalio.application.R;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.utils.Utils;

/**
 * 带复选框的编辑框
 */

public class EditTextWithCheckBox extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private View mView;
    private EditText et_password;
    private CheckBox cb_show;
    private boolean isShow = false;
    private DialogManager dialog;

    public EditTextWithCheckBox(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
       init(context);
    }

    public EditTextWithCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
       init(context);
    }

    public EditTextWithCheckBox(Context context) {
        super(context);
       init(context);
    }

    private void init(Context context){
        mContext = context;
        setOrientation(HORIZONTAL);
        inflater = LayoutInflater.from(mContext);
        // Inflated with attachToRoot false so layout params come from this parent, then added
        // explicitly at the end of init.
        mView = inflater.inflate(R.layout.view_edittext_with_checkbox, this,
                false);
        et_password = (EditText) mView.findViewById(R.id.et_password);
        cb_show = (CheckBox) mView.findViewById(R.id.cb_show);
        cb_show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPasswordShow(isChecked);
            }
        });
        addView(mView);
    }
   final void setPasswordShow(boolean isShow){
        if(isShow){
            // Checked shows plain text; unchecked restores the password mask.
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
        et_password.postInvalidate();
        CharSequence chars = et_password.getText();
        // Puts the cursor after the last character once the transformation changes; the Spannable
        // check guards the cast.
        if(chars instanceof Spannable){
            Spannable spannable = (Spannable)chars;
            Selection.setSelection(spannable,chars.length());
        }
    }


    public void setHint(String chars){
        et_password.setHint(chars);
    }

    public void setHint(int chars){
        et_password.setHint(chars);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the view's resources.
     */
    public void setTextColor(int chars){
        et_password.setTextColor(getResources().getColor(chars));
    }
    public void setTextSize(int size){
        et_password.setTextSize(size);
    }
    public void setHintTextColor(int color){
        et_password.setHintTextColor(getResources().getColor(color));
    }

    /**
     * Trimmed, so leading or trailing spaces never reach callers.
     */
    public String getText(){
        return et_password.getText().toString().trim();
    }

    public void clearEditText(){
        et_password.setText("");
    }

    /**
     * 验证注册控件输入框
     *
     * @param str
     * @param password
     * @param message
     * @return 输入不合法时返回true
     */
    public  boolean setEditCheck(String str, EditTextWithCheckBox password, String message){
        boolean flag;
        // The pattern accepts only letters, digits and underscore, and rejects strings made only
        // of digits and underscores or only of letters and underscores; Utils.matchesPattern also
        // receives the bounds 6 and 16. For example "abcdef" fails the pattern and "abc123" passes
        // it.
        if(!Utils.matchesPattern(str,"^(?![0-9_]+$)(?![a-zA-Z_]+$)[0-9A-Za-z_]*$",6,16)){
            // Marks the field of the passed EditTextWithCheckBox, which need not be this instance.
            checkEditText(password.et_password,message);
            flag = true;
        }else{
            flag = false;
        }
        return flag;
    }

    protected void checkEditText(EditText edittext,String message){
        edittext.setTextColor(Color.RED);
        setEditStatus(edittext);
        dialog = new DialogManager(mContext);
        dialog.showEditTextDialog(message,edittext);

    }
    private void setEditStatus(final EditText editText){
        // Leaves the field unfocusable; the listener below restores the dark text color whenever
        // the field gains focus again.
        editText.setFocusable(false);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    editText.setTextColor(Color.parseColor("#333333"));
                }
            }
        });
    }
}
