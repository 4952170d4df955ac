/*
 * Shows a three-button review prompt (accept, no, later) whose texts come from string resources
 * chosen by GL2JNIActivity.gameLanguage. Each choice is reported through nativeTrackRateGame: 1
 * for accept, 0 for no and 2 for later. Accept and no both call neverAskReview, and accept also
 * calls RateApp. Buttons are tapped through the listener classes or driven by a gamepad through
 * handleKeyCode. The highlighted button is tracked in the static selectedIndex, which onCreate
 * resets to -1.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solsatra.android.GAND.GloftS3HP.GLUtils.SUtils;

public class RateDialog extends AlertDialog
{
    /**
     * These five texts are filled by onCreate or loadStrings and start empty until then.
     */
    private String titleText = "";
    private String messageText = "";
    private String acceptLabel = "";
    private String noLabel = "";
    private String laterLabel = "";
    // Dialog button ids in on-screen order: positive, neutral, negative
    private int[] buttonIds = new int[] { BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE };
    /**
     * -1 means no button is highlighted, and 0 to 2 index buttonIds. Being static, the value is
     * shared by every RateDialog instance.
     */
    private static int selectedIndex = -1;

    public RateDialog(Context context)
    {
        super(context);
    }

    /**
     * Static, so it needs no dialog instance: it records a refusal (0) and calls neverAskReview.
     */
    static void NoRate()
    {
        GL2JNIActivity.neverAskReview();
        nativeTrackRateGame(0);
    }

    static void YesRate()
    {
        GL2JNIActivity.neverAskReview();
        GL2JNIActivity.RateApp();
        nativeTrackRateGame(1);
    }

    /**
     * Reports code 2 without calling neverAskReview, so the don't-ask flag is left as it was.
     */
    final void remindLater()
    {
        nativeTrackRateGame(2);
        cancel();
    }

    public static native void nativeTrackRateGame(int choice);

    /**
     * Uses the same selection as onCreate: English by default, replaced for language codes 1 (FR),
     * 4 (SP), 6 (KR) and 5 (JP); any other code keeps English. It only sets the fields and does
     * not update the shown title or buttons.
     */
    private void loadStrings()
    {
        selectedIndex = -1;
        Context context = SUtils.getContext();
        String title = context.getString(R.string.STR_RATE_EN);
        String message = context.getString(R.string.STR_REVIEW_ASK_EN);
        String accept = context.getString(R.string.STR_BTN_ACCEPT_REVIEW_EN);
        String no = context.getString(R.string.STR_BTN_NO_EN);
        String later = context.getString(R.string.STR_BTN_LATER_EN);
        if (GL2JNIActivity.gameLanguage == 1)
        {
            title = context.getString(R.string.STR_RATE_FR);
            message = context.getString(R.string.STR_REVIEW_ASK_FR);
            accept = context.getString(R.string.STR_BTN_ACCEPT_REVIEW_FR);
            no = context.getString(R.string.STR_BTN_NO_FR);
            later = context.getString(R.string.STR_BTN_LATER_FR);
        } else if (GL2JNIActivity.gameLanguage == 4)
        {
            title = context.getString(R.string.STR_RATE_SP);
            message = context.getString(R.string.STR_REVIEW_ASK_SP);
            accept = context.getString(R.string.STR_BTN_ACCEPT_REVIEW_SP);
            no = context.getString(R.string.STR_BTN_NO_SP);
            later = context.getString(R.string.STR_BTN_LATER_SP);
        } else if (GL2JNIActivity.gameLanguage == 6)
        {
            title = context.getString(R.string.STR_RATE_KR);
            message = context.getString(R.string.STR_REVIEW_ASK_KR);
            accept = context.getString(R.string.STR_BTN_ACCEPT_REVIEW_KR);
            no = context.getString(R.string.STR_BTN_NO_KR);
            later = context.getString(R.string.STR_BTN_LATER_KR);
        } else if (GL2JNIActivity.gameLanguage == 5)
        {
            title = context.getString(R.string.STR_RATE_JP);
            message = context.getString(R.string.STR_REVIEW_ASK_JP);
            accept = context.getString(R.string.STR_BTN_ACCEPT_REVIEW_JP);
            no = context.getString(R.string.STR_BTN_NO_JP);
            later = context.getString(R.string.STR_BTN_LATER_JP);
        }
        this.titleText = title;
        this.messageText = message;
        this.acceptLabel = accept;
        this.noLabel = no;
        this.laterLabel = later;
    }

    private void confirmSelection()
    {
        // Follows the same branches as gamepad A: index 0 accepts, 1 refuses, and anything else,
        // including -1 with nothing highlighted, takes the remind-later path.
        if (selectedIndex == 0)
        {
            YesRate();
            dismiss();
        } else if (selectedIndex == 1)
        {
            GL2JNIActivity.neverAskReview();
            nativeTrackRateGame(0);
            dismiss();
        } else
        {
            remindLater();
            cancel();
        }
    }

    // D-pad left/right move the highlighted button, gamepad A/B confirm or back out
    public final void handleKeyCode(int keyCode)
    {
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_DPAD_LEFT:
            // Left stops at index 0 and does nothing at -1, so the first move must be right.
            if (selectedIndex > 0)
            {
                getButton(buttonIds[selectedIndex]).setPressed(false);
                selectedIndex--;
                getButton(buttonIds[selectedIndex]).setPressed(true);
            }
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            if (selectedIndex < 2)
            {
                // From -1 there is no pressed button to release, and the guard avoids reading
                // buttonIds[-1]. For example, RIGHT from -1 highlights index 0 (positive); two
                // more RIGHT presses reach 2 (negative, later), and any further RIGHT is ignored.
                if (selectedIndex >= 0)
                {
                    getButton(buttonIds[selectedIndex]).setPressed(false);
                }
                selectedIndex++;
                getButton(buttonIds[selectedIndex]).setPressed(true);
            }
            break;
        // With nothing highlighted (-1) or with later highlighted (2), A falls through to the
        // remind-later path.
        case KeyEvent.KEYCODE_BUTTON_A:
            if (selectedIndex == 0)
            {
                YesRate();
                dismiss();
                break;
            }

            if (selectedIndex == 1)
            {
                GL2JNIActivity.neverAskReview();
                nativeTrackRateGame(0);
                dismiss();
                break;
            }

            remindLater();
            cancel();
            break;
        // B always acts as later, reporting 2 whatever is highlighted.
        case KeyEvent.KEYCODE_BUTTON_B:
            remindLater();
            dismiss();
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The reset is needed because the static index survives from any earlier dialog. Without
        // it, a new dialog could open with a stale highlight index.
        selectedIndex = -1;
        Context context = SUtils.getContext();
        String title = context.getString(R.string.STR_RATE_EN);
        String message = context.getString(R.string.STR_REVIEW_ASK_EN);
        String accept = context.getString(R.string.STR_BTN_ACCEPT_REVIEW_EN);
        String no = context.getString(R.string.STR_BTN_NO_EN);
        String later = context.getString(R.string.STR_BTN_LATER_EN);
        // Language codes map to resource suffixes: 1 to FR, 6 to KR, 5 to JP and 4 to SP; other
        // values keep the English strings.
        if(GL2JNIActivity.gameLanguage == 1)
        {
            title = context.getString(R.string.STR_RATE_FR);
            message = context.getString(R.string.STR_REVIEW_ASK_FR);
            accept = context.getString(R.string.STR_BTN_ACCEPT_REVIEW_FR);
            no = context.getString(R.string.STR_BTN_NO_FR);
            later = context.getString(R.string.STR_BTN_LATER_FR);
        } else
        {
            if(GL2JNIActivity.gameLanguage == 6)
            {
                title = context.getString(R.string.STR_RATE_KR);
                message = context.getString(R.string.STR_REVIEW_ASK_KR);
                accept = context.getString(R.string.STR_BTN_ACCEPT_REVIEW_KR);
                no = context.getString(R.string.STR_BTN_NO_KR);
                later = context.getString(R.string.STR_BTN_LATER_KR);
            } else
            if(GL2JNIActivity.gameLanguage == 5)
            {
                title = context.getString(R.string.STR_RATE_JP);
                message = context.getString(R.string.STR_REVIEW_ASK_JP);
                accept = context.getString(R.string.STR_BTN_ACCEPT_REVIEW_JP);
                no = context.getString(R.string.STR_BTN_NO_JP);
                later = context.getString(R.string.STR_BTN_LATER_JP);
            } else
            if(GL2JNIActivity.gameLanguage == 4)
            {
                title = context.getString(R.string.STR_RATE_SP);
                message = context.getString(R.string.STR_REVIEW_ASK_SP);
                accept = context.getString(R.string.STR_BTN_ACCEPT_REVIEW_SP);
                no = context.getString(R.string.STR_BTN_NO_SP);
                later = context.getString(R.string.STR_BTN_LATER_SP);
            }
        }
        titleText = title;
        messageText = message;
        acceptLabel = accept;
        noLabel = no;
        laterLabel = later;
        setTitle(titleText);
        setMessage(messageText);
        // The buttons match buttonIds. They must be set before super.onCreate, which builds the
        // button views.
        setButton(BUTTON_POSITIVE, acceptLabel, new RateDialogOkListener(this));
        // The neutral button is "no", matching index 1 in buttonIds and the refuse branch for
        // selectedIndex 1.
        setButton(BUTTON_NEUTRAL, noLabel, new RateDialogNoListener(this));
        setButton(BUTTON_NEGATIVE, laterLabel, new RateDialogLaterListener(this));
        super.onCreate(bundle);
    }
}
