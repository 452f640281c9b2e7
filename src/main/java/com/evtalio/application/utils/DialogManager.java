/*
 * Builds and shows modal notice dialogs through the CustomDialog and TextJustifyCustomDialog
 * builders, keeping only the newest one in a single shared field. Each show method replaces that
 * field with a freshly created dialog and shows it. Button handlers usually call dismissDialog
 * first and then act: they start an activity, finish or set a result on a passed activity, call a
 * presenter, or forward to an onDialogClick callback. Because there is one field, a dialog shown
 * before the previous one was dismissed overwrites the reference, so dismissDialog only reaches
 * the latest. Some methods catch WindowManager.BadTokenException from show and fall back to a
 * toast.
 */
package com.evtalio.application.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.home.fragment.ProductFragment;
import com.evtalio.application.login.UserLoginActivity;
import com.evtalio.application.product.subscribe.ProductSubscribePresenter;
import com.evtalio.application.usercenter.user.UserIdentityActivity;
import com.evtalio.application.view.CustomDialog;
import com.evtalio.application.view.TextJustifyCustomDialog;

public class DialogManager {

    /**
     * Used both to build every dialog and to start activities from button handlers; it is
     * package-visible and not final, so code in the package can swap it after construction.
     */
    Context context;

    /**
     * Holds only the most recently created dialog; every show method assigns it without dismissing
     * whatever it held before.
     */
    private Dialog dialog;

    public DialogManager(Context context) {
        this.context = context;
    }

    /**
     * Dismisses the current dialog if there is one and always clears the reference, so a second
     * call, or a call with nothing shown, only sets null again.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Non-cancelable prompt whose positive button logs out and sends the user to the login screen,
     * then finishes the given activity; the negative button only dismisses.
     */
    public void showReLoginDialog(final Activity activity) {

        dialog = new CustomDialog.Builder(context)
                .setTitle(R.string.notice)
                .setMessage(R.string.please_re_login_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.re_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed first so the field is cleared before logout and navigation,
                        // and before the activity that owns the dialog is finished.
                        dismissDialog();
                        BaseApplication.getInstance().logout();
                        Intent intent = new Intent();
                        intent.setClass(context, UserLoginActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, if UserLoginActivity is already in the
                        // task, the activities above it are removed instead of a new copy being
                        // stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        // Finished after startActivity so the login screen is already requested
                        // when the calling screen goes away.
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                })
                .create();
        dialog.show();
    }


    /**
     * Positive button opens UserIdentityActivity from context without finishing anything; the
     * negative button only dismisses.
     */
    public void showAuthDialog(final Activity activity) {

        dialog = new CustomDialog.Builder(context)
                .setTitle(R.string.notice)
                .setMessage(R.string.dialog_auth_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_auth_ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                        Intent intent = new Intent();
                        intent.setClass(context, UserIdentityActivity.class);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.dialog_auth_cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Positive button dismisses and finishes the given activity; the negative button reuses the
     * dialog_auth_cancle label and only dismisses.
     */
    public void showQuestionnaireDialog(final Activity activity) {

        dialog = new CustomDialog.Builder(context)
                .setTitle(R.string.notice)
                .setMessage(R.string.dialog_questionnaire_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_questionnaire_ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.dialog_auth_cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * The retry button maps to onConfirm and the quit button to onCancle; with a null click both
     * buttons only dismiss.
     */
    public void showPromiseFailureDialog(final onDialogClick click) {

        dialog = new CustomDialog.Builder(context)
                .setTitle(R.string.notice)
                .setMessage(R.string.dialog_promise_failure_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_promise_submit_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                        if (click != null) {
                            click.onConfirm();
                        }
                    }
                })
                .setNegativeButton(R.string.ll_dialog_quit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                        if (click != null) {
                            click.onCancle();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * The single OK button sits in the negative slot and only dismisses; the message is a plain
     * string rather than a resource id.
     */
    public void showMessageDialog(String message) {

        dialog = new CustomDialog.Builder(context)
                .setTitle(R.string.notice)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.ll_dialog_ok_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                })
                .create();
        // Android throws BadTokenException when the window the dialog would attach to is no longer
        // valid; here that shows a short toast instead and clears the field.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            // The toast uses the application instance rather than context, so it does not need the
            // window that just failed.
            Toast.makeText(BaseApplication.getInstance(), R.string.ll_dialog_cancel, Toast.LENGTH_SHORT).show();
            dismissDialog();
        }
    }

    /**
     * notifyChange goes straight to setCancelable, so true makes the dialog cancelable and false
     * keeps it modal; both button labels are caller-supplied strings.
     */
    public void showConfirmDialog(
            String message, String confirmText, String cancleText, boolean notifyChange, final onDialogClick click) {

        dialog = new CustomDialog.Builder(context)
                .setTitle(R.string.notice)
                .setMessage(message)
                .setCancelable(notifyChange)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                        if (click != null) {
                            click.onConfirm();
                        }
                    }
                })
                .setNegativeButton(cancleText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                        if (click != null) {
                            click.onCancle();


                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Uses the text-justifying builder for a longer message; the one positive button only
     * dismisses, with the same BadTokenException fallback as showMessageDialog.
     */
    public void showInvestorIdentificationDialog() {

        dialog = new TextJustifyCustomDialog.Builder(context)
                .setTitle(R.string.investor_identification)
                .setMessage(R.string.investor_identification_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.investor_identification_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                })
                .create();
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Toast.makeText(BaseApplication.getInstance(), R.string.ll_dialog_cancel, Toast.LENGTH_SHORT).show();
            dismissDialog();
        }
    }

    /**
     * On OK, dismisses, then returns RESULT_OK with a need_update extra set to true and finishes,
     * so the caller's onActivityResult receives the flag.
     */
    public void showMessageDialogThenFinish(final Activity activity, String message) {

        dialog = new CustomDialog.Builder(context)
                .setTitle(R.string.notice)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.ll_dialog_ok_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                        Intent intent = new Intent();
                        intent.putExtra("need_update", true);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                })
                .create();
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Toast.makeText(BaseApplication.getInstance(), R.string.ll_dialog_cancel, Toast.LENGTH_SHORT).show();
            dismissDialog();
        }
    }

    /**
     * No setCancelable call, so the builder's default applies; on OK the given EditText is made
     * focusable, including in touch mode, before the dialog is dismissed.
     */
    public void showEditTextDialog(String message, final EditText editText) {
        dialog = new CustomDialog.Builder(context)
                .setTitle(R.string.notice)
                .setMessage(message)
                .setNegativeButton(R.string.ll_dialog_ok_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        dismissDialog();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * When openMainGroup is true, OK returns to MainGroupActivity and click is not called; when
     * false, OK calls onConfirm if click is non-null.
     */
    public void showMessageDialogWithResult(
            String message, final boolean openMainGroup, final onDialogClick click) {

        dialog = new CustomDialog.Builder(context)
                .setTitle(R.string.notice)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.ll_dialog_ok_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                        if (openMainGroup) {
                            Intent intent = new Intent();
                            intent.setClass(context, MainGroupActivity.class);
                            // setFlags on a new Intent leaves CLEAR_TOP as the only flag, so an
                            // existing MainGroupActivity instance has the activities above it
                            // removed.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Static flag set before startActivity, so it is already true when the
                            // started screen's code runs.
                            ProductFragment.shouldRefresh = true;
                            context.startActivity(intent);
                        } else {
                            if (click != null) {
                                click.onConfirm();
                            }
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Single OK button that dismisses and then calls onConfirm; a null click makes it a plain
     * message dialog.
     */
    public void showMessageDialogWithListener(String message, final onDialogClick click) {
        dialog = new CustomDialog.Builder(context)
                .setTitle(R.string.notice)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.ll_dialog_ok_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                        if (click != null) {
                            click.onConfirm();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Same result and finish as showMessageDialogThenFinish, but the handler goes straight to
     * setting the result without calling dismissDialog.
     */
    public void showMessageDialogAndFinish(final Activity activity, String message) {
        dialog = new CustomDialog.Builder(context)
                .setTitle(R.string.notice)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.ll_dialog_ok_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("need_update", true);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                })
                .create();
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Toast.makeText(BaseApplication.getInstance(), R.string.ll_dialog_cancel, Toast.LENGTH_SHORT).show();
            dismissDialog();
        }
    }

    /**
     * Body matches showMessageDialogAndFinish line for line, including the need_update result and
     * the BadTokenException fallback.
     */
    public void showMessageDialogAndExit(final Activity activity, String message) {
        dialog = new CustomDialog.Builder(context)
                .setTitle(R.string.notice)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.ll_dialog_ok_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("need_update", true);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                })
                .create();
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Toast.makeText(BaseApplication.getInstance(), R.string.ll_dialog_cancel, Toast.LENGTH_SHORT).show();
            dismissDialog();
        }
    }

    /**
     * Positive button dismisses and then calls cancelOrder with innerNum; presenter is used
     * without a null check, so the caller must pass one.
     */
    public void showCancelOrderDialog(
            final ProductSubscribePresenter presenter, final String innerNum) {

        dialog = new CustomDialog.Builder(context)
                .setTitle(R.string.notice)
                .setMessage(R.string.sure_canlce_order)
                .setCancelable(false)
                .setPositiveButton(R.string.canlce_order, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                        presenter.cancelOrder(innerNum);
                    }
                })
                .setNegativeButton(R.string.dialog_auth_cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Neither handler calls dismissDialog, so the field is cleared only if the callback does it;
     * click is dereferenced directly, so it must be non-null.
     */
    public void showNoWifiDialog(final onDialogClick click) {

        dialog = new CustomDialog.Builder(context)
                .setTitle(R.string.notice)
                .setMessage(R.string.no_wifi)
                .setCancelable(false)
                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        click.onCancle();
                    }
                })
                .setPositiveButton(R.string.ll_dialog_ok_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        click.onConfirm();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Callback pair used by the dialogs above: onConfirm for the positive, retry or OK button and
     * onCancle for the negative or quit button.
     */
    public interface onDialogClick {
        public void onConfirm();

        public void onCancle();
    }

}
